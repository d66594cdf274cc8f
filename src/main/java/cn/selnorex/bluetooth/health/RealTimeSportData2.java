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

    public RealTimeSportData2(IBluetoothResultCallback callback, int transactionID, int timeStamp) {
        super(callback, (byte) 110, (byte) 112);
        byte [] dataLength = ByteUtils.intToBytes(transactionID, 2);
        byte[] data = ByteUtils.intToBytes(timeStamp, transactionID);
        setContentLength(dataLength);
        setContent(data);
    }

    @Override
    public int parseResponse(int length, byte[] data) {

        int status = -1;
        if (info == null) {
            return -4;
        }

        if (length > 0 ) {
            status = 0;
            info.realTimeSportBT = new RealTimeSportBT();
            int index = 0;
            while (index + 1 < data.length){
                int tagType = data[index++];
                int tagLength = data[index++] & 0xff;
                if (tagLength > data.length - index) {
                    break;
                }
                byte[] value = new byte[tagLength];
                System.arraycopy(data, index, value, 0, value.length);
                index += tagLength;
                if (value.length == 0) {
                    continue;
                }
                switch (tagType){
                    case 0:
                        info.realTimeSportBT.endTimeStamp = ByteUtils.bytesToLong(value, 0, value.length - 1);
                        break;
                    case 1:
                        info.realTimeSportBT.step = (int)ByteUtils.bytesToLong(value, 0, value.length - 1);
                        break;
                    case 2:
                        info.realTimeSportBT.calories = (int)ByteUtils.bytesToLong(value, 0, value.length - 1);
                        break;
                    case 3:
                        info.realTimeSportBT.distance = (int)ByteUtils.bytesToLong(value, 0, value.length - 1);
                        break;
                    case 4:
                        info.realTimeSportBT.sportTime = (int)ByteUtils.bytesToLong(value, 0, value.length - 1);
                        break;
                    case 5:
                        info.realTimeSportBT.heartRateAvg = value[0];
                        break;
                    case 6:
                        info.realTimeSportBT.type = value[0];
                        break;
                    case 7:
                        info.realTimeSportBT.pace = (int)ByteUtils.bytesToLong(value, 0, value.length - 1);
                        break;
                    case 8:
                        info.realTimeSportBT.speedShift = (int)ByteUtils.bytesToLong(value, 0, value.length - 1);
                        break;
                    case 9:
                        info.realTimeSportBT.oneLapTimes = (int)ByteUtils.bytesToLong(value, 0,value.length - 1);
                        break;
                }
            }
            Logger.log(tag, "获取单次实时运动数据：" + info.realTimeSportBT.toString());
        }
        return status;
    }
}
