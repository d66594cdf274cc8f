package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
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
public class BluetoothControllerTest {
    private static final String MAC = "C0:00:00:00:00:08";

    private final List<String> results = new ArrayList<>();
    private final ResultCallBack callBack = new ResultCallBack() {
        @Override
        public void onSuccess(int code, Object[] obj) {
            results.add(code + " " + Arrays.toString(obj));
        }

        @Override
        public void onFail(int code) {
            results.add("fail " + code);
        }
    };
    private StandInWatch watch;

    @Before
    public void setUp() {
        watch = new StandInWatch(MAC);
        assertTrue(BluetoothController.INSTANCE.init(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        BluetoothController.INSTANCE.stopService();
    }

    private void connect() {
        BluetoothController.INSTANCE.connect(callBack, MAC);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void initConnectsAndDisconnects() {
        assertFalse(BluetoothController.INSTANCE.init(null));
        connect();
        assertEquals(Arrays.asList("190808001 null"), results);
        assertTrue(BluetoothController.INSTANCE.isConnected());
        assertArrayEquals(new Boolean[]{true, true, true}, BluetoothController.INSTANCE.getDeviceSupportService());
        BluetoothController.INSTANCE.requestMtu(100);

        BluetoothController.INSTANCE.disconnect(callBack);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("190808002 null", results.get(1));
        assertFalse(BluetoothController.INSTANCE.isConnected());
        assertFalse(watch.isLinked());
    }

    @Test
    public void autoReconnectBringsTheLinkBack() {
        connect();
        BluetoothController.INSTANCE.setAutoReconnect(true);
        watch.dropLink();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(BluetoothController.INSTANCE.isConnected());

        BluetoothController.INSTANCE.setAutoReconnect(false);
        watch.dropLink();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(BluetoothController.INSTANCE.isConnected());
    }

    @Test
    public void restartAndStopEndTheSessions() {
        connect();
        BluetoothController.INSTANCE.restartService();
        assertFalse(BluetoothController.INSTANCE.isConnected());
        assertNull(BluetoothController.INSTANCE.getDeviceSupportService());
    }

    @Test
    public void watchIdAndBatteryComeFromTheWatch() {
        watch.setValue(2, "W123".getBytes());
        watch.setValue(8, (byte) 77);
        connect();
        WatchCommands.INSTANCE.getWatchId(callBack);
        WatchCommands.INSTANCE.getBatteryPower(callBack);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("190808001 null", "190808003 [W123]", "190808022 [77]"), results);
    }
}
