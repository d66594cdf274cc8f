/*
 * Records one GPS track point: a track number, a point index, a timestamp, latitude and longitude
 * values with a separate boolean for each direction, a distance and a speed. The single
 * constructor sets every field once, and toString labels them in Chinese.
 */
package cn.selnorex.bluetoothsdk.model;

public class GPSData {
    //gps序号
    public int gpsNo;
    //索引
    public int index;

    public long timeStamp;
    //纬度方向
    public boolean latitudeDirection;
    //经度方向
    public boolean longitudeDirection;
    //纬度
    public double latitude;
    //经度
    public double longitude;
    //距离
    public long distance;
    //速度
    public int speed;

    /**
     * Parameters follow the field order, so the two direction booleans come before the two
     * coordinates. Swapping adjacent arguments of the same type still compiles but stores the
     * wrong values.
     */
    public GPSData(int gpsNo, int index, long timeStamp,
                   boolean latitudeDirection, boolean longitudeDirection, double latitude, double longitude,
                   long distance, int speed) {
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

    @Override
    public String toString() {
        return "GPSData{" +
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
