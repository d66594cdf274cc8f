/*
 * Reads or writes the usage-habits value with command 49 and a two-byte length header. The first
 * constructor passes 112 as the second byte and sends mode as an int, while the second passes 113
 * and sends a single mode byte. parseResponse stores a one-byte reply.
 */
package cn.selnorex.bluetooth.userinfo;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class UsageHabits extends BaseCommand {
    /**
     * @param len      数据长度
     */
    public UsageHabits(IBluetoothResultCallback callback, int len, int mode) {
        super(callback, (byte) 49, (byte) 112);
        // The header holds len in two bytes, and mode is encoded into exactly len bytes, so len
        // sets both the declared and the actual content size.
        byte[] lenByte = ByteUtils.intToBytes(len, 2), modeByte = ByteUtils.intToBytes(mode, len);
        super.setHeader(lenByte);
        super.setContent(modeByte);
    }

    public UsageHabits(IBluetoothResultCallback callback, int len, byte mode) {
        // This form always sends one content byte, whatever length the header declares.
        super(callback, (byte) 49, (byte) 113);
        byte[] lenByte = ByteUtils.intToBytes(len, 2);
        byte[] modeByte = new byte[1];
        modeByte[0] = mode;
        super.setHeader(lenByte);
        super.setContent(modeByte);
    }

    @Override
    public int parseResponse(int dataLen, byte[] value) {
        if (bluetoothVar == null)
            return -4;
        int status = 0;
        // Only a one-byte reply is stored, as an unsigned value from 0 to 255. Any other length
        // returns -1.
        if (dataLen == 1) {
            bluetoothVar.usageHabits = value[0] & 0xFF;
        } else {
            status = -1;
        }
        return status;
    }
}
