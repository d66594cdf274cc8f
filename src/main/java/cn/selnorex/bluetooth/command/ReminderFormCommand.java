package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

import java.util.LinkedList;

/**
 * The watch's reminders in one of five forms. An entry is type, hour, min, cycle and enable, then,
 * as the form carries them, the date (year LE2, month, day), the shock byte and the repeat (type
 * and value, LE2 each). A write is the operation (0 new, 1 change, 2 delete one, 3 delete all), the
 * original entry when changing, the entry and its title. A read is answered with one record a
 * frame: the index (from 1), the entry and the title.
 */
abstract class ReminderFormCommand extends BaseCommand {
    /** No id in the tree: chosen from the free range; a watch keeps one form, so all share it. */
    private static final byte TYPE = (byte) 0xF1;

    private final boolean date, shock, repeat;
    private final boolean read;
    private int totalCount;

    ReminderFormCommand(IBluetoothResultCallback callback, int len, int value, int totalCount,
                        boolean date, boolean shock, boolean repeat) {
        super(callback, TYPE, (byte) 0x70);
        this.date = date;
        this.shock = shock;
        this.repeat = repeat;
        this.read = true;
        this.totalCount = totalCount;
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(value, len));
    }

    ReminderFormCommand(IBluetoothResultCallback callback, int len, byte operation, ReminderBT original,
                        byte[] title, ReminderBT reminder, boolean date, boolean shock, boolean repeat) {
        super(callback, TYPE, (byte) 0x71);
        this.date = date;
        this.shock = shock;
        this.repeat = repeat;
        this.read = false;
        byte[] content = new byte[len];
        content[0] = operation;
        int pos = 1;
        if (operation == 1) {
            pos = putEntry(content, pos, original);
        }
        pos = putEntry(content, pos, reminder);
        if (title != null) {
            System.arraycopy(title, 0, content, pos, title.length);
        }
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }

    private int putEntry(byte[] content, int pos, ReminderBT reminder) {
        content[pos++] = (byte) reminder.type;
        content[pos++] = (byte) reminder.hour;
        content[pos++] = (byte) reminder.min;
        content[pos++] = (byte) reminder.cycle;
        content[pos++] = reminder.enable ? (byte) 1 : (byte) 0;
        if (date) {
            System.arraycopy(ByteUtils.intToBytes(reminder.year, 2), 0, content, pos, 2);
            content[pos + 2] = (byte) reminder.month;
            content[pos + 3] = (byte) reminder.day;
            pos += 4;
        }
        if (shock) {
            content[pos++] = (byte) reminder.shock;
        }
        if (repeat) {
            System.arraycopy(ByteUtils.intToBytes(reminder.repeatType, 2), 0, content, pos, 2);
            System.arraycopy(ByteUtils.intToBytes(reminder.repeatValue, 2), 0, content, pos + 2, 2);
            pos += 4;
        }
        return pos;
    }

    /** A write's echo needs nothing; a read adds one record a frame to reminderBTDataList. */
    @Override
    public int parseResponse(int len, byte[] value) {
        if (!read) {
            return super.parseResponse(len, value);
        }
        if (bluetoothVar == null) {
            return -4;
        }
        if (totalCount <= 0) {
            return 1;
        }
        int entryEnd = 6 + (date ? 4 : 0) + (shock ? 1 : 0) + (repeat ? 4 : 0);
        if (len < entryEnd) {
            return -1;
        }
        ReminderBT reminder = new ReminderBT();
        reminder.index = value[0] & 0xFF;
        reminder.type = value[1] & 0xFF;
        reminder.hour = value[2] & 0xFF;
        reminder.min = value[3] & 0xFF;
        reminder.cycle = value[4] & 0xFF;
        reminder.enable = value[5] == 1;
        int pos = 6;
        if (date) {
            reminder.year = (int) ByteUtils.readUnsignedLE(value, pos, pos + 1);
            reminder.month = value[pos + 2] & 0xFF;
            reminder.day = value[pos + 3] & 0xFF;
            pos += 4;
        }
        if (shock) {
            reminder.shock = value[pos++] & 0xFF;
        }
        if (repeat) {
            reminder.repeatType = (int) ByteUtils.readUnsignedLE(value, pos, pos + 1);
            reminder.repeatValue = (int) ByteUtils.readUnsignedLE(value, pos + 2, pos + 3);
            pos += 4;
        }
        reminder.content = new String(value, pos, len - pos);

        // Index 1 starts a fresh pass; the last index with a short list means records were lost.
        if (bluetoothVar.reminderBTDataList == null || bluetoothVar.reminderBTDataList.isEmpty() || reminder.index == 1) {
            bluetoothVar.reminderBTDataList = new LinkedList<>();
        }
        return addRecord(bluetoothVar.reminderBTDataList, reminder, reminder.index, totalCount);
    }
}
