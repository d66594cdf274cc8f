/*
 * Sends command 21 with a seven-byte parameter block and leaves judging the acknowledgement to
 * checkResponse.
 */
package cn.selnorex.bluetooth.settings;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ParameterSetting extends BaseCommand {
    public ParameterSetting(IBluetoothResultCallback callback, int countSteps, int heartRate, int stepFrequencyMin, int calorie, int activeTimeMin, int hr_spo2_update_time) {
        super(callback, (byte) 21);

        // Layout: bytes 0-1 hold the step count, then one byte each for heartRate,
        // stepFrequencyMin, calorie, activeTimeMin and hr_spo2_update_time. The casts keep only
        // the low 8 bits of each value.
        byte[] value = new byte[2 + 1 + 1 + 1 + 1 + 1];
        value[0] = 0;
        value[1] = 0;
        value[2] = (byte) heartRate;
        value[3] = (byte) stepFrequencyMin;
        value[4] = (byte) calorie;
        value[5] = (byte) activeTimeMin;
        value[6] = (byte) hr_spo2_update_time;

        byte[] count = ByteUtils.intToBytes(countSteps, 2);
        // Overwrites the two zero placeholders with countSteps as two bytes, in whatever byte
        // order intToBytes produces.
        System.arraycopy(count, 0, value, 0, count.length);

        super.setContent(value);
    }

    @Override
    public int parseResponse(int dataLen, byte headFlag, byte[] value) {
        return checkResponse(headFlag, value, (byte) 21);
    }

}
