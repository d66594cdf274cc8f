/*
 * Serializable record of one heart rate reading: an order id, an average value and its timestamp.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

public class HeartRateData implements Serializable{
    /**
     * Changing the fields without changing this number can stop previously serialized objects from
     * being read correctly.
     */
    private static final long serialVersionUID = 4L;
    //心率数据的顺序
    public int id;
    public int avg;
    public long timestamp;

    public HeartRateData(int id, int avg, long timestamp) {
        this.id = id;
        this.avg = avg;
        this.timestamp = timestamp;
    }


    @Override
    public String toString() {
        return "HeartRateData{" +
                "id=" + id +
                ", heart rate average=" + avg +
                ", timeStamp=" + timestamp +
                '}';
    }
}
