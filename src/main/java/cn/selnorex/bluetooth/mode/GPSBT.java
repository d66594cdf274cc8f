/*
 * Holds one GPS track point: a sequence number, an index, a timestamp, latitude and longitude
 * direction flags, the coordinate values, a distance and a speed. All of them are set once through
 * the constructor. The direction of each coordinate is kept in a separate boolean next to its
 * double value.
 */
package cn.selnorex.bluetooth.mode;

public class GPSBT {
    /**
     * GPS 序号
     */
    public int gpsNo;

    /**
     * 索引
     */
    public int index;

    /**
     * 时间戳
     */
    public long timeStamp;
    /**
     * 纬度方向
     */
    public boolean latitudeDirection;

    /**
     * 经度方向
     */
    public boolean longitudeDirection;

    /**
     * 纬度
     */
    public double latitude;
    /**
     * 经度
     */
    public double longitude;
    /**
     * 距离
     */
    public long distance;
    /**
     * 速度
     */
    public int speed;

    public GPSBT(int gpsNo, int index, long timeStamp, boolean latitudeDirection, boolean longitudeDirection, double latitude, double longitude, long distance, int speed) {
        this.gpsNo = gpsNo;
        this.index = index;
        this.timeStamp = timeStamp;
        this.latitudeDirection = latitudeDirection;
        this.longitudeDirection = longitudeDirection;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.speed = speed;
    }

    /**
     * 是否为分割数据，即时间戳、经纬度和距离均为0
     *
     * @return
     */
    public boolean isSplitBT(){
        // A point counts as a separator when timestamp, latitude, longitude and distance are all
        // exactly zero. gpsNo, index, speed and the direction flags are not checked, so any real
        // point with these four at zero also matches.
        return timeStamp == 0 && latitude == 0 && longitude == 0 && distance == 0;
    }

    @Override
    public String toString() {
        return "GPSBT{" +
                "GPS序号=" + gpsNo +
                ", 索引=" + index +
                ", 时间戳=" + timeStamp +
                ", 纬度方向=" + latitudeDirection +
                ", 经度方向=" + longitudeDirection +
                ", 纬度=" + latitude +
                ", 经度=" + longitude +
                ", 距离=" + distance +
                ", 速度=" + speed +
                '}';
    }
}
