/*
 * Serializable record of one sport data entry with step, calorie, distance and duration counts, a
 * timestamp, and a time string formatted from that timestamp.
 */
package cn.selnorex.bluetoothsdk.model;

import cn.selnorex.bluetoothsdk.convert.DataUtils;

import java.io.Serializable;

/**
 * 运动数据结构bean
 */
public class SportData implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id, step, calories, distance, sportTime;//运动具体数据
    public String time;//时间
    public long timestamp; // 时间戳

    public SportData(int id, int step, int calories, int distance, int sportTime, long timestamp) {
        this.id = id;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        // Derived once here from the timestamp through DataUtils.formatTimestamp with false as its
        // second argument. Assigning timestamp later does not refresh it, and the empty
        // constructor leaves time null.
        this.time = DataUtils.formatTimestamp(timestamp, false);
        this.timestamp = timestamp;
    }

    public SportData() {
    }

    @Override
    public String toString() {
        return "SportData{" +
                "id=" + id +
                ", step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                ", sportTime=" + sportTime +
                ", time='" + time + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
