/*
 * Reads the index as 2 bytes and then a 4-byte timestamp, with 2-byte fatigue and mood values at
 * fixed offsets in each packet. Records build up in the shared list until its size reaches
 * totalCount. If the last index arrives first, the list is emptied so the caller can fetch again.
 */
package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.MoodBT;

import java.util.LinkedList;

/**
 * Reads mood and fatigue records, one per packet, into bluetoothVar.moodBTDataList. Results are given only
 * through the return code, with no callback.
 */
public class MoodDataRequest extends BaseCommand {
    /**
     * Expected record count. A value of 0 or less makes every response return 1 before any
     * parsing.
     */
    private int totalCount;

    public MoodDataRequest(IBluetoothResultCallback callback, int length, int value, int totalCount) {
        super(callback, (byte) 95, (byte) 112);

        byte[] header = ByteUtils.intToBytes(length, 2);
        byte[] content = ByteUtils.intToBytes(value, length);
        this.totalCount = totalCount;
        setHeader(header);
        setContent(content);

        Logger.debug(tag, "查询 : 共" + totalCount + "条情绪疲劳度,准备获取...");
    }

    @Override
    public int parseResponse(int len, byte[] value) {
        if (bluetoothVar == null) {
            return -4;
        }

        if (totalCount <= 0) {
            return 1;
        }

        int ret = -1;
        if (len > 0) {
            // Offsets are fixed: index 0-1, timestamp 2-5, fatigue 6-7, mood 8-9.
            long index = ByteUtils.readUnsignedLE(value, 0, 1);
            long timeStamp = ByteUtils.readUnsignedLE(value, 2, 5);
            int fatigueValue = (int) ByteUtils.readUnsignedLE(value, 6, 7);
            int moodValue = (int) ByteUtils.readUnsignedLE(value, 8, 9);
            Logger.debug(tag, "查询返回 : 情绪疲劳度(索引值:" + index + " 时间(" + timeStamp + "):" + ByteUtils.formatTimestamp(timeStamp, true) + "\n 疲劳度:" + fatigueValue + " 情绪值:" + moodValue + ",len: " + len);
            // Index 1 always starts a fresh list, so a repeated fetch does not append to stale
            // records.
            if (bluetoothVar.moodBTDataList == null || bluetoothVar.moodBTDataList.size() == 0 || index == 1L) {
                bluetoothVar.moodBTDataList = new LinkedList();
            }
            bluetoothVar.moodBTDataList.add(new MoodBT((int) index, fatigueValue, moodValue, timeStamp));

            ret = 3;
            // Example: totalCount 5 with record 3 lost. Index 5 arrives when the list holds 4, so
            // the list is cleared and 5 is returned.
            if (bluetoothVar.moodBTDataList.size() == totalCount) {
                ret = 0;
                Logger.debug(tag, "获取完所有情绪疲劳度!!!");
            } else if (index == totalCount) {
                // the last index arrived but some entries are missing
                if (bluetoothVar.moodBTDataList != null) {
                    bluetoothVar.moodBTDataList.clear();
                }
                ret = 5;
                Logger.debug(tag, "有情绪疲劳度丢失，需要重新获取!!!");
            }
        }
        // Returns -1 for an empty packet, 3 for a stored record that is not the last, 0 when all
        // are stored, or 5 when records are missing.
        return ret;
    }
}
