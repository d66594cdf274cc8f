/*
 * Gives each setting command a reply shorter than what it parses and expects every one to return
 * -1. All the commands share one BluetoothVar through reply(), which attaches it before parsing.
 */
package cn.selnorex.bluetooth.reminder;

import static org.junit.Assert.assertEquals;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.command.BaseCommand;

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

    private int reply(BaseCommand command, int... content) {
        command.setBluetoothVar(var);
        // The declared length equals the number of content values, so a refusal comes from too few
        // bytes and not from a mismatched length.
        return command.parseResponse(content.length, bytes(content));
    }

    @Test
    public void shortRepliesAreRefused() {
        BaseCommand[] commands = {new UnitCommand(null, 1, 0), new DoNotDisturbCommand(null, 1, 0),
                new AnalogModeCommand(null, 1, 0), new DateTimeCommand(null, 1, 0), new TimeSurfaceCommand(null, 1, 0),
                new ShockModeCommand(null, 1, 0), new ShockModeCommand(null, 2, (byte) 0, (byte) 1),
                new TimeZoneCommand(null, 1, 0), new WatchFaceCommand(null, 2, bytes(9, 0)),
                new SpecificAppUnitCommand(null, 1, 0), new DeviceVersionCommand(null, 1, 1),
                new RestoreFactoryCommand(null, 1, (byte) 0), new EventTimeIntervalCommand(null, 1, 0),
                new TimePeriodBrightnessCommand(null, 1, 0), new RealTimeSportCommand(null, 1, 0)};
        // Replies pair with commands by position. The empty reply goes to DeviceVersionCommand,
        // and the eight-byte one goes to the ShockModeCommand built with the extra byte argument.
        int[][] replies = {{1, 22, 30, 7, 0}, {3, 1}, {1}, {1, 22, 30, 7, 0}, {3, 1}, {3, 1}, {0, 1, 2, 3, 4, 5, 6, 7},
                {3, 1}, {3, 1}, {1}, {}, {3, 1}, {1}, {1, 22, 30, 7, 0}, {3, 1}};
        for (int i = 0; i < commands.length; i++) {
            // The message carries the index, so a failure points to its entry in the arrays.
            assertEquals("command " + i, -1, reply(commands[i], replies[i]));
        }
    }
}
