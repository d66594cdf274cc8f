/*
 * Holds one aerobic sport sample: a timestamp, heart rate and distance. The fields can be set one
 * by one after the no-argument constructor, or all at once by the three-argument one.
 */
package cn.selnorex.bluetooth.mode;

public class AerobicSportDataBT {
    /**
     * 时间戳
     */
    public long timestamp;
    /**
     * 心率
     */
    public int heartRate;
    /**
     * 距离
     */
    public int distance;

    public AerobicSportDataBT() {
    }

    public AerobicSportDataBT(long timestamp, int heartRate, int distance) {
        this.timestamp = timestamp;
        this.heartRate = heartRate;
        this.distance = distance;
    }

    @Override
    public String toString() {
        return "有氧运动数据{" +
                "时间戳=" + timestamp +
                ", 心率=" + heartRate +
                ", 距离=" + distance +
                '}';
    }
}
