/*
 * Serializable weather snapshot: a unit code, current, minimum and maximum values and a weather
 * type code, all ints set once by the only constructor.
 */
package cn.selnorex.bluetoothsdk.model;

import java.io.Serializable;

public class WeatherData implements Serializable {
    public int unit;
    public int current;
    public int min;
    public int max;
    public int type;

    /**
     * Arguments follow the field order unit, current, min, max, type; because all are int,
     * swapping min and max compiles without error.
     */
    public WeatherData(int unit, int current, int min, int max, int type) {
        this.unit = unit;
        this.current = current;
        this.min = min;
        this.max = max;
        this.type = type;
    }

    @Override
    public String toString() {
        return "WeatherData{" +
                "unit=" + unit +
                ", current=" + current +
                ", min=" + min +
                ", max=" + max +
                ", type=" + type +
                '}';
    }
}
