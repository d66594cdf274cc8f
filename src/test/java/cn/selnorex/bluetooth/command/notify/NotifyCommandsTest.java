package cn.selnorex.bluetooth.command.notify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotifyCommandsTest {

    @Test
    public void aLongTextIsCutToItsFieldBehindTheOption() {
        // as MBluetooth.sendSMSAndNotify cuts a text to its 90-byte field
        String text = ByteUtils.truncateWithEllipsis("x".repeat(100), 90);
        int len = ByteUtils.truncatedByteLength(text, 90) + 1;
        byte[] body = Arrays.copyOf(text.getBytes(), len - 1);
        BaseCommand[] commands = {new CallInfoCommand(null, len, (byte) 3, body), new SmsCommand(null, len, (byte) 3, body),
                new SocialCommand(null, len, (byte) 3, body), new EmailCommand(null, len, (byte) 3, body),
                new GeneralNotifyCommand(null, len, (byte) 3, body)};
        for (int i = 0; i < commands.length; i++) {
            byte[] frame = commands[i].getCommandBytes();
            assertEquals(0xC8 + i, frame[1] & 0xFF);
            assertEquals(91, frame[3]);
            assertEquals(3, frame[5]);
            assertEquals("x".repeat(87) + "...", new String(frame, 6, 90));
            assertEquals(97, frame.length);
        }
    }

    @Test
    public void aMessageCountFrameCarriesTypeAndCount() {
        assertArrayEquals(new byte[]{0x6F, (byte) 0xCD, 0x71, 2, 0, 3, 7, (byte) 0x8F},
                new MessageCountCommand(null, 2, (byte) 3, (byte) 7).getCommandBytes());
    }
}
