/*
 * Checks, against the connected watch, that frames the watch pushes reach registered callbacks
 * whole and that raw and ciphertext frames go out in the expected form. It also checks that the
 * heart rate callback reports about once a second until it is cleared, and that transparent data
 * flows both ways. Each step queues work, idle() runs it, and the assertions read the callback log
 * in results, whose entry 0 is the connect report.
 */
package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

public class DevicePushTest extends WatchTestBase {

    @Test
    public void pushesStreamsAndRawFrames() {
        watch.setValue(0xB8, new byte[]{0, 0, 5, 6});
        connect();
        BluetoothController.INSTANCE.registerCommand8002Callback(callBack);
        BluetoothController.INSTANCE.registerCommand8004Callback(callBack);
        watch.push(0x8002, frame(0x20, 0x80, 7));
        watch.push(0x8004, frame(0x21, 0x80, 8));
        watch.push(0x8004, frame(0x21, 0x80, new int[15])); // 21 bytes: notified as 20, then 1
        idle();
        // A frame is 0x6F, the command, a flag byte, the payload length LE2, the payload and 0x8F:
        // frame(0x20, 0x80, 7) is 111, 32, -128, 1, 0, 7, -113 as signed bytes.
        assertEquals(Arrays.asList("8002 [[111, 32, -128, 1, 0, 7, -113]]", "8004 [[111, 33, -128, 1, 0, 8, -113]]",
                "8004 " + Arrays.deepToString(new Object[]{frame(0x21, 0x80, new int[15])})), results.subList(1, 4));

        BluetoothController.INSTANCE.sendLeaf(frame(0x10, 0x80, 1, 2), false);
        idle();
        assertArrayEquals(frame(0x10, 0x80, 1, 2), lastFrame());

        BluetoothController.INSTANCE.sendCiphertext(callBack, new byte[]{9, 8});
        idle();
        // The ciphertext goes out behind a 0 byte, and the watch's 0, 0, 5, 6 set for 0xB8 comes
        // back to the callback as 5, 6.
        assertArrayEquals(frame(0xB8, 0x70, 0, 9, 8), lastFrame());
        assertEquals("190808243 [[5, 6]]", results.get(4));

        results.clear();
        BluetoothController.INSTANCE.setHeartRateCallback(callBack);
        BluetoothController.INSTANCE.setHeartRateCallback(callBack); // still one reading a second
        // 0x2A37 is the standard heart rate measurement: flags 0 mean a single-byte value, here
        // 72.
        watch.push(0x2a37, (byte) 0, (byte) 72);
        idle(Duration.ofSeconds(1));
        BluetoothController.INSTANCE.setHeartRateCallback(null);
        idle(Duration.ofSeconds(2));
        // The 0, 0 report comes before the pushed reading, and nothing more arrives in the two
        // seconds after setting null, so there are two reports in all.
        assertEquals(2, results.size());
        assertEquals("190808170 [0, 0]", results.get(0));
        assertTrue(results.get(1), results.get(1).startsWith("190808170 [72, "));
    }

    @Test
    public void transparentDataBothWays() {
        connect();
        TransparentCommand.INSTANCE.listenTransparentData(callBack);
        watch.push(0x8002, frame(0xE3, 0x80, 1, 2));
        idle();
        TransparentCommand.INSTANCE.setTransparent(callBack, new byte[]{1, 2, 3});
        idle();
        assertArrayEquals(frame(0xE3, 0x71, 1, 2, 3), lastFrame());
        TransparentCommand.INSTANCE.checkTransparent(callBack, new byte[]{9});
        idle();
        assertArrayEquals(frame(0xE3, 0x70, 9), lastFrame());
        assertEquals(Arrays.asList("190808001 null", "190808211 [[1, 2]]", "190808210 null", "190808209 null"), results);
    }
}
