/*
 * Drives FirmwareUpdater against the watch that WatchTestBase provides and records every progress
 * callback as a string in events. Each test then compares the whole sequence. The tests cover a
 * complete image transfer, three ways to fail, and the size-and-sectors header from OtaUtil.
 */
package cn.selnorex.bluetooth.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetoothsdk.command.WatchTestBase;
import cn.selnorex.ota.util.OtaUtil;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirmwareUpdaterTest extends WatchTestBase {
    private final List<String> events = new ArrayList<>();
    private final IUpdateProgressCallBack progress = new IUpdateProgressCallBack() {
        @Override
        public void curUpdateProgress(int value) {
            events.add("progress " + value);
        }

        @Override
        public void curUpdateMax(int max) {
            events.add("max " + max);
        }

        @Override
        public void updateResult(boolean result) {
            events.add("result " + result);
        }
    };

    @Test
    public void anImageArrivesWholeInChunks() {
        // Each byte equals its index modulo 256, so a misplaced or missing chunk shows in the
        // comparison with watch.image().
        byte[] image = new byte[500];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        connect();
        // The transfer reports a max of 4 and then one progress step per chunk before the true
        // result.
        FirmwareUpdater.INSTANCE.startImage(MAC, new byte[]{0, 0, 0x20, 0}, image, "12FACE..".getBytes(), progress);
        idle();
        assertEquals(Arrays.asList("max 4", "progress 1", "progress 2", "progress 3", "progress 4", "result true"), events);
        assertArrayEquals(image, watch.image());
    }

    @Test
    public void aMissingFileAnUnknownWatchOrARefusedChunkFail() {
        connect();
        FirmwareUpdater.INSTANCE.startApollo(MAC, null, null, null, "/no/such.bin", null, progress);
        FirmwareUpdater.INSTANCE.startImage("C0:00:00:00:00:FF", new byte[4], new byte[10], new byte[8], progress);
        watch.refuse(0xF9);
        FirmwareUpdater.INSTANCE.startImage(MAC, new byte[4], new byte[10], new byte[8], progress);
        idle();
        // The missing file and the unknown address each give only a false result. The refused 0xF9
        // chunk lets the transfer start and report max 2, and then it ends false.
        assertEquals(Arrays.asList("result false", "result false", "max 2", "result false"), events);
    }

    @Test
    public void sizeAndSectorsOfAFile() throws Exception {
        File file = File.createTempFile("firmware", ".bin");
        Files.write(file.toPath(), new byte[5000]);
        // 5000 is 0x1388, written as four bytes low first, followed by a count of 2 sectors for
        // the file.
        assertArrayEquals(new byte[]{(byte) 0x88, 0x13, 0, 0, 2}, OtaUtil.getAddressSectorCount(file.getPath()));
    }
}
