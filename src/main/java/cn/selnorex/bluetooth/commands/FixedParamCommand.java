package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.command.BaseCommand;

/**
 * Sends a fixed parameter without a result callback; the reply is not parsed.
 */
public class FixedParamCommand extends BaseCommand {

    /**
     * @param paramId parameter id
     * @param paramValue parameter value
     */
    public FixedParamCommand(byte paramId, byte paramValue) {
        // There is no callback; the reply is not parsed.
        super(null, (byte) 0x01, (byte) 0x81);

        // The length is fixed at 2 with the low byte first, matching the two content bytes.
        byte[] lengthBytes = {0x02, 0x00};
        byte[] contentBytes = new byte[]{paramId, paramValue};

        super.setQueueMode(false);
        super.setSendMode(1);
        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }

}
