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
 * <li>6F write (0x71): keeps the content for that command id and answers with it (an echo); a
 * write of a {@link #table} id keeps its entry, a write of a {@link #deletes} id drops the records
 * of its data id;</li>
 * <li>6F read (0x70): of a {@link #countOf} id, the number of records it holds per data id; of a
 * {@link #table} id, every entry; else one reply per record given with {@link #addRecord} (less
 * one {@link #lose}s; for an id marked {@link #select}, only those that begin with the read's
 * content), else the content it keeps for the id ({@link #setValue} or an earlier write), else an
 * empty content;</li>
 * <li>6F write to an id marked {@link #itemWrites}: its "item, value" content sets that byte of
 * the content kept for the id, and is echoed;</li>
 * <li>an id marked {@link #refuse}: an empty content; an id marked {@link #silence}: no reply;</li>
 * <li>0x90, the feature switches: a 4-byte bit set (LE, switch 0 lowest); a write {@code 01 index on}
 * sets one bit, and every 0x90 frame is answered with the bit set;</li>
 * <li>0xF1, the reminders (the time-only form: a 5-byte entry, then the title; count 0xF0), and
 * 0x9C, the extended reminders (an id byte, then tag-length-value fields): a write leads with the
 * operation, 0 adds, 1 changes (the reminder found by its entry, which goes first; by its id for
 * 0x9C), 2 deletes the one found so, 3 deletes all; a read gets one reply per reminder, its index
 * (from 1) first, 0xF0 the count; 0x9C reads 0 the counts (reminders, alarms given with
 * {@link #addAlarm}), 1 both lists, 2 the reminders, 3 the alarms, 4 the next id;</li>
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
    private static final int SWITCHES = 0x90, REMINDER_COUNT = 0xF0, REMINDERS = 0xF1, REMINDERS_EX = 0x9C;
    private static final int REMINDER_ENTRY = 5;
    private static final int TRANSFER = 0xF9;
    private static final int FACE_ADDRESS = 0x00200000;

    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private final Map<Integer, byte[]> values = new HashMap<>();
    private final Map<Integer, List<byte[]>> records = new HashMap<>();
    private final Set<Integer> selecting = new HashSet<>();
    private final Set<Integer> items = new HashSet<>();
    private final Map<Integer, byte[][]> tables = new HashMap<>();
    private final Map<Integer, int[]> counts = new HashMap<>();
    private final Map<Integer, Integer> deletes = new HashMap<>();
    private final Map<Integer, Integer> losses = new HashMap<>();
    private final Set<Integer> refused = new HashSet<>();
    private final Set<Integer> silent = new HashSet<>();
    private final List<byte[]> frames = new ArrayList<>();
    private final Set<Integer> notifying = new HashSet<>();
    private final List<byte[]> reminders = new ArrayList<>();
    private final List<byte[]> remindersEx = new ArrayList<>();
    private final List<byte[]> alarms = new ArrayList<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private final Set<Integer> faces = new LinkedHashSet<>();
    private TreeMap<Integer, byte[]> chunks = new TreeMap<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback sdk;
    private int mtu;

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

    /** The watch holds an alarm: an extended reminder (its id, then its fields), counted apart. */
    public void addAlarm(byte... alarm) {
        alarms.add(alarm);
    }

    /** A read of the command id gets only the records that begin with its content (a selector). */
    public void select(int cmd) {
        selecting.add(cmd);
    }

    /** A write of the command id is "item, value": it changes one byte of the content kept. */
    public void itemWrites(int cmd) {
        items.add(cmd);
    }

    /**
     * The id keeps a table of entries of the given size: a write whose first byte is an entry's
     * number keeps the bytes after it there; a read answers every entry in order (zeros until set).
     */
    public void table(int cmd, int entries, int size) {
        tables.put(cmd, new byte[entries][size]);
    }

    /**
     * A read of the id whose content begins with the selector is answered with how many records
     * each data id holds, two bytes (LE) each.
     */
    public void countOf(int cmd, int selector, int... dataIds) {
        int[] rule = new int[dataIds.length + 1];
        rule[0] = selector;
        System.arraycopy(dataIds, 0, rule, 1, dataIds.length);
        counts.put(cmd, rule);
    }

    /** A write of the id drops every record of the data id. */
    public void deletes(int cmd, int dataId) {
        deletes.put(cmd, dataId);
    }

    /** On the next read of the id, the reply of its n-th record (from 1) is lost in transit. */
    public void lose(int cmd, int n) {
        losses.put(cmd, n);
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

    /** The MTU the SDK last asked for; 0 before it asked. */
    public int mtu() {
        return mtu;
    }

    /** Whether the SDK's GATT to the watch is open. */
    public boolean isLinked() {
        return gatt != null && !shadowOf(gatt).isClosed();
    }

    /** The watch drops the link, as when it goes out of range. */
    public void dropLink() {
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** A link attempt fails with GATT status 133 (newState connected), which the SDK retries. */
    public void failConnect() {
        shadowOf(device).simulateGattConnectionChange(133, BluetoothProfile.STATE_CONNECTED);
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
        } else if (cmd == SWITCHES) {
            reply(cmd, action, switches(action == 0x71 ? content : new byte[0]));
        } else if (cmd == REMINDER_COUNT || cmd == REMINDERS || cmd == REMINDERS_EX) {
            answerReminders(cmd, action, content);
        } else if (cmd == 30 || cmd == 31) {
            reply(cmd, action, answerFaces(cmd, action, content));
        } else if (action == 0x71) {
            if (cmd == TRANSFER) {
                keepChunk(content);
            }
            byte[] kept = content;
            if (items.contains(cmd) && content.length == 2 && values.containsKey(cmd)) {
                kept = values.get(cmd).clone();
                kept[content[0]] = content[1];
            }
            values.put(cmd, kept);
            records.remove(deletes.get(cmd));
            byte[][] table = tables.get(cmd);
            if (table != null && content.length > 0 && (content[0] & 0xFF) < table.length) {
                System.arraycopy(content, 1, table[content[0] & 0xFF], 0,
                        Math.min(content.length - 1, table[0].length));
            }
            reply(cmd, action, content);
        } else if (action == 0x70 && counts.containsKey(cmd) && content.length > 0
                && content[0] == (byte) counts.get(cmd)[0]) {
            int[] rule = counts.get(cmd);
            byte[] count = new byte[2 * (rule.length - 1)];
            for (int i = 1; i < rule.length; i++) {
                int held = records.containsKey(rule[i]) ? records.get(rule[i]).size() : 0;
                count[2 * i - 2] = (byte) held;
                count[2 * i - 1] = (byte) (held >> 8);
            }
            reply(cmd, action, count);
        } else if (action == 0x70 && tables.containsKey(cmd)) {
            ByteArrayOutputStream entries = new ByteArrayOutputStream();
            for (byte[] entry : tables.get(cmd)) {
                entries.write(entry, 0, entry.length);
            }
            reply(cmd, action, entries.toByteArray());
        } else if (action == 0x70 && records.containsKey(cmd)) {
            Integer lost = losses.remove(cmd);
            List<byte[]> held = records.get(cmd);
            for (int i = 0; i < held.size(); i++) {
                byte[] record = held.get(i);
                if ((lost == null || lost != i + 1) && (!selecting.contains(cmd)
                        || Arrays.equals(Arrays.copyOf(record, content.length), content))) {
                    reply(cmd, action, record);
                }
            }
        } else if (action == 0x70) {
            reply(cmd, action, values.containsKey(cmd) ? values.get(cmd) : new byte[0]);
        }
    }

    /** The switch bit set, after a write {@code 01 index on} has set that bit. */
    private byte[] switches(byte[] write) {
        byte[] bits = values.containsKey(SWITCHES) ? values.get(SWITCHES) : new byte[4];
        int bit = write.length >= 3 && write[0] == 1 ? write[1] & 0xFF : 32;
        if (bit < 32 && write[2] != 0) {
            bits[bit / 8] |= 1 << bit % 8;
        } else if (bit < 32) {
            bits[bit / 8] &= ~(1 << bit % 8);
        }
        values.put(SWITCHES, bits);
        return bits;
    }

    /** A reminder write is kept and echoed; a read is answered from the list. */
    private void answerReminders(int cmd, byte action, byte[] content) {
        List<byte[]> list = cmd == REMINDERS_EX ? remindersEx : reminders;
        int part = cmd == REMINDERS_EX ? content[0] : 1;
        if (action == 0x71) {
            keep(list, content, cmd == REMINDERS ? REMINDER_ENTRY : 1, cmd == REMINDERS);
            reply(cmd, action, content);
        } else if (cmd == REMINDER_COUNT) {
            reply(cmd, action, new byte[]{(byte) list.size()});
        } else if (part >= 1 && part <= 3) {
            List<byte[]> listed = new ArrayList<>(part == 3 ? alarms : list);
            if (part == 1) {
                listed.addAll(alarms);
            }
            replyEach(cmd, action, listed);
        } else {
            reply(cmd, action, part == 0 ? new byte[]{(byte) list.size(), (byte) alarms.size()} : part == 4 ? new byte[]{freeId()} : new byte[0]);
        }
    }

    /**
     * Applies a reminder write: the operation, then (for a change, if the form says so) the key of
     * the reminder to change, then the reminder; a reminder is found by its first key bytes.
     */
    private static void keep(List<byte[]> list, byte[] content, int key, boolean changeNamesOriginal) {
        int from = content[0] == 1 && changeNamesOriginal ? 1 + key : 1;
        byte[] reminder = Arrays.copyOfRange(content, from, content.length);
        byte[] wanted = Arrays.copyOfRange(content, 1, 1 + key);
        int at = -1;
        for (int i = 0; i < list.size() && at < 0; i++) {
            at = Arrays.equals(Arrays.copyOf(list.get(i), key), wanted) ? i : -1;
        }
        if (content[0] == 0) {
            list.add(reminder);
        } else if (content[0] == 1 && at >= 0) {
            list.set(at, reminder);
        } else if (content[0] == 2 && at >= 0) {
            list.remove(at);
        } else if (content[0] == 3) {
            list.clear();
        }
    }

    /** One reply per reminder, its index (from 1) first; an empty content if there is none. */
    private void replyEach(int cmd, byte action, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            byte[] record = new byte[list.get(i).length + 1];
            record[0] = (byte) (i + 1);
            System.arraycopy(list.get(i), 0, record, 1, record.length - 1);
            reply(cmd, action, record);
        }
        if (list.isEmpty()) {
            reply(cmd, action, new byte[0]);
        }
    }

    /** The next extended-reminder id: one above the highest held. */
    private byte freeId() {
        int id = 0;
        for (byte[] reminder : remindersEx) {
            id = Math.max(id, reminder[0]);
        }
        return (byte) (id + 1);
    }

    /** Keeps a chunk; chunk 0 starts a new transfer, and its head may store a face. */
    private void keepChunk(byte[] content) {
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
            StandInWatch.this.mtu = mtu;
            sdk.onMtuChanged(g, mtu, status);
        }
    }
}
