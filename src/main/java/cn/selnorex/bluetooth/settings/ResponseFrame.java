/*
 * Turns an already framed byte array into a raw-frame command. For input longer than four bytes,
 * it uses byte 2 as the command, copies bytes 3 through length-2 as the content, and records
 * isResponseFrame.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 用原始帧的命令字节（下标2）和中间内容（去掉首尾）重新组成命令
 */
public class ResponseFrame extends BaseCommand {
    public ResponseFrame(IBluetoothResultCallback callback, byte[] data, boolean isResponseFrame) {
        super(callback);

        // Arrays of four bytes or fewer leave only the callback set. For example, a 7-byte frame
        // gives command data[2] and content data[3..5].
        if (data.length > 4) {
            super.setRawFrame(true);
            super.setCommand(data[2]);

            byte[] value = new byte[data.length - 4];

            System.arraycopy(data, 3, value, 0, value.length);
            super.setContent(value);
            super.setResponseFrame(isResponseFrame);
        }
    }
}
