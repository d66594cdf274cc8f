/*
 * Wraps the MBluetooth layer behind one enum instance that outside callers use to start the
 * service, connect to a device and query or drive it. connect stores the target address in
 * AppConfig.macAddress, and almost every other method here reads the device address from that
 * field. Connection success and real-time heart rate are not pushed by the bluetooth layer: two
 * runnables poll it once a second on a main-thread Handler and report through the callbacks held
 * in the two callback fields. Command replies and data the device pushes arrive through listener
 * objects handed to the bluetooth layer.
 */
package cn.selnorex.bluetoothsdk.command;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.selnorex.bluetooth.BluetoothAppContext;
import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.convert.Logger;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

/**
 * 蓝牙控制器类，提供给外部服务的
 */
public enum BluetoothController {
    INSTANCE;
    private String tag = getClass().getSimpleName();

    /**
     * Every method delegates to this; the constructor fixes it to MBluetooth.INSTANCE.
     */
    private PMBluetoothCall bluetooth;
    private Handler handler;

    /**
     * Held only until the poll sees a connection; connectCheckRunnable clears it after its single
     * onSuccess, and each connect call replaces it.
     */
    private ResultCallBack connectCallback = null; // 连接的回调
    /**
     * heartRateRunnable reads this on each tick, so setting it to null stops the loop at its next
     * run.
     */
    private ResultCallBack heartRateCallback = null; // 心率的回调

    BluetoothController() {
        bluetooth = MBluetooth.INSTANCE;
        // The connect poll and the heart-rate loop run on the main thread, whichever thread
        // touched INSTANCE first.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 初始化设备，
     *
     * @param context 上下文，为空时返回 false
     * @return 是否初始化成功
     */
    public boolean init(Context context) {
        if (context == null) {
            return false;
        }
        // The context is stored here first; both scanner classes later read it back from
        // BluetoothAppContext.
        BluetoothAppContext.INSTANCE.init(context, Logger.TAG); // 初始化蓝牙的信息
        bluetooth.startService(); // 开始服务……
        RemoteControlManager.INSTANCE.startRemoteControl(); // the watch's requests reach the callbacks set there

        return true;
    }

    /**
     * 结束服务
     */
    public void stopService() {
        bluetooth.endService();
    }

    /**
     * 重启服务，
     */
    public void restartService() {
        // Ends the service first, then starts it again.
        bluetooth.endService();
        bluetooth.startService();
    }

    /**
     * 连接蓝牙
     *
     * @param call         连接成功的回调
     * @param bluetoothMac 蓝牙地址
     */
    public void connect(ResultCallBack call, String bluetoothMac) {
        connectCallback = call;
        // Stored before anything else, so the isConnected check below and every later call act on
        // this address.
        AppConfig.macAddress = bluetoothMac;
        // A device that is connected already is reported to call at once.
        if (isConnected()) { // 已经连接上了
            handler.post(connectCheckRunnable);
            return;
        }

        bluetooth.connect(bluetoothMac);

        // With a null callback nothing polls, and the call only starts the connection; with one, a
        // link that comes up after 2.5 s is seen false at 1 s and 2 s and reported at the 3 s
        // check.
        if (connectCallback != null) {
            handler.postDelayed(connectCheckRunnable, 1000);
        }
    }

    /**
     * 断开连接
     */
    public void disconnect(ResultCallBack call) {
        // onSuccess is sent as soon as disConnect returns, whatever state the link is in.
        bluetooth.disConnect(AppConfig.macAddress);
        if (call != null) {
            call.onSuccess(ResultCallBack.TYPE_DISCONNECT, null);
        }
    }

    /**
     * 蓝牙是否已经连接
     */
    public boolean isConnected() {
        return bluetooth.isConnect(AppConfig.macAddress);
    }

    /**
     * 设置是否允许重新连接设备
     *
     * @param autoConnect 是否自动重连
     */
    public void setAutoReconnect(boolean autoConnect) {
        // Affects only the address currently stored in AppConfig.
        bluetooth.setIsAutoReconnect(AppConfig.macAddress, autoConnect);
    }

    /**
     * 设置获取实时心率，传空则停止
     *
     * @param call 实时心率的回调
     */
    public void setHeartRateCallback(ResultCallBack call) {
        heartRateCallback = call;
        if (heartRateCallback != null) {
            // The first reading is sent right away. The runnable then reschedules itself each
            // second; a loop already running is replaced, not doubled.
            handler.removeCallbacks(heartRateRunnable);
            handler.post(heartRateRunnable);
        } else {
            handler.removeCallbacks(heartRateRunnable);
        }
    }

    /**
     * Reports the cached value and time for the current address as a two-element array, then
     * reschedules itself. It stops for good when the callback is null or no BluetoothVar exists
     * for the address; only a new setHeartRateCallback restarts it.
     */
    private Runnable heartRateRunnable = new Runnable() {
        @Override
        public void run() {
            BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(AppConfig.macAddress);
            if (heartRateCallback != null && bluetoothVar != null) {
                Logger.log(tag, "开始实时心率 " + bluetoothVar.realTimeHeartRateValue);
                heartRateCallback.onSuccess(ResultCallBack.TYPE_REAL_TIME_HEART_RATE_DATA,
                        new Object[]{bluetoothVar.realTimeHeartRateValue, bluetoothVar.realTimeHeartRateTime});
                handler.postDelayed(heartRateRunnable, 1000); // 一秒后再更新一次
            } else {
                Logger.log(tag, "结束实时心率");

            }
        }
    };

    /**
     * Re-posts itself every second while isConnected is false, without limit. Once connected it
     * calls connectCallback once, then clears it.
     */
    private Runnable connectCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (isConnected() == false) {// 请求连接的回调
                handler.postDelayed(connectCheckRunnable, 1000);
            } else {
                // Null when the already-connected path of connect was given no callback, or after
                // an earlier report.
                if (connectCallback != null) {
                    connectCallback.onSuccess(ResultCallBack.TYPE_CONNECT, null);
                    connectCallback = null;
                }
            }
        }
    };

    /***
     * 获取当前设备支持的服务
     */
    public Boolean[] getDeviceSupportService() {
        return bluetooth.getDeviceSupportService(AppConfig.macAddress);
    }

    /**
     * 发送从机数据
     *
     * @param leaf      要发送的数据
     * @param isEncrypt 是否加密
     */
    public void sendLeaf(byte[] leaf, boolean isEncrypt) {
        // The one current address is wrapped in the array of target addresses the bluetooth layer
        // takes.
        bluetooth.sendCustomLeaf(null, leaf, isEncrypt, true, 2, new String[]{AppConfig.macAddress});

    }

    /**
     * 加密解密指令
     */
    public void sendCiphertext(final ResultCallBack callback, byte[] ciphertextArray) {
        bluetooth.sendCiphertext(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String bleMacAddress) {
                // The reply is read from the cached state of the address that answered, not from
                // the stored address; if no BluetoothVar exists for it, the callback is not
                // called.
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(bleMacAddress);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_TEST_COMMAND, new Object[]{bluetoothVar.ciphertextArray});
                }
            }

            @Override
            public void onFail(String bleMacAddress) {
                if (callback != null) {
                    callback.onFail(ResultCallBack.TYPE_TEST_COMMAND);
                }
            }
        }, ciphertextArray, 2, AppConfig.macAddress);
    }

    /**
     * 注册手环主动推送数据的回调
     * 之后的主动推送都会走这个回调
     */
    public void registerCommand8002Callback(final ResultCallBack callback) {
        // Each call registers a new listener. Pushed frames arrive as onSuccess with type 8002 and
        // the raw bytes as the only array element; null frames are dropped.
        bluetooth.register8002CallBack(new IListenDeviceDataCallback() {
            @Override
            public void getDeviceData(byte[] cmd) {
                if (callback != null && cmd != null) {
                    callback.onSuccess(8002, new Object[]{cmd});
                }
            }
        });
    }

    /**
     * 注册手环主动推送数据的回调
     * 之后的主动推送都会走这个回调
     */
    public void registerCommand8004Callback(final ResultCallBack callback) {
        // Same as the 8002 listener, but with type 8004.
        bluetooth.register8004CallBack(new IListenDeviceDataCallback() {
            @Override
            public void getDeviceData(byte[] cmd) {
                if (callback != null && cmd != null) {
                    callback.onSuccess(8004, new Object[]{cmd});
                }
            }
        });
    }

    /**
     * 请求修改MTU
     */
    public void requestMtu(int mtuSize) {
        bluetooth.requestMtu(AppConfig.macAddress, mtuSize);
    }
}
