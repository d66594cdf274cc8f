package cn.selnorex.bluetooth.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.mode.SportBT;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthRecordFetchTest {
    private final BluetoothVar var = new BluetoothVar();

    /** One record packet: index LE2, timestamp LE4, then each value LE4. */
    private static byte[] record(int index, int time, int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(6 + 4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) index).putInt(time);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    private <T extends BaseCommand> T attached(T command) {
        command.setBluetoothVar(var);
        return command;
    }

    @Test
    public void recordsAcrossPacketsAllLandInBluetoothVar() {
        SportDataCommand sport = attached(new SportDataCommand(null, 2, 0, 2));
        assertEquals(3, sport.parseResponse(22, record(1, 1000, 10, 20, 30, 40)));
        assertEquals(0, sport.parseResponse(22, record(2, 2000, 11, 21, 31, 41)));
        SportBT last = var.sportBTDataList.get(1);
        assertEquals(Arrays.asList(2, 2000L, 11, 21, 31, 41),
                Arrays.asList(last.index, last.timeStamp, last.step, last.calories, last.distance, last.sportTime));

        SleepDataCommand sleep = attached(new SleepDataCommand(null, 1, 0, 2));
        assertEquals(3, sleep.parseResponse(7, Arrays.copyOf(record(1, 1000, 16), 7)));
        assertEquals(0, sleep.parseResponse(7, Arrays.copyOf(record(2, 1600, 17), 7)));
        assertEquals(17, var.sleepBTDataList.get(1).type);
        assertEquals(1600, var.sleepBTDataList.get(1).timeStamp);

        HeartRateDataCommand heartRate = attached(new HeartRateDataExCommand(null, 1, 0, 2));
        assertEquals(3, heartRate.parseResponse(7, Arrays.copyOf(record(1, 1000, 70), 7)));
        assertEquals(0, heartRate.parseResponse(7, Arrays.copyOf(record(2, 1300, 72), 7)));
        assertEquals(72, var.heartRateBTDataList.get(1).avg);
        assertEquals(2, var.heartRateBTDataList.size());
    }

    @Test
    public void aLostRecordIsReported() {
        HeartRateDataCommand heartRate = attached(new HeartRateDataCommand(null, 1, 0, 3));
        assertEquals(3, heartRate.parseResponse(7, Arrays.copyOf(record(1, 1000, 70), 7)));
        assertEquals(5, heartRate.parseResponse(7, Arrays.copyOf(record(3, 1600, 72), 7)));
        assertTrue(var.heartRateBTDataList.isEmpty());
    }
}
