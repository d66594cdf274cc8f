/*
 * Checks how command objects build their frames and how they turn replies into BluetoothVar fields
 * or into a verdict on a settings acknowledgement. A 0x6F frame runs marker, command id, 0x70 for
 * a query or 0x71 for a write, two length bytes low first, the content and a closing 0x8F. A
 * settings frame starts with 0x6E instead.
 */
package cn.selnorex.bluetooth.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.reminder.VolumeRequest;
import cn.selnorex.bluetooth.settings.DisplayFormat;
import cn.selnorex.bluetooth.settings.SingleByteSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseCommandTest {

    @Test
    public void readAndWriteCommandsBuildTheirFrames() {
        // The int constructor gives a query, 0x70 with the single content byte 0. The byte
        // overload below writes the value 7 under 0x71.
        assertArrayEquals(new byte[]{0x6F, 9, 0x70, 1, 0, 0, (byte) 0x8F},
                new VolumeRequest(null, 1, 0).getCommandBytes());
        assertArrayEquals(new byte[]{0x6F, 9, 0x71, 1, 0, 7, (byte) 0x8F},
                new VolumeRequest(null, 1, (byte) 7).getCommandBytes());
    }

    @Test
    public void aReplyLandsInBluetoothVar() {
        VolumeRequest request = new VolumeRequest(null, 1, 0);
        // With no BluetoothVar attached the reply is refused with -4. Once one is set, the same
        // one-byte reply returns 0 and stores 5 as the volume.
        assertEquals(-4, request.parseResponse(1, new byte[]{5}));
        BluetoothVar var = new BluetoothVar();
        request.setBluetoothVar(var);
        assertEquals(0, request.parseResponse(1, new byte[]{5}));
        assertEquals(5, var.volume);

        // the query's reply carries the byte the setting writes: here, battery shown
        DisplayFormat display = new DisplayFormat(null);
        display.setBluetoothVar(var);
        // Index 3 of a 0x6E frame is its value byte, as in {0x6E, 2, 50, 3, 0x8F} below, so the
        // reply {52, value} echoes what writing this display setting would send.
        assertEquals(0, display.parseResponse(2, (byte) 1, new byte[]{52, new DisplayFormat(null, 1, 0, 0, 1).getCommandBytes()[3]}));
        assertEquals(1, var.batteryShow);
    }

    @Test
    public void settingsAckPassesAndNackOrOtherFrameIsRefused() {
        SingleByteSetting setting = new SingleByteSetting(null, 3);
        assertArrayEquals(new byte[]{0x6E, 2, 50, 3, (byte) 0x8F}, setting.getCommandBytes());
        // Code 0 acknowledges key 50 and 1 refuses it. A different key (51), or a frame type other
        // than 1, gives 2.
        assertEquals(0, setting.parseResponse(2, (byte) 1, new byte[]{50, 0}));
        assertEquals(1, setting.parseResponse(2, (byte) 1, new byte[]{50, 1}));
        assertEquals(2, setting.parseResponse(2, (byte) 1, new byte[]{51, 0}));
        assertEquals(2, setting.parseResponse(2, (byte) 4, new byte[]{50, 0}));
    }
}
