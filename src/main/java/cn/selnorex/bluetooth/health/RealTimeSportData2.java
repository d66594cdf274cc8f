/*
 * Requests one real-time sport summary, sending timeStamp encoded into length bytes. parseResponse
 * replaces bluetoothVar.realTimeSportBT with a new object and fills it from tag-length-value
 * items. Each item is one tag byte, one length byte and that many value bytes. Tags 0 to 9 set
 * fields, other tags are skipped, and any non-empty reply returns 0 even if no item was read.
 */
package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;

/**
 * Desc : 单次实时运动数据
 */
public class RealTimeSportData2 extends BaseCommand {

    public RealTimeSportData2(IBluetoothResultCallback callback, int length, int timeStamp) {
        super(callback, (byte) 110, (byte) 112);
        byte [] dataLength = ByteUtils.intToBytes(length, 2);
        byte[] data = ByteUtils.intToBytes(timeStamp, length);
        setHeader(dataLength);
        setContent(data);
    }

    @Override
    public int parseResponse(int length, byte[] data) {

        int status = -1;
        if (bluetoothVar == null) {
            return -4;
        }

        if (length > 0 ) {
            status = 0;
            // A new object per reply means fields missing from this reply keep RealTimeSportBT's
            // defaults, not earlier values.
            bluetoothVar.realTimeSportBT = new RealTimeSportBT();
            int index = 0;
            // Each pass needs both the tag and the length byte, so one trailing byte is ignored.
            while (index + 1 < data.length){
                // The tag is not masked, so a tag byte of 0x80 or more is negative and matches no
                // case.
                int tagType = data[index++];
                int tagLength = data[index++] & 0xff;
                // An item claiming more bytes than remain ends parsing, keeping the fields already
                // set. For data [1, 2, x, y], tag 1 takes value bytes x and y for step, index goes
                // 0, 2, 4, and the loop stops.
                if (tagLength > data.length - index) {
                    break;
                }
                byte[] value = new byte[tagLength];
                System.arraycopy(data, index, value, 0, value.length);
                index += tagLength;
                // Zero-length items are skipped after index has moved on, so value[0] is never
                // read from an empty array.
                if (value.length == 0) {
                    continue;
                }
                switch (tagType){
                    case 0:
                        // Multi-byte fields read every value byte from 0 to value.length - 1; only
                        // endTimeStamp is kept as a long, and the others are cast to int.
                        bluetoothVar.realTimeSportBT.endTimeStamp = ByteUtils.readUnsignedLE(value, 0, value.length - 1);
                        break;
                    case 1:
                        bluetoothVar.realTimeSportBT.step = (int)ByteUtils.readUnsignedLE(value, 0, value.length - 1);
                        break;
                    case 2:
                        bluetoothVar.realTimeSportBT.calories = (int)ByteUtils.readUnsignedLE(value, 0, value.length - 1);
                        break;
                    case 3:
                        bluetoothVar.realTimeSportBT.distance = (int)ByteUtils.readUnsignedLE(value, 0, value.length - 1);
                        break;
                    case 4:
                        bluetoothVar.realTimeSportBT.sportTime = (int)ByteUtils.readUnsignedLE(value, 0, value.length - 1);
                        break;
                    case 5:
                        // Tags 5 and 6 use only the first value byte; heartRateAvg is masked to 0
                        // to 255, while type keeps the signed byte.
                        bluetoothVar.realTimeSportBT.heartRateAvg = value[0] & 0xFF;
                        break;
                    case 6:
                        bluetoothVar.realTimeSportBT.type = value[0];
                        break;
                    case 7:
                        bluetoothVar.realTimeSportBT.pace = (int)ByteUtils.readUnsignedLE(value, 0, value.length - 1);
                        break;
                    case 8:
                        bluetoothVar.realTimeSportBT.speedShift = (int)ByteUtils.readUnsignedLE(value, 0, value.length - 1);
                        break;
                    case 9:
                        bluetoothVar.realTimeSportBT.oneLapTimes = (int)ByteUtils.readUnsignedLE(value, 0,value.length - 1);
                        break;
                }
            }
            Logger.log(tag, "获取单次实时运动数据：" + bluetoothVar.realTimeSportBT.toString());
        }
        return status;
    }
}
