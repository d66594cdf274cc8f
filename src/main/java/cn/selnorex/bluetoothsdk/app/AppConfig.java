package cn.selnorex.bluetoothsdk.app;

/**
 * The address of the watch that every facade command targets; set by BluetoothController.connect.
 */
public final class AppConfig {
    public static volatile String macAddress;
}
