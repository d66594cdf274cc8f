/*
 * Pairs a city code string with an int offset from the home time zone, for dual time zone
 * settings.
 */
package cn.selnorex.bluetoothsdk.model;

public class CityTimeZone {
    //双时区-指定时区主城市IATA基本信息
    public String iata;
    //双时区-相对HOME时区时间差
    public int offset;

    public CityTimeZone(int offset, String iata) {
        this.offset = offset;
        this.iata = iata;
    }
}
