package cn.selnorex.watch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * A stand-in for the watch device, for tests under Robolectric. It is not part of the SDK.
 * <p>
 * It sits at one MAC behind Robolectric's Bluetooth shadows and offers the watch's services:
 * 6006 (8001 write, 8002 notify), 7006 (8003 write without response, 8004 notify) and heart rate
 * 180d (2a37 notify). It joins the written packets into whole frames and answers each on 8002,
 * computed from what it is sent:
 * <ul>
 * <li>6F write (0x71): keeps the content for that command id and answers with it (an echo);</li>
 * <li>6F read (0x70): one reply per record given with {@link #addRecord}, else the content it
 * keeps for the id ({@link #setValue} or an earlier write), else an empty content;</li>
 * <li>an id marked {@link #refuse}: an empty content; an id marked {@link #silence}: no reply;</li>
 * <li>6E (protocol 2): the acknowledgement {@code 6E 03 01 cmd 00 8F}.</li>
 * <li>a transfer (0xF9 chunks: 2-byte index, data, 2-byte CRC; chunk 0 the head, the flash
 * address and an 8-byte trailer): each chunk is kept and echoed ({@link #image}); a head whose
 * trailer ends in "FACE" stores a watch face under the identifier in front (2 bytes before the
 * face number and "UFACE", else 4);</li>
 * <li>the faces' list (30, 31): a read lists the identifiers, 4 bytes each; a delete answers with
 * those it deleted (empty: none); 30 leads each content and reply with its type byte and answers
 * an address read (type 1) or a face's settings (type 2) with where the face's image goes.</li>
 * </ul>
 * Usage:
 * <pre>
 * StandInWatch watch = new StandInWatch(MAC);       // before the SDK connects to MAC
 * watch.setValue(8, (byte) 77);                     // a read of command 8 gets 77
 * BluetoothServiceController.INSTANCE.connect(MAC, false, false);
 * shadowOf(Looper.getMainLooper()).idle();          // connects, discovers, enables notifications
 * CommandQueue.dispatchToMacs(command, 5, MAC);
 * shadowOf(Looper.getMainLooper()).idle();          // written, answered, parsed, called back
 * watch.frames();                                   // every frame the watch received
 * watch.push(0x8004, frame);                        // a frame the watch sends on its own
 * watch.dropLink();                                 // the watch goes out of range
 * </pre>
 */
public class StandInWatch {
    private static final int PACKET = 20;
    private static final int TRANSFER = 0xF9;
    private static final int FACE_ADDRESS = 0x00200000;

    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private final Map<Integer, byte[]> values = new HashMap<>();
    private final Map<Integer, List<byte[]>> records = new HashMap<>();
    private final Set<Integer> refused = new HashSet<>();
    private final Set<Integer> silent = new HashSet<>();
    private final List<byte[]> frames = new ArrayList<>();
    private final Set<Integer> notifying = new HashSet<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private final Set<Integer> faces = new LinkedHashSet<>();
    private TreeMap<Integer, byte[]> chunks = new TreeMap<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback sdk;

    /** Puts the watch at the MAC: the adapter is switched on and each new GATT comes here. */
    public StandInWatch(String mac) {
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("Watch");
        shadowOf(device).setGattConnectionInterceptor(this::attach);
    }

    /** What a read of the 6F command id gets. */
    public void setValue(int cmd, byte... content) {
        values.put(cmd, content);
    }

    /** Adds a record that a read of the 6F command id gets, one reply frame per record. */
    public void addRecord(int cmd, byte... record) {
        if (!records.containsKey(cmd)) {
            records.put(cmd, new ArrayList<byte[]>());
        }
        records.get(cmd).add(record);
    }

    /** The command id is answered with an empty content. */
    public void refuse(int cmd) {
        refused.add(cmd);
    }

    /** The command id gets no reply. */
    public void silence(int cmd) {
        silent.add(cmd);
    }

    /** Every whole frame the watch received, in order. */
    public List<byte[]> frames() {
        return Collections.unmodifiableList(frames);
    }

    /** The characteristics (0x8002, 0x8004, 0x2a37) whose notifications the SDK switched on. */
    public Set<Integer> notifying() {
        return notifying;
    }

    /** The image of the last transfer: its chunks after the head, joined in index order. */
    public byte[] image() {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        for (byte[] data : chunks.tailMap(1).values()) {
            image.write(data, 0, data.length);
        }
        return image.toByteArray();
    }

    /** The watch advertises once: each LE scan that runs sees it. */
    public void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        }
    }

    /** Whether the SDK's GATT to the watch is open. */
    public boolean isLinked() {
        return gatt != null && !shadowOf(gatt).isClosed();
    }

    /** The watch drops the link, as when it goes out of range. */
    public void dropLink() {
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** Sends bytes on its own on 0x8002, 0x8004 or 0x2a37, in 20-byte notifications. */
    public void push(int characteristic, byte... data) {
        final BluetoothGattCharacteristic target = characteristics.get(characteristic);
        for (int at = 0; at < data.length; at += PACKET) {
            final byte[] packet = Arrays.copyOfRange(data, at, Math.min(data.length, at + PACKET));
            main.post(() -> {
                target.setValue(packet);
                sdk.onCharacteristicChanged(gatt, target);
            });
        }
    }

    private void attach(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE;
        shadow.addDiscoverableService(service(0x6006, characteristic(0x8001, BluetoothGattCharacteristic.PROPERTY_WRITE),
                characteristic(0x8002, notify)));
        shadow.addDiscoverableService(service(0x7006,
                characteristic(0x8003, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE), characteristic(0x8004, notify)));
        shadow.addDiscoverableService(service(0x180d, characteristic(0x2a37, BluetoothGattCharacteristic.PROPERTY_NOTIFY)));
        sdk = shadow.getGattCallback();
        shadow.setGattCallback(new Tap());
        // posted: the SDK keeps its GATT only once connectGatt has returned
        main.post(() -> shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_CONNECTED));
    }

    private static UUID uuid(int id) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", id));
    }

    private static int id(UUID uuid) {
        return (int) (uuid.getMostSignificantBits() >>> 32);
    }

    private BluetoothGattService service(int id, BluetoothGattCharacteristic... members) {
        BluetoothGattService service = new BluetoothGattService(uuid(id), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic member : members) {
            service.addCharacteristic(member);
        }
        return service;
    }

    private BluetoothGattCharacteristic characteristic(int id, int properties) {
        int permissions = BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE;
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(id), properties, permissions);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(uuid(0x2902), permissions));
        }
        characteristics.put(id, characteristic);
        return characteristic;
    }

    /** Joins written packets; answers each whole frame. */
    private void collect(byte[] packet) {
        incoming.write(packet, 0, packet.length);
        byte[] bytes = incoming.toByteArray();
        int at = 0;
        while (bytes.length - at >= 2) {
            int total = bytes[at] == 0x6E ? (bytes[at + 1] & 0xFF) + 3
                    : bytes.length - at < 5 ? Integer.MAX_VALUE : ((bytes[at + 3] & 0xFF) | (bytes[at + 4] & 0xFF) << 8) + 6;
            if (total > bytes.length - at) {
                break;
            }
            byte[] frame = Arrays.copyOfRange(bytes, at, at + total);
            frames.add(frame);
            answer(frame);
            at += total;
        }
        incoming.reset();
        incoming.write(bytes, at, bytes.length - at);
    }

    private void answer(byte[] frame) {
        boolean protocol2 = frame[0] == 0x6E;
        int cmd = (protocol2 ? frame[2] : frame[1]) & 0xFF;
        if (silent.contains(cmd)) {
            return;
        }
        if (protocol2) {
            push(0x8002, (byte) 0x6E, (byte) 3, (byte) 1, (byte) cmd, (byte) 0, (byte) 0x8F);
            return;
        }
        byte action = frame[2];
        byte[] content = Arrays.copyOfRange(frame, 5, frame.length - 1);
        if (refused.contains(cmd)) {
            reply(cmd, action, new byte[0]);
        } else if (cmd == 30 || cmd == 31) {
            reply(cmd, action, answerFaces(cmd, action, content));
        } else if (action == 0x71) {
            if (cmd == TRANSFER) {
                keep(content);
            }
            values.put(cmd, content);
            reply(cmd, action, content);
        } else if (action == 0x70 && records.containsKey(cmd)) {
            for (byte[] record : records.get(cmd)) {
                reply(cmd, action, record);
            }
        } else if (action == 0x70) {
            reply(cmd, action, values.containsKey(cmd) ? values.get(cmd) : new byte[0]);
        }
    }

    /** Keeps a chunk; chunk 0 starts a new transfer, and its head may store a face. */
    private void keep(byte[] content) {
        int index = (int) littleEndian(content, 0, 2);
        byte[] data = Arrays.copyOfRange(content, 2, content.length - 2);
        if (index == 0) {
            chunks = new TreeMap<>();
            if (data.length == 12 && new String(data, 8, 4, StandardCharsets.US_ASCII).equals("FACE")) {
                faces.add((int) littleEndian(data, 4, data[7] == 'U' ? 2 : 4));
            }
        }
        chunks.put(index, data);
    }

    /** Answers the faces' list commands (30 with its type byte, 31) from the faces held. */
    private byte[] answerFaces(int cmd, byte action, byte[] content) {
        int type = content.length > 0 ? content[0] : 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (cmd == 30) {
            out.write(type);
        }
        List<Integer> listed = new ArrayList<>(faces);
        if (cmd == 30 && (type == 2 || action == 0x70 && type == 1)) {
            listed = Collections.singletonList(FACE_ADDRESS);
        } else if (action == 0x71) {
            if (type == (cmd == 30 ? 1 : 0)) {
                listed.retainAll(Collections.singleton((int) littleEndian(content, 1, content.length - 1)));
            }
            faces.removeAll(listed);
            if (listed.isEmpty() && content.length > 1) {
                return new byte[0];
            }
        }
        for (int value : listed) {
            for (int shift = 0; shift < 32; shift += 8) {
                out.write(value >> shift);
            }
        }
        return out.toByteArray();
    }

    private static long littleEndian(byte[] bytes, int from, int count) {
        long value = 0;
        for (int i = count - 1; i >= 0; i--) {
            value = value << 8 | (bytes[from + i] & 0xFF);
        }
        return value;
    }

    private void reply(int cmd, byte action, byte[] content) {
        byte[] frame = new byte[content.length + 6];
        frame[0] = 0x6F;
        frame[1] = (byte) cmd;
        frame[2] = action;
        frame[3] = (byte) content.length;
        frame[4] = (byte) (content.length >> 8);
        System.arraycopy(content, 0, frame, 5, content.length);
        frame[frame.length - 1] = (byte) 0x8F;
        push(0x8002, frame);
    }

    /** Sits between the shadow GATT and the SDK's callback to see every packet and descriptor. */
    private class Tap extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            sdk.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            sdk.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                notifying.add(id(descriptor.getCharacteristic().getUuid()));
            }
            sdk.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            sdk.onDescriptorRead(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            int id = id(characteristic.getUuid());
            if (id == 0x8001 || id == 0x8003) {
                collect(characteristic.getValue().clone());
            }
            sdk.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            sdk.onMtuChanged(g, mtu, status);
        }
    }
}
