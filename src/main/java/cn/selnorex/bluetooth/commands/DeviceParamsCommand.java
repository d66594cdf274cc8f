package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Sets parameters on the machine.
 */
public class DeviceParamsCommand extends BaseCommand {
    private final static byte TYPE = (byte) 0xd5;

    /**
     * The parameter command of the transmission device
     * @param resultCallback result callback
     * @param length command length
     * @param xPos first content byte
     * @param yPos second content byte
     * @param fileType third content byte
     * @param fileStatus fourth content byte
     * @param dialParams bytes copied after the first four, may be null or empty
     */
    public DeviceParamsCommand(IBluetoothResultCallback resultCallback, int length, byte xPos, byte yPos, byte fileType, byte fileStatus, byte[] dialParams) {
        super(resultCallback, TYPE, (byte) 0x71);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        // length must be at least 4, plus dialParams.length when dialParams is given. Bytes past
        // the copied data stay zero.
        byte[] contentBytes = new byte[length];

        contentBytes[0] = xPos;
        contentBytes[1] = yPos;
        contentBytes[2] = fileType;
        contentBytes[3] = fileStatus;

        if (null != dialParams && dialParams.length > 0) {
            System.arraycopy(dialParams, 0, contentBytes, 4, dialParams.length);
        }

        super.setSendMode(1);
        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }
}
