/*
 * Checks the five reminder write forms, the reading of a reminder list at one record per reply,
 * and the uid and bind frame. Expected content is built by joining byte pieces with cat. content()
 * cuts a frame down to what lies between its five header bytes and its closing byte.
 */
package cn.selnorex.bluetooth.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReminderAndBindTest {
    /**
     * The pieces of one reminder. TIME is type 2, 07:30, cycle 0x1F and enable 1. DATE holds 2024
     * as 0xE8, 0x07, low byte first (7 × 256 + 232), then month 5 and day 6. SHOCK is 3. REPEAT is
     * repeat type 1 and repeat value 2, each followed by a zero byte.
     */
    private static final byte[] TIME = {2, 7, 30, 0x1F, 1}, DATE = {(byte) 0xE8, 7, 5, 6}, SHOCK = {3}, REPEAT = {1, 0, 2, 0},
            TITLE = "ab".getBytes();

    private static ReminderBT reminder(int hour) {
        // Arguments run index, type, year, month, day, hour, minute, shock, cycle, enable, repeat
        // type, repeat value and text, so only the hour differs between calls.
        return new ReminderBT(0, 2, 2024, 5, 6, hour, 30, 3, (byte) 0x1F, true, 1, 2, "ab");
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] content(BaseCommand command) {
        byte[] frame = command.getCommandBytes();
        return Arrays.copyOfRange(frame, 5, frame.length - 1);
    }

    /** The write constructor the five forms share. */
    private interface Form {
        BaseCommand make(IBluetoothResultCallback cb, int len, byte operation, ReminderBT original, byte[] title,
                         ReminderBT reminder);
    }

    @Test
    public void eachReminderFormWritesTheFieldsItCarries() {
        Form[] forms = {ReminderCommand::new, ReminderExDateCommand::new, ReminderExShockCommand::new,
                ReminderExDateShockCommand::new, ReminderExDateShockRepeatCommand::new};
        byte[][] entries = {TIME, cat(TIME, DATE), cat(TIME, SHOCK), cat(TIME, DATE, SHOCK), cat(TIME, DATE, SHOCK, REPEAT)};
        for (int i = 0; i < forms.length; i++) {
            // The length counts the leading operation byte, the entry and the two title bytes. For
            // the full form that is 1 + 14 + 2 = 17.
            int len = 1 + entries[i].length + TITLE.length;
            assertArrayEquals(cat(new byte[]{0}, entries[i], TITLE),
                    content(forms[i].make(null, len, (byte) 0, null, TITLE, reminder(7))));
        }
        // a change carries the original entry ahead of the new one
        byte[] original = TIME.clone();
        // Index 1 of TIME is the hour, so the original entry differs only in reading 8.
        original[1] = 8;
        // Operation 1 with length 13 = 1 + 5 + 5 + 2 covers the operation byte, the original
        // entry, the new entry and the title.
        assertArrayEquals(cat(new byte[]{1}, original, TIME, TITLE),
                content(new ReminderCommand(null, 13, (byte) 1, reminder(8), TITLE, reminder(7))));
    }

    @Test
    public void aReminderListArrivesOneRecordAFrame() {
        BluetoothVar var = new BluetoothVar();
        // The final 2 matches the index of the record that ends the read.
        ReminderExDateShockRepeatCommand read = new ReminderExDateShockRepeatCommand(null, 1, 0, 2);
        read.setBluetoothVar(var);
        for (int index = 1; index <= 2; index++) {
            byte[] record = cat(new byte[]{(byte) index}, TIME, DATE, SHOCK, REPEAT, ("t" + index).getBytes());
            // Each record is its index byte, the entry pieces and its text. A reply returns 3
            // while records remain and 0 on the record whose index reaches that count.
            assertEquals(index == 2 ? 0 : 3, read.parseResponse(record.length, record));
        }
        assertEquals(2, var.reminderBTDataList.size());
        ReminderBT last = var.reminderBTDataList.getLast();
        assertEquals(Arrays.asList(2, 2, 2024, 5, 6, 7, 30, 3, 0x1F, 1, 2, "t2"), Arrays.asList(last.index, last.type,
                last.year, last.month, last.day, last.hour, last.min, last.shock, last.cycle, last.repeatType,
                last.repeatValue, last.content));
        assertTrue(last.enable);

        // the last index with records missing empties the list for a fresh read
        ReminderCommand lossy = new ReminderCommand(null, 1, 0, 3);
        lossy.setBluetoothVar(var);
        // Six content bytes: an index and TIME with no text. Index 1 is accepted with 3.
        assertEquals(3, lossy.parseResponse(6, cat(new byte[]{1}, TIME)));
        // Index 2 never arrived, so the final index returns 5 instead of 0.
        assertEquals(5, lossy.parseResponse(6, cat(new byte[]{3}, TIME)));
        assertTrue(var.reminderBTDataList.isEmpty());
    }

    @Test
    public void theUidWriteAndTheBindStartShareOneConstructor() {
        // The content is operation 0 and then 0x12345678 in four bytes, low first, under command
        // 0xF2 with the write byte 0x71.
        assertArrayEquals(new byte[]{0x6F, (byte) 0xF2, 0x71, 5, 0, 0, 0x78, 0x56, 0x34, 0x12, (byte) 0x8F},
                new UidCommand(null, 5, (byte) 0, 0x12345678).getCommandBytes());
        // With length 1 only the operation byte 2 is sent, and the int argument does not appear in
        // the frame.
        assertArrayEquals(new byte[]{0x6F, (byte) 0xF2, 0x71, 1, 0, 2, (byte) 0x8F},
                new UidCommand(null, 1, (byte) 2, 0).getCommandBytes());
    }
}
