/*
 * Runs the switch, reminder, extended-reminder, binding and calendar requests of DeviceCommand
 * against the watch WatchTestBase provides. Before each test the watch is connected and the
 * results are cleared. Tests compare the ordered result strings, each holding a code and payload
 * or "fail" with a code. Where the byte layout matters, they also check the frame content the
 * watch received, picked out by sent().
 */
package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.selnorex.bluetoothsdk.convert.DataUtils;
import cn.selnorex.bluetoothsdk.model.CalendarData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeviceCommandTest extends WatchTestBase {
    private final DeviceCommand device = DeviceCommand.INSTANCE;

    @Before
    public void connected() {
        connect();
        results.clear();
    }

    /** The contents of the 6F frames with this command id that the watch got. */
    private List<byte[]> sent(int cmd) {
        List<byte[]> contents = new ArrayList<>();
        for (byte[] frame : watch.frames()) {
            // Only 0x6F frames count. The id byte is masked, so ids above 0x7F such as 0xF2 still
            // match.
            if (frame[0] == 0x6F && (frame[1] & 0xFF) == cmd) {
                // The content sits between the five header bytes and the closing byte.
                contents.add(Arrays.copyOfRange(frame, 5, frame.length - 1));
            }
        }
        return contents;
    }

    @Test
    public void switchesAreSetOneByOneAndReadBack() {
        // Switches 6, 15 and 16 are turned on one call at a time, and each call gets its own
        // result.
        device.setSwitch(callBack, 6, true);
        device.setSwitch(callBack, 15, true);
        device.setSwitch(callBack, 16, true);
        device.setSwitchTime(callBack, 3600);
        device.querySwitches(callBack);
        idle();
        assertEquals(Arrays.asList("190808138 null", "190808147 null", "190808148 null", "190808131 null"),
                results.subList(0, 4));
        String switches = results.get(4);
        // The query reply prints as a SwitchType. The three switches that were set show up as
        // smsSwitch, goalAchievedSwitch and realHeartRateSwitch.
        assertTrue(switches, switches.startsWith("190808130 [SwitchType{") && switches.contains("smsSwitch=true")
                && switches.contains("goalAchievedSwitch=true") && switches.contains("realHeartRateSwitch=true"));
        // split drops trailing empty strings, but the text ends in "}]", so the piece count minus
        // one counts each "=true" exactly. A count of three means no other switch came on.
        assertEquals(3, switches.split("=true").length - 1);
        // The fourth 0x90 frame is the switch time: a leading 0, then 3600 = 0x0E10 in four bytes,
        // low first.
        assertArrayEquals(new byte[]{0, 0x10, 0x0E, 0, 0}, sent(0x90).get(3));
    }

    @Test
    public void remindersAreAddedChangedDeletedAndReadBackWhole() {
        ReminderData wake = new ReminderData(0, 2, 7, 30, 0x1F, true, "wake");
        // its reply frame takes three packets
        ReminderData pill = new ReminderData(0, 1, 21, 0, 0x7F, true, "a pill, long enough for three packets");
        ReminderData later = new ReminderData(0, 2, 8, 0, 0x1F, false, "wake later");
        // Operation 0 adds an entry. The watch numbers the two added reminders 1 and 2 in what it
        // reports back.
        device.setReminder(callBack, 0, 0, null, wake);
        idle();
        device.setReminder(callBack, 0, 0, null, pill);
        idle();
        device.queryReminderCount(callBack);
        idle();
        device.queryReminders(callBack, 0);
        idle();
        // Operation 1 changes the given original into the new entry, which keeps index 1 but now
        // reads 08:00, disabled, "wake later".
        device.setReminder(callBack, 1, 0, wake, later);
        idle();
        // Operation 2 removes the pill, so the next read lists only the changed entry.
        device.setReminder(callBack, 2, 0, null, pill);
        idle();
        device.queryReminders(callBack, 0);
        idle();
        // Operation 3 with no entries clears the list, and the last read then reports null instead
        // of an empty list.
        device.setReminder(callBack, 3, 0, null, null);
        idle();
        device.queryReminders(callBack, 0);
        idle();
        List<ReminderData> both = Arrays.asList(new ReminderData(1, 2, 7, 30, 0x1F, true, "wake"),
                new ReminderData(2, 1, 21, 0, 0x7F, true, "a pill, long enough for three packets"));
        List<ReminderData> changed = Collections.singletonList(new ReminderData(1, 2, 8, 0, 0x1F, false, "wake later"));
        // The count 2 comes first. Each read then arrives as one result with the whole list, even
        // though the pill's reply spans several packets.
        assertEquals(Arrays.asList("190808152 null", "190808152 null", "190808150 [2]", "190808151 [" + both + "]",
                "190808153 null", "190808154 null", "190808151 [" + changed + "]", "190808155 null", "190808151 null"),
                results);
    }

    private static ReminderExData reminderEx(int index, int id, String name, int hour, boolean enable) {
        // Only index, id, name, hour and enable vary, so the expected lists print exactly as the
        // entries the watch reports.
        return new ReminderExData.Builder().index(index).id(id).type(1).customType(name).cycle(0x7F)
                .timeList(Collections.singletonList(new ReminderExData.Time(hour, 15))).enable(enable)
                .shockRingType(3).build();
    }

    @Test
    public void extendedRemindersAreAddedChangedDeletedAndReadBack() throws Exception {
        device.queryReminderId(callBack);
        idle();
        // Id -1 marks a new entry. The watch answers the two adds with ids 1 and 2.
        device.setReminderEx(callBack, 0, reminderEx(0, -1, "pill", 9, true));
        idle();
        device.setReminderEx(callBack, 0, reminderEx(0, -1, "walk", 18, true));
        idle();
        // The count comes as reminders and then alarms: [2, 0] here and [0, 0] after the clear.
        device.queryReminderAndAlarmCount(callBack);
        idle();
        device.queryReminderEx(callBack, 2);
        idle();
        // Operation 1 rewrites the entry with id 1, and operation 2 below deletes id 2, so the
        // read that follows lists only the change.
        device.setReminderEx(callBack, 1, reminderEx(0, 1, "pills", 10, false));
        idle();
        device.setReminderEx(callBack, 2, reminderEx(0, 2, "walk", 18, true));
        idle();
        device.queryReminderEx(callBack, 1);
        idle();
        // the watch holds no alarms: one failure and nothing more
        device.queryReminderEx(callBack, 3);
        idle();
        // Operation 3 with an empty builder clears all the reminders.
        device.setReminderEx(callBack, 3, new ReminderExData.Builder().build());
        idle();
        device.queryReminderAndAlarmCount(callBack);
        idle();
        // an alarm at 06:30 and no reminders: the alarms are listed
        watch.addAlarm((byte) 5, (byte) 4, (byte) 2, (byte) 6, (byte) 30);
        device.queryReminderEx(callBack, 3);
        idle();
        ReminderExData alarm = new ReminderExData();
        alarm.index = 1;
        alarm.id = 5;
        alarm.timeList = Collections.singletonList(new ReminderExData.Time(6, 30));
        List<ReminderExData> both = Arrays.asList(reminderEx(1, 1, "pill", 9, true), reminderEx(2, 2, "walk", 18, true));
        List<ReminderExData> changed = Collections.singletonList(reminderEx(1, 1, "pills", 10, false));
        assertEquals(Arrays.asList("190808157 [1]", "190808159 [1]", "190808159 [2]", "190808156 [2, 0]",
                "190808158 [" + both + "]", "190808160 null", "190808161 null", "190808158 [" + changed + "]",
                "fail 190808158", "190808162 null", "190808156 [0, 0]", "190808158 [[" + alarm + "]]"), results);
        // an app hands reminders on as Serializable extras
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new ReminderExData.Builder()
                .date(new ReminderExData.Date(2024, 5, 6)).timeList(Collections.singletonList(new ReminderExData.Time(9, 15)))
                .repeat(new ReminderExData.Repeat(1, 2)).build());
    }

    @Test
    public void bindingRunsItsPhasesAndLeavesTheWatchInitialised() {
        // The bind calls are queued back to back and their results arrive in call order, with the
        // checkInit result, value 1, last.
        device.startBind(callBack);
        device.startBindPhase2(callBack);
        device.setUid(callBack, "user-1");
        device.endBind(callBack);
        device.checkInit(callBack);
        idle();
        assertEquals(Arrays.asList("190808163 null", "190808164 null", "190808167 null", "190808165 null",
                "190808166 [1]"), results);
        // The third 0xF2 frame the watch received holds operation 0 and then the md5Short text of
        // the uid.
        assertArrayEquals(("\0" + DataUtils.md5Short("user-1")).getBytes(), sent(0xF2).get(2));
    }

    @Test
    public void calendarViewsReachTheWatch() {
        device.setCalendarMonthView(callBack, 1, 2, 3, 4, 5, 6, 7, 8);
        device.setCalendarDayView(callBack, Collections.singletonList(
                new CalendarData(1, 2024, 5, 6, 9, 30, 0, "Paris", "Meeting", Collections.singletonList(600))));
        idle();
        assertEquals(Arrays.asList("190808171 null", "190808172 null"), results);
        // The month view is eight little-endian ints. The first two arguments reach the watch
        // swapped, so 1, 2 arrive as 2, 1.
        ByteBuffer month = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        for (int segment : new int[]{2, 1, 3, 4, 5, 6, 7, 8}) {
            month.putInt(segment);
        }
        assertArrayEquals(month.array(), sent(0xF4).get(0));
        ByteBuffer day = ByteBuffer.allocate(26).order(ByteOrder.LITTLE_ENDIAN);
        // The day content is the leading 1, then 2024 as 0xE8, 0x07, then 5, 6, 9, 30 and 0. Next
        // come the lengths 5 and 7 of "Paris" and "Meeting", both texts, and 600 as a four-byte
        // int: 26 bytes in all.
        day.put(new byte[]{1, (byte) 0xE8, 7, 5, 6, 9, 30, 0, 5, 7}).put("ParisMeeting".getBytes()).putInt(600);
        assertArrayEquals(day.array(), sent(0xF5).get(0));
    }
}
