package cn.selnorex.bluetoothsdk.convert;

/**
 * The facades' name for the SDK's logger, with the SDK's log tag.
 */
public class Logger extends cn.selnorex.bluetooth.codec.Logger {
    public static final String TAG = "BluetoothSDK";
}
