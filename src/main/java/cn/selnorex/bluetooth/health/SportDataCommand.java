package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.SportBT;

import java.util.LinkedList;

/**
 * Reads the sport records, one per packet, into bluetoothVar.sportBTDataList. A record: index
 * 0-1, timestamp 2-5, step 6-9, calories 10-13, distance 14-17, sport time 18-21 (LE), as the
 * timed workout records begin.
 */
public class SportDataCommand extends BaseCommand {
    private final int totalCount;

    public SportDataCommand(IBluetoothResultCallback callback, int length, int value, int totalCount) {
        // No id in the tree: the one before its delete (0x53), as the timed workout records
        // (0x67) sit before theirs (0x68).
        super(callback, (byte) 0x52, (byte) 112);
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
        if (length < 22) {
            return -1;
        }
        SportBT sportBT = new SportBT();
        sportBT.index = (int) ByteUtils.readUnsignedLE(data, 0, 1);
        sportBT.timeStamp = ByteUtils.readUnsignedLE(data, 2, 5);
        sportBT.step = (int) ByteUtils.readUnsignedLE(data, 6, 9);
        sportBT.calories = (int) ByteUtils.readUnsignedLE(data, 10, 13);
        sportBT.distance = (int) ByteUtils.readUnsignedLE(data, 14, 17);
        sportBT.sportTime = (int) ByteUtils.readUnsignedLE(data, 18, 21);
        // Index 1 starts a fresh pass and drops any earlier partial list.
        if (bluetoothVar.sportBTDataList == null || sportBT.index == 1) {
            bluetoothVar.sportBTDataList = new LinkedList<>();
        }
        return addRecord(bluetoothVar.sportBTDataList, sportBT, sportBT.index, totalCount);
    }
}
