/*
 * Sends a GPS count query with second code byte 112 carrying gpsSelector, or a one-byte command
 * with 113. With selector 0xff, parseResponse reads the reply as three-byte groups and fills
 * bluetoothVar.gpsNumberCount. Otherwise a reply longer than one byte sets bluetoothVar.gpsCount.
 */
package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Desc : 获取GPS数据条数
 */
public class GpsCountData extends BaseCommand {

    /**
     * Picks the parse path; the byte constructor leaves it at 0, so its reply takes the
     * single-count branch.
     */
    int gpsSelector = 0;//0xFF: 所有条数

    /**
     * 获取GPS数据条数
     */
    public GpsCountData(IBluetoothResultCallback callback, int length, int gpsSelector) {
        super(callback, (byte) 106, (byte) 112);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        byte[] data = ByteUtils.intToBytes(gpsSelector, length);
        this.gpsSelector = gpsSelector;
        setHeader(dataLength);
        setContent(data);
    }

    public GpsCountData(IBluetoothResultCallback callback, int length, byte selector) {
        super(callback, (byte) 106, (byte) 113);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        byte[] data = new byte[]{ selector};
        setHeader(dataLength);
        setContent(data);
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        int status = -1;
        if (bluetoothVar == null) {
            return -4;
        }

        if (length > 0) {
            if (gpsSelector == 0xff){//0xff 选择所有条数
                // The check uses data.length, not length. A 6-byte reply holds types at bytes 0
                // and 3 and two-byte counts in bytes 1 to 2 and 4 to 5. If a type repeats, the
                // later count replaces the earlier one in the map. A size that is not a multiple
                // of 3 returns -1.
                if (data.length % 3 == 0) {
                    status = 0;
                    for (int index =0; index < data.length; index+=3){
                        byte gpsType = data[index];
                        int gpsCount = (int)ByteUtils.readUnsignedLE(data, index+1, index+2);
                        bluetoothVar.gpsNumberCount.put(gpsType,gpsCount);
                    }
                }
            } else {//获取单条数据条数
                // Any non-empty reply on this path returns 0, even when gpsCount is left
                // unchanged.
                status = 0;
                // the delete is answered with its one-byte selector, which is no count
                if (length > 1) {
                    bluetoothVar.gpsCount = (int) ByteUtils.readUnsignedLE(data, 0, 1);
                }
            }
        }
        return status;
    }
}
