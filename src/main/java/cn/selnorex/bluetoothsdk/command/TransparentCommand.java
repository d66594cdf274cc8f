/*
 * Passes raw byte commands to the device and listens for raw bytes it sends, through the
 * MBluetooth singleton. listenTransparentData registers a listener that hands each incoming array
 * to the caller. checkTransparent and setTransparent each send one array to AppConfig.macAddress
 * and report only success or failure, with null data on success.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

public enum  TransparentCommand {

    INSTANCE;

    private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

    int queueType = 2;

    private void notifyFail(final ResultCallBack callBack ,int code) {
        if (callBack != null) {
            callBack.onFail(code);
        }
    }

    /**
     * 注册透传数据监听
     */
    public void listenTransparentData(final ResultCallBack callBack){
        // Registered without a queue type or MAC; each non-null array arrives as data[0] under
        // TYPE_TRANSPARENT_PASSAGE_DATA, and null arrays are dropped.
        bluetoothCall.registerTransparentPassage(new IListenDeviceDataCallback() {
            @Override
            public void getDeviceData(byte[] data) {
                if (callBack != null && data != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_TRANSPARENT_PASSAGE_DATA, new Object[]{data});
                }
            }
        });
    }

    /**
     * 发送透传查询命令
     */
    public void checkTransparent(final ResultCallBack callBack ,byte[] data){
        final int code = ResultCallBack.TYPE_SEND_TRANSPARENT_COMMAND_FOR_CHECK;
        // The array is forwarded as given; success needs a BluetoothVar for the answering MAC.
        bluetoothCall.sendCheckTransparentCommand(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, data, queueType, AppConfig.macAddress);
    }

    /**
     * 发送透传设置命令
     */
    public void setTransparent(final ResultCallBack callBack ,byte[] data){
        final int code = ResultCallBack.TYPE_SEND_TRANSPARENT_COMMAND_FOR_SET;
        // Same flow as checkTransparent, differing only in the library method and the reported
        // code.
        bluetoothCall.sendSetTransparentCommand(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, data, queueType, AppConfig.macAddress);
    }

}
