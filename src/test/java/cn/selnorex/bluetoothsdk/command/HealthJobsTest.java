/*
 * Drives BluetoothOperator and UserInfoManager calls against the watch and checks their reports in
 * order. describeTheWatch primes the watch before each test: which commands report counts of which
 * record types and which commands delete them. It then connects and clears the log. Tests seed
 * records built by record(), fetch them with idle() between fetches that must not overlap, and
 * compare the parsed models' strings. They then delete the records and fetch again to see empty
 * results.
 */
package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetoothsdk.interfaces.GPSDataCallback;
import cn.selnorex.bluetoothsdk.model.AerobicSportData;
import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.RealTimeSportData;
import cn.selnorex.bluetoothsdk.model.SportData;

import org.junit.Before;
import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Goals, health settings, health records and the user profile through BluetoothOperator and
 * UserInfoManager, against the stand-in watch.
 */
public class HealthJobsTest extends WatchTestBase {
    /**
     * Record type ids, each used both to seed records and to tell the watch which command counts
     * or deletes them.
     */
    private static final int SPORT = 0x52, SLEEP = 0x54, HEART_RATE = 0x59, WORKOUT = 0x67, GPS = 0x6D,
            AEROBIC = 0x6F;

    private final BluetoothOperator operator = BluetoothOperator.INSTANCE;

    /** What the watch knows of its ids: goals per type, the counts and the deletes. */
    @Before
    public void describeTheWatch() {
        watch.table(0x50, 5, 3);
        // sport, sleep, heart rate, mood (0x5F); blood pressure has no records command in the tree
        watch.countOf(0xC0, 0, SPORT, SLEEP, HEART_RATE, 0x5F, 0);
        // The order of the types given to countOf is the order of the counts in the reply:
        // getDataTypeCount later reads 3, 7, 3, 0, 0 for sport, sleep, heart rate, 0x5F and the
        // trailing 0.
        watch.countOf(0xC2, 0, HEART_RATE);
        watch.countOf(0x66, 0, WORKOUT);
        watch.countOf(0x6A, 1, GPS);
        watch.countOf(AEROBIC, 0, AEROBIC);
        watch.deletes(0x53, SPORT);
        watch.deletes(0x55, SLEEP);
        watch.deletes(0x5A, HEART_RATE);
        watch.deletes(0x68, WORKOUT);
        watch.deletes(0x6A, GPS);
        watch.deletes(AEROBIC, AEROBIC);
        connect();
        results.clear();
    }

    /** A record: index LE2, timestamp LE4, then each value LE4. */
    private static byte[] record(int index, long time, int... values) {
        // Six header bytes plus four per value: record(1, 1000, 71) is 10 bytes, and cutting it to
        // 7 keeps the index, the time and the low byte of the value, which little-endian order
        // puts first.
        ByteBuffer buffer = ByteBuffer.allocate(6 + 4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) index).putInt((int) time);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    @Test
    public void goalsAndHealthSettingsReadBackWhatWasSet() {
        // The byte the watch answers for getSportSleepMode, read back as [1].
        watch.setValue(0xC1, (byte) 1);
        // Type 5 is refused with code -1, so getGoals reads back five goals, with type 0 coming
        // back as 12300 rather than the 12345 set.
        for (int type = 0; type <= 5; type++) {
            operator.setGoal(callBack, type, 12345 + type);
        }
        operator.getGoals(callBack);
        operator.getSportSleepMode(callBack);
        operator.setAutoSleep(callBack, 22, 30, 7, 15, 3);
        operator.getAutoSleep(callBack);
        operator.setAutoHeartRateFrequency(callBack, 10);
        operator.getAutoHeartRateFrequency(callBack);
        operator.setHeartRateAlarmThreshold(callBack, 1, 150, 50);
        operator.getHeartRateAlarmThreshold(callBack);
        operator.setInactivityAlert(callBack, true, 5, 60, 9, 0, 18, 30, 500);
        operator.getInactivityAlert(callBack);
        operator.setCaloriesType(callBack, true);
        operator.getCaloriesType(callBack);
        idle();
        assertEquals(Arrays.asList("190808091 null", "190808092 null", "190808093 null", "190808094 null",
                "190808095 null", "-1 null", "190808090 [12300, 12346, 12347, 12348, 12349]", "190808096 [1]",
                "190808104 null", "190808103 [22, 30, 7, 15, 3]", "190808109 null", "190808108 [10]",
                "190808111 null", "190808110 [1, 150, 50]", "190808113 null",
                "190808112 [1, 5, 60, 9, 0, 18, 30, 500]", "190808115 null", "190808114 [1]"), results);
    }

    @Test
    public void userProfileReadsBackWhatWasSet() {
        // Weight comes back as 70.0, a float, while the other fields stay ints.
        UserInfoManager.INSTANCE.setUserInfo(callBack, 1, 30, 175, 70);
        UserInfoManager.INSTANCE.getUserInfo(callBack);
        UserInfoManager.INSTANCE.setUsageHabits(callBack, 1);
        UserInfoManager.INSTANCE.getUsageHabits(callBack);
        idle();
        assertEquals(Arrays.asList("190808087 null", "190808086 [1, 30, 175, 70.0]", "190808089 null",
                "190808088 [1]"), results);
    }

    @Test
    public void sportSleepAndHeartRateRecordsAreFetchedThenDeleted() {
        for (int i = 1; i <= 3; i++) {
            watch.addRecord(SPORT, record(i, 1000 * i, 100 * i, 20, 30, 40));
            // Heart rate records are cut to 7 bytes, so each rate is one byte: 71, 72, 73.
            watch.addRecord(HEART_RATE, Arrays.copyOf(record(i, 1000 * i, 70 + i), 7));
        }
        // one night: asleep at 10000, light from 10600, deep from 11800, awake at 13600; then a nap
        // that ends on an 18: asleep at 20000, light from 20600 to 21800
        int[][] night = {{16, 10000}, {1, 10600}, {0, 11800}, {17, 13600}, {16, 20000}, {1, 20600}, {18, 21800}};
        for (int i = 0; i < night.length; i++) {
            watch.addRecord(SLEEP, Arrays.copyOf(record(i + 1, night[i][1], night[i][0]), 7));
        }
        // each fetch counts first, so its records come after the calls queued behind it: one at a time
        operator.getDataTypeCount(callBack);
        operator.getSportData(callBack);
        idle();
        operator.getSleepData(callBack);
        idle();
        operator.getHeartRateCount(callBack);
        operator.getHeartRateData(callBack);
        idle();
        operator.getHeartRateDataEx(callBack);
        idle();
        List<Object> sport = new ArrayList<>();
        List<Object> heartRate = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // SportData takes the id, the four values and then the time, so its string matches
            // what the fetch builds from record().
            sport.add(new SportData(i, 100 * i, 20, 30, 40, 1000 * i));
            heartRate.add(new HeartRateData(i, 70 + i, 1000 * i));
        }
        assertEquals("190808097 [3, 7, 3, 0, 0]", results.get(0));
        assertEquals("190808099 [" + sport + "]", results.get(1));
        // The regex skips the fields between deep and timeStamp; both sessions come back with id 0
        // and timeStamp 0.
        assertTrue(results.get(2), results.get(2).matches(
                "190808101 \\[\\[SleepData\\{id=0, total=50, awake=0, light=20, deep=30, .*timeStamp=0}, "
                        + "SleepData\\{id=0, total=20, awake=0, light=20, deep=0, .*timeStamp=0}]]"));
        assertEquals("190808105 [3]", results.get(3));
        assertEquals("190808107 [" + heartRate + "]", results.get(4));
        // getHeartRateDataEx yields the same list as getHeartRateData.
        assertEquals(results.get(4), results.get(5));

        results.clear();
        // Deletes can be queued together, and each later fetch then reports null under its own
        // code.
        operator.deleteSportData(callBack);
        operator.deleteSleepData(callBack);
        operator.deleteHeartRateData(callBack);
        operator.getSportData(callBack);
        idle();
        operator.getSleepData(callBack);
        idle();
        operator.getHeartRateData(callBack);
        idle();
        assertEquals(Arrays.asList("190808098 null", "190808100 null", "190808106 null", "190808099 null",
                "190808101 null", "190808107 null"), results);
    }

    @Test
    public void workoutGpsAndAerobicRecordsAreFetchedThenDeleted() {
        for (int i = 1; i <= 2; i++) {
            // The 26 bytes are cut to 23, which keeps four LE4 values and the low byte of 90.
            watch.addRecord(WORKOUT, Arrays.copyOf(record(i, 1000 * i, 100 * i, 20, 30, 5, 90), 23));
            // 22 bytes: a byte, the index LE2, 5000 LE4, a byte, two LE4 values in millionths
            // (22543212 for i = 2 reads 22.543212), then 12 LE4 and 7 LE2.
            watch.addRecord(GPS, ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN).put((byte) 1)
                    .putShort((short) i).putInt(5000).put((byte) 3).putInt(22543210 + i).putInt(114000000)
                    .putInt(12).putShort((short) 7).array());
            // number LE2, then type LE2, length, value: start time (1) 10000 + 16 (i - 1), heart rate (2)
            watch.addRecord(AEROBIC, (byte) i, (byte) 0, (byte) 1, (byte) 0, (byte) 4, (byte) (0x10 * i), (byte) 0x27,
                    (byte) 0, (byte) 0, (byte) 2, (byte) 0, (byte) 1, (byte) (120 + i));
        }
        // the workout going on: step (tag 1) 321, heart rate (tag 5) 163
        watch.setValue(0x6E, (byte) 1, (byte) 2, (byte) 0x41, (byte) 1, (byte) 5, (byte) 1, (byte) 163);
        final List<String> progress = new ArrayList<>();
        GPSDataCallback gpsCallback = new GPSDataCallback() {
            @Override
            public void onProgress(int total, int received) {
                progress.add(received + "/" + total);
            }

            @Override
            public void onComplete() {
                progress.add("complete");
            }

            @Override
            public void onError(int errorCode) {
                progress.add("error " + errorCode);
            }
        };
        operator.getRealTimeSportDataCount(callBack);
        operator.getRealTimeSportTime(callBack);
        idle();
        operator.getCurrentRealTimeSportData(callBack);
        // getGpsData reports progress per record, 1/2 then 2/2, then complete, and its result maps
        // 5000 to that record's points.
        operator.getGpsData(callBack, gpsCallback, 1);
        idle();
        operator.getAerobicSportData(callBack, 0);
        idle();
        // A repeat fetch returns the same two records, so fetching alone does not remove them.
        operator.getAerobicSportData(callBack, 0);
        idle();
        List<Object> workouts = new ArrayList<>();
        List<Object> aerobic = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            workouts.add(new RealTimeSportData(i, 1000 * i, 100 * i, 20, 30, 5, 90, 1000 * i + 300, 2, 0, 0, 0));
            // The start times 10000 and 10016 come from the value bytes 10 27 and 20 27, read
            // little-endian.
            aerobic.add(new AerobicSportData(10000 + 16 * (i - 1), 120 + i, 0));
        }
        assertEquals("190808116 [2]", results.get(0));
        assertEquals("190808118 [" + workouts + "]", results.get(1));
        assertTrue(results.get(2), results.get(2).contains("step=321") && results.get(2).contains("heartRateAvg=163"));
        assertTrue(results.get(3), results.get(3).startsWith("190918002 [{5000=[GPSData{")
                && results.get(3).contains("22.543212"));
        assertEquals(Arrays.asList("1/2", "2/2", "complete"), progress);
        assertEquals("191024001 [" + aerobic + "]", results.get(4));
        assertEquals(results.get(4), results.get(5));

        // the counts of every GPS type (0xFF): a type, then its count LE2
        watch.setValue(0x6A, (byte) 1, (byte) 2, (byte) 0);
        // getGPSCount fills gpsNumberCount on the MAC's state, which onSuccess reads: type 1 with
        // count bytes 2, 0 gives {1=2}.
        MBluetooth.INSTANCE.getGPSCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                results.add("GPS counts " + MBluetooth.INSTANCE.getBluetoothVarByMAC(mac).gpsNumberCount);
            }

            @Override
            public void onFail(String mac) {
                results.add("fail GPS counts");
            }
        }, 0xFF, 2, MAC);
        idle();
        // Index 6, because the six operator results came first.
        assertEquals("GPS counts {1=2}", results.get(6));

        results.clear();
        // After the deletes, workouts report null, the GPS fetch fails and aerobic gives an empty
        // list.
        operator.deleteRealTimeSportTime(callBack);
        operator.deleteGpsCount(callBack);
        operator.deleteAerobicSportData(callBack);
        operator.getRealTimeSportTime(callBack);
        idle();
        operator.getGpsData(callBack, gpsCallback, 1);
        idle();
        operator.getAerobicSportData(callBack, 0);
        idle();
        assertEquals(Arrays.asList("190808117 null", "190918001 null", "191024002 null", "190808118 null",
                "fail 190918002", "191024001 [[]]"), results);
    }

    @Test
    public void aLostRecordFailsTheFetchAndTheNextFetchGetsThemAll() {
        for (int i = 1; i <= 3; i++) {
            watch.addRecord(HEART_RATE, Arrays.copyOf(record(i, 1000 * i, 70 + i), 7));
        }
        // Record 2 goes missing once: the first fetch fails, and the second still gets all three,
        // so the failed fetch removed nothing.
        watch.lose(HEART_RATE, 2);
        operator.getHeartRateData(callBack);
        operator.getHeartRateData(callBack);
        idle();
        assertEquals("fail 190808107", results.get(0));
        assertTrue(results.get(1), results.get(1).contains("id=2, heart rate average=72")
                && results.get(1).contains("id=3"));
    }
}
