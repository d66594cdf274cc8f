/*
 * Checks that sleepConvert builds sessions only from a begin record onward and sums the light and
 * deep stretches in minutes.
 */
package cn.selnorex.bluetooth.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class SleepDataTest {

    @Test
    public void recordsBeforeTheFirstBeginAreNoSession() {
        // light at 9000 and an end at 9600 with no begin; then asleep at 10000, light from 10600,
        // deep from 11800, awake at 13600
        LinkedList<SleepData> records = new LinkedList<>(Arrays.asList(new SleepData(1, 9000), new SleepData(0x11, 9600),
                new SleepData(0x10, 10000), new SleepData(1, 10600), new SleepData(0, 11800), new SleepData(0x11, 13600)));
        LinkedList<SleepData> sessions = SleepData.sleepConvert(records);
        // The light and end records at 9000 and 9600 come before any begin, so they form no
        // session.
        assertEquals(1, sessions.size());
        // Light runs from 10600 to 11800 (1200 s, 20 min) and deep from 11800 to 13600 (1800 s, 30
        // min). The total of 50 is their sum, so the 600 s before the first light record counts
        // toward neither.
        assertEquals(Arrays.asList(50, 20, 30), Arrays.asList(sessions.get(0).total, sessions.get(0).light, sessions.get(0).deep));
    }
}
