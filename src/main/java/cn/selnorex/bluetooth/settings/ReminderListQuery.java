/*
 * Asks the watch for its reminder list with command 32 and collects the reminders, which arrive as
 * separate frames, into bluetoothVar.reminderBTDataList. Each frame with head flag 0x11 adds one
 * ReminderBT and returns 6 so that receiving continues. A head flag 1 frame starting with 32, 1
 * ends the exchange with 0.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderBT;

import java.util.LinkedList;

/**
 * 提醒查询
 */
public class ReminderListQuery extends BaseCommand {
    /**
     * Set by the constructor so that the first parseResponse call empties any list left from an
     * earlier query. The flag is then cleared, so later frames of the same query append instead.
     */
    private boolean clearPending = false;

    public ReminderListQuery(IBluetoothResultCallback callback) {
        super(callback, (byte) 32);
        byte[] value = new byte[1];
        value[0] = 0x01;
        super.setContent(value);
        clearPending = true;
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        // If bluetoothVar is null on the first frame, the flag stays set and clearing waits for a
        // later frame.
        if (clearPending && bluetoothVar != null) {
            if (bluetoothVar.reminderBTDataList != null)
                bluetoothVar.reminderBTDataList.clear();
            clearPending = false;
        }

        if (headFlag == 0x01) {
            if (value[0] == 32 && value[1] == 1) {//收到 20 01 表示结束
                return 0;
            }
            // Any other head flag 1 frame is judged by checkResponse against command 32.
            return checkResponse(headFlag, value, (byte) 32);
        } else {
            if (bluetoothVar == null)
                return -4;
            // A head flag that is neither 1 nor 0x11 returns 2, and an empty 0x11 frame returns
            // -1.
            int status = 2;
            if (headFlag == 0x11) {
                status = -1;
                if (dataLen > 0) {
                    // A null or empty list is replaced with a new LinkedList, so the list object
                    // may change between queries.
                    if (bluetoothVar.reminderBTDataList == null || bluetoothVar.reminderBTDataList.size() == 0)
                        bluetoothVar.reminderBTDataList = new LinkedList<>();
                    ReminderBT reminderBT = new ReminderBT();
                    reminderBT.type = value[0] & 0xFF;//提示信息类型
                    // The raw device type is mapped back through ByteUtils.fromDeviceReminderType,
                    // the counterpart of the conversion ReminderConfig uses.
                    reminderBT.type = ByteUtils.fromDeviceReminderType(reminderBT.type);
                    reminderBT.hour = value[1] & 0xFF;//时
                    reminderBT.min = value[2] & 0xFF;//分
                    reminderBT.cycle = value[3] & 0xFF;
                    // Every received reminder is marked enabled, since no enable flag is read from
                    // the frame.
                    reminderBT.enable = true;
                    bluetoothVar.reminderBTDataList.add(reminderBT);
                    status = 6;//接受完一个提醒后，继续接收下条提醒
                }
            }
            return status;
        }
    }
}
