/*
 * Queries the device's display-item switches with second code byte 112. parseResponse splits the
 * reply into four-byte words and stores each word, by its position, in one of the deviceDisplay
 * fields of bluetoothVar.
 */
package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * Desc : 显示项目指令
 */
public class DisplayItemsSetting extends BaseCommand {

    /**
     * 获取显示项目设置
     */
    public DisplayItemsSetting(IBluetoothResultCallback callback, int length, int value) {
        super(callback, (byte) 87, (byte) 112);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        // The value is packed into one byte no matter what length is, so the content is always a
        // single byte.
        byte[] data = ByteUtils.intToBytes(value, 1);
        setHeader(dataLength);
        setContent(data);
    }

    @Override
    public int parseResponse(int length, byte[] data) {
        int status = -1;
        if (bluetoothVar == null) {
            return -4;
        }

        // The reply must be a positive multiple of four bytes; for example, 28 bytes gives seven
        // words covering positions 0 to 6. Any other length returns -1 and changes no field.
        if (length > 0 && length % 4 == 0) {
            status = 0;
            int itemCount = length / 4;
            for (int index = 0 ; index < itemCount; ++index){
                // Word index reads bytes 4 * index through 4 * index + 3 as one unsigned value;
                // index 2 reads bytes 8 to 11.
                int enabled = (int)ByteUtils.readUnsignedLE(data, 4 * index, 4 * index + 3);
                // Position fixes the meaning: 0 step, 1 calorie, 2 distance, 3 sleep, 4 sport
                // time, 5 heart rate, 6 mood. Words past the seventh are read but dropped, and a
                // shorter reply leaves the later fields as they were.
                switch (index) {
                    case 0:
                        bluetoothVar.deviceDisplayStep = enabled;
                        break;
                    case 1:
                        bluetoothVar.deviceDisplayCalorie = enabled;
                        break;
                    case 2:
                        bluetoothVar.deviceDisplayDistance = enabled;
                        break;
                    case 3:
                        bluetoothVar.deviceDisplaySleep = enabled;
                        break;
                    case 4:
                        bluetoothVar.deviceDisplaySportTime = enabled;
                        break;
                    case 5:
                        bluetoothVar.deviceDisplayHeartRate = enabled;
                        break;
                    case 6:
                        bluetoothVar.deviceDisplayMood = enabled;
                        break;
                }
            }
        }
        return status;
    }
}
