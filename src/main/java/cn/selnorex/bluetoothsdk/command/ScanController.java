package cn.selnorex.bluetoothsdk.command;

import android.os.Handler;
import android.os.Looper;

import cn.selnorex.bluetooth.BluetoothAppContext;
import cn.selnorex.bluetoothsdk.convert.Logger;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;

/**
 * 蓝牙扫描的类，负责扫描计时
 */
public enum ScanController {
    /**
     * The countdown runs on the main thread, whichever thread first touches INSTANCE.
     */
    INSTANCE;
    private String tag = getClass().getSimpleName();

    private Handler handler;

    private int remainingSeconds = 0; // 剩余的扫描时间
    private boolean unlimited = false; // 是否是一直扫描

    ScanController() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 设置具体的扫描操作
     *
     * @param callBack       调用返回
     * @param nameContains   扫描时的蓝牙名称过滤关键字
     * @param timeoutSeconds 扫描时长（秒），如果传 -100，则为一直扫描
     * @return true 说明设置成功
     */
    public boolean startScan(BluetoothScanCallBack callBack, String nameContains, int timeoutSeconds) {
        Logger.log(tag, "开始扫描" + " context " + (BluetoothAppContext.INSTANCE.getContext() != null));
        // The scanners read the shared context without checking it, so this check must come first.
        if (BluetoothAppContext.INSTANCE.getContext() == null || callBack == null) {
            return false; // 蓝牙上下文的参数无效
        }

        // -100 means scan until stopScan. Any other value is a length in seconds.
        unlimited = (timeoutSeconds == -100);
        if (unlimited) { // 一直扫描
            if (LegacyScanner.startScan(callBack, nameContains) == false)
                return false;

            // Cancels a pending countdown so an earlier timed scan cannot end this one, and a
            // later timed scan counts down afresh.
            if (handler != null) handler.removeCallbacks(countdownRunnable);
            remainingSeconds = 0;
        } else {
            if (remainingSeconds <= 0) { // 可以调用接口扫描设备
                if (LegacyScanner.startScan(callBack, nameContains) == false)
                    return false;

                remainingSeconds = timeoutSeconds;
                if (handler != null)
                    handler.postDelayed(countdownRunnable, 1000); // 一秒后再更新一次
            } else { // 已经在扫描了
                // Only the time restarts here. callBack and nameContains are ignored on this
                // path.
                remainingSeconds = timeoutSeconds; // 仅仅设置剩余扫描时间
                Logger.log(tag, "已经在扫描了...,剩余:" + remainingSeconds + "秒");
            }
        }

        return true;
    }

    /**
     * 结束扫描
     */
    public boolean stopScan(boolean timeout) {
        Logger.log(tag, "结束扫描");
        if (handler != null) handler.removeCallbacks(countdownRunnable);
        remainingSeconds = 0;

        if (BluetoothAppContext.INSTANCE.getContext() == null) return false; // 蓝牙上下文的参数无效

        return LegacyScanner.stopScan(timeout);
    }

    // 处理扫描倒计时
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // One tick per second. With 10, the count reaches 0 on the tenth tick, about 10 s
            // after start. With 0 or less, the scan stops after about 1 s.
            --remainingSeconds;
            if (remainingSeconds > 0) {
                if (handler != null)
                    handler.postDelayed(countdownRunnable, 1000); // 一秒后再更新一次
            } else {
                stopScan(true); // 结束扫描
            }
        }
    };
}
