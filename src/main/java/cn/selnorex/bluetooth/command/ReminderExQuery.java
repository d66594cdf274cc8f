/*
 * Reads and writes extended reminder records over the 0x9C command group and stores what the
 * device returns in bluetoothVar. A read uses the 0x70 constructor, whose pos picks the reply
 * layout: counts, a reminder record or an id. A write uses 0x71, and its reply is only checked for
 * being non-empty. The counts from a position 0 read must be stored before records are read,
 * because parseReminderData compares the collected list against them to tell whether a set is
 * complete.
 */
package cn.selnorex.bluetooth.command;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.ReminderExBT;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;

public class ReminderExQuery extends BaseCommand {

    /**
     * -1 marks a write command, and parseResponse then skips all decoding.
     */
    private int queryType = -1;

    public ReminderExQuery(IBluetoothResultCallback callback, int len, int pos) {
        super(callback, (byte) 0x9C, (byte) 0x70);

        // head
        byte[] head = ByteUtils.intToBytes(len, 2);
        // content
        byte[] content = ByteUtils.intToBytes(pos, len);
        // Records which block was asked for: 0 reads the counts, 1 to 3 read records, and 4 reads
        // an id. The write constructor leaves this at -1: its replies only acknowledge it.
        queryType = pos;
        super.setHeader(head);
        super.setContent(content);
    }

    public ReminderExQuery(IBluetoothResultCallback callback, int len, byte index, byte id, byte[] data) {
        super(callback, (byte) 0x9C, (byte) 0x71);

        // head
        byte[] head = ByteUtils.intToBytes(len, 2);
        // content
        byte[] content = new byte[len];
        // Payload is index, id, then data from offset 2, so data.length must be at most len - 2.
        content[0] = index;
        content[1] = id;
        System.arraycopy(data, 0, content, 2, data.length);
        super.setHeader(head);
        super.setContent(content);
    }

    @Override
    public int parseResponse(int len, byte[] data) {
        if (bluetoothVar == null) return -4;
        if (queryType == -1) return len > 0 ? 0 : -1;

        int result = -1;
        if (len > 0) {
            if (queryType != -1) {
                switch (queryType) {
                    case 0:
                        // The count bytes are signed Java bytes, so a count above 127 reads as
                        // negative and later fails the > 0 checks.
                        bluetoothVar.remindCount = data[0];
                        bluetoothVar.alarmCount = data[1];

                        result = 0;
                        break;
                    case 1:
                        // The counts come from an earlier position 0 reply stored in bluetoothVar. If none
                        // are recorded, 1 is returned and nothing is parsed.
                        if(bluetoothVar.remindCount > 0 || bluetoothVar.alarmCount > 0) {
                            // Position 1 expects both kinds of record together, so the expected
                            // total is the sum of the two counts.
                            result = parseReminderData(data, bluetoothVar.remindCount + bluetoothVar.alarmCount);
                        } else {
                            result = 1;
                        }
                        break;
                    case 2:
                        if(bluetoothVar.remindCount > 0) {
                            result = parseReminderData(data, bluetoothVar.remindCount);
                        } else {
                            result = 1;
                        }
                        break;
                    case 3:
                        if(bluetoothVar.alarmCount > 0) {
                            result = parseReminderData(data, bluetoothVar.alarmCount);
                        } else {
                            result = 1;
                        }
                        break;
                    case 4:
                        bluetoothVar.remindId = data[0];

                        result = 0;
                        break;
                }
            }
        }

        return result;
    }

    /**
     * Decodes one record: byte 0 is its index, byte 1 its id, and the rest is a run of type,
     * length, value fields. Returns -1 on malformed input, 0 when the stored list reaches
     * totalCount, 5 when the last index arrives with records missing (the list is then cleared),
     * and 3 while more records are still due.
     */
    private int parseReminderData(byte[] data, int totalCount) {
        ReminderExBT reminderData = new ReminderExBT();

        if (data == null || data.length < 2) return -1;

        // init
        int pos = 0;
        reminderData.index = data[pos++];
        reminderData.id = data[pos++];

        // type-length-value fields
        while (pos < data.length) {
            if (pos + 2 > data.length) return -1;
            byte type = data[pos++];
            byte len = data[pos++];
            // len is a signed byte, so a length byte of 0x80 or more reads as negative and rejects
            // the reply, as does a length running past the end of data.
            if (len < 0 || len > data.length - pos) return -1;
            byte[] content = new byte[len];
            System.arraycopy(data, pos, content, 0, len);
            pos += len;

            // The value is consumed before this switch, so types not listed here are stepped over
            // without breaking the walk.
            switch (type) {
                case 0:
                    if (len > 0) {
                        reminderData.type = (int) ByteUtils.readUnsignedLE(content, 0, len - 1);
                    }
                    break;
                case 1:
                    try {
                        reminderData.customType = new String(content, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    if (len > 0) {
                        reminderData.cycle = (int) ByteUtils.readUnsignedLE(content, 0, len - 1);
                    }
                    break;
                case 5:
                    if (len >= 2) {
                        reminderData.repeat = new ReminderExBT.Repeat(content[0], content[1]);
                    }
                    break;
                case 3:
                    // A date needs four bytes: the year from the first two, then month and day.
                    if (len < 4) break;
                    if (reminderData.date == null) {
                        reminderData.date = new ReminderExBT.Date();
                    }
                    reminderData.date.year = (int) ByteUtils.readUnsignedLE(content, 0, 1);
                    reminderData.date.month = content[2];
                    reminderData.date.day = content[3];
                    break;
                case 4:
                    if (len < 2) break;
                    // Several type 4 fields may appear, and each adds one time to the list.
                    if (reminderData.timeList == null) {
                        reminderData.timeList = new ArrayList<>();
                    }
                    reminderData.timeList.add(new ReminderExBT.Time(content[0], content[1]));
                    break;
                case 7:
                    if (len > 0) {
                        reminderData.shockRingType = (int) ByteUtils.readUnsignedLE(content, 0, len - 1);
                    }
                    break;
                case 6:
                    if (len > 0) {
                        reminderData.enable = content[0] == 0x01;
                    }
                    break;
            }
        }

        // add data
        if (bluetoothVar.reminderExBTDataList == null || bluetoothVar.reminderExBTDataList.size() == 0 || reminderData.index == 1) {
            bluetoothVar.reminderExBTDataList = new LinkedList<>();
        }
        bluetoothVar.reminderExBTDataList.add(reminderData);

        int result = 3;
        Logger.log(tag, reminderData.toString());
        // Example with totalCount 3: indexes 1, 2 and 3 give sizes 1, 2 and 3 and results 3, 3 and
        // 0. If index 2 is lost, index 3 arrives with size 2, the list is cleared and 5 is
        // returned.
        if (bluetoothVar.reminderExBTDataList.size() == totalCount) {
            Logger.log(tag, "获取完所有提醒数据!!!");
            result = 0;
        } else {
            if (reminderData.index == totalCount) {
                bluetoothVar.reminderExBTDataList.clear();
                Logger.log(tag, "有提醒数据丢失，需要重新获取!!!");
                result = 5;
            }
        }
        return result;
    }
}
