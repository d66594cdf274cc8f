/*
 * Drives BluetoothServiceController under Robolectric against the watch object built in setUp for
 * one MAC, covering connection, queued commands, timeouts, disconnect, reply codes and unrequested
 * frames. Each test connects through connect(), dispatches commands with
 * CommandQueue.dispatchToMacs, then runs the main looper so replies and callbacks are delivered.
 * Outcomes land in results in callback order, and the assertions compare that with dispatch order;
 * parsed values are read from the session's bluetoothVar. tearDown stops the controller after
 * every test.
 */
package cn.selnorex.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.selnorex.bluetooth.commands.FixedParamCommand;
import cn.selnorex.bluetooth.health.MoodDataRequest;
import cn.selnorex.bluetooth.implement.ListenDeviceData;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.reminder.BatteryRequest;
import cn.selnorex.bluetooth.reminder.WatchIdRequest;
import cn.selnorex.watch.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothServiceControllerTest {
    private static final String MAC = "C0:00:00:00:00:01";

    /**
     * Each callback appends "ok " or "fail " plus the MAC, so entry order is outcome order.
     */
    private final List<String> results = new ArrayList<>();
    private final IBluetoothResultCallback callback = new IBluetoothResultCallback() {
        @Override
        public void onSuccess(String mac) {
            results.add("ok " + mac);
        }

        @Override
        public void onFail(String mac) {
            results.add("fail " + mac);
        }
    };
    private StandInWatch watch;

    @Before
    public void setUp() {
        // The app context is initialised before the watch and any connection are set up.
        BluetoothAppContext.INSTANCE.init(RuntimeEnvironment.getApplication(), "test");
        watch = new StandInWatch(MAC);
    }

    @After
    public void tearDown() {
        BluetoothServiceController.INSTANCE.stop();
    }

    /**
     * Map get gives null when no session is stored under MAC, so callers rely on the connection
     * finishing inside idle().
     */
    private DeviceSession connect() {
        BluetoothServiceController.INSTANCE.connect(MAC, false, false);
        idle();
        return BluetoothLeService.sessions.get(MAC);
    }

    private static void idle() {
        // Runs only tasks due at the current clock time; delayed ones, such as a reply timeout,
        // wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectingMakesASessionAndEnablesNotifications() {
        DeviceSession session = connect();
        assertTrue(BluetoothServiceController.INSTANCE.isConnected(MAC));
        // All three supported-service flags are expected true after connecting.
        assertArrayEquals(new Boolean[]{true, true, true}, session.getSupportedServices());
        assertTrue(watch.notifying().containsAll(Arrays.asList(0x8002, 0x8004)));
    }

    @Test
    public void queuedCommandsGetTheWatchValues() {
        watch.setValue(2, "WATCH-0123456789-ABCDEF".getBytes()); // a reply in two notifications
        watch.setValue(8, (byte) 77);
        DeviceSession session = connect();
        CommandQueue.dispatchToMacs(new WatchIdRequest(callback, 1, 0), 5, MAC);
        CommandQueue.dispatchToMacs(new BatteryRequest(callback, 1, 0), 5, MAC);
        idle();
        assertEquals(Arrays.asList("ok " + MAC, "ok " + MAC), results);
        assertEquals("WATCH-0123456789-ABCDEF", session.bluetoothVar.watchID);
        assertEquals(77, session.bluetoothVar.batteryPower);
    }

    @Test
    public void aCommandToAMacWithNoSessionFailsAtOnce() {
        CommandQueue.dispatchToMacs(new BatteryRequest(callback, 1, 0), 5, MAC);
        // The assert runs with no idle() before it, so the failure is reported during
        // dispatchToMacs itself.
        assertEquals(Arrays.asList("fail " + MAC), results);
    }

    @Test
    public void aReplyThatNeverComesFailsAndTheQueueGoesOn() {
        watch.silence(2);
        watch.setValue(8, (byte) 50);
        connect();
        CommandQueue.dispatchToMacs(new WatchIdRequest(callback, 1, 0), 5, MAC);
        CommandQueue.dispatchToMacs(new BatteryRequest(callback, 1, 0), 5, MAC);
        idle();
        // Neither command has finished: the first waits for a reply and the second waits behind
        // it.
        assertTrue(results.isEmpty());
        // Advancing the clock 11 seconds lets the first command time out; the second is then sent
        // and answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        idle();
        assertEquals(Arrays.asList("fail " + MAC, "ok " + MAC), results);
    }

    @Test
    public void disconnectEndsTheLinkAndItsCommandsFail() {
        connect();
        BluetoothServiceController.INSTANCE.disconnect(MAC);
        idle();
        assertFalse(BluetoothServiceController.INSTANCE.isConnected(MAC));
        assertFalse(watch.isLinked());
        // The MAC is still remembered as once connected after the link is dropped.
        assertTrue(BluetoothServiceController.INSTANCE.isHasBeenConnected(MAC));
        CommandQueue.dispatchToMacs(new BatteryRequest(callback, 1, 0), 5, MAC);
        idle();
        assertEquals(Arrays.asList("fail " + MAC), results);
    }

    @Test
    public void replyCodesDecideTheOutcome() {
        watch.addRecord(95, new byte[]{1, 0, 0, 0, 0, 0, 3, 0, 4, 0});
        watch.addRecord(95, new byte[]{2, 0, 0, 0, 0, 0, 5, 0, 6, 0});
        watch.refuse(8);
        DeviceSession session = connect();
        CommandQueue.dispatchToMacs(new FixedParamCommand((byte) 1, (byte) 2), 5, MAC); // no reply awaited
        CommandQueue.dispatchToMacs(new MoodDataRequest(callback, 1, 2, 2), 5, MAC); // 3, then 0
        CommandQueue.dispatchToMacs(new BatteryRequest(callback, 1, 0), 5, MAC); // empty reply: 1
        idle();
        // FixedParamCommand takes no callback, so only the mood and battery outcomes appear.
        assertEquals(Arrays.asList("ok " + MAC, "fail " + MAC), results);
        // One list entry for each record the watch holds for type 95.
        assertEquals(2, session.bluetoothVar.moodBTDataList.size());
        // The watch saw one frame for each dispatched command.
        assertEquals(3, watch.frames().size());
    }

    @Test
    public void framesNoCommandAwaitsGoToTheListeners() {
        final List<String> heard = new ArrayList<>();
        // Each listener records its endpoint and the second byte of the data it gets.
        ListenDeviceData.INSTANCE.listen8002(data -> heard.add("8002 " + data[1]));
        ListenDeviceData.INSTANCE.listen8004(data -> heard.add("8004 " + data[1]));
        ListenDeviceData.INSTANCE.listen8005(data -> heard.add("8005 " + Arrays.toString(data)));
        DeviceSession session = connect();
        watch.silence(2);
        CommandQueue.dispatchToMacs(new WatchIdRequest(callback, 1, 0), 5, MAC); // in flight: not its reply
        watch.push(0x8002, (byte) 0x6F, (byte) 9, (byte) 0x80, (byte) 0, (byte) 0, (byte) 0x8F);
        // 0xD5 is 213 unsigned; as a Java byte it reads -43, which is what the listener prints.
        watch.push(0x8004, (byte) 0x6F, (byte) 0xD5, (byte) 0x80, (byte) 0, (byte) 0, (byte) 0x8F);
        // This frame arrives on 0x8002 but is expected at the 8005 listener, which gets only the
        // bytes 7 and 8.
        watch.push(0x8002, (byte) 0x6F, (byte) 0xE3, (byte) 0x80, (byte) 2, (byte) 0, (byte) 7, (byte) 8, (byte) 0x8F);
        // Heart Rate Measurement characteristic; flags 0 mean an 8-bit value, here 72.
        watch.push(0x2a37, (byte) 0, (byte) 72);
        idle();
        assertEquals(Arrays.asList("8002 9", "8004 -43", "8005 [7, 8]"), heard);
        // The frames above did not complete the in-flight WatchIdRequest.
        assertTrue(results.isEmpty());
        assertEquals(72, session.bluetoothVar.realTimeHeartRateValue);

        watch.push(0x2a37, (byte) 1, (byte) 0x2C, (byte) 1); // flags bit 0: 16 bits, 300
        idle();
        // the last broadcast is the heart rate's, its one extra the rate
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Bundle heartRate = broadcasts.get(broadcasts.size() - 1).getExtras();
        // The extra is read under whatever its single key is; 0x2C plus 1 times 256 is 44 + 256 =
        // 300.
        assertEquals(300, heartRate.getInt(heartRate.keySet().iterator().next()));
        assertEquals(300, session.bluetoothVar.realTimeHeartRateValue);
    }
}
