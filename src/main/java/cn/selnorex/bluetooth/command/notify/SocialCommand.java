package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * A part of a social app message.
 */
public class SocialCommand extends NotifyTextCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xCA;

    public SocialCommand(IBluetoothResultCallback callback, int len, byte option, byte[] text) {
        super(callback, TYPE, len, option, text);
    }
}
