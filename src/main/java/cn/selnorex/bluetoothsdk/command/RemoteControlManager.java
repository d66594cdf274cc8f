/*
 * Forwards actions that a connected device starts (music keys, camera, find phone, volume, call
 * answer, message replies, sensor readings, NFC, SOS, self-test results, workout events) to
 * listeners set by the app. startRemoteControl registers one listener with the Bluetooth layer;
 * that listener reads the callback fields each time an event arrives, so setters work before or
 * after registration and a null field silences its group. Music, photo and find-phone events go
 * first to the RemoteControlCommand and then to their ResultCallBack. The other events handled
 * here reach only their ResultCallBack, and a few device requests are accepted and ignored.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.interfaces.RemoteControlCommand;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.convert.DataUtils;

/**
 * INSTANCE is the sole instance, so every caller shares the same callback fields and a setter
 * replaces the previous listener for all of them.
 */
public enum RemoteControlManager {
    INSTANCE;

    /**
     * The layer that receives the listener built in startRemoteControl.
     */
    private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

    /**
     * Receives all five music events with a null payload.
     */
    private ResultCallBack phoneControlCallBack;
    private ResultCallBack photoCallBack;
    private ResultCallBack findPhoneCallBack;
    private ResultCallBack volumeCallBack;
    private ResultCallBack incomeCallCallBack;
    /**
     * SMS replies (jointType 0) arrive here; social-app replies (jointType 1) go to
     * replyOtherCallBack.
     */
    private ResultCallBack replyCallBack;
    private ResultCallBack replyOtherCallBack;
    private ResultCallBack nfcCallBack;
    private ResultCallBack sosCallBack;
    private ResultCallBack sensorCallBack;
    private ResultCallBack deviceActiveCallBack;
    private ResultCallBack workOutCallBack;
    /**
     * Direct command interface, notified before the ResultCallBack for music, photo and find-phone
     * events only.
     */
    private RemoteControlCommand remoteCommand;

    /**
     * Setters only store the reference; because events read the fields on arrival, a change takes
     * effect from the next event without registering again.
     */
    public void setRemoteControlCommand(RemoteControlCommand remoteCommand) {
        this.remoteCommand = remoteCommand;
    }

    public void setPhoneControlCallBack(ResultCallBack callBack) {
        this.phoneControlCallBack = callBack;
    }

    public void setPhotoCallBack(ResultCallBack callBack) {
        this.photoCallBack = callBack;
    }

    public void setFindPhoneCallBack(ResultCallBack callBack) {
        this.findPhoneCallBack = callBack;
    }

    public void setVolumeCallBack(ResultCallBack callBack) {
        this.volumeCallBack = callBack;
    }

    public void setIncomeCallCallBack(ResultCallBack callBack) {
        this.incomeCallCallBack = callBack;
    }

    public void setReplyCallBack(ResultCallBack callBack) {
        this.replyCallBack = callBack;
    }

    public void setReplyOtherCallBack(ResultCallBack callBack) {
        this.replyOtherCallBack = callBack;
    }

    public void setNfcCallBack(ResultCallBack callBack) {
        this.nfcCallBack = callBack;
    }

    public void setSosCallBack(ResultCallBack callBack) {
        this.sosCallBack = callBack;
    }

    /**
     * While this is null, sensor packets are not parsed at all.
     */
    public void setSensorCallBack(ResultCallBack sensorCallBack) {
        this.sensorCallBack = sensorCallBack;
    }

    public void setWorkOutCallBack(ResultCallBack workOutCallBack) {
        this.workOutCallBack = workOutCallBack;
    }

    public void setDeviceActiveCallBack(ResultCallBack deviceActiveCallBack) {
        this.deviceActiveCallBack = deviceActiveCallBack;
    }

    /**
     * No callback here fires until this has registered the listener.
     */
    public void startRemoteControl() {
        bluetoothCall.registerRemoteControl(new IRemoteControlCommand() {
            @Override
            public void checkMusicStatus() {
                // The command interface runs first, then the callback, and both run on whatever
                // thread the Bluetooth layer delivers events on.
                if (remoteCommand != null) {
                    remoteCommand.checkMusicStatus();
                }
                if (phoneControlCallBack != null) {
                    phoneControlCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_CHECK_MUSIC_STATUS, null);
                }
            }

            @Override
            public void setPhoneNextSong() {
                if (remoteCommand != null) {
                    remoteCommand.setPhoneNextSong();
                }
                if (phoneControlCallBack != null) {
                    phoneControlCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_NEXT_SONG, null);
                }
            }

            @Override
            public void setPhonePreSong() {
                if (remoteCommand != null) {
                    remoteCommand.setPhonePreSong();
                }
                if (phoneControlCallBack != null) {
                    phoneControlCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_PRE_SONG, null);
                }
            }

            @Override
            public void setPhonePlay() {
                if (remoteCommand != null) {
                    remoteCommand.setPhonePlay();
                }
                if (phoneControlCallBack != null) {
                    phoneControlCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_PLAY_SONG, null);
                }
            }

            @Override
            public void setPhonePause() {
                if (remoteCommand != null) {
                    remoteCommand.setPhonePause();
                }
                if (phoneControlCallBack != null) {
                    phoneControlCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_PAUSE_SONG, null);
                }
            }

            @Override
            public void startTakePhoto() {
                if (remoteCommand != null) {
                    remoteCommand.startTakePhoto();
                }
                if (photoCallBack != null) {
                    photoCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_START_TAKE_PHOTO, null);
                }
            }

            @Override
            public void endTakePhoto() {
                if (remoteCommand != null) {
                    remoteCommand.endTakePhoto();
                }
                if (photoCallBack != null) {
                    photoCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_END_TAKE_PHOTO, null);
                }
            }

            @Override
            public void startFindPhone() {
                if (remoteCommand != null) {
                    remoteCommand.startFindPhone();
                }
                if (findPhoneCallBack != null) {
                    findPhoneCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_START_FIND_PHONE, null);
                }
            }

            @Override
            public void endFindPhone() {
                if (remoteCommand != null) {
                    remoteCommand.endFindPhone();
                }
                if (findPhoneCallBack != null) {
                    findPhoneCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_END_FIND_PHONE, null);
                }
            }

            // Rectify, sync, weather, AGPS and heart-rate-failure requests are received but
            // dropped in this listener.
            @Override
            public void rectifyHour() {

            }

            @Override
            public void rectifyMin() {

            }

            @Override
            public void endRectify() {

            }

            @Override
            public void requestSyncData() {

            }

            @Override
            public void requestSyncWeather() {

            }

            @Override
            public void requestAGPSData() {

            }

            @Override
            public void measureRealHeartRateFail() {
            }

            @Override
            public void setPhoneVolumes(int value) {
                // The absolute level travels as the one array element; the increase and reduce
                // events below carry a null payload.
                if (volumeCallBack != null) {
                    volumeCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_VOLUME, new Object[]{value});
                }
            }

            @Override
            public void setPhoneVolumesIncrease() {
                if (volumeCallBack != null) {
                    volumeCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_VOLUME_INCREASE, null);
                }
            }

            @Override
            public void setPhoneVolumesReduce() {
                if (volumeCallBack != null) {
                    volumeCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_VOLUME_REDUCE, null);
                }
            }

            @Override
            public void setIncomeCallResponse(int value) {
                // The starting 0 is always overwritten: value 0 means accept, any other value
                // reject, e.g. 2 gives TYPE_DEVICE_REJECT_CALL.
                int oper = 0;
                if (value == 0) {
                    oper = ResultCallBack.TYPE_DEVICE_ACCEPT_CALL;
                } else {
                    oper = ResultCallBack.TYPE_DEVICE_REJECT_CALL;
                }
                if (incomeCallCallBack != null) {
                    incomeCallCallBack.onSuccess(oper, null);
                }
            }

            @Override
            public void sendReply(int jointType, String address, int icon, byte type, int length, Object content) {
                // jointType 0 casts content to String, so it must be a String or null there;
                // jointType 1 accepts any object via String.valueOf, turning null into "null".
                // Other jointType values are dropped.
                if (jointType == 0) {
                    sendReplyPrimary(address, icon, type, length, (String) content);
                } else if (jointType == 1) {
                    sendReplySecondary(address, icon, type, length, String.valueOf(content));
                }
            }

            @Override
            public void sendReplyContent(int jointType, int height, String content) {
                // Same split as sendReply: 0 to the SMS callback, 1 to the social one, anything
                // else ignored.
                if (jointType == 0) {
                    sendReplyPrimaryContent(height, content);
                } else if (jointType == 1) {
                    sendReplySecondaryContent(height, content);
                }
            }

            private void sendReplyPrimary(String address, int icon, byte type, int length, String content) {

                if (replyCallBack != null) {
                    // Receivers read the payload in this order: address, icon, type, length,
                    // content.
                    replyCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SMS_REPLY_DEFAULT, new Object[]{address, icon, type, length, content});
                }
            }

            private void sendReplyPrimaryContent(int height, String content) {
                if (replyCallBack != null) {
                    // The customised form carries only height and content, under the CUSTOMIZE
                    // type code.
                    replyCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SMS_REPLY_CUSTOMIZE, new Object[]{height, content});
                }
            }

            private void sendReplySecondary(String address, int icon, byte type, int length, String content) {

                if (replyOtherCallBack != null) {
                    // Same five-element order as the SMS default reply, under the social type
                    // code.
                    replyOtherCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SOCIAL_REPLY_DEFAULT, new Object[]{address, icon, type, length, content});
                }
            }

            private void sendReplySecondaryContent(int height, String content) {
                if (replyOtherCallBack != null) {
                    replyOtherCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SOCIAL_REPLY_CUSTOMIZE, new Object[]{height, content});
                }
            }

            @Override
            public void getThreeAxesSensorData(byte[] data_source) {
                // The callback check comes first so nothing is parsed without a listener; a packet
                // of any length but 18 bytes is dropped silently.
                if( sensorCallBack != null ) {
                    if( data_source.length != 18 ) {
                        return ;
                    }
                    // Six two-byte fields fill bytes 5 to 16: three values x, y, z, then three
                    // x_g, y_g, z_g; the byte order is whatever DataUtils.bytesToLong uses.
                    int x = (int) DataUtils.bytesToLong(data_source, 5, 6);
                    int y = (int) DataUtils.bytesToLong(data_source, 7, 8);
                    int z = (int) DataUtils.bytesToLong(data_source, 9, 10);
                    int x_g = (int) DataUtils.bytesToLong(data_source, 11, 12);
                    int y_g = (int) DataUtils.bytesToLong(data_source, 13, 14);
                    int z_g = (int) DataUtils.bytesToLong(data_source, 15, 16);
                    // unsigned 16-bit values to signed
                    if (x >= 32768) {
                        // Example: 65535 becomes -1 and 32768 becomes -32768, while 32767 and
                        // below are kept as they are.
                        x = -65536 + x;
                    }
                    if (y >= 32768) {
                        y = -65536 + y;
                    }
                    if (z >= 32768) {
                        z = -65536 + z;
                    }
                    if (x_g >= 32768) {
                        x_g = -65536 + x_g;
                    }
                    if (y_g >= 32768) {
                        y_g = -65536 + y_g;
                    }
                    if (z_g >= 32768) {
                        z_g = -65536 + z_g;
                    }
                    // The payload order matches the parsing order: x, y, z, x_g, y_g, z_g.
                    sensorCallBack.onSuccess(ResultCallBack.TYPE_SENSOR_DATA, new Object[]{x, y, z, x_g, y_g, z_g});
                }
            }

            @Override
            public void uploadNFCData(byte[] data) {
                if (nfcCallBack != null) {
                    // The byte array is passed on as received, as a single element.
                    nfcCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_UPLOAD_NFC_DATA, new Object[]{data});
                }
            }

            @Override
            public void controlAVI(boolean enable) {
            }

            @Override
            public void getSOSSignal(long sosStatus) {
                if (sosCallBack != null) {
                    // The long status is boxed into a Long in the payload.
                    sosCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_SEND_SOS_SIGNAL, new Object[]{sosStatus});
                }
            }

            @Override
            public void deviceActiveResponse(int type, int value) {
                // Type 0 and type 2 turn value 0 into true and any other value into false; type 1
                // passes the raw value. Example: type 2 with value 3 sends
                // TYPE_DEVICE_KEY_TEST_RESULT with [false]. Any other type keeps oper at -1 and
                // sends nothing.
                int oper = -1;
                Object resultObject = null;
                switch (type) {
                    case 0:
                        oper = ResultCallBack.TYPE_DEVICE_SCREEN_TEST_RESULT;
                        resultObject = value == 0;
                        break;

                    case 1:
                        oper = ResultCallBack.TYPE_DEVICE_LOW_BATTERY_WARNING;
                        resultObject = value;
                        break;
                    case 2:
                        oper = ResultCallBack.TYPE_DEVICE_KEY_TEST_RESULT;
                        resultObject = value == 0;
                        break;
                }
                if(oper !=-1 && deviceActiveCallBack!=null){
                    deviceActiveCallBack.onSuccess(oper, new Object[]{resultObject});
                }
            }

            @Override
            public void onWorkOutEventHandled(int eventType, long totalStep, long distance, long isRunningStateInt, long isWarmingUpStateInt) {
                if(workOutCallBack!=null){
                    // The five values keep their parameter order; eventType is boxed as Integer
                    // and the rest as Long.
                    workOutCallBack.onSuccess(ResultCallBack.TYPE_DEVICE_WORKOUT_GPS, new Object[]{eventType, totalStep, distance, isRunningStateInt, isWarmingUpStateInt});
                }
            }
        });
    }

}
