package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Reads or sets the vibration of each reminder (command 0x0A). A read gives one byte per reminder:
 * anti-lost, clock, call, missed call, SMS, social, email, calendar, sedentary, low power. A write
 * sets one of them: its index, then its value.
 */
public class ShockModeCommand extends BaseCommand {

    private final boolean write;

    public ShockModeCommand(IBluetoothResultCallback callback, int len, int n) {
        super(callback, (byte) 0x0A, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(n, len));
        write = false;
    }

    public ShockModeCommand(IBluetoothResultCallback callback, int len, byte shockMode, byte strength) {
        super(callback, (byte) 0x0A, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(new byte[]{shockMode, strength});
        write = true;
    }

    /** A read needs the eight bytes ProtocolCodec needs; the last two are taken when present. */
    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        if (write) {
            if (len != 2) return -1;
            setShock(content[0], content[1]);
            return 0;
        }
        if (len < 8) return -1;
        for (int i = 0; i < Math.min(len, 10); i++) {
            setShock(i, content[i]);
        }
        return 0;
    }

    private void setShock(int index, int value) {
        switch (index) {
            case 0: bluetoothVar.antiShock = value; break;
            case 1: bluetoothVar.clockShock = value; break;
            case 2: bluetoothVar.callShock = value; break;
            case 3: bluetoothVar.missCallShock = value; break;
            case 4: bluetoothVar.smsShock = value; break;
            case 5: bluetoothVar.socialShock = value; break;
            case 6: bluetoothVar.emailShock = value; break;
            case 7: bluetoothVar.calendarShock = value; break;
            case 8: bluetoothVar.sedentaryShock = value; break;
            case 9: bluetoothVar.lowPowerShock = value; break;
            default: break;
        }
    }
}
