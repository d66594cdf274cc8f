package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * App transparent transmission data command
 */
public class TransparentDataCommand extends BaseCommand {

    private final static byte TYPE = (byte) 0xe3;

    /**
     * @param resultCallback result callback
     * @param length command length
     * @param transparentData transparent data bytes
     * @param isWaitingResponse when false the command is sent with action 0x71 instead of 0x70
     */
    public TransparentDataCommand(IBluetoothResultCallback resultCallback, int length, byte[] transparentData, boolean isWaitingResponse) {
        super(resultCallback, TYPE, (byte) 0x70);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        // length is sent as given and is not checked against transparentData.length.
        byte[] contentBytes = transparentData;

        super.setHeader(lengthBytes);
        super.setContent(contentBytes);

        if (!isWaitingResponse) {
            // This overrides the 0x70 set by super, so it must come after the super call.
            super.setAction((byte) 0x71);
        }
    }

    @Override
    public int parseResponse(int dataLength, byte[] dataBytes) {
        // no response holder to fill
        if (bluetoothVar == null) {
            return -4;
        }

        int result = -1;

        if (dataLength > 0) {
            // The whole dataBytes array is kept; dataLength is only checked for being positive.
            bluetoothVar.transparentData = dataBytes;
            result = 0;
        }

        return result;
    }
}
