package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.HeartRateBT;

import java.util.LinkedList;

/**
 * Reads the heart-rate records, one per packet, into bluetoothVar.heartRateBTDataList. A record:
 * index 0-1, timestamp 2-5 (LE), then the average rate.
 */
public class HeartRateDataCommand extends BaseCommand {
    private final int totalCount;

    public HeartRateDataCommand(IBluetoothResultCallback callback, int length, int value, int totalCount) {
        // No id in the tree: the one before its delete (0x5A), as the timed workout records
        // (0x67) sit before theirs (0x68).
        super(callback, (byte) 0x59, (byte) 112);
        setHeader(ByteUtils.intToBytes(length, 2));
        setContent(ByteUtils.intToBytes(value, length));
        this.totalCount = totalCount;
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        if (bluetoothVar == null) {
            return -4;
        }
        if (totalCount <= 0) {
            return 1;
        }
        if (length < 7) {
            return -1;
        }
        HeartRateBT heartRateBT = new HeartRateBT();
        heartRateBT.index = (int) ByteUtils.readUnsignedLE(data, 0, 1);
        heartRateBT.timeStamp = ByteUtils.readUnsignedLE(data, 2, 5);
        heartRateBT.avg = data[6] & 0xff;
        // Index 1 starts a fresh pass and drops any earlier partial list.
        if (bluetoothVar.heartRateBTDataList == null || heartRateBT.index == 1) {
            bluetoothVar.heartRateBTDataList = new LinkedList<>();
        }
        return addRecord(bluetoothVar.heartRateBTDataList, heartRateBT, heartRateBT.index, totalCount);
    }
}
