package cn.selnorex.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;

import cn.selnorex.bluetooth.command.BaseCommand;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One watch: its link, its command queue and what the SDK knows of it. Queue access and reply
 * handling run on {@link #handler}.
 */
public class DeviceSession {
    public final Handler handler;
    public final CommandQueue commandQueue = new CommandQueue();
    public final BluetoothVar bluetoothVar = new BluetoothVar();

    final String mac;
    final BluetoothLeService service;
    /** The command written and not yet answered; it stays at the head of its queue until then. */
    BaseCommand sending;
    boolean autoReconnect;
    boolean hasBeenConnected;
    /** Notified bytes per channel that do not yet make a whole frame. */
    final Map<String, ByteArrayOutputStream> partial = new HashMap<>();

    DeviceSession(String mac, Context context) {
        this.mac = mac;
        service = new BluetoothLeService(context);
        service.onCreate();
        handler = service.handler;
    }

    /** Whether the watch offers the control (6006), other (7006) and heart-rate (180d) services. */
    public Boolean[] getSupportedServices() {
        BluetoothGatt gatt = service.gatt;
        UUID[] uuids = {BluetoothLeService.controlServiceUuid, BluetoothLeService.otherServiceUuid,
                BluetoothLeService.heartRateServiceUuid};
        Boolean[] result = new Boolean[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            result[i] = gatt != null && gatt.getService(uuids[i]) != null;
        }
        return result;
    }

    /**
     * Adds notified bytes to what the channel holds and takes out each whole frame: a 6F frame is
     * its content length + 6 bytes, a 6E frame its length byte + 3. Bytes that start no frame are
     * handed on as they came.
     */
    List<byte[]> takeFrames(String channel, byte[] value) {
        ByteArrayOutputStream buffer = partial.get(channel);
        if (buffer == null) {
            buffer = new ByteArrayOutputStream();
            partial.put(channel, buffer);
        }
        buffer.write(value, 0, value.length);
        byte[] bytes = buffer.toByteArray();
        List<byte[]> frames = new ArrayList<>();
        int at = 0;
        while (at < bytes.length) {
            int left = bytes.length - at;
            int total = left;
            if (bytes[at] == BaseCommand.HEAD) {
                total = left < 5 ? Integer.MAX_VALUE : ((bytes[at + 3] & 0xFF) | (bytes[at + 4] & 0xFF) << 8) + 6;
            } else if (bytes[at] == BaseCommand.HEAD_2) {
                total = left < 2 ? Integer.MAX_VALUE : (bytes[at + 1] & 0xFF) + 3;
            }
            if (total > left) {
                break;
            }
            frames.add(Arrays.copyOfRange(bytes, at, at + total));
            at += total;
        }
        buffer.reset();
        buffer.write(bytes, at, bytes.length - at);
        return frames;
    }
}
