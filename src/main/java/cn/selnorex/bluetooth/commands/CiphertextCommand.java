package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * App ciphertext commands
 */
public class CiphertextCommand extends BaseCommand {

    private final static byte TYPE = (byte) 0xb8;

    /**
     * @param resultCallback result callback
     * @param length command length
     * @param ciphertextOption option byte
     * @param ciphertextArray bytes copied after the option byte, may be null or empty
     */
    public CiphertextCommand(IBluetoothResultCallback resultCallback, int length, int ciphertextOption, byte[] ciphertextArray) {
        super(resultCallback, TYPE, (byte) 0x70);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        byte[] contentBytes = new byte[length];

        // Only the low 8 bits of ciphertextOption are sent.
        contentBytes[0] = (byte) ciphertextOption;

        if (null != ciphertextArray && ciphertextArray.length > 0) {
            System.arraycopy(ciphertextArray, 0, contentBytes, 1, ciphertextArray.length);
        }

        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }

    /**
     * @param resultCallback result callback
     * @param length command length
     * @param ciphertextOption option byte
     * @param ciphertextPart part byte
     * @param ciphertextPartLength part length; the time bytes are only written when it is 4
     * @param startTimeHour start time hour
     * @param startTimeMin start time minute
     * @param endTimeHour end time hour
     * @param endTimeMin end time minute, only written when the content is 7 bytes long
     * @param hasPhoneType has phone type byte or not
     */
    public CiphertextCommand(IBluetoothResultCallback resultCallback, int length,
                             int ciphertextOption, int ciphertextPart, int ciphertextPartLength,
                             byte startTimeHour, byte startTimeMin, byte endTimeHour, byte endTimeMin,
                             boolean hasPhoneType) {
        // The type is 0xb8 with a phone type byte and 0xd8 without it.
        super(resultCallback, hasPhoneType ? TYPE : (byte) 0xd8, (byte) 0x71);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        byte[] contentBytes = new byte[length];

        contentBytes[0] = (byte) ciphertextOption;
        contentBytes[1] = (byte) ciphertextPart;
        contentBytes[2] = (byte) ciphertextPartLength;

        // Time bytes are only written for a part length of 4; otherwise bytes 3 onward stay zero.
        if (ciphertextPartLength == 4) {
            // A 6-byte content holds three of the time bytes. Anything shorter gets none.
            if (contentBytes.length >= 6) {
                contentBytes[3] = startTimeHour;
                contentBytes[4] = startTimeMin;
                contentBytes[5] = endTimeHour;
            }

            // endTimeMin is written only at exactly 7 bytes, so a longer content leaves byte 6
            // zero.
            if (contentBytes.length == 7) {
                contentBytes[6] = endTimeMin;
            }
        }

        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }

    @Override
    public int parseResponse(int dataLength, byte[] dataBytes) {
        // no response holder to fill
        if (bluetoothVar == null) {
            return -4;
        }

        int result = -1;

        if (dataLength > 0) {
            // The reply must start with 0x00. The first 2 bytes are skipped, so a 10-byte reply
            // gives 8 bytes. Otherwise ciphertextArray is left unchanged, yet the result is still
            // 0.
            if (dataBytes.length >= 2 && dataBytes[0] == 0x00) {
                bluetoothVar.ciphertextArray = new byte[dataBytes.length - 2];
                System.arraycopy(dataBytes, 2, bluetoothVar.ciphertextArray, 0, bluetoothVar.ciphertextArray.length);
            }

            result = 0;
        }

        return result;
    }
}
