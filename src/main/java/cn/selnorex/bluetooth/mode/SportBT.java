package cn.selnorex.bluetooth.mode;

/**
 * One sport record as the watch sends it.
 */
public class SportBT {
    public int index;
    public int step;
    public int calories;
    public int distance;
    public int sportTime;
    public long timeStamp;
}
