/*
 * Builds a schedule command for the device with action 0x71, whose content holds a consultation
 * type, a version number and a two-byte store index.
 */
package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * APP schedule command
 */
public class ScheduleSettingCommand extends BaseCommand {

    public ScheduleSettingCommand(IBluetoothResultCallback resultCallback, int length, int consultationType, int versionNumber, int storeIndex, boolean hasPhoneType) {
        super(resultCallback, hasPhoneType ? (byte) 0xb6 : (byte) 0xd6, (byte) 0x71);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        // Length must be at least 4 or the writes below throw; any bytes past index 3 stay zero.
        byte[] contentBytes = new byte[length];

        // The casts keep only the low 8 bits, so 300 is sent as 44.
        contentBytes[0] = (byte) consultationType;
        contentBytes[1] = (byte) versionNumber;
        byte[] storeIndexBytes = ByteUtils.intToBytes(storeIndex, 2);
        System.arraycopy(storeIndexBytes, 0, contentBytes, 2, storeIndexBytes.length);

        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }
}
