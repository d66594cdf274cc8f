/*
 * Queries one device property with command 3, where the parameter byte selects which property. The
 * reply's head flag names the property it carries. Model, watch ID and hardware version are
 * decoded as US-ASCII text from the first dataLen bytes, while the software version is assembled
 * from raw byte values. Each result is written into its own bluetoothVar field.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.Arrays;

/**
 * 设备信息
 * <p>
 * 0x02: model
 * 0x04: watch ID
 * 0x08: Hardware version
 * 0x09: Soft version
 */
public class DeviceInfo extends BaseCommand {
    public DeviceInfo(IBluetoothResultCallback callback, byte parm) {
        super(callback, (byte) 3);

        byte[] value = {parm};
        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        Logger.debug("DeviceVersion", "parse6EBytesArray:" + ByteUtils.bytesToHex(value));
        if (bluetoothVar == null)
            return -4;
        int status = -1;
        // An empty payload returns 1. A decoding exception is printed and leaves status at -1.
        if (dataLen > 0) {
            try {
                switch (headFlag) {
                    case 0x02:
                        bluetoothVar.deviceType = new String(Arrays.copyOfRange(value, 0, dataLen), "US-ASCII");
                        break;
                    case 0x04:
                        bluetoothVar.watchID = new String(Arrays.copyOfRange(value, 0, dataLen), "US-ASCII");
                        break;
                    case 0x08:
                        bluetoothVar.hardwareVersion = new String(Arrays.copyOfRange(value, 0, dataLen), "US-ASCII");
                        break;
                    case 0x09:
                        String softVersion = "";
                        // Each byte of the whole value array is appended as its signed decimal
                        // value followed by a dot. For example, bytes 1, 4, 12 give "1.4.12.", and
                        // the substring then drops the trailing dot.
                        for (byte b : value) {
                            softVersion += b + ".";
                        }
                        bluetoothVar.softVersion = softVersion.substring(0, softVersion.length() - 1);
                        Logger.debug("DeviceVersion", "blutoothVar.softVersion:" + bluetoothVar.softVersion);
                        break;
                    default:
                        // An unknown head flag returns 2 before status can be set to 0.
                        return 2;
                }
                status = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            status = 1;
        }
        return status;
    }
}
