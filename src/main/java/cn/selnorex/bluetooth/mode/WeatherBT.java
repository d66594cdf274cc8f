/*
 * Holds one weather snapshot and serializes it for sending, through parseNewBytes, as a sequence
 * of tag, length and data entries. Objects come from the five-argument legacy constructor, the
 * nine-argument constructor, or the Builder, which starts every field at an unset marker.
 * Temperatures use -1000 as that marker and the other numbers use -1; parseNewBytes first sums the
 * sizes of all set fields, then writes them in a fixed order. unit is stored but never written.
 * test hands the object to the shared MBluetooth instance, and getWeatherType maps type to an
 * English label.
 */
package cn.selnorex.bluetooth.mode;

import android.text.TextUtils;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.implement.MBluetooth;

import java.io.Serializable;
import java.util.List;

/**
 * 天气对象
 */
public class WeatherBT implements Serializable {
    /**
     * Carried by the legacy constructor and the Builder, but parseNewBytes writes no entry for it.
     */
    public int unit;                           // 天气单位
    public int current;                        // 当前温度
    public int min;                            // 最低气温
    public int max;                            // 最高气温
    public int type;                           // 天气类型
    public int weatherCode;                    // 天气代码
    public String place;                       // 地点
    public int humidity;                       // 湿度
    public int windSpeed;                      // 风速
    /**
     * Stored as a float and sent as hundredths in two bytes; exactly -1 means unset.
     */
    public float windDirection;                // 风向
    public int feeling;                        // 体感温度
    public int airQuality;                     // 空气质量
    /**
     * Each int[] is one block of hourly values. parseNewBytes sends at most five blocks and copies
     * 24 bytes from each.
     */
    public List<int[]> hourlyTemperatureList; // 每小时温度
    public List<int[]> hourlyWeatherCodeList; // 每小时天气类型
    public List<DailyInfo> dailyInfoList;      // 每天信息

    /**
     * 构造器
     */
    public static class Builder {
        /**
         * Temperatures default to -1000 because -1 is a plausible reading. The other ints and
         * windDirection default to -1, and place and the lists stay null. parseNewBytes skips
         * every one of these defaults.
         */
        private int unit = -1;
        private int current = -1000;
        private int min = -1000;
        private int max = -1000;
        private int type = -1;
        private int weatherCode = -1;
        private String place;
        private int humidity = -1;
        private int windSpeed = -1;
        private float windDirection = -1;
        private int feeling = -1000;
        private int airQuality = -1;
        private List<int[]> hourlyTemperatureList = null;
        private List<int[]> hourlyWeatherCodeList = null;
        private List<DailyInfo> dailyInfoList = null;

        public Builder() {
        }

        /**
         * The constructor copies references, so the built object shares the builder's lists.
         */
        public WeatherBT build() {
            return new WeatherBT(this);
        }

        /**
         * 设置天气单位
         *
         * @param unit
         * @return
         */
        public WeatherBT.Builder unit(int unit) {
            this.unit = unit;
            return this;
        }

        /**
         * 设置 当前温度
         *
         * @param current
         * @return
         */
        public WeatherBT.Builder current(int current) {
            this.current = current;
            return this;
        }

        /**
         * 设置位置
         *
         * @param place
         * @return
         */
        public WeatherBT.Builder place(String place) {
            this.place = place;
            return this;
        }

        /**
         * 设置 最低气温
         *
         * @param min
         * @return
         */
        public WeatherBT.Builder min(int min) {
            this.min = min;
            return this;
        }

        /**
         * 设置 最高气温
         *
         * @param max
         * @return
         */
        public WeatherBT.Builder max(int max) {
            this.max = max;
            return this;
        }

        /**
         * 设置 天气类型
         *
         * @param type
         * @return
         */
        public WeatherBT.Builder type(int type) {
            this.type = type;
            return this;
        }

        /**
         * 设置 天气代码
         *
         * @param weatherCode
         * @return
         */
        public WeatherBT.Builder weatherCode(int weatherCode) {
            this.weatherCode = weatherCode;
            return this;
        }

        /**
         * 设置 湿度
         *
         * @param humidity
         * @return
         */
        public WeatherBT.Builder humidity(int humidity) {
            this.humidity = humidity;
            return this;
        }

        /**
         * 设置 风速
         *
         * @param windSpeed
         * @return
         */
        public WeatherBT.Builder windSpeed(int windSpeed) {
            this.windSpeed = windSpeed;
            return this;
        }

        /**
         * 设置 风向
         *
         * @param windDirection
         * @return
         */
        public WeatherBT.Builder windDirection(float windDirection) {
            this.windDirection = windDirection;
            return this;
        }

        /**
         * 设置 体感温度
         *
         * @param feeling
         * @return
         */
        public WeatherBT.Builder feeling(int feeling) {
            this.feeling = feeling;
            return this;
        }

        /**
         * 设置 空气质量
         *
         * @param airQuality
         * @return
         */
        public WeatherBT.Builder airQuality(int airQuality) {
            this.airQuality = airQuality;
            return this;
        }

        /**
         * 设置 小时温度列表
         *
         * @param hourlyTemperatureList
         * @return
         */
        public WeatherBT.Builder hourlyTemperatureList(List<int[]> hourlyTemperatureList) {
            this.hourlyTemperatureList = hourlyTemperatureList;
            return this;
        }

        /**
         * 设置 小时天气类型列表
         *
         * @param hourlyWeatherCodeList
         * @return
         */
        public WeatherBT.Builder hourlyWeatherCodeList(List<int[]> hourlyWeatherCodeList) {
            this.hourlyWeatherCodeList = hourlyWeatherCodeList;
            return this;
        }

        /**
         * 设置 每天信息列表
         *
         * @param dailyInfoList
         * @return
         */
        public WeatherBT.Builder dailyInfoList(List<DailyInfo> dailyInfoList) {
            this.dailyInfoList = dailyInfoList;
            return this;
        }

    }

    /**
     * 旧的天气配置
     *
     * @param unit    天气单位
     * @param current 当前温度
     * @param min     最低温度
     * @param max     最高温度
     * @param type    天气类型
     */
    public WeatherBT(int unit, int current, int min, int max, int type) {
        // Fields not passed here take the Builder's unset markers, so parseNewBytes skips them.
        this.unit = unit;
        this.current = current;
        this.min = min;
        this.max = max;
        this.type = type;
        this.weatherCode = this.humidity = this.windSpeed = this.airQuality = -1;
        this.windDirection = -1;
        this.feeling = -1000;
    }

    /**
     * 新的天气配置
     *
     * @param currentTemp
     * @param minTemp
     * @param maxTemp
     * @param statusCode
     * @param place
     * @param humidity
     * @param windSpeed
     * @param windDirection
     * @param feeling
     */
    public WeatherBT(int currentTemp, int minTemp, int maxTemp, int statusCode, String place, int humidity, int windSpeed, float windDirection, int feeling) {
        // type and weatherCode both receive statusCode, so parseNewBytes emits two tag 3 entries
        // with the same value. unit stays 0, and airQuality takes its unset marker.
        this.current = currentTemp;
        this.min = minTemp;
        this.max = maxTemp;
        this.weatherCode = statusCode;
        this.type = statusCode;
        this.place = place;
        this.humidity = humidity;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
        this.feeling = feeling;
        this.airQuality = -1;
    }

    /**
     * 构造器
     *
     * @param builder 构造器
     */
    public WeatherBT(WeatherBT.Builder builder) {
        // Lists are assigned, not copied, so later changes to them through the builder show in
        // this object.
        this.unit = builder.unit;
        this.current = builder.current;
        this.min = builder.min;
        this.max = builder.max;
        this.type = builder.type;
        this.weatherCode = builder.weatherCode;
        this.place = builder.place;
        this.humidity = builder.humidity;
        this.windSpeed = builder.windSpeed;
        this.windDirection = builder.windDirection;
        this.feeling = builder.feeling;
        this.airQuality = builder.airQuality;
        this.hourlyTemperatureList = builder.hourlyTemperatureList;
        this.hourlyWeatherCodeList = builder.hourlyWeatherCodeList;
        this.dailyInfoList = builder.dailyInfoList;
    }

    public void test(String type) {
        // Passes this object to sendWeatherEx on the shared MBluetooth instance, with null, the
        // constant 2 and the caller's string.
        MBluetooth.INSTANCE.sendWeatherEx(null, this, 2, type);
    }

    /**
     * 封装新的天气配置：每项为 标签、长度、数据，未设置的项不写入
     */
    public byte[] parseNewBytes() {
        // Assigned only inside the length expression, and only when place is non-empty. Its
        // non-null value later decides whether the place entry is written.
        byte[] placeBytes = null;

        // This must match the writes below: 3 per one-byte field, 4 for windDirection and
        // airQuality, the place byte count plus 2, 26 per hourly array, five at most (tag, length,
        // 24 data bytes) and 7 per daily entry. Example: current, min and max set with a 3-byte
        // place gives 9 + 5 = 14.
        int length = (current == -1000 ? 0 : 3) + (min == -1000 ? 0 : 3) + (max == -1000 ? 0 : 3) + (type == -1 ? 0 : 3) + (weatherCode == -1 ? 0 : 3) + (humidity == -1 ? 0 : 3)
                + (windSpeed == -1 ? 0 : 3) + (windDirection == -1 ? 0 : 4) + (feeling == -1000 ? 0 : 3) + (airQuality == -1 ? 0 : 4)
                + (TextUtils.isEmpty(place) ? 0 : (placeBytes = place.getBytes()).length + 2) + (hourlyTemperatureList == null ? 0 : Math.min(hourlyTemperatureList.size(), 5) * 26)
                + (hourlyWeatherCodeList == null ? 0 : Math.min(hourlyWeatherCodeList.size(), 5) * 26) + (dailyInfoList == null ? 0 : dailyInfoList.size() * 7);

        // When every field is at its marker, for example a Builder with nothing set, the result is
        // null rather than an empty array.
        if (length == 0) {
            return null;
        }

        byte[] result = new byte[length];

        // Entries are written in a fixed order that does not follow tag numbers. Any write added
        // or removed here needs the same change in the length sum.
        int index = 0;
        // 当前温度
        if (current != -1000) {
            result[index++] = 4;
            result[index++] = 1;
            // The cast keeps the low eight bits, so -5 is sent as 0xFB, and values outside -128 to
            // 127 wrap.
            result[index++] = (byte) current;
        }

        // 最低气温
        if (min != -1000) {
            result[index++] = 8;
            result[index++] = 1;
            result[index++] = (byte) min;
        }

        // 最高气温
        if (max != -1000) {
            result[index++] = 9;
            result[index++] = 1;
            result[index++] = (byte) max;
        }

        // 天气类型
        if (type != -1) {
            // type and weatherCode share tag 3, so setting both gives two tag 3 entries in a row.
            result[index++] = 3;
            result[index++] = 1;
            result[index++] = (byte) type;
        }

        // 天气代码
        if (weatherCode != -1) {
            result[index++] = 3;
            result[index++] = 1;
            result[index++] = (byte) weatherCode;
        }

        // 湿度
        if (humidity != -1) {
            result[index++] = 5;
            result[index++] = 1;
            result[index++] = (byte) humidity;
        }

        // 风速
        if (windSpeed != -1) {
            result[index++] = 6;
            result[index++] = 1;
            result[index++] = (byte) windSpeed;
        }

        // 风向：乘以100后以两个字节写入
        if (windDirection != -1) {
            // The value is scaled to hundredths and truncated toward zero. Example: 90.5 becomes
            // 9050, which ByteUtils.intToBytes turns into the two data bytes.
            int temp = (int) (windDirection * 100);
            result[index++] = 7;
            result[index++] = 2;
            System.arraycopy(ByteUtils.intToBytes(temp, 2), 0, result, index, 2);
            index += 2;
        }

        // 体感温度
        if (feeling != -1000) {
            // Uses the -1000 marker like the other temperatures, because a felt temperature of -1
            // is a valid value.
            result[index++] = 10;
            result[index++] = 1;
            result[index++] = (byte) feeling;
        }

        // 空气质量
        if (airQuality != -1) {
            // Tag 0x12 (18), the only tag written in hex here, followed by two bytes from
            // ByteUtils.intToBytes.
            result[index++] = 0x12;
            result[index++] = 2;
            System.arraycopy(ByteUtils.intToBytes(airQuality, 2), 0, result, index, 2);
            index += 2;
        }

        // 地点
        if (placeBytes != null) {
            // Tag 2 with the byte count in one length byte, so only its low eight bits are kept.
            // The text is encoded by getBytes in the platform default charset.
            result[index++] = 2;
            result[index++] = (byte) placeBytes.length;
            System.arraycopy(placeBytes, 0, result, index, placeBytes.length);
            index += placeBytes.length;
        }

        // 每小时温度列表，最多5组
        if (hourlyTemperatureList != null) {
            // Temperature blocks take the odd tags 19, 21, 23, 25 and 27, and weather code blocks
            // take the even tags 20 to 28. Only the first 24 bytes of each converted array are
            // copied, so intArrayToBytes must return at least 24 or arraycopy throws.
            for (int i = 0; i < hourlyTemperatureList.size() && i < 5; i++) {
                result[index++] = (byte) (19 + i * 2);
                result[index++] = 24;
                byte[] bytes = ByteUtils.intArrayToBytes(hourlyTemperatureList.get(i));
                System.arraycopy(bytes, 0, result, index, 24);
                index += 24;
            }
        }

        // 每小时天气代码列表，最多5组
        if (hourlyWeatherCodeList != null) {
            // Stops after five blocks, like the temperature loop, matching the Math.min cap in the
            // length sum.
            for (int i = 0; i < hourlyWeatherCodeList.size() && i < 5; i++) {
                result[index++] = (byte) (20 + i * 2);
                result[index++] = 24;
                System.arraycopy(ByteUtils.intArrayToBytes(hourlyWeatherCodeList.get(i)), 0, result, index, 24);
                index += 24;
            }
        }

        // 每天信息：日期、天气代码、最低气温、最高气温
        if (dailyInfoList != null) {
            // Unlike the hourly lists, every daily entry is written, with no cap. Each is tag 29,
            // length 5, one day byte, a two-byte weather code, then min and max. Example: three
            // days add 21 bytes.
            for (int i = 0; i < dailyInfoList.size(); i++) {
                DailyInfo dailyInfo = dailyInfoList.get(i);
                result[index++] = 29;
                result[index++] = 5;
                result[index++] = (byte) dailyInfo.day;
                System.arraycopy(ByteUtils.intToBytes(dailyInfo.weatherCode, 2), 0, result, index, 2);
                index += 2;
                result[index++] = (byte) dailyInfo.min;
                result[index++] = (byte) dailyInfo.max;
            }
        }
        return result;
    }

    /**
     * 每天天气信息
     */
    public static class DailyInfo {
        /**
         * On writing, day, min and max are each cut to one byte, while weatherCode gets two bytes.
         */
        public int day;
        public int weatherCode;
        public int min;
        public int max;

        public DailyInfo() {
        }

        public DailyInfo(int day, int weatherCode, int min, int max) {
            this.day = day;
            this.weatherCode = weatherCode;
            this.min = min;
            this.max = max;
        }
    }

    @Override
    public String toString() {
        // Unset fields print as their raw markers, for example -1000 for a temperature and -1 for
        // humidity.
        return "WeatherBT{" +
                "天气单位=" + unit +
                ", 当前温度=" + current +
                ", 最低温度=" + min +
                ", 最高温度=" + max +
                ", 天气类型=" + type +
                ", 天气代码=" + weatherCode +
                ", 地点='" + place + '\'' +
                ", 湿度=" + humidity +
                ", 风速=" + windSpeed +
                ", 风向=" + windDirection +
                ", 体感温度=" + feeling +
                ", 空气质量=" + airQuality +
                ", 每小时温度=" + hourlyTemperatureList +
                ", 每小时天气类型=" + hourlyWeatherCodeList +
                ", 每天信息=" + dailyInfoList +
                '}';
    }

    private String getWeatherType() {
        // 天气类型 0-24 到 反映天气状况
        String weatherType = "未知";
        // Reads type, not weatherCode, so any value outside the listed cases, including the unset
        // -1, returns 未知.
        switch (type) {
            case 0:
                weatherType = "tornado";
                break;
            case 1:
                weatherType = "typhoon";
                break;
            case 2:
                weatherType = "hurricane";
                break;
            case 3:
                weatherType = "thunderstorm";
                break;
            case 4:
                weatherType = "rain and snow";
                break;
            case 5:
                weatherType = "unavailable";
                break;
            case 6:
                weatherType = "freezing rain";
                break;
            case 7:
                weatherType = "drizzle";
                break;
            case 8:
                weatherType = "showers";
                break;
            case 9:
                weatherType = "snow flurries";
                break;
            case 10:
                weatherType = "blowing snow";
                break;
            case 11:
                weatherType = "snow";
                break;
            case 12:
                weatherType = "sleet";
                break;
            case 13:
                weatherType = "foggy";
                break;
            case 14:
                weatherType = "windy";
                break;
            case 15:
                weatherType = "cloudy";
                break;
            case 16:
                weatherType = "partly cloudy(night)";
                break;
            case 17:
                weatherType = "partly cloudy(day)";
                break;
            case 18:
                weatherType = "clear(night)";
                break;
            case 19:
                weatherType = "sunny";
                break;
            case 20:
                weatherType = "thundershowers";
                break;
            case 21:
                weatherType = "hot";
                break;
            case 22:
                weatherType = "scattered thunders";
                break;
            case 23:
                weatherType = "snow showers";
                break;
            case 24:
                weatherType = "heavy snow";
                break;
        }
        return weatherType;
    }
}
