/*
 * Groups per-item coordinate byte arrays for a custom watch face, plus a second time zone color
 * and two style values.
 */
package cn.selnorex.bluetoothsdk.model;

public class CustomizeWatchFaceExData {
    public byte[] heartRateCoordinate = null;
    public byte[] stepCoordinate = null;
    public byte[] caloriesCoordinate = null;
    public byte[] distanceCoordinate = null;
    public byte[] dateCoordinate = null;
    public byte[] weatherCoordinate = null;
    public byte[] batteryCoordinate = null;
    public byte[] sportTimeCoordinate = null;
    public byte[] secondTimeZoneCoordinate = null;
    public int secondTimeZoneColor;
    /**
     * Both styles start at -1 rather than 0, and every coordinate array above starts null until
     * assigned.
     */
    public int watchFaceStyle = -1;
    public int pointStyle = -1;
}
