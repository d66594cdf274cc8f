package cn.selnorex.bluetoothsdk.interfaces;

/**
 * The app's handler for the music, camera and find-phone requests of the watch.
 */
public interface RemoteControlCommand {
    void checkMusicStatus();
    void setPhoneNextSong();
    void setPhonePreSong();
    void setPhonePlay();
    void setPhonePause();
    void startTakePhoto();
    void endTakePhoto();
    void startFindPhone();
    void endFindPhone();
}
