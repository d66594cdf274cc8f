/*
 * Carries one real-time sport record: start and end timestamps, step, calorie, distance, duration
 * and average heart rate totals, a sport type, and pace, speed-shift and lap values. toString
 * lists every field.
 */
package cn.selnorex.bluetooth.mode;

public class RealTimeSportBT {

	/** 索引 */
	public int index;

	public long startTimeStamp;

	public int step;

	public int calories;

	public int distance;

	public int sportTime;

	public int heartRateAvg;

	public long endTimeStamp;

	public int type;

    public int pace;
    public int speedShift;
    public int oneLapTimes;


	public RealTimeSportBT() {
	}

	/**
	 * Parameters follow the field order. Most of them are int, so arguments passed in the wrong
	 * order still compile and silently land in the wrong fields.
	 */
	public RealTimeSportBT(int index, long startTimeStamp, int step, int calories, int distance, int sportTime, int heartRateAvg, long endTimeStamp, int type, int pace, int speedShift, int oneLapTimes) {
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
		this.oneLapTimes = oneLapTimes;
	}

	@Override
	public String toString() {
		return "RealTimeSportBT{" +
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
				", oneLapTimes=" + oneLapTimes +
				'}';
	}
}
