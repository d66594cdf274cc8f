package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the clock hand positions
 */
public class ClockPositionCommand extends BaseCommand {

    private final static byte TYPE = (byte) 0xef;

    /**
     * Read the clock hand positions
     * @param resultCallback result callback
     * @param length command length
     * @param index value written as the content, {@code length} bytes wide
     */
    public ClockPositionCommand(IBluetoothResultCallback resultCallback, int length, int index) {
        super(resultCallback, TYPE, (byte) 0x70);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        // index is spread over exactly length bytes, so the declared length matches the content.
        byte[] contentBytes = ByteUtils.intToBytes(index, length);

        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }

    /**
     * Set the clock hand positions; the first 2 bytes of each array are sent
     * @param resultCallback result callback
     * @param length command length
     * @param setIndex first 2 content bytes
     * @param setMin next 2 content bytes
     * @param setHour next 2 content bytes
     * @param saveFlag last 2 content bytes
     */
    public ClockPositionCommand(IBluetoothResultCallback resultCallback, int length, byte[] setIndex, byte[] setMin, byte[] setHour, byte[] saveFlag) {
        super(resultCallback, TYPE, (byte) 0x71);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        byte[] contentBytes = new byte[length];

        // Each array needs at least 2 bytes and length must be at least 8, or arraycopy throws.
        System.arraycopy(setIndex, 0, contentBytes, 0, 2);
        System.arraycopy(setMin, 0, contentBytes, 2, 2);
        System.arraycopy(setHour, 0, contentBytes, 4, 2);
        System.arraycopy(saveFlag, 0, contentBytes, 6, 2);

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

        // All four positions need 8 bytes; a shorter reply leaves the response untouched and
        // returns -1.
        if (dataLength > 0 && dataBytes.length >= 8) {
            // Each position is a 2-byte value: bytes 0-1, 2-3, 4-5 and 6-7.
            bluetoothVar.minCurPosition = (int) ByteUtils.readUnsignedLE(dataBytes, 0, 1);
            bluetoothVar.hourCurPosition = (int) ByteUtils.readUnsignedLE(dataBytes, 2, 3);
            bluetoothVar.minOffsetPosition = (int) ByteUtils.readUnsignedLE(dataBytes, 4, 5);
            bluetoothVar.hourOffsetPosition = (int) ByteUtils.readUnsignedLE(dataBytes, 6, 7);

            result = 0;
        }

        return result;
    }
}
