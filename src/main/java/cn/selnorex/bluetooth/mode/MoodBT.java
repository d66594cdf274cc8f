package cn.selnorex.bluetooth.mode;

/**
 * One mood and fatigue record as the watch sends it.
 */
public class MoodBT {
    public int index;
    public int fatigue;
    public int mood;
    public long timeStamp;

    public MoodBT(int index, int fatigue, int mood, long timeStamp) {
        this.index = index;
        this.fatigue = fatigue;
        this.mood = mood;
        this.timeStamp = timeStamp;
    }
}
