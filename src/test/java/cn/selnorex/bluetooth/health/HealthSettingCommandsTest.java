package cn.selnorex.bluetooth.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.selnorex.bluetooth.BluetoothVar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthSettingCommandsTest {
    private final BluetoothVar var = new BluetoothVar();

    @Test
    public void goalWriteSendsTypeValueAndFlag() {
        // setGoal(step, 12345) reaches MBluetooth as 123 (hundreds).
        GoalCommand set = new GoalCommand(null, 4, (byte) 0, 123, (byte) 1);
        assertArrayEquals(new byte[]{0x6F, 0x50, 0x71, 4, 0, 0, 123, 0, 1, (byte) 0x8F}, set.getCommandBytes());
        set.setBluetoothVar(var);
        assertEquals(0, set.parseResponse(4, new byte[]{0, 123, 0, 1}));
    }

    @Test
    public void goalReplyFillsTheFiveGoals() {
        GoalCommand get = new GoalCommand(null, 1, 0);
        get.setBluetoothVar(var);
        assertEquals(-1, get.parseResponse(2, new byte[]{1, 0}));
        assertEquals(0, get.parseResponse(15, new byte[]{100, 0, 1, (byte) 200, 1, 1, 8, 0, 0, (byte) 0xE0, 1, 1, 60, 0, 1}));
        assertEquals(10000, var.stepGoalsValue);
        assertEquals(456, var.calorieGoalsValue);
        assertEquals(8, var.distanceGoalsValue);
        assertEquals(480, var.sleepGoalsValue);
        assertEquals(60, var.sportTimeGoalsValue);
    }

    @Test
    public void heartRateAlarmWriteCarriesHighBeforeLow() {
        // MBluetooth passes the low threshold first.
        HeartRateAlarmCommand set = new HeartRateAlarmCommand(null, 3, (byte) 50, (byte) 150, true);
        byte[] frame = set.getCommandBytes();
        assertArrayEquals(new byte[]{(byte) 150, 50, 1}, new byte[]{frame[5], frame[6], frame[7]});
        set.setBluetoothVar(var);
        assertEquals(0, set.parseResponse(3, new byte[]{(byte) 150, 50, 1}));
        assertEquals(150, var.heartRateMaxValue);
        assertEquals(50, var.heartRateMinValue);
        assertTrue(var.heartRateAlarmSwitch);
    }

    @Test
    public void dataTypeCountReplyFillsTheFiveCounts() {
        AllDataTypeCountCommand get = new AllDataTypeCountCommand(null, 1, 0);
        get.setBluetoothVar(var);
        assertEquals(0, get.parseResponse(10, new byte[]{3, 0, 2, 0, 1, 1, 4, 0, 5, 0}));
        assertArrayEquals(new int[]{3, 2, 257, 4, 5}, new int[]{var.sportCount, var.sleepCount,
                var.heartRateCount, var.moodCount, var.bloodPressureCount});
    }
}
