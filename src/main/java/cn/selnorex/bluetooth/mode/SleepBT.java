package cn.selnorex.bluetooth.mode;

/**
 * One sleep record as the watch sends it: the sleep state from timeStamp on.
 */
public class SleepBT {
    public int type;
    public long timeStamp;
}
