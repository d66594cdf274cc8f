package cn.selnorex.bluetooth.reminder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingCommandsTest {

    private final BluetoothVar var = new BluetoothVar();

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) values[i];
        return b;
    }

    /** {@code 6F id action lenLo lenHi content 8F}. */
    private static byte[] frame(int id, int action, int... content) {
        byte[] f = new byte[content.length + 6];
        f[0] = 0x6F;
        f[1] = (byte) id;
        f[2] = (byte) action;
        f[3] = (byte) content.length;
        System.arraycopy(bytes(content), 0, f, 5, content.length);
        f[f.length - 1] = (byte) 0x8F;
        return f;
    }

    private int reply(BaseCommand command, int... content) {
        command.setBluetoothVar(var);
        return command.parseResponse(content.length, bytes(content));
    }

    /** Checks the write's frame, then has it parse the watch's echo of its content. */
    private void echo(BaseCommand write, int id, int... content) {
        assertArrayEquals(frame(id, 0x71, content), write.getCommandBytes());
        assertEquals(0, reply(write, content));
    }

    @Test
    public void readsSendTheirSelector() {
        BaseCommand[] reads = {new DateTimeCommand(null, 1, 0), new TimeSurfaceCommand(null, 1, 0),
                new ScreenBrightnessCommand(null, 1, 0), new ShockModeCommand(null, 1, 0),
                new LanguageCommand(null, 1, 0), new UnitCommand(null, 1, 0), new DoNotDisturbCommand(null, 1, 0),
                new TimeZoneCommand(null, 1, 0), new NotificationsTextSizeCommand(null, 1, 0),
                new AnalogModeCommand(null, 1, 0), new PowerOffModeCommand(null, 1, 0),
                new SpecificAppUnitCommand(null, 1, 0), new RealTimeSportCommand(null, 1, 0),
                new TimePeriodBrightnessCommand(null, 1, 0), new EventTimeIntervalCommand(null, 1, 0),
                new NbIotCommand(null, 1, 0), new DeviceVersionCommand(null, 1, 0)};
        int[] ids = {0x04, 0x05, 0xA0, 0x0A, 0x0B, 0x0C, 0x15, 0x18, 0x19, 0x21, 0x17, 0xA6, 0xA7, 0xA8, 0xA5, 0x28, 0x03};
        for (int i = 0; i < reads.length; i++) {
            assertArrayEquals(frame(ids[i], 0x70, 0), reads[i].getCommandBytes());
        }
        assertArrayEquals(frame(0x03, 0x70, 6), new DeviceVersionCommand(null, 1, 6).getCommandBytes());
        assertArrayEquals(frame(0xA3, 0x70, 1, 2), new WatchFaceCommand(null, 2, bytes(1, 2)).getCommandBytes());
    }

    @Test
    public void writesAcceptTheirEchoAndFillTheFieldsTheFacadesRead() {
        echo(new DateTimeCommand(null, 12, 2024, 5, 6, 7, 8, 9, 1, 8, 0, 1, 0), 0x04,
                0xE8, 0x07, 5, 6, 7, 8, 9, 1, 8, 0, 1, 0);
        echo(new TimeSurfaceCommand(null, 8, (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 7,
                (byte) 8), 0x05, 1, 2, 3, 4, 5, 6, 7, 8);
        echo(new ScreenBrightnessCommand(null, 1, (byte) 3), 0xA0, 3);
        echo(new ShockModeCommand(null, 2, (byte) 8, (byte) 2), 0x0A, 8, 2);
        echo(new LanguageCommand(null, 1, (byte) 5), 0x0B, 5);
        echo(new UnitCommand(null, 1, (byte) 1), 0x0C, 1);
        echo(new DoNotDisturbCommand(null, 5, (byte) 1, (byte) 22, (byte) 30, (byte) 7, (byte) 0), 0x15, 1, 22, 30, 7, 0);
        echo(new TimeZoneCommand(null, 5, (byte) -5, (byte) 0, (byte) 2, "NY".getBytes()), 0x18, -5, 0, 2, 'N', 'Y');
        echo(new NotificationsTextSizeCommand(null, 1, (byte) 2), 0x19, 2);
        echo(new AnalogModeCommand(null, 2, (byte) 3, (byte) 1), 0x21, 3, 1);
        echo(new PowerOffModeCommand(null, 1, (byte) 4), 0x17, 4);
        echo(new SpecificAppUnitCommand(null, 6, (byte) 2, (byte) 1, ByteUtils.intToBytes(1024, 4)), 0xA6, 2, 1, 0, 4, 0, 0);
        assertEquals(Arrays.asList("2024-5-6 7:8:9", 1, 8, 3, 2, "ja", 1, true, 22, 30, 7, 0, "-5", "NY", 2, 3, true, 4,
                        2, 1, 1024),
                Arrays.asList(var.dateTime, var.dateFormat, var.usernameFormat, var.screenBrightness, var.sedentaryShock,
                        var.language, var.unit, var.doNotDisturbSwitch, var.doNotDisturbStartHour,
                        var.doNotDisturbStartMin, var.doNotDisturbEndHour, var.doNotDisturbEndMin, var.timezone,
                        var.cityCountry, var.notificationsTextSize, var.analogModeType, var.analogModeScale,
                        var.powerOffMode, var.specificApplicationType, var.specificUnitType,
                        var.specificApplicationValue));
        // writes whose answer fills no field
        echo(new RestoreFactoryCommand(null, 1, (byte) 0), 0xA1, 0);
        echo(new TranSpeedCommand(null, 1, (byte) 2), 0xA2, 2);
        echo(new FindDeviceCommand(null, 1, (byte) 1), 0xA4, 1);
        echo(new EventTimeIntervalCommand(null, 2, (byte) 10, (byte) 20), 0xA5, 10, 20);
        echo(new RealTimeSportCommand(null, 6, bytes(3, 1, 1, 4, 1, 0)), 0xA7, 3, 1, 1, 4, 1, 0);
        echo(new TimePeriodBrightnessCommand(null, 6, true, (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5), 0xA8,
                1, 1, 2, 3, 4, 5);
        echo(new NbIotCommand(null, 1, (byte) 3), 0x28, 3);
        byte[] c = bytes(0xC0, 0xC1);
        echo(new WatchFaceCommand(null, 23, (byte) 1, bytes(9, 0), c, c, c, c, c, (byte) 2, bytes(5, 5), (byte) -1, c, c,
                bytes(0xFF, 0xFF)), 0xA3, 1, 9, 0, 0xC0, 0xC1, 0xC0, 0xC1, 0xC0, 0xC1, 0xC0, 0xC1, 0xC0, 0xC1, 2, 5, 5,
                0xFF, 0xC0, 0xC1, 0xC0, 0xC1, 0xFF, 0xFF);
    }

    @Test
    public void readRepliesFillTheFieldsTheFacadesRead() {
        assertEquals(0, reply(new DeviceVersionCommand(null, 1, 1), 1, '1', '.', '2'));
        assertEquals(0, reply(new DeviceVersionCommand(null, 1, 6), 6, 'W', '1'));
        assertEquals(0, reply(new ShockModeCommand(null, 1, 0), 0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
        assertEquals(0, reply(new WatchFaceCommand(null, 2, bytes(9, 0)), 3, 0x00, 0x10, 0, 0));
        assertEquals(0, reply(new NbIotCommand(null, 1, 0), 0, '8', '6'));
        assertEquals(Arrays.asList("1.2", "W1", 0, 1, 7, 9, 3, 0x1000L, "86"),
                Arrays.asList(var.softVersion, var.deviceInfo, var.antiShock, var.clockShock, var.calendarShock,
                        var.lowPowerShock, var.watchFaceNumber, var.watchFaceOTAAddress, var.imei));
    }

    @Test
    public void shortOrForeignRepliesAreRefused() {
        BaseCommand[] commands = {new UnitCommand(null, 1, 0), new DoNotDisturbCommand(null, 1, 0),
                new AnalogModeCommand(null, 1, 0), new DateTimeCommand(null, 1, 0), new TimeSurfaceCommand(null, 1, 0),
                new ShockModeCommand(null, 1, 0), new ShockModeCommand(null, 2, (byte) 0, (byte) 1),
                new TimeZoneCommand(null, 1, 0), new WatchFaceCommand(null, 2, bytes(9, 0)),
                new SpecificAppUnitCommand(null, 1, 0), new DeviceVersionCommand(null, 1, 1),
                new RestoreFactoryCommand(null, 1, (byte) 0), new EventTimeIntervalCommand(null, 1, 0),
                new TimePeriodBrightnessCommand(null, 1, 0), new RealTimeSportCommand(null, 1, 0)};
        int[][] replies = {{1, 22, 30, 7, 0}, {3, 1}, {1}, {1, 22, 30, 7, 0}, {3, 1}, {3, 1}, {0, 1, 2, 3, 4, 5, 6, 7},
                {3, 1}, {3, 1}, {1}, {}, {3, 1}, {1}, {1, 22, 30, 7, 0}, {3, 1}};
        for (int i = 0; i < commands.length; i++) {
            assertEquals("command " + i, -1, reply(commands[i], replies[i]));
        }
    }
}
