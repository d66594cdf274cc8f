/*
 * Sends one command with code bytes 104 and 113 whose content is value encoded into length bytes.
 * Replies are handled by the parseResponse inherited from BaseCommand, since none is declared
 * here.
 */
package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Desc : 删除设备保存的历史数据指令
 */
public class DeleteHistoryData extends BaseCommand {

    /**
     * 删除历史数据
     */
    public DeleteHistoryData(IBluetoothResultCallback callback, int length, int value) {
        super(callback, (byte) 104, (byte) 113);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        // The content is length bytes long, matching the two-byte length in the header.
        byte[] data = ByteUtils.intToBytes(value, length);
        setHeader(dataLength);
        setContent(data);
    }

}
