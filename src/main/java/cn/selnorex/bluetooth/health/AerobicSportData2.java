/*
 * Builds the requests for aerobic sport records and reads their replies. One constructor asks for
 * the record count, one asks for one record by sequence, and one sends a one-byte delete type with
 * second code byte 113. The mode field set by the constructor picks how parseResponse reads the
 * reply. A count reply sets bluetoothVar.aerobicSportDataCount. Each record reply is appended to
 * the shared bluetoothVar.aerobicSportDataBTList, and the method returns 3 until the record
 * numbered expectedCount arrives, then 0.
 */
package cn.selnorex.bluetooth.health;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.AerobicSportDataBT;

import java.util.LinkedList;

/**
 * Desc : 获取有氧运动数据
 */
public class AerobicSportData2 extends BaseCommand {

    /**
     * mode = 0, 获取有氧运动数据的条数
     * mode = 1, 获取有氧运动数据
     */
    private int mode = -1;
    /**
     * Record number that ends a detail pass; only the detail constructor sets it, and the other
     * modes never read it.
     */
    private int expectedCount = 0;

    /**
     * 获取运动数据条数
     */
    public AerobicSportData2(IBluetoothResultCallback callback, int length) {
        super(callback, (byte) 111, (byte) 112);
        // The header takes the caller's length as two bytes, while the content is always the
        // single selector byte 0x00.
        byte [] dataLength = ByteUtils.intToBytes(length, 2);
        byte[] data = new byte[1];
        mode = 0;
        data[0] = 0x00;
        setHeader(dataLength);
        setContent(data);
    }

    /**
     * 获取有氧运动数据详情
     */
    public AerobicSportData2(IBluetoothResultCallback callback, int length, int sequence, int expectedCount) {
        super(callback, (byte) 111, (byte) 112);
        byte [] dataLength = ByteUtils.intToBytes(length, 2);
        // The buffer is length bytes long, so length must be at least 3 to hold the 0x01 selector
        // and the two sequence bytes; a shorter length makes the arraycopy below throw. Any bytes
        // past index 2 stay zero.
        byte[] data = new byte[length];
        data[0] = 0x01;
        mode = 1;
        this.expectedCount = expectedCount;
        byte[] sequenceData = ByteUtils.intToBytes(sequence, 2);
        System.arraycopy(sequenceData, 0, data, 1, sequenceData.length);
        setHeader(dataLength);
        setContent(data);
    }


    /**
     * 删除有氧运动数据
     */
    public AerobicSportData2(IBluetoothResultCallback callback, int length, byte deleteType) {
        // Same command family with second byte 113; mode is not assigned here, so it keeps -1.
        super(callback, (byte) 111, (byte) 113);
        byte [] dataLength = ByteUtils.intToBytes(length, 2);
        byte[] data = new byte[1];
        data[0] = deleteType;
        setHeader(dataLength);
        setContent(data);
    }


    @Override
    public int parseResponse(int length, byte[] data) {
        int status = -1;
        if (bluetoothVar == null) {
            return -4;
        }
        // the delete is answered with its own content
        if (mode == -1) {
            return 0;
        }

        if (length > 0 ) {
            // Bytes 0 to 1 (end index inclusive) hold the record number: the total count in mode
            // 0, and the sequence of this record in mode 1.
            int count = (int)ByteUtils.readUnsignedLE(data, 0 , 1);
            if (mode == 0){
                status = 0;
                bluetoothVar.aerobicSportDataCount = count;
            } else if (mode == 1){
                // record 1 starts a fresh pass and drops the records of an earlier one
                bluetoothVar.aerobicSportDataBTList = (bluetoothVar.aerobicSportDataBTList == null || count == 1) ? new LinkedList<AerobicSportDataBT>() : bluetoothVar.aerobicSportDataBTList;
                status = 3;
                AerobicSportDataBT aerobicSportDataBT = new AerobicSportDataBT();
                // Items start at byte 2, each made of a two-byte type, a one-byte length and that
                // many value bytes; i + 2 < data.length keeps the length byte in range. For
                // example, an item at i = 2 with length 4 has its type in bytes 2 to 3, its length
                // in byte 4 and its value in bytes 5 to 8, and the next item starts at i = 9.
                for (int i = 2; i + 2 < data.length;){
                    int type = (int )ByteUtils.readUnsignedLE(data, i, i + 1);
                    int chunkLength = data[i + 2] & 0xff;
                    // A zero length or one that runs past the buffer ends parsing; items already
                    // read are kept in the record.
                    if (chunkLength == 0 || chunkLength > data.length - (i + 3)) {
                        break;
                    }
                    int value = (int)ByteUtils.readUnsignedLE(data, i +3, i + 3 + chunkLength - 1);
                    i += (2 + 1 + chunkLength);
                    // Types other than 1, 2 and 4 are skipped, since i has already moved past
                    // them.
                    switch (type){
                        case 1://start timeStamp
                            aerobicSportDataBT.timestamp = value;
                            break;
                        case 2://心率
                            aerobicSportDataBT.heartRate = value;
                            break;
                        case 4://距离
                            aerobicSportDataBT.distance = value;
                            break;
                    }
                }
                // The record is added even when no known item was found, so the list size follows
                // the number of replies.
                bluetoothVar.aerobicSportDataBTList.add(aerobicSportDataBT);
                Logger.log(tag, "有氧运动数据：当前第" + count + "条，具体数据为：" + aerobicSportDataBT.toString());
                // Only an exact match with expectedCount turns status 3 into 0.
                if (count == expectedCount){
                    status = 0;
                    Logger.log(tag, "有氧运动数据：获取成功!!!");
                }
            }

        }
        // An empty reply returns -1 and leaves bluetoothVar unchanged.
        return status;
    }
}
