package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.nio.charset.StandardCharsets;

/**
 * Reads one version text of the watch (command 0x03). The content picks it: 0 device type, 1 and
 * 5 software version, 2 hardware, 3 protocol, 4 function version, 6 device info.
 */
public class DeviceVersionCommand extends BaseCommand {

    public DeviceVersionCommand(IBluetoothResultCallback callback, int len, int selector) {
        super(callback, (byte) 0x03, (byte) 0x70);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(ByteUtils.intToBytes(selector, len));
    }

    /** The reply is the selector, then ASCII text; read as ProtocolCodec reads type 3. */
    @Override
    public int parseResponse(int len, byte[] content) {
        if (bluetoothVar == null) return -4;
        if (len < 1) return -1;
        String text = new String(content, 1, len - 1, StandardCharsets.US_ASCII);
        switch (content[0]) {
            case 0:
                bluetoothVar.deviceType = text;
                break;
            case 1:
            case 5:
                bluetoothVar.softVersion = text;
                break;
            case 2:
                bluetoothVar.hardwareVersion = text;
                break;
            case 3:
                bluetoothVar.commProtocol = text;
                break;
            case 4:
                bluetoothVar.functionVersion = text;
                break;
            case 6:
                bluetoothVar.deviceInfo = text;
                break;
            default:
                bluetoothVar.otherVersion = text;
                break;
        }
        return 0;
    }
}
