/*
 * Round-trips two protocols, a unit and an eight-value time-surface setting, through ProtocolCodec
 * and ProtocolSetCommand. The query encoding holds only what to ask for. The record encoding is
 * written as the frame content and, when parsed back as a reply, fills the BluetoothVar.
 */
package cn.selnorex.bluetooth.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.codec.ProtocolCodec;
import cn.selnorex.bluetooth.mode.Protocol;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolSetCommandTest {

    @Test
    public void aProtocolListRoundTripsThroughProtocolCodec() {
        List<Protocol> list = Arrays.asList(new Protocol(Protocol.TYPE_UNIT, new Object[]{1}),
                new Protocol(Protocol.TYPE_TIME_SURFACE_SETTING, new Object[]{1, 2, 3, 4, 5, 6, 7, 8}));
        byte[] query = ProtocolCodec.INSTANCE.encodeProtocols(list, true);
        // The query encoding of the two protocols yields six content bytes, sent under command
        // 0xA9 with the 0x70 query byte.
        assertArrayEquals(new byte[]{0x6F, (byte) 0xA9, 0x70, 6, 0, 12, 1, 0, 5, 1, 0, (byte) 0x8F},
                new ProtocolSetCommand(null, query.length, true, query).getCommandBytes());

        byte[] records = ProtocolCodec.INSTANCE.encodeProtocols(list, false);
        ProtocolSetCommand set = new ProtocolSetCommand(null, records.length, false, records);
        byte[] frame = set.getCommandBytes();
        assertEquals(0x71, frame[2]);
        // Dropping the five header bytes and the closing byte leaves exactly the encoded records,
        // unchanged.
        assertArrayEquals(records, Arrays.copyOfRange(frame, 5, frame.length - 1));
        BluetoothVar var = new BluetoothVar();
        set.setBluetoothVar(var);
        assertEquals(0, set.parseResponse(records.length, records));
        // The unit record sets unit to 1. From the eight time-surface values, dateFormat takes 1
        // and usernameFormat takes 8.
        assertEquals(Arrays.asList(1, 1, 8), Arrays.asList(var.unit, var.dateFormat, var.usernameFormat));
        // A one-byte reply is too short to hold the records and returns -1.
        assertEquals(-1, set.parseResponse(1, new byte[]{12}));
    }
}
