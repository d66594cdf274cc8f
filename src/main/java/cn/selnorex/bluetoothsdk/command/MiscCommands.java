package cn.selnorex.bluetoothsdk.command;

import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.convert.BitmapConverter;
import cn.selnorex.bluetoothsdk.convert.DataConverter;
import cn.selnorex.bluetoothsdk.convert.DataUtils;
import cn.selnorex.bluetoothsdk.convert.Logger;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

import java.io.File;
import java.util.List;

/**
 * Miscellaneous commands support sending commands by set related information
 */

public enum  MiscCommands {
    /**
     * Single shared instance, so queueType and chunkSize apply to every caller of these commands.
     */
    INSTANCE;

    /**
     * Every command in this class goes through this one MBluetooth instance, and every call passes
     * queueType and AppConfig.macAddress as its last arguments.
     */
    private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

    /**
     * This value is passed as the queue type with every command here. NotificationCommands passes
     * 2 instead.
     */
    int queueType = 3;

    /**
     * Number of bytes of pixel data per photo packet. It also sets the packet count reported to
     * the caller.
     */
    private int chunkSize = 240;

    /**
     * Calls onFail only when a callback was given, so callers may pass null to fire and forget.
     */
    private void reportFail(ResultCallBack callBack,int code){
        if(callBack != null){
            callBack.onFail(code);
        }
    }

    public void startWatchMoveKeep(ResultCallBack callBack ){
        // Shared with startWatchMoveKeepMode4 and startWatchMoveKeepBrightness, so the result code
        // alone does not tell these three apart.
        int code = ResultCallBack.TYPE_SET_UNLOCK_TIME;
        // The third argument is 2 here. The other variants pass 3 or 4, or 1/0 for the second
        // hand, in the same position.
        bluetoothCall.watchMoveKeep(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if(callBack != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, false,  false, 2,   queueType, AppConfig.macAddress );
    }

    /**
     * start watch move keep in mode 4.
     * @param callBack
     */
    public void startWatchMoveKeepMode4(ResultCallBack callBack ){
        int code = ResultCallBack.TYPE_SET_UNLOCK_TIME;
        bluetoothCall.watchMoveKeep(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if(callBack != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, false,  false, 4,  queueType, AppConfig.macAddress);
    }


    // start watch move keep in mode 4 with color and brightness
    public void startWatchMoveKeepBrightness(ResultCallBack callBack , int color, int value, int showDisplay, int brightness) {
        int code = ResultCallBack.TYPE_SET_UNLOCK_TIME;
        bluetoothCall.watchMoveKeepWithColorBrightness(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if (callBack != null) {
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, false, false, 4, color, value, showDisplay,brightness, queueType, AppConfig.macAddress);
    }

    /**
     * start watch move keep in mode 3.
     * @param callBack
     */
    public void startWatchMoveKeepMode3(ResultCallBack callBack ){
        // Mode 3 has its own code, unlike modes 2 and 4.
        int code = ResultCallBack.TYPE_SET_LOCK_TIME;
        bluetoothCall.watchMoveKeep(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if(callBack != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        },false,  false, 3,  queueType, AppConfig.macAddress);
    }

    /**
     * start watch move keep with display parameters
     * @param callBack
     * @param isShownInPlan
     * @param isShowSecond show second hands or not
     */
    public void startWatchMoveKeepWithFlags(ResultCallBack callBack , boolean isShownInPlan, boolean isShowSecond){
        // isShowSecond goes in the same argument slot that other variants fill with 2, 3 or 4.
        int code = ResultCallBack.TYPE_SET_HOUR_MOVE_ALWAYS;
        bluetoothCall.watchMoveKeep(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if(callBack != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        },false,  isShownInPlan, isShowSecond? 1:0,  queueType, AppConfig.macAddress);
    }

    /**
     * start watch move one.
     * @param callBack
     * @param isShowSecond whether the second hand displayed
     * @param startTime
     */
    public void startWatchMoveOne(ResultCallBack callBack , boolean isShowSecond, int startTime){
        int code = ResultCallBack.TYPE_SET_HOUR_MOVE_ONE;
        bluetoothCall.watchMoveOne(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if(callBack != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        },false,  isShowSecond, startTime,  queueType, AppConfig.macAddress);
    }

    /**
     * reversed work.
     * @param callBack
     * @param isShownInPlan
     * @param isShowSecond show second hands or not
     */
    public void startWatchMoveKeepReverse(ResultCallBack callBack , boolean isShownInPlan, boolean isShowSecond){
        // Same as startWatchMoveKeepWithFlags except that the first flag is true, with its own
        // result code.
        int code = ResultCallBack.TYPE_SET_MINUTE_MOVE_ALWAYS;
        bluetoothCall.watchMoveKeep(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if(callBack != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, true,  isShownInPlan, isShowSecond? 1 : 0,  queueType, AppConfig.macAddress);
    }

    /**
     * reversed work.
     * @param callBack
     * @param isShowSecond whether the second hand displayed
     * @param startTime
     */
    public void startWatchMoveOneReverse(ResultCallBack callBack , boolean isShowSecond, int startTime){
        // Same as startWatchMoveOne except that the first flag is true, with its own result code.
        int code = ResultCallBack.TYPE_SET_MINUTE_MOVE_ONE;
        bluetoothCall.watchMoveOne(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if(callBack != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, true, isShowSecond, startTime,  queueType,AppConfig.macAddress);
    }

    /**
     * machine timing.
     * @param callBack
     * @param hour
     * @param minute
     * @param second
     * @param timingType
     * @param timingMode
     */
    public void startMachineTiming(ResultCallBack callBack, int hour, int minute, int second, int timingType, int timingMode){
        int code = ResultCallBack.TYPE_DEVICE_POINTER_TIMING;
        bluetoothCall.machineTiming(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if(callBack != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, hour, minute, second, timingType, timingMode,  queueType,AppConfig.macAddress);
    }

    /**
     * machine timing. full parameters
     * @param callBack
     * @param hour
     * @param minute
     * @param second
     * @param timingType
     * @param timingMode
     * @param dryContactType
     * @param outputTime
     * @param inputTime
     * @param inputWaitTime
     */
    public void startMachineTimingFull(ResultCallBack callBack, int hour, int minute, int second, int timingType,
                                       int timingMode, int dryContactType, int outputTime, int inputTime, int inputWaitTime){
        // Uses the same code as startMachineTiming. This overload passes the address wrapped in a
        // String array. MachineTimingCommand has no field for inputWaitTime, so it is not sent.
        int code = ResultCallBack.TYPE_DEVICE_POINTER_TIMING;
        bluetoothCall.machineTiming(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if(callBack != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, hour, minute, second, timingType, timingMode, dryContactType, outputTime, inputTime,  queueType, new String[]{AppConfig.macAddress});
    }

    /**
     * send music song update
     * @param state
     * @param name
     */
    public void sendSongNameUpdate(boolean state, String name){
        // Fire and forget: no callback, so the caller never learns whether the watch received it.
        bluetoothCall.sendSongName(state,name,  queueType,AppConfig.macAddress) ;
    }

    /**
     * send photo file in chunks.
     * @param filePath 240*240 bmp
     */
    public void sendPhotoFile(ResultCallBack callBack, String filePath){
        // A path without ".bmp" in it, or one that does not exist, gets 190808206 and nothing is
        // sent.
        File file = new File(filePath);
        if(!TextUtils.isEmpty(filePath) && file.exists() && filePath.contains(".bmp")) {
            try {
                // The image is scaled to 240x240 and then converted to RGB565. At 2 bytes per
                // pixel that gives 240*240*2 = 115200 bytes, or 480 chunks of 240.
                byte[] rgb = BitmapConverter.bitmapToRgb565(BitmapConverter.createThumbnailFromFile(filePath, 240,240));
                int position = 0;
                int index = 0;
                while (position < rgb.length){
                    // Every chunk is chunkSize bytes except possibly the last. For example, 500
                    // bytes go out as 240, 240 and 20.
                    int length = rgb.length >= (position+chunkSize)? chunkSize : (rgb.length - position) ;
                    byte[] buf = new byte[length];
                    System.arraycopy(rgb, position, buf, 0, buf.length);
                    int currentStep = position + length;
                    // 190808205 is used for the last chunk, and the earlier chunks report 204.
                    // With 500 bytes the codes are 204, 204, 205.
                    int code = rgb.length <= currentStep ?
                            ResultCallBack.TYPE_SEND_PHOTO_SUCCESS
                            : ResultCallBack.TYPE_SEND_PHOTO_ING;

                    // For example, a full 240-byte chunk gives 244 and a 20-byte tail gives 24.
                    int lenCrc =  buf.length + 2 + 2;//// 指令长度 =  数据段长度 + 序号表示 + CRC校验
                    byte[] crc = DataUtils.crc16(buf);
                    // The packet carries the 0-based index as 2 bytes, which allows at most 65536
                    // chunks. The callback reports the 1-based position instead. The copy is
                    // needed because the anonymous class can only capture a final value.
                    final int finalIndex = index + 1;
                    // The loop issues every chunk without waiting for the previous one's result.
                    // Each success callback reports its own position out of the total.
                    bluetoothCall.sendOTAPhoto(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String mac) {
                            if(callBack != null) {
                                // Total chunks is the length divided by chunkSize, rounded up. For
                                // example, 115200 gives 480 and 500 gives 3.
                                callBack.onSuccess(code, new Object[]{finalIndex, rgb.length % chunkSize == 0 ? rgb.length / chunkSize : rgb.length / chunkSize + 1});
                            }
                        }

                        @Override
                        public void onFail(String mac) {
                            // A failed chunk clears pending commands for that device. Each chunk
                            // that fails reports 190808206 separately, so the caller can see it
                            // more than once.
                            bluetoothCall.clearSendCommand(mac);
                            reportFail(callBack, ResultCallBack.TYPE_SEND_PHOTO_FAIL);
                        }
                    }, lenCrc, DataUtils.intToBytesOfLength(index, 2), buf,  crc,  queueType,  AppConfig.macAddress);

                    position += length;
                    index++;
                }

            } catch (Exception e) {
                // If conversion throws, the error is printed and the callback gets 190808206.
                e.printStackTrace();
                reportFail(callBack, ResultCallBack.TYPE_SEND_PHOTO_FAIL);


            }
        }else{
            // Bad input reports the same code as a failed chunk.
            if(callBack != null){
                callBack.onFail(ResultCallBack.TYPE_SEND_PHOTO_FAIL);
            }
        }

    }

    /**
     * inquiries watch photo attribute.
     *
     */

    public void queryPhotoAttribute(ResultCallBack callBack ){
        int code = ResultCallBack.TYPE_GET_PHOTO_ATTRIBUTE ;
        bluetoothCall.getPhotoAttribute(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                // Results are read from the per-device state after the reply. If there is no state
                // for that mac, the callback is not called at all.
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, new Object[]{mBluetoothVar.photoDateTime, mBluetoothVar.photoName, mBluetoothVar.photoID});
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        } ,  queueType,AppConfig.macAddress );
    }

    /**
     * set watch photo arguments.
     * @param callBack
     * @param state
     * @param imageRow image's height
     * @param columnPix  image's width
     * @param dateTime
     * @param imageName
     */

    public void setPhotoAttribute(ResultCallBack callBack, int state, int imageRow, int columnPix, String dateTime,String imageName){
        int code = ResultCallBack.TYPE_SET_PHOTO_ATTRIBUTE ;
        bluetoothCall.setPhotoAttribute(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                // Success still requires device state for the mac, even though none of it is
                // returned.
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, state,imageRow, columnPix,  dateTime,  imageName,  queueType,AppConfig.macAddress);
    }

    /**
     * confirm the nfc data handle result
     * @param state   true sends 0, false sends 1
     */
    public void sendNfcResult(boolean state){
        // The flag is inverted on the wire: true sends 0 and false sends 1.
        bluetoothCall.sendNFCDataResult(state ? 0:1, queueType,AppConfig.macAddress);
    }

    /**
     * send sos result to bracelet
     * @param state  true sends 0, false sends 1
     */
    public void sendSosResult(boolean state){
        // Same inversion as sendNfcResult: true sends 0.
        bluetoothCall.sendSOSResult(state ? 0:1,  queueType,AppConfig.macAddress);
    }

    /**
     *Inquire the count and CRC of quick reply information on the watch side
     */

    public void queryCustomizeCountCrc(ResultCallBack callBack){
        int code = ResultCallBack.TYPE_GET_CUSTOMIZE_COUNT_CRC;
        bluetoothCall.getCustomizeCountCRC(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    // values[0] is the reply count and values[1] is its CRC. queryCustomizeReply
                    // depends on the count being first.
                    callBack.onSuccess(code, new Object[]{mBluetoothVar.customizeCount, mBluetoothVar.customizeCRC});
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, queueType,AppConfig.macAddress);
    }

    /**
     * query the quick reply list, using the count read first
     * @param callBack
     */
    public void queryCustomizeReply(ResultCallBack callBack){
        int code = ResultCallBack.TYPE_GET_CUSTOMIZE_REPLY;

        // Two round trips: the count is read first, and that count is then used to request the
        // reply list.
        queryCustomizeCountCrc(new ResultCallBack() {
            @Override
            public void onSuccess(int countCode, Object[] values) {
                bluetoothCall.getCustomizeReply(new IBluetoothResultCallback() {
                    @Override
                    public void onSuccess(String mac) {
                        BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                        if(callBack != null && mBluetoothVar != null){
                            List list = DataConverter.toCustomizeReplyList(mBluetoothVar.customizeList);
                            callBack.onSuccess(code, new Object[]{list});
                        }
                    }

                    @Override
                    public void onFail(String mac) {
                        reportFail(callBack, code);
                    }
                },0,null, (Integer)values[0],  queueType,AppConfig.macAddress);
            }

            @Override
            public void onFail(int error) {
                // A failure of the count query is reported as 190808215, the same code as a
                // failure of the list query.
                reportFail(callBack, code);
            }
        });
    }

    /**
     * set a quick reply. when type is 0 the CRC is computed from value.
     * @param callBack
     * @param type
     * @param index
     * @param value
     */
    public void setCustomizeReplyValue(ResultCallBack callBack,int type, int index, int crc, String value){
        int code = ResultCallBack.TYPE_SET_CUSTOMIZE_REPLY;
        // For type 0 the caller's crc argument is ignored and replaced by the CRC of value.
        if(type == 0){
            crc = DataUtils.crc16Of(value);
        }
        Logger.log("testCRC", "CRC : " + crc + " index : " + index);
        bluetoothCall.setCustomizeReply(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, type,index,crc ,value,  queueType,AppConfig.macAddress);
    }

    /**
     * send the quick reply result to watch.
     * @param idx
     * @param success
     */
    public void sendReplyAck(int idx, boolean success){
        // Fire and forget: no callback is taken.
        bluetoothCall.sendReplyResponse(idx, success,  queueType,AppConfig.macAddress);
    }

    /**
     * send take photo response to watch.
     *
     */
    public void sendTakePhotoAck(){
        bluetoothCall.sendTakePhotoResponse(  queueType,AppConfig.macAddress);
    }

    /**
     * Sends a gps info to watch.
     * @param lineDisplay
     * @param distance
     * @param speed
     * @param tenHourISpin
     * @param tenHourISMoon
     * @param tenHourISGPS
     * @param isAbroad
     */
    public void sendWorkoutGpsDistance(boolean lineDisplay, int distance, int speed, boolean tenHourISpin, boolean tenHourISMoon, boolean tenHourISGPS, boolean isAbroad){
        // Fire and forget: the caller gets no result.
        bluetoothCall.sendWorkoutGPSDistance(lineDisplay, distance, speed, tenHourISpin,  tenHourISMoon,  tenHourISGPS,  isAbroad,  queueType,AppConfig.macAddress);
    }
}
