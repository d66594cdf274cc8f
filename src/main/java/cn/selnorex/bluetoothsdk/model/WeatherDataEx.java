package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;
import java.util.List;

/**
 * Extended weather for the watch. A field left at its default (-1000 for temperatures, -1
 * otherwise, null for place and lists) is not sent.
 */
public class WeatherDataEx implements Serializable {
    public int unit = -1;
    public int current = -1000;
    public String place;
    public int min = -1000;
    public int max = -1000;
    public int type = -1;
    public int weatherCode = -1;
    public int humidity = -1;
    public int windSpeed = -1;
    public float windDirection = -1;
    public int feeling = -1000;
    public int airQuality = -1;
    public List<int[]> hourlyTemperatureList;
    public List<int[]> hourlyWeatherCodeList;
    public List<DailyInfo> dailyInfoList;

    public static class DailyInfo implements Serializable {
        public int day;
        public int weatherCode;
        public int min;
        public int max;
    }
}
