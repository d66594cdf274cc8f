/*
 * Builds 0x90-group commands for a device's feature switches and decodes the switch bitmask the
 * device sends back. Each constructor passes the group and a sub-code (0x70 or 0x71) to
 * BaseCommand, then sets a header built from len and a content payload. parseResponse later writes
 * each reply bit into the shared bluetoothVar, returning -4 when none is attached, -1 for an empty
 * reply and 0 otherwise.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class DeviceSwitchCommand extends BaseCommand {

    /**
     * Sub-code 0x70 form: pos is written into a content array whose width is len, so len sizes
     * both the header value and the payload.
     */
    public DeviceSwitchCommand(IBluetoothResultCallback callback, int len, int pos) {
        super(callback, (byte) 0x90, (byte) 0x70);

        // head
        byte[] head = ByteUtils.intToBytes(len, 2);
        // content
        byte[] content = ByteUtils.intToBytes(pos, len);
        super.setHeader(head);
        super.setContent(content);
    }

    /**
     * Sub-code 0x71 form with a fixed three-byte payload, a leading 0x01 then index and pos; len
     * only sets the header and is not checked against those three bytes.
     */
    public DeviceSwitchCommand(IBluetoothResultCallback callback, int len, byte index, byte pos) {
        super(callback, (byte) 0x90, (byte) 0x71);

        // head
        byte[] head = ByteUtils.intToBytes(len, 2);
        // content
        byte[] content = new byte[3];
        content[0] = 0x01;
        content[1] = index;
        content[2] = pos;
        super.setHeader(head);
        super.setContent(content);
    }

    public DeviceSwitchCommand(IBluetoothResultCallback callback, int len, byte[] data) {
        super(callback, (byte) 0x90, (byte) 0x71);

        // head
        byte[] head = ByteUtils.intToBytes(len, 2);
        // content
        byte[] content = new byte[len];
        // The payload opens with 0x00 and data fills it from offset 1, so data.length must be at
        // most len - 1 or arraycopy throws IndexOutOfBoundsException.
        content[0] = 0x00;
        System.arraycopy(data, 0, content, 1, data.length);
        super.setHeader(head);
        super.setContent(content);
    }

    @Override
    public int parseResponse(int len, byte[] data) {
        if (bluetoothVar == null) return -4;

        int result = -1;
        if (len > 0) {
            // Each bit of the first two bytes maps to one switch, lowest bit first; for example a
            // first byte of 0x05 turns antiLost and sleep on and the other six switches of that
            // byte off.
            bluetoothVar.antiLostSwitch = (data[0] & 0x01) != 0;
            bluetoothVar.autoSyncSwitch = (data[0] & 0x02) != 0;
            bluetoothVar.sleepSwitch = (data[0] & 0x04) != 0;
            bluetoothVar.autoSleepSwitch = (data[0] & 0x08) != 0;
            bluetoothVar.incomeCallSwitch = (data[0] & 0x10) != 0;
            bluetoothVar.missCallSwitch = (data[0] & 0x20) != 0;
            bluetoothVar.smsSwitch = (data[0] & 0x40) != 0;
            bluetoothVar.socialSwitch = (data[0] & 0x80) != 0;
            bluetoothVar.emailSwitch = (data[1] & 0x01) != 0;
            bluetoothVar.calendarSwitch = (data[1] & 0x02) != 0;
            bluetoothVar.sedentarySwitch = (data[1] & 0x04) != 0;
            bluetoothVar.lowPowerSwitch = (data[1] & 0x08) != 0;
            bluetoothVar.secondRemindSwitch = (data[1] & 0x10) != 0;
            bluetoothVar.ringSwitch = (data[1] & 0x20) != 0;
            bluetoothVar.raiseWakeSwitch = (data[1] & 0x40) != 0;
            bluetoothVar.goalAchievedSwitch = (data[1] & 0x80) != 0;
            // Only replies longer than two bytes carry the third byte, and longer than three the
            // fourth. Shorter replies leave those fields unchanged.
            if(len > 2) {
                bluetoothVar.realHeartRateSwitch = (data[2] & 0x01) != 0;
                bluetoothVar.superAlarmClockSwitch = (data[2] & 0x02) != 0;
                bluetoothVar.heartRateMonitorSwitch = (data[2] & 0x04) != 0;
                bluetoothVar.threeAxesSensorSwitch = (data[2] & 0x08) != 0;
                bluetoothVar.slidingVibrationSwitch = (data[2] & 0x10) != 0;
                bluetoothVar.moodSwitch = (data[2] & 0x20) != 0;
                bluetoothVar.clickVibrationSwitch = (data[2] & 0x40) != 0;
                bluetoothVar.doubleClickBackSwitch = (data[2] & 0x80) != 0;

                if (len > 3) {
                    bluetoothVar.alwaysBright = (data[3] & 0x01) != 0;
                }
            }
            result = 0;
        }
        return result;
    }
}
