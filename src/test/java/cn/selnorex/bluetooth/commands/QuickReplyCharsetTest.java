/*
 * Reads a two-entry quick-reply list once in UTF-8 and once in the byte form
 * ByteUtils.escapedToBytes produces. It checks that the index, crc and text come back intact,
 * including an emoji surrogate pair and CJK characters.
 */
package cn.selnorex.bluetooth.commands;

import static org.junit.Assert.assertEquals;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.mode.Customize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class QuickReplyCharsetTest {

    @Test
    public void aQuickReplyListIsReadInEitherCharset() {
        String[] texts = {"On my way \uD83D\uDE97", "好的"};
        for (boolean utf8 : new boolean[]{true, false}) {
            BluetoothVar var = new BluetoothVar();
            CustomizeReplyCommand read = utf8 ? new CustomizeReplyUtf8Command(null, 1, (byte) 0, null, 2)
                    : new CustomizeReplyCommand(null, 1, (byte) 0, null, 2);
            read.setBluetoothVar(var);
            for (int i = 0; i < texts.length; i++) {
                byte[] text = utf8 ? texts[i].getBytes(StandardCharsets.UTF_8) : ByteUtils.escapedToBytes(texts[i]);
                // A record is a zero byte, the index, a crc byte set to 0x30 + i, another zero
                // byte and then the text bytes.
                byte[] record = new byte[4 + text.length];
                record[1] = (byte) i;
                record[2] = (byte) (0x30 + i);
                System.arraycopy(text, 0, record, 4, text.length);
                // The constructor's final argument is 2, so the first record returns 3 for more to
                // come and the second returns 0.
                assertEquals(i == 1 ? 0 : 3, read.parseResponse(record.length, record));
            }
            for (int i = 0; i < texts.length; i++) {
                Customize reply = var.customizeList.get(i);
                assertEquals(i, reply.index);
                assertEquals(0x30 + i, reply.crc);
                // Decoding must give back exactly the source string, so any loss in either charset
                // path fails here.
                assertEquals(texts[i], reply.content);
            }
        }
    }
}
