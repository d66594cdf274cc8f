package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.SleepBT;

import java.util.LinkedList;

/**
 * Reads the sleep records, one per packet, into bluetoothVar.sleepBTDataList. A record: index
 * 0-1, timestamp 2-5 (LE), then the sleep type (16 start, 17 end, else the stage).
 */
public class SleepDataCommand extends BaseCommand {
    private final int totalCount;

    public SleepDataCommand(IBluetoothResultCallback callback, int length, int value, int totalCount) {
        // No id in the tree: the one before its delete (0x55), as the timed workout records
        // (0x67) sit before theirs (0x68).
        super(callback, (byte) 0x54, (byte) 112);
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
        int index = (int) ByteUtils.readUnsignedLE(data, 0, 1);
        SleepBT sleepBT = new SleepBT();
        sleepBT.timeStamp = ByteUtils.readUnsignedLE(data, 2, 5);
        sleepBT.type = data[6] & 0xff;
        // Index 1 starts a fresh pass and drops any earlier partial list.
        if (bluetoothVar.sleepBTDataList == null || index == 1) {
            bluetoothVar.sleepBTDataList = new LinkedList<>();
        }
        return addRecord(bluetoothVar.sleepBTDataList, sleepBT, index, totalCount);
    }
}
