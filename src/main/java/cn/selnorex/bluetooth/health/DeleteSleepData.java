/*
 * Sends one command with code bytes 85 and 113 whose content is value encoded into length bytes,
 * and logs that it is queued. Reply handling comes from the parseResponse inherited from
 * BaseCommand.
 */
package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Desc : 删除设备中的睡眠数据
 */
public class DeleteSleepData extends BaseCommand {
    public DeleteSleepData(IBluetoothResultCallback callback, int length, int value) {
        super(callback, (byte) 85, (byte) 113);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        // The value is encoded into exactly length bytes, so the content size matches the header.
        byte[] data = ByteUtils.intToBytes(value, length);
        setHeader(dataLength);
        setContent(data);
        Logger.log(tag,  "修改 : 准备删除设备中的睡眠数据...");
    }
}
