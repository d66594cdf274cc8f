/*
 * Exposes the user profile and usage habit commands through a singleton enum that forwards each
 * request to the shared MBluetooth instance. Every request carries queue type 2 and the device
 * address held in AppConfig.macAddress when the method is called. Each method wraps the caller's
 * ResultCallBack in an IBluetoothResultCallback. On success it looks up the BluetoothVar for the
 * replying address and reports the command type with values read from that record. On failure it
 * reports only the command type.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

/**
 *  User information related interface
 */
public enum UserInfoManager {
    INSTANCE;
    /**
     * All four commands go through this one PMBluetoothCall, which is set once when the enum
     * constant is initialized.
     */
    private PMBluetoothCall bluetooth = MBluetooth.INSTANCE;
    /**
     * This is passed as the queue argument of every request. It is neither private nor final, so
     * code in this package can change it and affect every later request.
     */
    int queueType = 2;

    /**
     * This failure path is shared by all four methods, and a null callback turns a failure into a
     * no-op.
     */
    private void notifyFail(ResultCallBack callBack, int command) {
        if (null != callBack) {
            callBack.onFail(command);
        }
    }

    /**
     * Get user information
     */
    public void getUserInfo(final ResultCallBack callback) {
        final int command = ResultCallBack.TYPE_GET_USER_INFO;
        bluetooth.getUserInfo(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String address) {
                // The address from the reply, not the one the request was sent to, selects the
                // device record whose fields are read.
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(address);
                // If either the callback or the record is null, nothing is reported, neither
                // success nor failure, so the caller receives no answer.
                if (null != callback && null != bluetoothVar) {
                    // The data order is sex, age, height, weight. Weight is divided by 10f, so a
                    // stored 655 arrives as 65.5f, while the other three pass through as stored.
                    callback.onSuccess(command, new Object[]{bluetoothVar.sex, bluetoothVar.age,
                        bluetoothVar.height, bluetoothVar.weight / 10f});
                }
            }

            @Override
            public void onFail(String address) {
                notifyFail(callback, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    /**
     * Set user information
     */
    public void setUserInfo(final ResultCallBack callback, int sex, int age, int height,
        int weight) {
        final int command = ResultCallBack.TYPE_SET_USER_INFO;
        // Weight is forwarded as given, without the division by 10 that getUserInfo applies when
        // reading it back.
        bluetooth.setUserInfo(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String address) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(address);
                if (null != callback && null != bluetoothVar) {
                    // Setters report success with null data; the record lookup above serves only
                    // as a guard on delivery.
                    callback.onSuccess(command, null);
                }
            }

            @Override
            public void onFail(String address) {
                notifyFail(callback, command);
            }
        }, sex, age, height, weight, queueType, AppConfig.macAddress);
    }

    /**
     * Get user  habits
     */
    public void getUsageHabits(final ResultCallBack callback) {
        final int command = ResultCallBack.TYPE_GET_USAGE_HABITS;
        bluetooth.getUsageHabits(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String address) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(address);
                if (null != callback && null != bluetoothVar) {
                    // Returns a single-element array holding the device record's usageHabits
                    // field.
                    callback.onSuccess(command, new Object[]{bluetoothVar.usageHabits});
                }
            }

            @Override
            public void onFail(String address) {
                notifyFail(callback, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    /**
     * Set User Habits
     */
    public void setUsageHabits(final ResultCallBack callback, int habits) {
        final int command = ResultCallBack.TYPE_SET_USAGE_HABITS;
        bluetooth.setUsageHabits(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String address) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(address);
                if (null != callback && null != bluetoothVar) {
                    callback.onSuccess(command, null);
                }
            }

            @Override
            public void onFail(String address) {
                notifyFail(callback, command);
            }
        }, habits, queueType, AppConfig.macAddress);
    }

}
