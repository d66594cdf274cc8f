/*
 * Serializable holder for one heart-rate record: an id, an average value and the record's
 * timestamp, plus a date string.
 */
package cn.selnorex.bluetooth.model;

import java.io.Serializable;

public class HeartRateData implements Serializable{

    private static final long serialVersionUID = 0x04L;
    private static final Class TAG = HeartRateData.class;
    public int id;
    public int avg;
    public String date;
    public long timestamp;

    /**
     * Leaves date unset, so it is null and toString prints null until a caller assigns it.
     */
    public HeartRateData(int id, int avg, long timeStamp) {
        super();
        this.id = id;
        this.avg = avg;
        this.timestamp = timeStamp;
    }

    @Override
    public String toString() {
        return "HeartRateData{" +
                "id=" + id +
                ", heart rate average=" + avg +
                ", heart date='" + date + '\'' +
                ", timeStamp=" + timestamp +
                '}';
    }
}
