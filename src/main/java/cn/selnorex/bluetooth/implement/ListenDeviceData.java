package cn.selnorex.bluetooth.implement;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.DeviceSession;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.IRealTimeHeartRateCallback;

import java.util.Arrays;

/**
 * Hands what the watch sends on its own to the app's listeners: frames on 8002 that answer no
 * command, frames on 8004, the transparent data (8005) and the heart rate.
 */
public enum ListenDeviceData {
    INSTANCE;

    /** The command id of transparent data (TransparentDataCommand). */
    private static final byte TRANSPARENT = (byte) 0xE3;

    private IListenDeviceDataCallback listener8002;
    private IListenDeviceDataCallback listener8004;
    private IListenDeviceDataCallback listener8005;
    private IRealTimeHeartRateCallback heartRateListener;

    public void listen8002(IListenDeviceDataCallback callback) {
        listener8002 = callback;
    }

    public void listen8004(IListenDeviceDataCallback callback) {
        listener8004 = callback;
    }

    /** Transparent passage: gets the content of each transparent-data frame the watch sends. */
    public void listen8005(IListenDeviceDataCallback callback) {
        listener8005 = callback;
    }

    public void listenRealTimeHeartRate(IRealTimeHeartRateCallback callback) {
        heartRateListener = callback;
    }

    /**
     * One frame from the watch that is no command's reply. channel: "8002" or "8004" with a whole
     * frame, or "2a37" with a heart-rate measurement (flags, then the rate in 8 or 16 bits), which
     * also lands in the device's BluetoothVar.
     */
    public void onDeviceData(String mac, String channel, byte[] frame) {
        if ("2a37".equals(channel)) {
            int rate = (frame[0] & 0x01) != 0 ? (frame[1] & 0xFF) | (frame[2] & 0xFF) << 8 : frame[1] & 0xFF;
            DeviceSession session = BluetoothLeService.sessions.get(mac);
            if (session != null) {
                session.bluetoothVar.realTimeHeartRateValue = rate;
                session.bluetoothVar.realTimeHeartRateTime = System.currentTimeMillis();
            }
            if (heartRateListener != null) {
                heartRateListener.getRealTimeHeartRate(rate);
            }
        } else if (frame.length >= 6 && frame[0] == 0x6F && frame[1] == TRANSPARENT) {
            if (listener8005 != null) {
                listener8005.getDeviceData(Arrays.copyOfRange(frame, 5, frame.length - 1));
            }
        } else if (!RemoteControlSend.INSTANCE.onFrame(frame)) {
            IListenDeviceDataCallback listener = "8004".equals(channel) ? listener8004 : listener8002;
            if (listener != null) {
                listener.getDeviceData(frame);
            }
        }
    }
}
