/*
 * Checks firmware updates over the watch: the update-mode calls send the size of a 300-byte file,
 * then the full updater streams the image with progress reports while a missing file fails. A
 * second test waits for a device named Nobody that the scan never finds and expects only a false
 * result.
 */
package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.selnorex.ota.interfaces.IUpdateProgressCallBack;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirmwareUpdaterTest extends WatchTestBase {

    @Test
    public void theWatchEntersUpdateModeAndTakesTheFirmware() throws Exception {
        File file = File.createTempFile("firmware", ".bin");
        byte[] firmware = new byte[300];
        Arrays.fill(firmware, (byte) 7);
        Files.write(file.toPath(), firmware);
        connect();
        results.clear();
        WatchCommands.INSTANCE.enterUpdateMode(callBack);
        WatchCommands.INSTANCE.updateFirmware(callBack, file.getPath(), null, null);
        WatchCommands.INSTANCE.updateFirmwareFromFile(callBack, file.getPath());
        idle();
        List<byte[]> frames = watch.frames();
        // update mode with the size of the file, 300 = 0x12C
        assertArrayEquals(new byte[]{0x6F, 14, 0x71, 5, 0, 1, 0x2C, 1, 0, 0, (byte) 0x8F}, frames.get(frames.size() - 1));
        // All three update-mode calls report the same code.
        assertEquals(Arrays.asList("190808032 null", "190808032 null", "190808032 null"), results);

        results.clear();
        FirmwareUpdater.INSTANCE.updateFirmware(false, MAC, null, null, file.getPath(), "bin", null, "dat", callBack);
        // The missing file fails before idle() runs the queued update, so its failure lands
        // second, between the update's first report of 3 and its progress of 1 to 3.
        FirmwareUpdater.INSTANCE.updateApolloFirmware(false, MAC, "/no/such.bin", null, null, null, null, callBack);
        idle();
        assertEquals(Arrays.asList("190808218 [3]", "fail 190808220", "190808217 [1]", "190808217 [2]", "190808217 [3]",
                "190808219 [true]"), results);
        // The watch ends up holding every byte of the file.
        assertArrayEquals(firmware, watch.image());
    }

    @Test
    public void anImageForADeviceThatNeverAppearsFails() {
        final List<String> events = new ArrayList<>();
        FirmwareUpdater.INSTANCE.updateImageAfterScan("Nobody", new byte[4], new byte[10], new byte[8],
                new IUpdateProgressCallBack() {
                    @Override
                    public void curUpdateProgress(int progress) {
                        events.add("progress " + progress);
                    }

                    @Override
                    public void curUpdateMax(int max) {
                        events.add("max " + max);
                    }

                    @Override
                    public void updateResult(boolean result) {
                        events.add("result " + result);
                    }
                });
        watch.advertise();
        idle(Duration.ofSeconds(10));
        // No progress or max report comes, only the false result within ten seconds.
        assertEquals(Arrays.asList("result false"), events);
    }
}
