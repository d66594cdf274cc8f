package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;

/**
 * Pushes the music state to the watch, with no callback and no reply: a flag (1 playing, 0
 * stopped, 0xFF stop, 2 volume), then the song name or the volume.
 */
public class SongNameCommand extends BaseCommand {
    // no id in the tree: chosen from the free range
    private static final byte TYPE = (byte) 0xFA;

    public SongNameCommand(int len, byte flag, byte[] data) {
        super(null, TYPE, (byte) 0x80);
        byte[] content = new byte[len];
        content[0] = flag;
        if (data != null) {
            System.arraycopy(data, 0, content, 1, data.length);
        }
        setQueueMode(false);
        setSendMode(1);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }
}
