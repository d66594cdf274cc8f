/*
 * Holds one synced aerobic exercise sample: a timestamp, a heart rate and a distance. The full
 * constructor sets all three; the empty one leaves them at zero to be filled field by field.
 */
package cn.selnorex.bluetoothsdk.model;

public class AerobicSportData {
    /**
     * 同步的时间戳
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

    public AerobicSportData() {

    }

    public AerobicSportData(long timestamp, int heartRate, int distance) {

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
