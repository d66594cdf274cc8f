/*
 * Requests GPS points for one type and reads each reply as a single point. A point is a type byte,
 * a two-byte sequence, a four-byte timestamp, a sign-flag byte and two four-byte coordinates
 * scaled by one million, with optional altitude and speed after them. Points build up in the
 * shared bluetoothVar.gpsBTLinkedList. parseResponse returns 3 until the list size equals
 * expectedCount, then 0, and returns 1 at once when expectedCount is not positive.
 */
package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.GPSBT;

import java.util.LinkedList;

/**
 * Desc : 获取GPS数据
 */
public class GpsData extends BaseCommand {

    /**
     * Compared with the list size, not with the sequence number in the reply.
     */
    private int expectedCount = 0;

    /**
     * 获取GPS数据
     */
    public GpsData(IBluetoothResultCallback callback, int length, int gpsType, int expectedCount) {
        super(callback, (byte) 107, (byte) 112);
        byte[] dataLength = ByteUtils.intToBytes(length, 2);
        byte[] data = ByteUtils.intToBytes(gpsType, length);
        this.expectedCount = expectedCount;
        setHeader(dataLength);
        setContent(data);
    }




    @Override
    public int parseResponse(int length, byte[] data) {
        int status = -1;
        if (bluetoothVar == null) {
            return -4;
        }
        // Returns 1 before data is touched, so no point is stored for an empty set.
        if (expectedCount <= 0){//条数为0时直接返回
            return 1;
        }

        if (length > 0) {
            // The fixed offsets below read up to byte 15, so data needs at least 16 bytes.
            int gpsType = (data[0] & 0xff);
            int sequence = (int)ByteUtils.readUnsignedLE(data, 1, 2);
            long timeStamp = ByteUtils.readUnsignedLE(data, 3, 6);

            // Bit 0 of byte 7 marks a negative longitude and bit 1 a negative latitude; the
            // coordinates below stay positive, and the flags travel separately into GPSBT.
            boolean isLongitudeNegative = ((data[7]& 0x01) > 0);//经度是否是负值
            boolean isLatitudeNegative = ((data[7]&0x02) > 0);//纬度是否是负值
            long longitudeBefore6digitPoint = ByteUtils.readUnsignedLE(data, 8 , 11);
            long latitudeBefore6digitPoint = ByteUtils.readUnsignedLE(data, 12, 15);


            // Six decimal places are restored by division; a raw 116397128 becomes 116.397128.
            double longitude = (longitudeBefore6digitPoint * 1.0) / 1000000;
            double latitude = (latitudeBefore6digitPoint * 1.0) / 1000000;
            int altitude = 0;
            int speed = 0;
            // Altitude is read from bytes 16 to 19 only when length exceeds 16, and speed from
            // bytes 20 to 21 only when length exceeds 20; otherwise both stay 0.
            if (length > 16) {
                altitude = (int) ByteUtils.readUnsignedLE(data, 16, 19);
            }
            if (length > 20) {
                speed = (int) ByteUtils.readUnsignedLE(data, 20, 21);
            }
            GPSBT gpsbt = new GPSBT(gpsType, sequence, timeStamp, isLongitudeNegative, isLatitudeNegative, longitude, latitude, altitude, speed);
            Logger.log("GetGPSData",  gpsbt.toString());
            // Only a type 0 point with sequence 1 clears the list; sequence 1 of another type is
            // appended to what is already there.
            if ((gpsType == 0) && (sequence == 1) && (bluetoothVar.gpsBTLinkedList != null)) {//重置
                bluetoothVar.gpsBTLinkedList.clear();
            }
            // A missing or empty list is replaced with a new LinkedList, which also follows the
            // clear above.
            if ((bluetoothVar.gpsBTLinkedList == null) || (bluetoothVar.gpsBTLinkedList.size() == 0)){
                bluetoothVar.gpsBTLinkedList = new LinkedList<GPSBT>();
            }
            bluetoothVar.gpsBTLinkedList.add(gpsbt);
            status = 3;
            // For example, with expectedCount 3 and an empty list, three replies return 3, 3 and
            // then 0.
            if (bluetoothVar.gpsBTLinkedList.size() == expectedCount){
                Logger.log("GetGPSData", "获取完所有GPS数据!!!");
                status = 0;
            }
        }
        return status;
    }
}
