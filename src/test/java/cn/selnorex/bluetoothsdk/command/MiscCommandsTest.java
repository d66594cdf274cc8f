/*
 * Checks MiscCommands and TestCommand calls frame by frame: each call must put one exact frame on
 * the watch and give one report. check() runs a table of such calls. Quick replies, photo transfer
 * with its RGB565 chunks and CRC, photo attributes and factory tests are checked against watch
 * replies set before connecting.
 */
package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.selnorex.bluetoothsdk.convert.BitmapConverter;
import cn.selnorex.bluetoothsdk.convert.DataUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class MiscCommandsTest extends WatchTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final MiscCommands misc = MiscCommands.INSTANCE;

    /** Runs each call; the watch gets the frame and the caller its result. */
    private void check(Object[][] rows) {
        for (Object[] row : rows) {
            results.clear();
            ((Runnable) row[0]).run();
            idle();
            assertArrayEquals((String) row[2], (byte[]) row[1], lastFrame());
            assertEquals(Arrays.asList((String) row[2]), results);
        }
    }

    @Test
    public void handsAndTiming() {
        connect();
        // startWatchMoveOne(true, 300) sends 300 as 2C 01, that is 44, 1, and the reverse forms
        // set the first payload byte to 1 instead of 0.
        check(new Object[][]{
                {(Runnable) () -> misc.startWatchMoveKeep(callBack), frame(0xB8, 0x71, 0, 0, 2), "190808198 null"},
                {(Runnable) () -> misc.startWatchMoveKeepMode4(callBack), frame(0xB8, 0x71, 0, 0, 4), "190808198 null"},
                {(Runnable) () -> misc.startWatchMoveKeepBrightness(callBack, 1, 2, 3, 4),
                        frame(0xB8, 0x71, 0, 0, 4, 1, 2, 3, 4), "190808198 null"},
                {(Runnable) () -> misc.startWatchMoveKeepMode3(callBack), frame(0xB8, 0x71, 0, 0, 3), "190808199 null"},
                {(Runnable) () -> misc.startWatchMoveKeepWithFlags(callBack, true, true), frame(0xB8, 0x71, 0, 1, 1),
                        "190808200 null"},
                {(Runnable) () -> misc.startWatchMoveOne(callBack, true, 300), frame(0xB6, 0x71, 0, 1, 44, 1),
                        "190808201 null"},
                {(Runnable) () -> misc.startWatchMoveKeepReverse(callBack, false, false), frame(0xB8, 0x71, 1, 0, 0),
                        "190808202 null"},
                {(Runnable) () -> misc.startWatchMoveOneReverse(callBack, false, 5), frame(0xB6, 0x71, 1, 0, 5, 0),
                        "190808203 null"},
                {(Runnable) () -> misc.startMachineTiming(callBack, 1, 2, 3, 4, 5), frame(0xF8, 0x71, 0, 1, 2, 3, 1, 4, 5),
                        "190808196 null"},
                {(Runnable) () -> misc.startMachineTimingFull(callBack, 1, 2, 3, 4, 5, 6, 7, 8, 9),
                        frame(0xF8, 0x71, 0, 1, 2, 3, 1, 4, 5, 6, 2, 7, 8), "190808196 null"},
        });
    }

    @Test
    public void quickReplies() {
        // The text goes as UTF-16LE, with its CRC16 placed in front of it in the set frame.
        byte[] hi = "Hi".getBytes(StandardCharsets.UTF_16LE);
        byte[] crc = DataUtils.crc16(hi);
        // The count reply is 1, then 34 12, which reads as 0x1234, or 4660.
        watch.setValue(0xF6, new byte[]{1, 0x34, 0x12});
        // The content bytes are UTF-16LE: 48 00, E9 00 and 00 4E give H, é and U+4E00.
        watch.addRecord(0xF7, new byte[]{0, 1, 7, 0, 'H', 0, (byte) 0xE9, 0, 0, 0x4E});
        connect();
        misc.queryCustomizeCountCrc(callBack);
        misc.queryCustomizeReply(callBack);
        idle();
        assertEquals(Arrays.asList("190808001 null", "190808214 [1, 4660]",
                "190808215 [[CustomizeReply{index=1, crc=7, content='H\u00e9\u4e00'}]]"), results);

        results.clear();
        misc.setCustomizeReplyValue(callBack, 0, 2, 0, "Hi");
        idle();
        assertArrayEquals(frame(0xF7, 0x71, 0, 2, crc[0] & 0xFF, crc[1] & 0xFF, 'H', 0, 'i', 0), lastFrame());
        assertEquals(Arrays.asList("190808216 null"), results);
    }

    @Test
    public void photoToTheWatch() throws Exception {
        // 240 x 240 already: the thumbnail is then the image itself, as Robolectric draws no scaled pixels
        File bmp = folder.newFile("blue.bmp");
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 240 * 240; i++) {
            image.setRGB(i % 240, i / 240, 0x0000FF);
        }
        ImageIO.write(image, "bmp", bmp);
        connect();
        results.clear();
        misc.sendPhotoFile(callBack, new File(folder.getRoot(), "none.bmp").getPath());
        misc.sendPhotoFile(callBack, bmp.getPath());
        idle();
        // 240 x 240 pixels in RGB565 go as 480 chunks of 240 bytes; blue is F8 00
        assertEquals(481, results.size());
        // The missing file fails first, then come 479 progress reports and a final one under
        // another code, 481 in all.
        assertEquals(Arrays.asList("fail 190808206", "190808204 [1, 480]"), results.subList(0, 2));
        assertEquals(Arrays.asList("190808204 [479, 480]", "190808205 [480, 480]"), results.subList(479, 481));
        int[] chunk = new int[244];
        byte[] data = new byte[240];
        for (int i = 0; i < 240; i += 2) {
            data[i] = (byte) 0xF8;
            chunk[2 + i] = 0xF8;
        }
        // The last chunk is index 479 as LE2, the 240 data bytes, then their CRC16.
        chunk[0] = 479 & 0xFF;
        chunk[1] = 479 >> 8;
        byte[] crc = DataUtils.crc16(data);
        chunk[242] = crc[0] & 0xFF;
        chunk[243] = crc[1] & 0xFF;
        assertArrayEquals(frame(0xF9, 0x71, chunk), lastFrame());
        // a bitmap that is not square is read column by column all the same
        Bitmap strip = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        strip.setPixel(1, 0, Color.BLUE);
        // Pixel 0 is left transparent black, 00 00, and pixel 1 is blue, F8 00.
        assertArrayEquals(new byte[]{0, 0, (byte) 0xF8, 0}, BitmapConverter.bitmapToRgb565(strip));

        results.clear();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a phone: no image, no bitmap
        // The failure is reported at once, before any idle().
        misc.sendPhotoFile(callBack, folder.newFile("empty.bmp").getPath());
        assertEquals(Arrays.asList("fail 190808206"), results);

        results.clear();
        misc.setPhotoAttribute(callBack, 2024, 3, 9, "20240309", "pic");
        misc.queryPhotoAttribute(callBack);
        idle();
        // 2024 goes as E8 07, then the month and day, the lengths 8 and 3, then both strings; the
        // query's frame follows, hence size - 2.
        assertArrayEquals(frame(0xE5, 0x71, 0xE8, 7, 3, 9, 8, 3, '2', '0', '2', '4', '0', '3', '0', '9', 'p', 'i', 'c'),
                watch.frames().get(watch.frames().size() - 2));
        assertEquals(Arrays.asList("190808208 null", "190808207 [2024-3-9, 20240309, pic]"), results);
    }

    @Test
    public void factoryTests() {
        // The sensor reply is three signed LE2 values: 01 00, FE FF and 03 00 give 1, -2 and 3.
        watch.setValue(0xD5, new byte[]{1, 0, (byte) 0xFE, (byte) 0xFF, 3, 0});
        watch.setValue(0xFB, (byte) 0); // the flash test's result
        connect();
        TestCommand test = TestCommand.INSTANCE;
        // writeWatchId pads W9 with zeros to six bytes, and runLcdTest reports back its argument.
        check(new Object[][]{
                {(Runnable) () -> test.runFlashTest(callBack), frame(0xFB, 0x70, 0), "190808221 null"},
                {(Runnable) () -> test.runLcdTest(callBack, 2), frame(0xFC, 0x71, 2), "190808222 [2]"},
                {(Runnable) () -> test.runSensorTest(callBack), frame(0xD5, 0x70, 0), "190808223 [1, -2, 3]"},
                {(Runnable) () -> test.runShockTest(callBack, true), frame(0xFD, 0x71, 1), "190808224 null"},
                {(Runnable) () -> test.runTouchTest(callBack, 3), frame(0xFE, 0x71, 3), "190808225 null"},
                {(Runnable) () -> test.writeWatchId(callBack, "W9"), frame(2, 0x71, 'W', '9', 0, 0, 0, 0), "190808226 null"},
        });
    }
}
