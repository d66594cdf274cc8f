package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * A part of any other notification.
 */
public class GeneralNotifyCommand extends NotifyTextCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xCC;

    public GeneralNotifyCommand(IBluetoothResultCallback callback, int len, byte option, byte[] text) {
        super(callback, TYPE, len, option, text);
    }
}
