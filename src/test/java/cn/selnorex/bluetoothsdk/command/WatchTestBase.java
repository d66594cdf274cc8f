package cn.selnorex.bluetoothsdk.command;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.watch.StandInWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the SDK as an app does, with the stand-in watch at MAC, and records every result as
 * "code [values]" or "fail code".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WatchTestBase {
    protected static final String MAC = "C0:00:00:00:00:08";

    protected final List<String> results = new ArrayList<>();
    protected final ResultCallBack callBack = new ResultCallBack() {
        @Override
        public void onSuccess(int code, Object[] obj) {
            results.add(code + " " + Arrays.deepToString(obj));
        }

        @Override
        public void onFail(int code) {
            results.add("fail " + code);
        }
    };
    protected StandInWatch watch;

    @Before
    public void startSdk() {
        watch = new StandInWatch(MAC);
        BluetoothController.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopSdk() {
        BluetoothController.INSTANCE.stopService();
    }

    /** Connects to the watch; results then holds the connect result. */
    protected void connect() {
        BluetoothController.INSTANCE.connect(callBack, MAC);
        idle(Duration.ofSeconds(1));
    }

    /** Runs what is due: the commands go out and their replies come back. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** A 6F frame: {@code 6F cmd action lenLo lenHi content 8F}. */
    protected static byte[] frame(int cmd, int action, int... content) {
        byte[] frame = new byte[content.length + 6];
        frame[0] = 0x6F;
        frame[1] = (byte) cmd;
        frame[2] = (byte) action;
        frame[3] = (byte) content.length;
        frame[4] = (byte) (content.length >> 8);
        for (int i = 0; i < content.length; i++) {
            frame[5 + i] = (byte) content[i];
        }
        frame[frame.length - 1] = (byte) 0x8F;
        return frame;
    }

    /** The last frame the watch received. */
    protected byte[] lastFrame() {
        List<byte[]> frames = watch.frames();
        return frames.get(frames.size() - 1);
    }
}
