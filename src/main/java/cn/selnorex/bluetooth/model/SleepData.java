/*
 * Stores sleep records and turns a sequence of raw timestamped sleep-state records into
 * per-session summaries, using one class for both. Raw records fill only type and timeStamp, while
 * summaries fill the totals, detail, date and flag. proSleepDatas sorts the raw records and adds
 * BEGIN and END markers so that every run of states is bracketed. sleepConvert then credits the
 * time between consecutive records to the state in force and emits one summary at each END.
 * Without those brackets, sleepConvert drops records before the first BEGIN and any session never
 * closed by END.
 */
package cn.selnorex.bluetooth.model;

import cn.selnorex.bluetoothsdk.convert.DataUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class SleepData implements Serializable {

    private static final long serialVersionUID = 0x02L;
    private static final Class TAG = SleepData.class;
    public int id;
    public int total;
    public int awake;
    public int light;
    public int deep;
    public int awaketime;
    public String detail;
    public String date;
    public int flag;
    public int type;
    public long timeStamp;

    public SleepData() {
    }

    public SleepData(int type, long timeStamp) {
        this.id = -1;
        this.type = type;
        this.timeStamp = timeStamp;
    }

    public SleepData(int id, int total, int awake, int light, int deep,
                     int awaketime, String detail, String date, int flag, int type, long timeStamp) {
        super();
        this.id = id;
        this.total = total;
        this.awake = awake;
        this.light = light;
        this.deep = deep;
        this.awaketime = awaketime;
        this.detail = detail;
        this.date = date;
        this.flag = flag;
        this.type = type;
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        return "SleepData{" +
                "id=" + id +
                ", total sleep=" + total +
                ", awake=" + awake +
                ", light sleep=" + light +
                ", deep sleep=" + deep +
                ", detail='" + detail + '\'' +
                ", date='" + date + '\'' +
                ", flag=" + flag +
                ", type=" + type +
                ", timeStamp=" + timeStamp +
                '}';
    }

    /**
     * Orders records by ascending timeStamp, using the difference of the two timestamps cast to
     * int.
     */
    static Comparator<SleepData> myComparator = new Comparator<SleepData>() {
        @Override
        public int compare(SleepData lhs, SleepData rhs) {
            return (int) (lhs.timeStamp - rhs.timeStamp);
        }

    };
    /**
     * BEGIN and END mark session edges; 0 to 4 are sleep states inside a session.
     */
    private static final int SLEEP_TYPE_BEGIN = 0x10;
    private static final int SLEEP_TYPE_DEEP = 0;
    private static final int SLEEP_TYPE_LIGHT = 1;
    private static final int SLEEP_TYPE_AWAKE = 2;
    private static final int SLEEP_TYPE_READY_SLEEP = 3;
    private static final int SLEEP_TYPE_EXIT_SLEEP = 4;
    private static final int SLEEP_TYPE_END = 0x11;

    /**
     * Sorts the caller's list in place, then copies it into a new list, adding BEGIN or END
     * wherever a session would be unopened or unclosed. Example: LIGHT@100, DEEP@400, BEGIN@900
     * becomes BEGIN@100, LIGHT@100, DEEP@400, END@400, BEGIN@900, END@900.
     */
    public static LinkedList<SleepData> proSleepDatas(
            LinkedList<SleepData> listOriginal) {
        Collections.sort(listOriginal, myComparator);
        LinkedList<SleepData> result = new LinkedList<SleepData>();
        long lastDataSaveTime = 0;
        int lastDataSaveType = -1;
        boolean sessionOpen = false;// True 为已经插入 BEGIN点
        Class tag = SleepData.class;
        new StringBuilder("转换前：").append(Arrays.toString(listOriginal.toArray()));
        tag.getSimpleName();
        for (SleepData itemOriginal : listOriginal) {
            // Markers added before a BEGIN or END take the previous record's time, so an
            // early-closed session ends at its last real record; the first record uses its own
            // time.
            long nowTimeStamp = lastDataSaveTime == 0 ? itemOriginal.timeStamp
                    : lastDataSaveTime;
            if (itemOriginal.type == SLEEP_TYPE_BEGIN) {
                // A second BEGIN while a session is open closes the open one first.
                if (sessionOpen) {
                    result.add(
                            new SleepData(SLEEP_TYPE_END, nowTimeStamp));
                }
                sessionOpen = true;
            } else if (itemOriginal.type == SLEEP_TYPE_END) {
                // An END with no open session gets a BEGIN before it, giving an empty session.
                if (!sessionOpen) {
                    result.add(new SleepData(
                            SLEEP_TYPE_BEGIN, nowTimeStamp));
                }
                sessionOpen = false;
            } else {
                // A state record outside any session opens one at its own time, so that state's
                // time is not lost.
                if (!sessionOpen) {
                    result.add((new SleepData(
                            SLEEP_TYPE_BEGIN, itemOriginal.timeStamp)));
                    sessionOpen = true;
                }
            }
            result.add(itemOriginal);
            lastDataSaveTime = itemOriginal.timeStamp;
            lastDataSaveType = itemOriginal.type;
        }
        // A non-empty list whose last type is neither END nor 18 gets a closing END at that
        // record's time; an empty list gets nothing.
        if (lastDataSaveType != -1 && lastDataSaveType != SLEEP_TYPE_END
                && lastDataSaveType != 18) {
            result.add(new SleepData(SLEEP_TYPE_END, lastDataSaveTime));
        }
        new StringBuilder("转换后：").append(Arrays.toString(result.toArray()));
        tag.getSimpleName();
        return result;
    }

    /**
     * 将 SleepData 的集合（原始数据）转化为格式化的 SleepData实体数据
     * @param sleepDatas-集合
     */
    public static LinkedList<SleepData> sleepConvert(LinkedList<SleepData> sleepDatas) {
        final String BEGIN_STRING = "BEGIN";
        final String DEEP_STRING = "DEEP";
        final String LIGHT_STRING = "LIGHT";
        final String AWAKE_STRING = "AWAKE";
        final String END_STRING = "END";
        // Each detail entry is the formatted date, then "&", the state name and ",".
        String key = ",";
        String value = "&";
        String currentType = "";
        String detail = "";
        long beginTime = 0;
        LinkedList<SleepData> result = new LinkedList<SleepData>();
        SleepData sleepData = null;
        // Uses the default time zone to turn the END timestamp into the summary's yyyy-MM-dd date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (SleepData sd : sleepDatas) {
            // Records before the first BEGIN belong to no session and are skipped.
            if (sleepData == null && sd.type != SLEEP_TYPE_BEGIN)
                continue;
            String date = DataUtils.formatTimestamp(sd.timeStamp, false);
            Class tag = SleepData.class;
            tag.getSimpleName();
            // Credits the time since the previous record to the state that record set, dividing by
            // 60 with truncation. Example: BEGIN@1000, LIGHT@1000, DEEP@2800, AWAKE@6400, END@6700
            // gives light 30, deep 60, awake 5, total 95. Time between BEGIN and the first state
            // is not counted.
            switch (currentType) {
                case BEGIN_STRING:
                    beginTime = sd.timeStamp;
                    break;
                case DEEP_STRING:
                    sleepData.deep += (sd.timeStamp - beginTime) / 60;
                    beginTime = sd.timeStamp;
                    break;
                case LIGHT_STRING:
                    sleepData.light += (sd.timeStamp - beginTime) / 60;
                    beginTime = sd.timeStamp;
                    break;
                case AWAKE_STRING:
                    sleepData.awake += (sd.timeStamp - beginTime) / 60;
                    beginTime = sd.timeStamp;
                    break;
                // The record after an END clears the state, so the gap between sessions is never
                // credited.
                case END_STRING:
                    currentType = "";
                    beginTime = 0;
                    break;
            }

            switch (sd.type) {
                case SLEEP_TYPE_LIGHT:
                    detail += date + value + LIGHT_STRING + key;
                    currentType = LIGHT_STRING;
                    tag.getSimpleName();
                    break;
                case SLEEP_TYPE_DEEP:
                    detail += date + value + DEEP_STRING + key;
                    currentType = DEEP_STRING;
                    tag.getSimpleName();
                    break;
                case SLEEP_TYPE_BEGIN:
                    // A BEGIN starts a new summary and detail string, dropping any summary not yet
                    // closed by END.
                    sleepData = new SleepData();
                    detail = date + value + BEGIN_STRING + key;
                    currentType = BEGIN_STRING;
                    tag.getSimpleName();
                    break;
                case SLEEP_TYPE_AWAKE:
                case SLEEP_TYPE_READY_SLEEP:
                case SLEEP_TYPE_EXIT_SLEEP:
                    detail += date + value + AWAKE_STRING + key;
                    currentType = AWAKE_STRING;
                    tag.getSimpleName();
                    break;
                case SLEEP_TYPE_END:
                    detail += date + value + END_STRING + key;
                    tag.getSimpleName();
                    // awaketime is derived from this session's finished detail string.
                    sleepData.awaketime = DataUtils.countSleepSegments(detail);
                    sleepData.total = sleepData.awake + sleepData.light
                            + sleepData.deep;
                    // timestamps of up to 10 digits are in seconds
                    sleepData.date = dateFormat
                            .format(
                                    Long.valueOf((sd.timeStamp + "").length() > 10 ?
                                            sd.timeStamp : sd.timeStamp * 1000));
                    sleepData.flag = -1;
                    sleepData.detail = detail;
                    tag = SleepData.class;
                    new StringBuilder("sleepData : ").append(sleepData.toString());
                    tag.getSimpleName();
                    // Sessions whose state totals sum to zero or less are left out of the result.
                    if (sleepData != null && sleepData.total > 0)
                        result.add(sleepData);
                    // Marks the session closed so the next record resets the start time and state.
                    currentType = END_STRING;
                    break;
            }

        }
        return result;
    }


}
