/*
 * Reads or writes the user name with command 50 and a two-byte length header. The 112 form sends
 * mode in len bytes, and the 113 form sends the name in a fixed 16-byte block. parseResponse
 * accepts only a 16-byte reply and stores it as US-ASCII text.
 */
package cn.selnorex.bluetooth.userinfo;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.Arrays;

public class UserName extends BaseCommand {


    /**
     * @param len      数据长度
     */
    public UserName(IBluetoothResultCallback callback, int len, int mode) {
        super(callback, (byte) 50, (byte) 112);
        byte[] lenByte = ByteUtils.intToBytes(len, 2), modeByte = ByteUtils.intToBytes(mode, len);
        super.setHeader(lenByte);
        super.setContent(modeByte);
    }


    public UserName(IBluetoothResultCallback callback, int len, String name) {
        super(callback, (byte) 50, (byte) 113);
        byte[] lenByte = ByteUtils.intToBytes(len, 2);
        // The block is always 16 bytes regardless of len. The name's bytes in the platform default
        // charset are cut at 16, and shorter names are padded with zero bytes.
        byte[] value = new byte[16];
        byte[] nameByte = name.getBytes();
        System.arraycopy(nameByte, 0, value, 0, nameByte.length > 16 ? 16 : nameByte.length);
        super.setHeader(lenByte);
        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte[] value) {
        if (bluetoothVar == null)
            return -4;
        int status = -1;
        // All 16 bytes are decoded, so any trailing zero padding stays in the stored string. Other
        // lengths return 1, and a decoding exception is swallowed and leaves -1.
        if (dataLen == 16) {
            try {
                String name = new String(Arrays.copyOfRange(value, 0, dataLen), "US-ASCII");
                bluetoothVar.userName = name;//用户姓名
                Logger.debug(tag, "userName : " + name);
                status = 0;
            } catch (Exception e) {
            }
        } else {
            status = 1;
        }
        return status;
    }
}
