/*
 * Queries one goal with command -94, sending a five-byte payload whose first byte is the goal type
 * and whose other bytes are zero. Bytes 1-4 of the reply form a little-endian int. After all four
 * goal fields are reset to 0, that int is stored in the bluetoothVar field that matches the
 * remembered goalType.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 目标查询
 */
public class GoalsQuery extends BaseCommand {
    /**
     * Kept because the reply is decoded by the requested type, not by anything the response
     * carries.
     */
    private byte goalType = 0;

    public GoalsQuery(IBluetoothResultCallback callback, byte goalType) {
        super(callback, (byte) -94);
        byte[] value = new byte[5];
        value[0] = goalType;
        super.setContent(value);
        this.goalType = goalType;
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        if (bluetoothVar == null)
            return -4;
        int status = 1;
        // Only a value array of exactly five bytes is decoded. Otherwise status stays 1 and the
        // goal fields keep their old values.
        if (value.length == 5) {
            byte[] tmpBytes = new byte[4];
            System.arraycopy(value, 1, tmpBytes, 0, tmpBytes.length);
            int tmpInt = ByteUtils.readIntLE(tmpBytes, 0);
            // Zeroing all four first means only the requested goal can hold a nonzero value
            // afterwards. An unmatched goalType leaves all four at 0 and still returns 0.
            bluetoothVar.stepGoalsValue = 0;
            bluetoothVar.distanceGoalsValue = 0;
            bluetoothVar.calorieGoalsValue = 0;
            bluetoothVar.sleepGoalsValue = 0;
            switch (goalType) {
                case -127:  //热量
                    bluetoothVar.calorieGoalsValue = tmpInt;
                    break;
                case -123:   //步伐
                    bluetoothVar.stepGoalsValue = tmpInt;
                    break;
                case -122:  //睡眠
                    // Integer division by 60, so for example 450 becomes 7.
                    bluetoothVar.sleepGoalsValue = tmpInt / 60;
                    break;
                case -126:
                    if (bluetoothVar.unit == 0) {
                        // With unit 0 the raw value is divided by 1000 and rounded, so 5600 gives
                        // 6. Otherwise it is divided by 1609.344, meters per mile, so 8047 gives
                        // 5.
                        bluetoothVar.distanceGoalsValue = Math.round(tmpInt / 1000f);
                    } else {
                        bluetoothVar.distanceGoalsValue = (int) Math.round(tmpInt / 1609.344);
                    }
                    break;
            }
            status = 0;
        }
        return status;
    }
}
