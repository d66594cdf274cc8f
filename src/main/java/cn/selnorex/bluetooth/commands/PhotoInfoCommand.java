package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * This is used to transmit the photo file information to the machine
 * or read the photo file information already on the machine
 */
public class PhotoInfoCommand extends BaseCommand {

    private final static byte TYPE = (byte) 0xe5;

    /**
     * Read the photo file information already on the machine
     * @param resultCallback result callback
     * @param length command length
     * @param scale value written as the content, {@code length} bytes wide
     */
    public PhotoInfoCommand(IBluetoothResultCallback resultCallback, int length, int scale) {
        // Action 0x70 is used for reading here; the transmit constructor below uses 0x71.
        super(resultCallback, TYPE, (byte) 0x70);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        // The content is scale spread over exactly length bytes, so the declared length and the
        // content size always agree.
        byte[] contentBytes = ByteUtils.intToBytes(scale, length);

        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }

    /**
     * Transmit the photo file information to the machine
     * @param resultCallback result callback
     * @param length command length
     * @param buleToothType application APP type, first 2 bytes are used
     * @param fileType file type
     * @param scale scale
     * @param appID APP ID
     * @param deviceID equipment ID
     */
    public PhotoInfoCommand(IBluetoothResultCallback resultCallback, int length, byte[] buleToothType, byte fileType, byte scale, byte[] appID, byte[] deviceID) {
        super(resultCallback, TYPE, (byte) 0x71);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);

        /**
         * First 2 byte is buleToothType
         * 3rd byte is fileType
         * 4th byte is scale
         * 5th byte is appID length
         * 6th byte is deviceID length
         * after byte is appID and deviceID
         */
        byte[] contentBytes = new byte[length];
        // Only the first 2 bytes of buleToothType are sent; a shorter array makes arraycopy throw.
        System.arraycopy(buleToothType, 0, contentBytes, 0, 2);
        contentBytes[2] = fileType;
        contentBytes[3] = scale;
        // Each ID length is kept in a single byte, so only the low 8 bits survive; an ID of 300
        // bytes would be announced as 44.
        contentBytes[4] = (byte) appID.length;
        contentBytes[5] = (byte) deviceID.length;
        // length must be at least 6 + appID.length + deviceID.length or these copies throw; any
        // bytes left over stay zero.
        System.arraycopy(appID, 0, contentBytes, 6, appID.length);
        System.arraycopy(deviceID, 0, contentBytes, 6 + appID.length, deviceID.length);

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

        // The 6 header bytes must be present before any field is read.
        if (dataLength > 0 && dataBytes.length >= 6) {
            // Year spans bytes 0 and 1, month is byte 2 and day is byte 3. The parts are joined
            // without zero padding, so month 3 shows as "3".
            int year = (int) ByteUtils.readUnsignedLE(dataBytes, 0, 1);
            int month = (int) ByteUtils.readUnsignedLE(dataBytes, 2, 2);
            int day = (int) ByteUtils.readUnsignedLE(dataBytes, 3, 3);
            bluetoothVar.photoDateTime = year + "-" + month + "-" + day;

            int appIDLength = (int) ByteUtils.readUnsignedLE(dataBytes, 4, 4);
            int deviceIDLength = (int) ByteUtils.readUnsignedLE(dataBytes, 5, 5);

            // The sum is taken as a long so it cannot wrap. When the IDs do not fit, photoDateTime
            // is already set but the result stays -1.
            if (appIDLength >= 0 && deviceIDLength >= 0
                    && (long) 6 + appIDLength + deviceIDLength <= dataBytes.length) {
                byte[] appIDBytes = new byte[appIDLength];
                byte[] deviceIDBytes = new byte[deviceIDLength];
                System.arraycopy(dataBytes, 6, appIDBytes, 0, appIDLength);
                System.arraycopy(dataBytes, 6 + appIDLength, deviceIDBytes, 0, deviceIDLength);

                // Both strings are decoded with the platform default charset.
                bluetoothVar.photoName = new String(appIDBytes);
                bluetoothVar.photoID = new String(deviceIDBytes);

                result = 0;
            }
        }
        return result;
    }
}
