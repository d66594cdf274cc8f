/*
 * Sets notification switches with command -76, sending the switch bitmask in the first of four
 * bytes. A reply with head flag -76 is decoded into seven boolean switch fields of bluetoothVar. A
 * head flag 1 reply whose first byte is -76 is an acknowledgement and goes to checkResponse.
 * Anything else returns 2.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 设置通知开关
 */
public class NotificationSwitch extends BaseCommand {
    public NotificationSwitch(IBluetoothResultCallback callback, int switches) {
        super(callback, (byte) -76);
        byte[] value = {(byte) switches, 0x00, 0x00, 0x00};
        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        if (bluetoothVar == null)
            return -4;
        int status = 2;
        if ((headFlag == 1 && value[0] == -76) || headFlag == -76) {
            if (headFlag == -76) {
                status = 0;
                // Bits 0 to 6 of the first byte each map to one switch. For example, 0x05 turns on
                // the incoming-call and SMS switches and clears the other five.
                byte switches = value[0];
                bluetoothVar.incomeCallSwitch = (switches & 0x01) > 0;//来电提醒
                bluetoothVar.missCallSwitch = (switches & 0x02) > 0;//未接来电
                bluetoothVar.smsSwitch = (switches & 0x04) > 0;//短信提醒
                bluetoothVar.emailSwitch = (switches & 0x08) > 0;//邮箱提醒
                bluetoothVar.socialSwitch = (switches & 0x10) > 0;//社交消息
                bluetoothVar.calendarSwitch = (switches & 0x20) > 0;//日程提醒
                bluetoothVar.antiLostSwitch = (switches & 0x40) > 0;//防丢器
            } else {
                status = checkResponse(headFlag, value, (byte) -76);
            }
        }
        return status;
    }
}
