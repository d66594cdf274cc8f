package cn.selnorex.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.selnorex.bluetoothsdk.command.BluetoothController;
import cn.selnorex.bluetoothsdk.command.WatchCommands;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.watch.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

/**
 * The README's example, not a test: an app's part under Robolectric as the Android host, against
 * the stand-in watch. Run it with
 * {@code mvn -B -q test -Dtest=WatchExample -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchExample {
    private static final String MAC = "C0:00:00:00:00:42";

    /**
     * One callback is shared by every call, so output lines can be told apart only by their order
     * and code.
     */
    private final ResultCallBack print = new ResultCallBack() {
        @Override
        public void onSuccess(int code, Object[] values) {
            System.out.println("success " + code + " " + Arrays.toString(values));
        }

        @Override
        public void onFail(int code) {
            System.out.println("fail " + code);
        }
    };

    @Test
    public void run() {
        StandInWatch watch = new StandInWatch(MAC);
        watch.setValue(2, "SW-EXAMPLE-0001".getBytes());
        watch.setValue(8, (byte) 86);

        BluetoothController.INSTANCE.init(RuntimeEnvironment.getApplication());
        BluetoothController.INSTANCE.connect(print, MAC);
        // Advancing one second of main-looper time also runs delayed posts that fall due within
        // it, not only those ready now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        WatchCommands.INSTANCE.getWatchId(print);
        WatchCommands.INSTANCE.getBatteryPower(print);
        WatchCommands.INSTANCE.setDateTime(print, 2026, 12, 16, 9, 30, 15, 8, 0, 1, 0);
        WatchCommands.INSTANCE.getDateTime(print);
        shadowOf(Looper.getMainLooper()).idle();

        BluetoothController.INSTANCE.disconnect(print);
        shadowOf(Looper.getMainLooper()).idle();
        BluetoothController.INSTANCE.stopService();
    }
}
