package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * The caller's name or number of an incoming or missed call, and the missed call's date.
 */
public class CallInfoCommand extends NotifyTextCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xC8;

    public CallInfoCommand(IBluetoothResultCallback callback, int len, byte option, byte[] text) {
        super(callback, TYPE, len, option, text);
    }
}
