package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * A whole 6F frame from the caller, sent as it is. A frame that is not a read is done once
 * written. The priority comes from the queue type the caller dispatches it with.
 */
public class CustomLeafCommand extends BaseCommand {

    public CustomLeafCommand(IBluetoothResultCallback callback, byte[] frame, boolean isRead, boolean isHighPriority) {
        super(callback, frame[1], frame[2]);
        setRawFrame(true);
        setQueueMode(isRead);
        setContent(frame);
    }
}
