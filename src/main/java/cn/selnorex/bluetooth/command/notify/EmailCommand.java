package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * A part of an e-mail or schedule.
 */
public class EmailCommand extends NotifyTextCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xCB;

    public EmailCommand(IBluetoothResultCallback callback, int len, byte option, byte[] text) {
        super(callback, TYPE, len, option, text);
    }
}
