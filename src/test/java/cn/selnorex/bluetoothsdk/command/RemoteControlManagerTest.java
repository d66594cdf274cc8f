package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.selnorex.bluetoothsdk.interfaces.RemoteControlCommand;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RemoteControlManagerTest extends WatchTestBase {

    /** A 6F frame: cmd, action, the 2-byte length, content, tail. */
    /** Records "name code [values]", so a result shows which callback got it. */
    private ResultCallBack named(final String name) {
        return new ResultCallBack() {
            @Override
            public void onSuccess(int code, Object[] obj) {
                results.add(name + " " + code + " " + Arrays.deepToString(obj));
            }

            @Override
            public void onFail(int code) {
                results.add(name + " fail " + code);
            }
        };
    }

    @Test
    public void watchRequestsReachTheirCallbacks() {
        RemoteControlManager manager = RemoteControlManager.INSTANCE;
        // The dynamic proxy records the name of each method called on it. Rows for music, photo
        // and find therefore expect the command's method name before the callback's entry.
        manager.setRemoteControlCommand((RemoteControlCommand) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RemoteControlCommand.class}, (proxy, method, args) -> {
                    results.add(method.getName());
                    return null;
                }));
        manager.setPhoneControlCallBack(named("music"));
        manager.setPhotoCallBack(named("photo"));
        manager.setFindPhoneCallBack(named("find"));
        manager.setVolumeCallBack(named("volume"));
        manager.setIncomeCallCallBack(named("call"));
        manager.setReplyCallBack(named("reply"));
        manager.setReplyOtherCallBack(named("replyOther"));
        manager.setNfcCallBack(named("nfc"));
        manager.setSosCallBack(named("sos"));
        manager.setSensorCallBack(named("sensor"));
        manager.setDeviceActiveCallBack(named("active"));
        manager.setWorkOutCallBack(named("workout"));
        // Connect runs after every callback is set, so the first push already finds its receiver.
        // The connect result itself is cleared by the loop.
        connect();
        // Each row holds the command id, the content and the expected joined results. Sensor pairs
        // are read as signed 16-bit little-endian: FE FF gives -2 and 00 80 gives -32768. In the
        // workout row, 100,0,0,0 and 10,27,0,0 come out as 100 and 10000.
        Object[][] rows = {
                {0xAA, new int[]{0}, "checkMusicStatus, music 190808173 null"},
                {0xAA, new int[]{1}, "setPhoneNextSong, music 190808174 null"},
                {0xAA, new int[]{2}, "setPhonePreSong, music 190808175 null"},
                {0xAA, new int[]{3}, "setPhonePlay, music 190808176 null"},
                {0xAA, new int[]{4}, "setPhonePause, music 190808177 null"},
                {0xD1, new int[]{1}, "startTakePhoto, photo 190808178 null"},
                {0xD1, new int[]{0}, "endTakePhoto, photo 190808179 null"},
                {0xAB, new int[]{1}, "startFindPhone, find 190808180 null"},
                {0xAB, new int[]{0}, "endFindPhone, find 190808181 null"},
                {0xAC, new int[]{0, 9}, "volume 190808182 [9]"},
                {0xAC, new int[]{1}, "volume 190808183 null"},
                {0xAC, new int[]{2}, "volume 190808184 null"},
                {0xAD, new int[]{0}, "call 190808185 null"},
                {0xAD, new int[]{1}, "call 190808186 null"},
                {0xDD, new int[]{0, 3, 1, 5, 0, 'a', 'b'}, "reply 190808190 [ab, 3, 1, 5, null]"},
                {0xDD, new int[]{1, 2, 0, 'o', 'k'}, "reply 190808189 [2, ok]"},
                {0xE6, new int[]{0, 3, 1, 5, 0, 'a', 'b'}, "replyOther 190808192 [ab, 3, 1, 5, null]"},
                {0xE6, new int[]{1, 2, 0, 'o', 'k'}, "replyOther 190808191 [2, ok]"},
                {0xD8, new int[]{1, 2}, "nfc 190808187 [[1, 2]]"},
                {0xD9, new int[]{1}, "sos 190808188 [1]"},
                {0xD5, new int[]{1, 0, 0xFE, 0xFF, 3, 0, 4, 0, 5, 0, 0, 0x80}, "sensor 190808149 [1, -2, 3, 4, 5, -32768]"},
                {0xAF, new int[]{0, 0}, "active 190808193 [true]"},
                {0xAF, new int[]{1, 50}, "active 190808194 [50]"},
                {0xAF, new int[]{2, 1}, "active 190808195 [false]"},
                {0xE9, new int[]{2, 100, 0, 0, 0, 0x10, 0x27, 0, 0, 1, 0}, "workout 190808197 [2, 100, 10000, 1, 0]"},
        };
        for (Object[] row : rows) {
            // Clearing first means each assertion sees only what the current row's push produced.
            results.clear();
            // the sensor streams on 8004, the rest comes on 8002
            watch.push((int) row[0] == 0xD5 ? 0x8004 : 0x8002, frame((int) row[0], 0x80, (int[]) row[1]));
            // push only posts the packets to the main handler, so nothing is parsed until the
            // looper idles.
            idle();
            // The hex command id is the failure message, which makes it clear which row broke.
            assertEquals(Integer.toHexString((int) row[0]), row[2], String.join(", ", results));
        }
    }

    @Test
    public void repliesReachTheWatch() {
        connect();
        MiscCommands misc = MiscCommands.INSTANCE;
        misc.sendTakePhotoAck();
        misc.sendReplyAck(0, true);
        misc.sendReplyAck(1, false);
        misc.sendNfcResult(true);
        misc.sendSosResult(false);
        misc.sendSongNameUpdate(false, "ab");
        misc.sendWorkoutGpsDistance(true, 1000, 60, false, true, false, true);
        idle();
        // The connect also writes frames, so only the last seven sent are compared.
        List<byte[]> sent = new ArrayList<>(watch.frames());
        // Acks are 0x01/0x81 frames carrying the acked command id and a status byte. Here true
        // gives 0 and false gives 1, and reply index 0 or 1 selects 0xDD or 0xE6. In the workout
        // frame, 1000 appears after tag 1 and length 4 as E8 03 00 00.
        byte[][] expected = {
                frame(0x01, 0x81, 0xD1, 0), frame(0x01, 0x81, 0xDD, 0), frame(0x01, 0x81, 0xE6, 1),
                frame(0x01, 0x81, 0xD8, 0), frame(0x01, 0x81, 0xD9, 1), frame(0xFA, 0x80, 1, 'a', 'b'),
                frame(0xE9, 0x80, 0, 1, 0, 1, 4, 0xE8, 3, 0, 0, 2, 4, 60, 0, 0, 0, 3, 4, 1, 0, 1, 0)};
        // On arrays of byte arrays, assertArrayEquals compares each frame's bytes, not its
        // reference.
        assertArrayEquals(expected, sent.subList(sent.size() - expected.length, sent.size()).toArray());
    }

    @Test
    public void pushWithoutCallbackIsDropped() {
        // The command, the photo callback and the 8002 callback are all unset, so neither push
        // below has a receiver.
        RemoteControlManager.INSTANCE.setRemoteControlCommand(null);
        RemoteControlManager.INSTANCE.setPhotoCallBack(null);
        BluetoothController.INSTANCE.registerCommand8002Callback(null);
        // A read of command 8 now answers 77, which the battery read reports as [77].
        watch.setValue(8, (byte) 77);
        connect();
        watch.push(0x8002, frame(0xD1, 0x80, 1));
        watch.push(0x8002, frame(0x20, 0x80, 7));
        idle();
        // The battery read after the dropped pushes shows the link and queue still work. Its entry
        // follows only the connect result.
        WatchCommands.INSTANCE.getBatteryPower(callBack);
        idle();
        assertEquals(Arrays.asList("190808001 null", "190808022 [77]"), results);
    }
}
