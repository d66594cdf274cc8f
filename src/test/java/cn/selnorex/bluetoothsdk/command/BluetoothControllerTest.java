/*
 * Exercises the connection life cycle of BluetoothController against the watch WatchTestBase
 * provides: init, connect, MTU, disconnect, auto-reconnect, restart and stop. It also checks two
 * WatchCommands reads. Results hold each callback as a code and payload string, in the order they
 * arrived.
 */
package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

public class BluetoothControllerTest extends WatchTestBase {

    @Test
    public void initConnectsAndDisconnects() {
        // Init refuses a null argument.
        assertFalse(BluetoothController.INSTANCE.init(null));
        connect();
        connect(); // connected already: reported at once
        // Both connects leave the same entry.
        assertEquals(Arrays.asList("190808001 null", "190808001 null"), results);
        assertTrue(BluetoothController.INSTANCE.isConnected());
        // All three service flags read true once linked.
        assertArrayEquals(new Boolean[]{true, true, true}, BluetoothController.INSTANCE.getDeviceSupportService());
        BluetoothController.INSTANCE.requestMtu(100);
        idle();
        // The requested MTU reaches the watch only once idle() has run.
        assertEquals(100, watch.mtu());

        BluetoothController.INSTANCE.disconnect(callBack);
        idle();
        // Disconnect reports as the third entry and leaves neither side linked.
        assertEquals("190808002 null", results.get(2));
        assertFalse(BluetoothController.INSTANCE.isConnected());
        assertFalse(watch.isLinked());
    }

    @Test
    public void autoReconnectBringsTheLinkBack() {
        connect();
        BluetoothController.INSTANCE.setAutoReconnect(true);
        watch.dropLink();
        // Ten seconds of idle time is enough for the reconnect to finish. With the flag off, the
        // same drop leaves the controller disconnected.
        idle(Duration.ofSeconds(10));
        assertTrue(BluetoothController.INSTANCE.isConnected());

        BluetoothController.INSTANCE.setAutoReconnect(false);
        watch.dropLink();
        idle(Duration.ofSeconds(10));
        assertFalse(BluetoothController.INSTANCE.isConnected());
    }

    @Test
    public void restartAndStopEndTheSessions() {
        connect();
        BluetoothController.INSTANCE.restartService();
        assertFalse(BluetoothController.INSTANCE.isConnected());
        // A restart ends the session and also resets the service flags to null.
        assertNull(BluetoothController.INSTANCE.getDeviceSupportService());

        BluetoothController.INSTANCE.connect(callBack, MAC);
        idle(Duration.ofSeconds(1));
        assertTrue(BluetoothController.INSTANCE.isConnected());
        watch.failConnect(); // retried in 5 s
        BluetoothController.INSTANCE.stopService();
        assertFalse(BluetoothController.INSTANCE.isConnected());
        assertFalse(watch.isLinked());
        // Stopping cancels the pending retry too: after 6 s, past the 5 s delay, the watch is
        // still not linked.
        idle(Duration.ofSeconds(6));
        assertFalse(watch.isLinked());
    }

    @Test
    public void watchIdAndBatteryComeFromTheWatch() {
        watch.setValue(2, "W123".getBytes());
        watch.setValue(8, (byte) 77);
        connect();
        WatchCommands.INSTANCE.getWatchId(callBack);
        WatchCommands.INSTANCE.getBatteryPower(callBack);
        idle();
        // The identifier stored with setValue(2, …) and the battery byte 77 stored with
        // setValue(8, …) come back through the callback, after the connect entry.
        assertEquals(Arrays.asList("190808001 null", "190808003 [W123]", "190808022 [77]"), results);
    }
}
