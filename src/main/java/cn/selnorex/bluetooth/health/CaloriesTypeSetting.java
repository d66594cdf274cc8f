/*
 * Sends either a calories-type query with second code byte 112 or a one-byte set with 113.
 * parseResponse stores a one-byte reply in bluetoothVar.caloriesType. Java overload rules pick the
 * constructor: an int argument selects the query, and a byte argument selects the set.
 */
package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Desc : 卡路里设置指令
 */
public class CaloriesTypeSetting extends BaseCommand {
    /**
     * 获取卡路里类型
     */
    public CaloriesTypeSetting(IBluetoothResultCallback callback, int length, int value) {
        super(callback, (byte) 96, (byte) 112);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        // The value is encoded into exactly length bytes, so the header and the content sizes
        // match.
        byte[] data = ByteUtils.intToBytes(value, length);
        setHeader(dataLength);
        setContent(data);
    }

    /**
     * 设置卡路里类型
     * @param caloriesType 卡路里类型
     */
    public CaloriesTypeSetting(IBluetoothResultCallback callback, int length, byte caloriesType) {
        super(callback, (byte) 96, (byte) 113);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        // The content is always one byte, whatever length the header carries.
        byte[] data = new byte[]{caloriesType};
        setHeader(dataLength);
        setContent(data);
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        int status = -1;
        if (bluetoothVar == null) {
            return -4;
        }

        // Only a one-byte reply counts; any other length returns -1 and keeps caloriesType, and a
        // null bluetoothVar gives -4.
        if (length == 1) {
            status = 0;
            bluetoothVar.caloriesType = data[0];
        }
        return status;
    }
}
