package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * AGPS command
 */
public class AgpsCommand extends BaseCommand {

    private final static byte TYPE = (byte) 0xbb;

    /**
     * Only the read constructor sets subType. The other constructors leave it 0, so parseResponse
     * takes the default branch for them.
     */
    private byte subType;

    /**
     * Read AGPS information
     * @param resultCallback result callback
     * @param length command length
     * @param infoType kind of information to read, also decides how the response is parsed
     */
    public AgpsCommand(IBluetoothResultCallback resultCallback, int length, int infoType) {
        super(resultCallback, TYPE, (byte) 0x70);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        // The assignment inside the initializer records infoType for parseResponse. The content is
        // always this one byte, whatever length says.
        byte[] contentBytes = new byte[]{this.subType = (byte) infoType};

        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }

    /**
     * Set a mode state
     * @param resultCallback result callback
     * @param length command length
     * @param setModeState the setting status
     */
    public AgpsCommand(IBluetoothResultCallback resultCallback, int length, byte setModeState) {
        super(resultCallback, TYPE, (byte) 0x71);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        // The content is always 2 bytes: a leading 0, then the state.
        byte[] contentBytes = new byte[]{0, setModeState};

        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }

    /**
     * Transfers file data
     * @param resultCallback result callback
     * @param length command length
     * @param dataLength data length
     * @param signatureFileData bytes written after the data length
     * @param dataFirstIndex bytes written last; when null or empty only the leading 0x01 is sent
     */
    public AgpsCommand(final IBluetoothResultCallback resultCallback, int length, int dataLength, byte[] signatureFileData, byte[] dataFirstIndex) {
        super(resultCallback, TYPE, (byte) 0x71);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        byte[] contentBytes = new byte[length];
        // The first byte is 0x01 here and 0x02 in the time stamp constructor.
        contentBytes[0] = (byte) 0x01;

        // signatureFileData is only read inside this branch, where it must not be null.
        if (null != dataFirstIndex && dataFirstIndex.length > 0) {
            byte[] dataLengthBytes = ByteUtils.intToBytes(dataLength, 2);

            System.arraycopy(dataLengthBytes, 0, contentBytes, 1, dataLengthBytes.length);
            System.arraycopy(signatureFileData, 0, contentBytes, 1 + dataLengthBytes.length, signatureFileData.length);
            // length must cover 3 + signatureFileData.length + dataFirstIndex.length; a 64-byte
            // signature with a 4-byte index needs at least 71.
            System.arraycopy(dataFirstIndex, 0, contentBytes, 1 + dataLengthBytes.length + signatureFileData.length, dataFirstIndex.length);
        }

        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }

    /**
     * Send the file time stamp
     * @param resultCallback result callback
     * @param length command length
     * @param fileTimeStamp time stamp written as 4 bytes
     */
    public AgpsCommand(IBluetoothResultCallback resultCallback, int length, long fileTimeStamp) {
        super(resultCallback, TYPE, (byte) 0x71);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        byte[] contentBytes = new byte[length];
        contentBytes[0] = (byte) 0x02;

        // Only 4 bytes of the time stamp are kept, so length must be at least 5.
        byte[] validAgpsTimeBytes = ByteUtils.longToBytes(fileTimeStamp, 4);
        System.arraycopy(validAgpsTimeBytes, 0, contentBytes, 1, validAgpsTimeBytes.length);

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
            switch (this.subType) {
                case 0x02:
                    // More than 3 bytes are needed because the time stamp is read from bytes 0
                    // through 3.
                    if (dataLength > 3) {
                        bluetoothVar.agpsUpdateTimeStamp = ByteUtils.readUnsignedLE(dataBytes, 0, 3);
                    }
                    break;
                default:
                    break;
            }

            // Any non-empty reply gives 0, even when no time stamp was read.
            result = 0;
        }

        return result;
    }
}
