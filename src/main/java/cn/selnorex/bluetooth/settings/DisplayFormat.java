/*
 * Reads or writes the watch's time, unit, date and battery display settings with command 52,
 * packed into one bitfield byte. The one-argument constructor sends 0xFF as a query, and the
 * five-argument constructor encodes a new setting. isQuery is fixed at construction. It decides
 * whether parseResponse decodes the returned byte into bluetoothVar or only checks that the write
 * was acknowledged.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 日期时间显示格式
 */
public class DisplayFormat extends BaseCommand {
    private boolean isQuery = false;//因为没有指令头做区分，所以只能通过这个控制

    public DisplayFormat(IBluetoothResultCallback callback) {
        super(callback, (byte) 52);
        byte[] value = new byte[1];
        value[0] = (byte) 0xFF;
        super.setContent(value);

        isQuery = true;
    }

    public DisplayFormat(IBluetoothResultCallback callback, int timeFormat, int unit, int dateFormat, int batteryShow) {
        super(callback, (byte) 52);
        byte valueTime, valueUnit, valueDate, valueDateformat, valueBattery;
        Logger.debug(tag, timeFormat + ":" + unit + ":" + dateFormat + ":" + batteryShow);
        // Bit layout: bit 0 is set when timeFormat is 2, bit 1 when unit is 1, bit 2 when a date
        // is shown, bits 3-4 hold the date style, and bit 5 is set when batteryShow is 1. For
        // example, timeFormat 2, unit 1, dateFormat 3 and batteryShow 1 give 1|2|4|8|32 = 47.
        valueTime = timeFormat == 2 ? (byte) 1 : 0;
        valueUnit = unit == 1 ? (byte) (1 << 1) : 0;
        valueDate = dateFormat > 0 ? (byte) (1 << 2) : 0;
        switch (dateFormat) {
            case 2:
                valueDateformat = (byte) (0 << 3);
                break;
            case 3:
                valueDateformat = (byte) (1 << 3);
                break;
            case 7:
                valueDateformat = (byte) (2 << 3);
                break;
            // Any other dateFormat leaves bits 3-4 at 0, the same encoding as 2. A positive value
            // still sets the date-shown bit.
            default:
                valueDateformat = 0;
                break;
        }
        valueBattery = batteryShow == 1 ? (byte) (1 << 5) : 0;
        Logger.debug(tag, valueTime + ":" + valueUnit + ":" + valueDate + ":" + valueDateformat + ":" + valueBattery);
        byte[] value = new byte[1];
        value[0] = (byte) (valueTime | valueUnit | valueDate | valueDateformat | valueBattery);
        super.setContent(value);
        isQuery = false;
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        if (bluetoothVar == null)
            return -4;
        int status = 1;
        // Both query and write replies must have head flag 1, at least two bytes and 52 as the
        // first byte. Anything else keeps status 1.
        if (headFlag == 1 && dataLen > 1 && value[0] == 52) {
            if (isQuery) {
                bluetoothVar.timeFormat = (value[1] & (1 << 0)) > 0 ? 2 : 1;
                bluetoothVar.unit = (value[1] & (1 << 1)) > 0 ? 1 : 0;
                /** 是否显示日期 */
                if ((value[1] & (1 << 2)) > 0) {
                    // Bits 3-4 yield 0, 1 or 2, which map back to dateFormat 2, 3 or 7 as the
                    // constructor encodes them. A value of 3 leaves dateFormat unchanged.
                    switch ((value[1] & (3 << 3)) >> 3) {
                        case 0:
                            bluetoothVar.dateFormat = 2;
                            break;
                        case 1:
                            bluetoothVar.dateFormat = 3;
                            break;
                        case 2:
                            bluetoothVar.dateFormat = 7;
                            break;
                    }
                } else {
                    bluetoothVar.dateFormat = -1;
                }

                /** 电池显示方式 */
                bluetoothVar.batteryShow = (value[1] & (1 << 5)) > 0 ? 1 : 0;
                status = 0;
            } else {
                // For a write, a second byte of 0 is taken as success.
                if (value[1] == 0)
                    status = 0;
            }
        }
        return status;
    }
}
