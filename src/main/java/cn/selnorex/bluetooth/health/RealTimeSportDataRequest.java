/*
 * Parses workout packets at fixed little-endian offsets into RealTimeSportBT records kept in a
 * shared list. The packet length decides which trailing fields exist. A list size equal to
 * totalCount ends the transfer with 0. An index equal to totalCount on a short list clears it and
 * returns 5.
 */
package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;

import java.util.LinkedList;

/**
 * Reads timed workout records, one per packet, into bluetoothVar.realTimeSportBTDataList. Three packet
 * lengths are accepted, and fields a shorter packet lacks keep their defaults.
 */
public class RealTimeSportDataRequest extends BaseCommand {
    /**
     * Expected number of workouts. A value of 0 or less returns 1 before any parsing.
     */
    int totalCount = 0;

    public RealTimeSportDataRequest(IBluetoothResultCallback callback, int length, int value, int totalCount) {
        super(callback, (byte) 103, (byte) 112);

        byte[] header = ByteUtils.intToBytes(length, 2);
        byte[] content = ByteUtils.intToBytes(value, length);
        setHeader(header);
        setContent(content);

        this.totalCount = totalCount;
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

        Logger.debug(tag,"查询返回 : 计时运动数据 len:" + len);
        if (len > 0) {
            // The first six fields are always read: index 0-1, start time 2-5, then steps,
            // calories, distance and minutes as 4-byte values ending at byte 21.
            int index = (int)ByteUtils.readUnsignedLE(value, 0, 1);//序列号
            long startTime = ByteUtils.readUnsignedLE(value, 2, 5);//开始时间
            int step = (int)ByteUtils.readUnsignedLE(value, 6, 9);//步数
            int calorie = (int)ByteUtils.readUnsignedLE(value, 10, 13);//卡路里
            int distance = (int)ByteUtils.readUnsignedLE(value, 14, 17);//距离
            int sportMinutes = (int) ByteUtils.readUnsignedLE(value, 18, 21);//运动总分钟
            // Defaults used when the packet is too short to carry these fields: sport type 2 and
            // zero for pace, speed and lap time.
            int heartRate = 0;
            int sportType = 2,ping = 0,speed = 0,oneLapTime = 0;
            long endTime;
            // The tiers are chosen by len, not value.length. Above 23 bytes the packet adds a
            // 4-byte heart rate and an end time. Above 31 bytes it also adds a type byte and three
            // 4-byte values ending at byte 42.
            if(len > 23) {
                heartRate = (int) ByteUtils.readUnsignedLE(value, 22, 25);//心率
                endTime = (int) ByteUtils.readUnsignedLE(value, 26, 29);//结束时间
                if(len > 31) {
                    sportType = value[30] & 0xff;
                    ping = (int) ByteUtils.readUnsignedLE(value, 31, 34);//步伐
                    speed = (int) ByteUtils.readUnsignedLE(value, 35, 38);//移速
                    oneLapTime = (int) ByteUtils.readUnsignedLE(value, 39, 42);//一圈所用时间
                }
            }else{
                // The shortest form has only a one-byte heart rate and no end time, so the end
                // time is derived from the duration.
                heartRate = (int) ByteUtils.readUnsignedLE(value, 22, 22);//心率
                // Example: start time 1000 with 30 minutes gives an end time of 1000 + 30 * 60 =
                // 2800.
                endTime = startTime + sportMinutes * 60;//结束时间
            }
            Logger.debug(tag,"查询返回 : 计时运动数据" +
                    "(索引值:" + index +
                    " 开始时间(" + startTime + "):" + ByteUtils.formatTimestamp(startTime, true) +
                    " 步数: " + step + "步" +
                    " 卡路里: " + calorie + "卡" +
                    " 距离: " + distance + "米" +
                    " 运动分钟: " + sportMinutes + "分钟" +
                    " 心率: " + heartRate +
                    " 类型: " + sportType +
                    " 步伐: " + ping +
                    " 移速: " + speed +
                    " 一圈用时: " + oneLapTime);
            // A fresh list is started on index 1 or when the list is missing or empty, for example
            // after it was cleared for lost records.
            if (bluetoothVar.realTimeSportBTDataList == null || bluetoothVar.realTimeSportBTDataList.size() == 0 || index == 1) {
                bluetoothVar.realTimeSportBTDataList = new LinkedList<>();
            }
            bluetoothVar.realTimeSportBTDataList.add(new RealTimeSportBT(index, startTime, step, calorie, distance, sportMinutes, heartRate, endTime, sportType, ping, speed, oneLapTime));

            ret = 3;
            // Completion depends on the count of stored records, not on the index. A duplicate
            // packet therefore counts toward totalCount.
            if (bluetoothVar.realTimeSportBTDataList.size() == totalCount) {
                ret = 0;
                Logger.debug(tag,"获取完所有Workouts数据!!!");
            } else if (index == totalCount) {
                // the last index arrived but some entries are missing
                if (bluetoothVar.realTimeSportBTDataList != null) {
                    bluetoothVar.realTimeSportBTDataList.clear();
                }
                // Return 5 tells the caller that the stored records were discarded and must be
                // fetched again.
                ret = 5;
                Logger.debug(tag,"有workouts丢失，需要重新获取!!!");
            }
        }
        Logger.debug("GetRealTimeSportData","return ret = " + ret);
        return ret;
    }
}
