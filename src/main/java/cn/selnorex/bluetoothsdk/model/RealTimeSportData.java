/*
 * Carries one sport session record: start and end timestamps, step, calorie, distance, duration
 * and average heart rate totals, a sport type and an index that only gives the order. Pace, speed
 * change and single lap time are optional. The nine-argument constructor leaves those three at 0,
 * while the twelve-argument form sets them too; toString prints all twelve fields either way.
 */
package cn.selnorex.bluetoothsdk.model;

public class RealTimeSportData {
    //运动序号，只做运动的顺序表示，不表示同步的数据条目
    public int index;
    //开始时间戳
    public long startTimeStamp;
    //步数
    public int step;
    //卡路里
    public int calories;
    //距离
    public int distance;
    //运动时间
    public int sportTime;
    //心率平均
    public int heartRateAvg;
    //结束时间戳
    public long endTimeStamp;
    //type Of sport
    public int type;

    /**
     * 配速
     */
    public int pace;

    /**
     * 速度变化
     */
    public int speedShift;

    //单圈运动用时
    public int oneLapTime;

    /**
     * Use this form for records without pace data; pace, speedShift and oneLapTime keep the
     * default 0.
     */
    public RealTimeSportData(int index, long startTimeStamp, int step, int calories, int distance, int sportTime, int heartRateAvg, long endTimeStamp, int type) {
        this.index = index;
        this.startTimeStamp = startTimeStamp;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.heartRateAvg = heartRateAvg;
        this.endTimeStamp = endTimeStamp;
        this.type = type;
    }

    /**
     * Takes the same nine leading parameters in the same order as the short form, then pace,
     * speedShift and oneLapTime. Most of them are int, so a wrong order compiles; keep it aligned
     * with the field list.
     */
    public RealTimeSportData(int index, long startTimeStamp, int step, int calories, int distance, int sportTime, int heartRateAvg, long endTimeStamp, int type, int pace, int speedShift, int oneLapTime) {
        this.index = index;
        this.startTimeStamp = startTimeStamp;
        this.step = step;
        this.calories = calories;
        this.distance = distance;
        this.sportTime = sportTime;
        this.heartRateAvg = heartRateAvg;
        this.endTimeStamp = endTimeStamp;
        this.type = type;
        this.pace = pace;
        this.speedShift = speedShift;
        this.oneLapTime = oneLapTime;
    }

    @Override
    public String toString() {
        return "RealTimeSportData{" +
                "index=" + index +
                ", startTimeStamp=" + startTimeStamp +
                ", step=" + step +
                ", calories=" + calories +
                ", distance=" + distance +
                ", sportTime=" + sportTime +
                ", heartRateAvg=" + heartRateAvg +
                ", endTimeStamp=" + endTimeStamp +
                ", type=" + type +
                ", pace=" + pace +
                ", speedShift=" + speedShift +
                ", oneLapTime=" + oneLapTime +
                '}';
    }
}
