package cn.selnorex.bluetooth.mode;

/**
 * One quick reply held by the watch.
 */
public class Customize {
    public int index;
    public int crc;
    public String content;
}
