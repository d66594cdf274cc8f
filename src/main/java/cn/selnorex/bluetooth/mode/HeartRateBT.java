package cn.selnorex.bluetooth.mode;

/**
 * One heart-rate record as the watch sends it.
 */
public class HeartRateBT {
    public int index;
    public int avg;
    public long timeStamp;
}
