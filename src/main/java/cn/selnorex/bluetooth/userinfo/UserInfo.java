/*
 * Reads or writes the user profile with command 48 and a two-byte length header. The 112 form
 * sends mode encoded in len bytes, and the 113 form packs sex, age, height and weight.
 * parseResponse decodes a five-byte reply into bluetoothVar using the same field offsets.
 */
package cn.selnorex.bluetooth.userinfo;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class UserInfo extends BaseCommand {


    /**
     * @param len      数据长度
     */
    public UserInfo(IBluetoothResultCallback callback, int len, int mode) {
        super(callback, (byte) 48, (byte) 112);
        // mode is encoded into len bytes, matching the length the header declares.
        byte[] lenByte = ByteUtils.intToBytes(len, 2), modeByte = ByteUtils.intToBytes(mode, len);
        super.setHeader(lenByte);
        super.setContent(modeByte);
    }


    /**
     * value is sized by len, but five bytes are written at offsets 0 to 4, so len must be at least
     * 5. age fills offset 1.
     */
    public UserInfo(IBluetoothResultCallback callback, int len, int sex, int age, int height, int weight) {
        super(callback, (byte) 48, (byte) 113);
        byte[] lenByte = ByteUtils.intToBytes(len, 2);
        byte[] value = new byte[len];
        // intToBytes cuts each field to its byte width: sex, age and height take one byte each,
        // and weight takes two bytes at offsets 3-4. Any bytes past offset 4 stay zero when len is
        // larger.
        byte[] sexByte = ByteUtils.intToBytes(sex, 1);
        byte[] ageByte = ByteUtils.intToBytes(age, 1);
        byte[] heightByte = ByteUtils.intToBytes(height, 1);
        byte[] weightByte = ByteUtils.intToBytes(weight, 2);
        System.arraycopy(sexByte, 0, value, 0, 1);
        System.arraycopy(ageByte, 0, value, 1, 1);
        System.arraycopy(heightByte, 0, value, 2, 1);
        System.arraycopy(weightByte, 0, value, 3, 2);
        super.setHeader(lenByte);
        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte[] value) {
        if (bluetoothVar == null)
            return -4;
        int status = 0;
        // Any reply length other than 5 returns -1 and leaves the profile unchanged. The
        // single-byte fields are read unsigned, so 200 stays 200 rather than becoming -56.
        if (dataLen == 5) {
            bluetoothVar.sex = value[0] & 0xff;
            bluetoothVar.age = value[1] & 0xff;//年龄
            bluetoothVar.height = value[2] & 0xff;//身高
            // Weight is read from offset 3, the same place the write form puts it.
            bluetoothVar.weight = ByteUtils.readUnsignedLE(value, 3, 4);//体重
        } else {
            status = -1;
        }
        return status;
    }
}
