package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;

import cn.selnorex.bluetooth.BluetoothAppContext;
import cn.selnorex.bluetoothsdk.interfaces.BluetoothScanCallBack;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScanControllerTest extends WatchTestBase {
    private final List<String> scans = new ArrayList<>();
    private final BluetoothScanCallBack scanCallBack = new BluetoothScanCallBack() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi) {
            scans.add(device.getName() + " " + rssi);
        }

        @Override
        public void onStopScan(boolean isForce) {
            scans.add("stop " + isForce);
        }
    };

    @Test
    public void aScanReportsMatchingNamesUntilItsTimeRunsOutOrItIsStopped() {
        // A scan without a callback is refused.
        assertFalse(ScanController.INSTANCE.startScan(null, "watch", 2));
        // "band" does not match "Watch", so the advertisement below is not reported. After 2
        // seconds the scan ends by itself as "stop true".
        assertTrue(ScanController.INSTANCE.startScan(scanCallBack, "band", 2));
        watch.advertise();
        idle(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("stop true"), scans);

        // With a negative time the scan is still running after 60 seconds. "WAT" matches "Watch"
        // regardless of case.
        assertTrue(ScanController.INSTANCE.startScan(scanCallBack, "WAT", -100));
        idle(Duration.ofSeconds(60));
        watch.advertise();
        ScanController.INSTANCE.stopScan(false);
        assertEquals(Arrays.asList("stop true", "Watch -50", "stop false"), scans);
    }

    @Test
    public void aScanStartsAfreshAfterAnUnlimitedOneAndAfterBluetoothWasOff() {
        // Three starts in a row each return true, yet the 2-second limit of the last produces a
        // single "stop true".
        assertTrue(ScanController.INSTANCE.startScan(scanCallBack, "band", 10));
        assertTrue(ScanController.INSTANCE.startScan(scanCallBack, "band", -100));
        assertTrue(ScanController.INSTANCE.startScan(scanCallBack, "band", 2));
        idle(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("stop true"), scans);

        assertTrue(ScanController.INSTANCE.startScan(scanCallBack, "WAT", -100));
        // Bluetooth goes off, and the scan with it
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        for (ScanCallback scan : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
            scanner.stopScan(scan);
        }
        shadowOf(adapter).setEnabled(false);
        assertFalse(ScanController.INSTANCE.stopScan(false));
        shadowOf(adapter).setEnabled(true);
        // Once the adapter is on again, a fresh scan starts and reports the watch.
        assertTrue(ScanController.INSTANCE.startScan(scanCallBack, "WAT", -100));
        watch.advertise();
        ScanController.INSTANCE.stopScan(false);
        assertEquals(Arrays.asList("stop true", "Watch -50", "stop false"), scans);
    }

    @Test
    public void noScanWithoutAContext() throws Exception {
        // Clearing BluetoothAppContext's context field by reflection makes startScan return false.
        Field context = BluetoothAppContext.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(BluetoothAppContext.INSTANCE, null);
        assertFalse(ScanController.INSTANCE.startScan(scanCallBack, "watch", 2));
    }
}
