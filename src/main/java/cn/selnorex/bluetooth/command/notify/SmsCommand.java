package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * A part of a text message.
 */
public class SmsCommand extends NotifyTextCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xC9;

    public SmsCommand(IBluetoothResultCallback callback, int len, byte option, byte[] text) {
        super(callback, TYPE, len, option, text);
    }
}
