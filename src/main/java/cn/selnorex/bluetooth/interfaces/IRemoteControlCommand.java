package cn.selnorex.bluetooth.interfaces;

/**
 * What the watch asks of the phone on its own (music, camera, find phone, volume, calls, quick
 * replies, sensor data, NFC, SOS, workouts); registered through
 * PMBluetoothCall.registerRemoteControl.
 */
public interface IRemoteControlCommand {
    void checkMusicStatus();
    void setPhoneNextSong();
    void setPhonePreSong();
    void setPhonePlay();
    void setPhonePause();
    void startTakePhoto();
    void endTakePhoto();
    void startFindPhone();
    void endFindPhone();
    void rectifyHour();
    void rectifyMin();
    void endRectify();
    void requestSyncData();
    void requestSyncWeather();
    void requestAGPSData();
    void measureRealHeartRateFail();
    void setPhoneVolumes(int value);
    void setPhoneVolumesIncrease();
    void setPhoneVolumesReduce();
    void setIncomeCallResponse(int value);
    void sendReply(int jointType, String address, int icon, byte type, int length, Object content);
    void sendReplyContent(int jointType, int height, String content);
    void getThreeAxesSensorData(byte[] data_source);
    void uploadNFCData(byte[] data);
    void controlAVI(boolean enable);
    void getSOSSignal(long sosStatus);
    void deviceActiveResponse(int type, int value);
    void onWorkOutEventHandled(int eventType, long totalStep, long distance, long isRunningStateInt, long isWarmingUpStateInt);
}
