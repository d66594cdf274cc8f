package cn.selnorex.bluetooth.commands;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;

/**
 * Reminder settings command
 */
public class ReminderSettingCommand extends BaseCommand {

    /**
     * Set the device reminder
     * @param length command length
     * @param isOn is turned on
     * @param fallAsleepTime fall asleep time
     * @param awakeTime awake time
     * @param isLiftHandsOn lifting hands is turned on
     * @param isSedentaryOn sedentary is turned on
     * @param isSedentaryVibrate sedentary is vibrating alert
     * @param isDrinkWaterOn Drink reminder is on
     */
    public ReminderSettingCommand(int length, boolean isOn,
                                  int fallAsleepTime, int awakeTime, boolean isLiftHandsOn,
                                  boolean isSedentaryOn, boolean isSedentaryVibrate, boolean isDrinkWaterOn) {
        // Content is a run of groups, each an id byte, a payload length byte, then the payload.
        // The full layout is 3 + 6 + 6 + 6 = 21 bytes, so length must be at least 21.
        super(null, (byte) 0xe9, (byte) 0x80);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        byte[] contentBytes = new byte[length];
        byte[] typeSleepBytes = ByteUtils.intToBytes(fallAsleepTime, 4);
        byte[] typeAwakeBytes = ByteUtils.intToBytes(awakeTime, 4);

        int index = 0;
        contentBytes[index++] = (byte) 0x00;
        contentBytes[index++] = 0x01;
        // Every flag is inverted on the wire: true is sent as 0x00 and false as 0x01.
        contentBytes[index++] = isOn ? (byte) 0x00 : 0x01;

        contentBytes[index++] = 0x01;
        contentBytes[index++] = (byte) 0x04;
        // Group 1 carries fallAsleepTime as 4 bytes.
        System.arraycopy(typeSleepBytes, 0, contentBytes, index, typeSleepBytes.length);
        index += typeSleepBytes.length;

        contentBytes[index++] = (byte) 0x02;
        contentBytes[index++] = (byte) 0x04;
        // Group 2 carries awakeTime as 4 bytes.
        System.arraycopy(typeAwakeBytes, 0, contentBytes, index, typeAwakeBytes.length);
        index += typeAwakeBytes.length;

        contentBytes[index++] = (byte) 0x03;
        contentBytes[index++] = (byte) 0x04;
        // Group 3 packs four flags into its 4-byte payload.
        contentBytes[index++] = isLiftHandsOn ? (byte) 0x00 : 0x01;
        contentBytes[index++] = isSedentaryOn ? (byte) 0x00 : 0x01;
        contentBytes[index++] = isSedentaryVibrate ? (byte) 0x00 : 0x01;
        // This is the last byte, so index is not advanced; it ends at 20.
        contentBytes[index] = isDrinkWaterOn ? (byte) 0x00 : 0x01;

        super.setQueueMode(false);
        super.setSendMode(1);
        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }

    /**
     * Sends only the first setting group
     * @param length command length
     * @param isReadSetting flag of the first setting group
     */
    public ReminderSettingCommand(int length, boolean isReadSetting) {
        super(null, (byte) 0xe9, (byte) 0x80);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        // Only group 0 is written, so length must be at least 3; extra bytes stay zero.
        byte[] contentBytes = new byte[length];

        contentBytes[0] = (byte) 0x00;
        contentBytes[1] = (byte) 0x01;
        contentBytes[2] = isReadSetting ? (byte) 0x00 : 0x01;

        super.setQueueMode(false);
        super.setSendMode(1);
        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }

    /**
     * Sends only the reminder switches
     * @param length command length
     * @param isLiftHandsOn lifting hands is turned on
     * @param isSedentaryOn sedentary is turned on
     * @param isSedentaryVibrate sedentary is vibrating alert
     * @param isDrinkWaterOn Drink reminder is on
     */
    public ReminderSettingCommand(int length,
                                  boolean isLiftHandsOn,
                                  boolean isSedentaryOn, boolean isSedentaryVibrate, boolean isDrinkWaterOn) {
        super(null, (byte) 0xe9, (byte) 0x80);

        byte[] lengthBytes = ByteUtils.intToBytes(length, 2);
        // Only group 3 is written, so length must be at least 6, with flags inverted as in the
        // full form.
        byte[] contentBytes = new byte[length];

        contentBytes[0] = 0x03;
        contentBytes[1] = 0x04;
        contentBytes[2] = isLiftHandsOn ? (byte) 0x00 : 0x01;
        contentBytes[3] = isSedentaryOn ? (byte) 0x00 : 0x01;
        contentBytes[4] = isSedentaryVibrate ? (byte) 0x00 : 0x01;
        contentBytes[5] = isDrinkWaterOn ? (byte) 0x00 : 0x01;

        super.setQueueMode(false);
        super.setSendMode(1);
        super.setHeader(lengthBytes);
        super.setContent(contentBytes);
    }
}
