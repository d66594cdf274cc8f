/*
 * Covers custom watch faces from start to finish against the watch WatchTestBase provides. A face
 * built from a bitmap is pushed, then a dual binary is uploaded once the watch advertises, and
 * faces are then listed, located and deleted. Pictures come from writeBitmap as temporary PNG
 * files. assertTransferred checks the results a transfer left and then clears them.
 */
package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.selnorex.bluetoothsdk.convert.BitmapConverter;
import cn.selnorex.bluetoothsdk.convert.DataUtils;
import cn.selnorex.bluetoothsdk.model.CustomizeWatchFaceExData;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

public class CustomizeWatchFaceTest extends WatchTestBase {

    @Test
    public void aFaceFromABitmapIsPushedUploadedListedAndDeleted() throws Exception {
        String path = writeBitmap(360, 360);
        connect();
        results.clear();
        WatchCommands.INSTANCE.pushCustomizeWatchFace(callBack, 7, path, new CustomizeWatchFaceExData());
        idle();
        // The watch must receive exactly what buildOtaImage makes of the file for the sizes 360
        // and 230.
        assertArrayEquals(BitmapConverter.buildOtaImage(path, 360, 230), watch.image());
        assertTransferred(3043);

        // a picture twice as wide as high makes a face too
        assertEquals(2 * (360 * 360 + 230 * 230) * 2 + 16, BitmapConverter.buildOtaImage(writeBitmap(1440, 720), 360, 230).length);

        path = writeBitmap(240, 240);
        byte[] two = new byte[2];
        // with no face ready on the watch, nothing is sent, even when no one is told
        watch.setValue(0xA3, (byte) 0, (byte) 0, (byte) 0, (byte) 0x20, (byte) 0);
        int sent = watch.frames().size();
        // The callback is null, so no result shows how the upload ended; only the count of frames
        // the watch received tells.
        WatchCommands.INSTANCE.uploadCustomizeWatchFace(null, "Watch", -1, path, 180, two, two, two, two, two, 0,
                two, true, two, two, two);
        idle();
        watch.advertise();
        idle(Duration.ofSeconds(10));
        // Two frames and no more: the upload went no further.
        assertEquals(sent + 2, watch.frames().size());
        // the watch has face 1 ready, its image to go to 0x200000
        watch.setValue(0xA3, (byte) 1, (byte) 0, (byte) 0, (byte) 0x20, (byte) 0);
        WatchCommands.INSTANCE.uploadCustomizeWatchFace(callBack, "Watch", -1, path, 180, two, two, two, two, two, 0,
                two, true, two, two, two);
        idle();
        watch.advertise();
        idle(Duration.ofSeconds(10)); // the scan was stopped: its end reports nothing
        // The face is built with the 180 passed to the upload as its second size.
        byte[] face = BitmapConverter.buildDualBinary(path, 240, 180);
        // The second size shapes the binary: with 120 it is (240² + 120²) × 2 = (57600 + 14400) ×
        // 2 = 144000 bytes.
        assertEquals(144000, BitmapConverter.buildDualBinary(path, 240, 120).length);
        assertArrayEquals(face, watch.image());
        // The upload takes 751 progress steps, against 3043 for the larger pushed face.
        assertTransferred(751);

        byte[] crc = DataUtils.crc16(face);
        // The face id is the crc16 of the uploaded binary, read low byte first.
        int id = (crc[0] & 0xFF) | (crc[1] & 0xFF) << 8;
        WatchCommands.INSTANCE.getCustomizeWatchFaceCRCAndID(callBack);
        WatchCommands.INSTANCE.getCustomizeWatchFaceCRCAndIDEx(callBack);
        WatchCommands.INSTANCE.getWatchFaceAddress(callBack, 7);
        WatchCommands.INSTANCE.deleteCustomizeWatchFaceByFile(callBack, path);
        WatchCommands.INSTANCE.deleteCustomizeWatchFace(callBack, false, id);
        WatchCommands.INSTANCE.deleteAllCustomizeWatchFaces(callBack);
        WatchCommands.INSTANCE.deleteCustomizeWatchFaceById(callBack, 7);
        WatchCommands.INSTANCE.deleteCustomizeWatchFace(callBack, true, 0);
        idle();
        // Both crc queries list face 7 with that id, and 2097152 is 0x200000. After the face is
        // deleted by its file, deleting by the same id fails. After deleting all, deleting face 7
        // fails as well, while the final call with true succeeds.
        assertEquals(Arrays.asList("190808073 [[7, " + id + "]]", "190808077 [[7, " + id + "]]", "190808078 [2097152]",
                "190808074 null", "fail 190808079", "190808075 null", "fail 190808074", "190808080 null"), results);
    }

    /** The transfer reported its max, progress up to it and a true result. */
    private void assertTransferred(int max) {
        // The results are one max entry, max progress entries and the result, so progress is
        // reported at every step. The last progress entry carries the max itself.
        assertEquals(max + 2, results.size());
        assertEquals("190808083 [" + max + "]", results.get(0));
        assertEquals("190808082 [" + max + "]", results.get(max));
        assertEquals("190808084 [true]", results.get(max + 1));
        // Clearing lets the next transfer's entries start again at index 0.
        results.clear();
    }

    private static String writeBitmap(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Each pixel depends on its position, so any change of scaling or layout alters
                // the built image.
                bitmap.setPixel(x, y, Color.rgb(x, y, x + y));
            }
        }
        File file = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the file keeps these pixels and the quality hint of 100 has no
            // effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
