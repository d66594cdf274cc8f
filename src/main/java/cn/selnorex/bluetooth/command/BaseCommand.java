package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.List;

/**
 * One command to the watch. Two frame forms:
 * <ul>
 * <li>6F: {@code 6F cmd action lenLo lenHi content… 8F}; action 0x70 reads, 0x71 writes, 0x80
 * pushes and 0x81 answers the watch.</li>
 * <li>6E (protocol 2): {@code 6E len cmd content… 8F}, where len counts cmd and content.</li>
 * </ul>
 * The transport hands the device's BluetoothVar in before a reply is parsed.
 */
public class BaseCommand {
    public static final byte HEAD = 0x6F;
    public static final byte HEAD_2 = 0x6E;
    public static final byte TAIL = (byte) 0x8F;

    protected static String TAG = "BaseCommand";
    protected static String tag = TAG;

    protected BluetoothVar bluetoothVar;

    private final IBluetoothResultCallback callback;
    private byte command;
    private byte action;
    private final boolean hasAction;
    private byte[] header = new byte[2];
    private byte[] content = new byte[0];
    private boolean rawFrame;
    private boolean responseFrame;
    private boolean queueMode = true;
    private int sendMode;
    private int timeout = 10;

    public BaseCommand(IBluetoothResultCallback callback, byte command, byte action) {
        this.callback = callback;
        this.command = command;
        this.action = action;
        this.hasAction = true;
    }

    public BaseCommand(IBluetoothResultCallback callback, byte command) {
        this.callback = callback;
        this.command = command;
        this.hasAction = false;
    }

    public BaseCommand(IBluetoothResultCallback callback) {
        this(callback, (byte) 0);
    }

    public void setBluetoothVar(BluetoothVar bluetoothVar) {
        this.bluetoothVar = bluetoothVar;
    }

    /** The 2-byte little-endian content length of a 6F frame. */
    public void setHeader(byte[] header) {
        this.header = header;
    }

    public void setContent(byte[] content) {
        this.content = content == null ? new byte[0] : content;
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public void setCommand(byte command) {
        this.command = command;
    }

    /** The content is already a whole frame and goes out as it is. */
    public void setRawFrame(boolean rawFrame) {
        this.rawFrame = rawFrame;
    }

    public void setResponseFrame(boolean responseFrame) {
        this.responseFrame = responseFrame;
    }

    /** false: the command waits for no reply. */
    public void setQueueMode(boolean queueMode) {
        this.queueMode = queueMode;
    }

    /** 1: written to the other characteristic, done once written. */
    public void setSendMode(int sendMode) {
        this.sendMode = sendMode;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public byte getCommand() {
        return command;
    }

    public int getSendMode() {
        return sendMode;
    }

    public int getTimeout() {
        return timeout;
    }

    /** Whether the command is done once written, with no reply to wait for. */
    public boolean isWriteOnly() {
        return sendMode == 1 || !queueMode || (responseFrame && rawFrame);
    }

    public IBluetoothResultCallback getResultCallback() {
        return callback;
    }

    public byte[] getCommandBytes() {
        if (rawFrame && hasAction) {
            return content;
        }
        if (!hasAction) {
            byte[] frame = new byte[content.length + 4];
            frame[0] = HEAD_2;
            frame[1] = (byte) (content.length + 1);
            frame[2] = command;
            System.arraycopy(content, 0, frame, 3, content.length);
            frame[frame.length - 1] = TAIL;
            return frame;
        }
        byte[] frame = new byte[content.length + 6];
        frame[0] = HEAD;
        frame[1] = command;
        frame[2] = action;
        frame[3] = header[0];
        frame[4] = header.length > 1 ? header[1] : 0;
        System.arraycopy(content, 0, frame, 5, content.length);
        frame[frame.length - 1] = TAIL;
        return frame;
    }

    /**
     * Parses the content of a 6F reply. 0 done, 3 more packets due, 5 records lost, 1 nothing to
     * read, 2 not this command's frame, -1 a bad reply, -4 no BluetoothVar. By default a reply
     * with content acknowledges the command, and an empty one refuses it.
     */
    public int parseResponse(int len, byte[] content) {
        return len > 0 ? 0 : -1;
    }

    /**
     * Adds one record of a fetch of totalCount records to its list: 0 once all are in, 5 when the
     * last index came with records missing (the list is emptied for a fresh read), else 3.
     */
    protected static <T> int addRecord(List<T> list, T record, int index, int totalCount) {
        list.add(record);
        if (list.size() == totalCount) {
            return 0;
        }
        if (index == totalCount) {
            list.clear();
            return 5;
        }
        return 3;
    }

    /** Parses a protocol-2 reply; by default a plain acknowledgement of this command. */
    public int parseResponse(int len, byte headFlag, byte[] value) {
        return checkResponse(headFlag, value, command);
    }

    /** An acknowledgement: head 1, the command echoed, then 0 for success. */
    protected int checkResponse(byte headFlag, byte[] value, byte cmd) {
        if (headFlag == 1 && value != null && value.length > 1 && value[0] == cmd) {
            return value[1] == 0 ? 0 : 1;
        }
        return 2;
    }
}
