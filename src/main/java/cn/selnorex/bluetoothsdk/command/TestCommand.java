/*
 * Sends factory test requests for flash, screen, sensor, motor, touch and device-ID writing
 * through the MBluetooth singleton, and reports each outcome to a ResultCallBack under a fixed
 * per-test code. The flash and sensor tests read their result from the BluetoothVar for the
 * answering MAC and stay silent if there is none. The other tests report success as soon as the
 * library calls back.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

/**
 * Singleton for factory test commands. Like DeviceCommand, every request uses queue type 2 and
 * AppConfig.macAddress.
 */
public enum TestCommand {

    INSTANCE;

    /**
     * bluetoothCall and queueType are package-private, so other classes in this package can read
     * or replace them.
     */
    PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;
    int queueType = 2;

    /**
     * A null callBack drops the failure silently.
     */
    private void notifyFail(final ResultCallBack callBack ,int code) {
        if (callBack != null) {
            callBack.onFail(code);
        }
    }

    /**
     * run flash test
     */
    public void runFlashTest(final ResultCallBack callBack) {
        final int code = ResultCallBack.TYPE_TEST_FLASH;
        // Success needs a BluetoothVar for the answering MAC; without one the caller hears
        // nothing.
        bluetoothCall.testFlash(new IBluetoothResultCallback() {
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
        }, queueType, AppConfig.macAddress);
    }

    /**
     * 运行屏幕测试
     */
    public void runLcdTest(final ResultCallBack callBack ,final int result) {
        final int code = ResultCallBack.TYPE_TEST_LCD;

        // result is both sent to the device and echoed back as data[0] on success, so the caller
        // can match the reply to the value it sent.
        bluetoothCall.testLCD(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if (callBack != null) {
                    callBack.onSuccess(code, new Object[]{result});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, result, queueType, AppConfig.macAddress);
    }

    /**
     * 运行传感器测试
     */
    public void runSensorTest(final ResultCallBack callBack) {
        final int code = ResultCallBack.TYPE_TEST_SENSOR;
        bluetoothCall.testSensor(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    // The three axis readings arrive in X, Y, Z order, taken from bv.sensorX,
                    // sensorY and sensorZ.
                    callBack.onSuccess(code, new Object[]{bv.sensorX, bv.sensorY, bv.sensorZ});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, queueType, AppConfig.macAddress);
    }


    /**
     * 电机震动测试
     */
    public void runShockTest(final ResultCallBack callBack ,boolean isStart) {
        final int code = ResultCallBack.TYPE_TEST_SHOCK;
        // isStart is passed straight to the library, and starting and stopping report the same
        // code, so the caller must track which it asked for.
        bluetoothCall.testShock(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if (callBack != null) {
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, isStart,queueType,AppConfig.macAddress);
    }

    /**
     * 触摸测试
     */
    public void runTouchTest(final ResultCallBack callBack ,int mode) {
        final int code = ResultCallBack.TYPE_TEST_TOUCH;
        // mode is forwarded unchanged; success carries null data.
        bluetoothCall.testTouch(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if (callBack != null) {
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, mode,queueType,AppConfig.macAddress);
    }

    /**
     * 写设备ID
     */
    public void writeWatchId(final ResultCallBack callBack ,String watchId) {
        // Reported under the generic TYPE_OTHER code, since no dedicated type is used for the
        // device-ID write.
        final int code = ResultCallBack.TYPE_OTHER;
        bluetoothCall.writeWatchID(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if (callBack != null) {
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, watchId,queueType,AppConfig.macAddress);
    }
}
