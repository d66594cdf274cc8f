/*
 * Serializable holder for one cached sport record: step, distance, calories and sport-time counts,
 * with a time string and timestamp.
 */
package cn.selnorex.bluetooth.model;

import java.io.Serializable;

public class SportCacheData implements Serializable {
    private static final long serialVersionUID = 0x01L;
    public int id;
    public int step = 0;
    public int distance = 0;
    public int calories = 0;
    public int sporttime = 0;
    public String time;
    public long timestamp;

    /**
     * Counts start at 0, and time stays null until set.
     */
    public SportCacheData() {
        super();
    }

    /**
     * Takes sporttime before calories, unlike the field order, so callers must pass the arguments
     * in that order.
     */
    public SportCacheData(int id, int step, int distance, int sporttime, int calories, String time, long timestamp) {
        super();
        this.id = id;
        this.step = step;
        this.distance = distance;
        this.sporttime = sporttime;
        this.calories = calories;
        this.time = time;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "SportCacheData{" +
                "id=" + id +
                ", step=" + step +
                ", distance=" + distance +
                ", sportTime=" + sporttime +
                ", calories=" + calories +
                ", timeStamp=" + timestamp +
                '}';
    }
}
