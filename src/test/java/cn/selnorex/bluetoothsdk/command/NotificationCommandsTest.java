/*
 * Checks what NotificationCommands put on the wire: each notification goes out as several 0x6F
 * frames, and each frame brings one report. sent() pulls the payloads of one command back out of
 * the frames the watch saw, chars() builds expected byte prefixes, and reports() builds the
 * expected report log from pairs of code and count. A fixed date, formatted in the default locale
 * and zone, is the expected date part.
 */
package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetoothsdk.convert.DataUtils;
import cn.selnorex.bluetoothsdk.model.WeatherData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;

import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationCommandsTest extends WatchTestBase {
    private final NotificationCommands notify = NotificationCommands.INSTANCE;
    private final Date date = new Date(1717664400000L);
    /**
     * The expected date text for every dated part.
     */
    private final String when = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault()).format(date);

    @Before
    public void connected() {
        connect();
        results.clear();
    }

    /** The contents of the 6F frames with this command id that the watch got, one char a byte. */
    private List<String> sent(int cmd) {
        List<String> contents = new ArrayList<>();
        for (byte[] frame : watch.frames()) {
            if (frame[0] == 0x6F && (frame[1] & 0xFF) == cmd) {
                // Skips the five header bytes and the closing byte; ISO-8859-1 maps each byte to
                // exactly one char.
                contents.add(new String(frame, 5, frame.length - 6, StandardCharsets.ISO_8859_1));
            }
        }
        return contents;
    }

    /** The bytes as chars, as sent() gives them. */
    private static String chars(int... bytes) {
        StringBuilder chars = new StringBuilder();
        for (int b : bytes) {
            chars.append((char) b);
        }
        return chars.toString();
    }

    /** Each part a notification is sent in reports the code. */
    private static List<String> reports(int... codesAndCounts) {
        List<String> reports = new ArrayList<>();
        for (int i = 0; i < codesAndCounts.length; i += 2) {
            // reports(190808120, 2) gives two entries of "190808120 null".
            reports.addAll(Collections.nCopies(codesAndCounts[i + 1], codesAndCounts[i] + " null"));
        }
        return reports;
    }

    @Test
    public void callsAndMessagesArriveWithTheCallersTextCut() {
        notify.sendIncomeCall(callBack, "Alice");
        notify.sendMissCall(callBack, "Bob", 2);
        notify.sendSms(callBack, "555", "x".repeat(100), date, 1);
        notify.sendSocial(callBack, "Carol", "hi", date, 7, 1);
        notify.sendSchedule(callBack, "Dentist", date, 1);
        notify.sendMessageCountByType(callBack, 4);
        notify.sendMessageCountAlt(callBack, 5);
        notify.sendMessageCountDefault(callBack);
        idle();
        // Each notification ends with one 0xCD frame holding a kind byte and a count, after its
        // text parts: the incoming call is one 0xC8 part plus that frame, hence two reports.
        assertEquals(reports(190808120, 2, 190808121, 3, 190808122, 4, 190808123, 4, 190808126, 3, 190808125, 1,
                190808127, 1, 190808128, 1), results);
        // the missed call is dated now
        assertEquals(Arrays.asList(chars(0) + "Alice", chars(2) + "Bob"), sent(0xC8).subList(0, 2));
        assertTrue(sent(0xC8).get(2).matches(chars(3) + "\\d{8}T\\d{6}"));
        // The 100-char body is cut to 87 chars plus "...", 90 in all.
        assertEquals(Arrays.asList(chars(0) + "555", chars(1) + "x".repeat(87) + "...", chars(2) + when), sent(0xC9));
        assertEquals(Arrays.asList(chars(0) + "Carol", chars(1) + "hi", chars(2) + when), sent(0xCA));
        assertEquals(Arrays.asList(chars(1) + "Dentist", chars(2) + when), sent(0xCB));
        assertEquals(Arrays.asList(chars(5, 1), chars(0, 2), chars(1, 1), chars(7, 1), chars(4, 1), chars(3, 4),
                chars(4, 5), chars(6, 1)), sent(0xCD));
    }

    @Test
    public void emptyTextsAreLeftOut() {
        // an empty part is dropped; a message without a sender is not sent at all
        notify.sendSms(callBack, "555", "", date, 1);
        notify.sendNewMessage(callBack, "", "Lunch?", date, 1, 2, 3, true);
        idle();
        // Only the SMS reports: the 555 part, the date and its 0xCD frame; the message without a
        // sender gives no report either.
        assertEquals(reports(190808122, 3), results);
        assertEquals(Arrays.asList(chars(0) + "555", chars(2) + when), sent(0xC9));
        assertEquals(Collections.emptyList(), sent(0xCE));
    }

    @Test
    public void aNewMessageAndTheWeatherArrive() {
        notify.sendNewMessage(callBack, "555", "Lunch?", date, 1, 2, 3, true);
        notify.sendWeather(callBack, Arrays.asList(new WeatherData(0, 20, 15, 25, 1), new WeatherData(0, 18, 12, 22, 2)),
                "Paris");
        WeatherDataEx ex = new WeatherDataEx();
        ex.current = 21;
        ex.min = 15;
        ex.place = "Paris";
        notify.sendWeatherEx(callBack, ex);
        // a day of the old form in the new one: only the fields it has
        MBluetooth.INSTANCE.sendWeatherEx(null, new WeatherBT(0, 20, 15, 25, 1), 2, MAC);
        idle();
        // The call with a null callback adds no report, so there are three.
        assertEquals(Arrays.asList("190808129 [" + DataUtils.payloadCrc("555", "Lunch?", date) + "]",
                "190808039 null", "190808040 null"), results);
        // The new message goes as a single frame holding the sender, the text and the date
        // together.
        assertEquals(Collections.singletonList(chars(1, 2, 3, 6) + "555Lunch?" + when + chars(3, 1)), sent(0xCE));
        // Weather days go as their five fields each, then the place, while the Ex forms use tag,
        // length and value: current 21 under tag 4, min 15 under tag 8 and the place under tag 2
        // with length 5. The old-form day maps 20, 15, 25 and 1 to tags 4, 8, 9 and 3, and its
        // leading 0 is not sent.
        assertEquals(Arrays.asList(chars(0, 20, 15, 25, 1, 0, 18, 12, 22, 2) + "Paris", chars(4, 1, 21, 8, 1, 15, 2, 5) + "Paris",
                chars(4, 1, 20, 8, 1, 15, 9, 1, 25, 3, 1, 1)), sent(0xCF));
    }
}
