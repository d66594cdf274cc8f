/*
 * Converts between Protocol request objects and the byte records a Bluetooth device exchanges with
 * the app, where each record is a type byte, a length byte and that many content bytes.
 * encodeProtocols turns each Protocol into one such record through encodeProtocol and joins them
 * into a single send buffer. parseResponse walks a received buffer record by record and writes the
 * decoded values into the public fields of a BluetoothVar, logging each result. The codec keeps no
 * state between calls apart from its constant log tag, so both directions can be used through the
 * single enum instance in any order.
 */
package cn.selnorex.bluetooth.codec;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.mode.Protocol;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A single-constant enum gives one shared codec instance that the JVM creates lazily and only
 * once.
 */
public enum ProtocolCodec
{
    INSTANCE;

    /**
     * Tag passed to Logger.log for every decoded response record.
     */
    private final String logTag = "ProtocolUnit";

    /**
     * Returns null for a null or empty list, and also when no item produced a packet, because
     * sendData is only allocated when the summed length is positive.
     */
    public byte[] encodeProtocols(List<Protocol> protocols, boolean isReadCommand)
    {
        if (protocols == null || protocols.size() == 0) {
            return null;
        }

        int dataLength = 0;
        byte[] tempData = null;
        byte[] sendData = null;
        List<byte[]> protocolList = new ArrayList();

        // Items whose type is unknown, whose content is malformed, or which are read-only types in
        // write mode come back null and are skipped, so the output can hold fewer records than the
        // input list.
        for (Protocol item : protocols)
        {
            tempData = encodeProtocol(item, isReadCommand);
            if (tempData == null){
                continue;
            }

            dataLength += tempData.length;
            protocolList.add(tempData);
        }

        // Two passes are used so the output array can be allocated once at its exact size; for
        // example, a watch ID record (3 bytes) plus a user info record (7 bytes) gives a 10-byte
        // buffer.
        if (dataLength > 0)
        {
            sendData = new byte[dataLength];
            int index = 0;

            // Records are copied in list order, and index always points at the first free byte, so
            // the records sit back to back with no separators; the receiver splits them by their
            // length bytes.
            for (byte[] data : protocolList)
            {
                System.arraycopy(data, 0, sendData, index, data.length);
                index += data.length;
            }
        }

        return sendData;
    }

    // isReadCommand selects the query packet of a command; otherwise the packet is built from the content
    private byte[] encodeProtocol(Protocol item, boolean isReadCommand){
        // Builds one record for the item, laid out as type byte, length byte, then content; the
        // length byte always equals the number of content bytes that follow. Any break out of the
        // switch ends at the final return null.
        Object[] content = item.getContentArray();

        // Types with fixed packets below ignore isReadCommand and return the same bytes in both
        // modes.
        switch (item.getType())
        {
            // Asks for the watch ID; the reply is decoded by the type 2 branch of parseResponse.
            case Protocol.TYPE_WATCH_ID:
                return new byte[]{2,1,0};

            // The third byte is the version subtype; subtype 1 here and subtype 5 for the build
            // variant both end up in softVersion when parsed.
            case Protocol.TYPE_DEVICE_VERSION:
                return new byte[]{3,1,1};

            case Protocol.TYPE_DEVICE_VERSION_WITH_BUILD:
                return new byte[]{3,1,5};

            // Needs exactly two content items, a Byte and an Integer; other element types make the
            // casts throw ClassCastException instead of returning null.
            case Protocol.TYPE_BIND_START:
                if (content == null || content.length != 2)
                    break;
                byte direction = (Byte)content[0];
                int confirm = (Integer)content[1];
                // 0x93 does not fit in a signed byte, so it is cast; the confirm value keeps only
                // its low 8 bits.
                return new byte[]{(byte)0x93,2, direction, (byte)confirm};

            // Takes twelve values: the first two must already be Byte objects, the other ten are
            // Integers cut to their low byte, so 300 would be sent as 44.
            case Protocol.TYPE_DATE_TIME:
                if (content == null || content.length != 12)
                    break;
                return new byte[]{4,(byte)12,
                        (Byte) content[0],
                        (Byte)content[1] ,
                        (byte) ((Integer) content[2]).intValue(),
                        (byte) ((Integer) content[3]).intValue(),
                        (byte) ((Integer) content[4]).intValue(),
                        (byte) ((Integer) content[5]).intValue(),
                        (byte) ((Integer) content[6]).intValue(),
                        (byte) ((Integer) content[7]).intValue(),
                        (byte) ((Integer) content[8]).intValue(),
                        (byte) ((Integer) content[9]).intValue(),
                        (byte) ((Integer) content[10]).intValue(),
                        (byte) ((Integer) content[11]).intValue()
                };

            case Protocol.TYPE_BIND_END:
                return new byte[]{(byte)0x94,1,0};

            // In read mode a one-byte zero query is sent; in write mode the first content element,
            // which must be an Integer, is sent as the unit byte. Both use type 12 (0x0C), the
            // type parseResponse reads back as the unit.
            case Protocol.TYPE_UNIT:
                if (isReadCommand){
                    return new byte[]{(byte)0x0C,1,0};
                }else{
                    if (content == null || !(content[0] instanceof Integer))
                        break;
                    byte unit = (byte)((Integer)content[0]).intValue();
                    return new byte[]{(byte)12,1,unit};
                }


           // Write mode sends type 48 with five bytes: gender, age, height and a two-byte weight.
           case Protocol.TYPE_USER_INFO:
               if (isReadCommand){
                   return new byte[]{(byte)0x30,1,0};
               }
                if (content == null || content.length != 4)
                    break;
                byte gender = (byte)((Integer)content[0]).intValue();
                byte age = (byte)((Integer)content[1]).intValue();
                // Height is a Float truncated toward zero and then cut to 8 bits, so 175.9 becomes
                // 175, which as a Java byte is negative but carries the same bit pattern.
                byte height = (byte)((float)(Float)content[2]);
                // Weight is sent in tenths of a unit as a two-byte integer: 65.5 becomes 655; the
                // byte order is whatever ByteUtils.intToBytes produces.
                int weightData = (int)(10 * (Float)content[3]);
                byte[] weightBytes = ByteUtils.intToBytes(weightData, 2);
                return new byte[]{48,5,gender,age,height, weightBytes[0],weightBytes[1]};

            case Protocol.TYPE_LANGUAGE:
               if (isReadCommand){
                   return new byte[]{11,1,0};
               }
                if (content == null || !(content[0] instanceof String))
                    break;
                // The String content is converted to a number by ByteUtils.stringToInt and then
                // narrowed to one byte.
                byte format = (byte)ByteUtils.stringToInt((String)content[0]);
                return new byte[]{11,1,format};

            // Write mode needs exactly eight Integer values, sent as their low bytes in order.
            // These are the eight bytes parseResponse type 5 reads back into dateFormat through
            // usernameFormat.
            case Protocol.TYPE_TIME_SURFACE_SETTING:
               if (isReadCommand){
                   return new byte[]{5,1,0};
               }
                if (content == null || content.length != 8)
                    break;
                return new byte[]{5,8,
                        (byte)((Integer)content[0]).intValue(),
                        (byte)((Integer)content[1]).intValue(),
                        (byte)((Integer)content[2]).intValue(),
                        (byte)((Integer)content[3]).intValue(),
                        (byte)((Integer)content[4]).intValue(),
                        (byte)((Integer)content[5]).intValue(),
                        (byte)((Integer)content[6]).intValue(),
                        (byte)((Integer)content[7]).intValue(),
                };

            // IMEI, IMSI and CSQ share type 0x28 and differ only in the subtype byte 0, 1 or 2,
            // which parseResponse case 40 uses to pick the target field.
            case Protocol.TYPE_IMEI:
                return new byte[]{0x28,1,0};

            case Protocol.TYPE_IMSI:
                return new byte[]{0x28,1,1};

            case Protocol.TYPE_CSQ:
                return new byte[]{0x28,1,2};

            // From here on, types only have a query packet; in write mode they break and yield
            // null, so encodeProtocols silently drops them.
            case Protocol.TYPE_AUTO_HEART_RATE_FREQUENCY:
               if (isReadCommand){
                   return new byte[]{(byte)0x5C,1,0};
               }
                break;

            case Protocol.TYPE_HEART_RATE_ALARM_THRESHOLD:
                if (isReadCommand){
                    return new byte[]{(byte)0x5D,1,0};
                }
                break;

            // 0x90 is read back by the -112 branch of parseResponse, because the signed byte 0x90
            // equals -112.
            case Protocol.TYPE_SETTING:
                if (isReadCommand){
                    return new byte[]{(byte)0x90,1,0};
                }
                break;

            case Protocol.TYPE_GOAL:
                if (isReadCommand){
                    return new byte[]{(byte)0x50,1,0};
                }
                break;

            case Protocol.TYPE_SHOCK_MODE:
               if (isReadCommand){
                   return new byte[]{(byte)0x0A,1,0};
               }
                break;

            case Protocol.TYPE_INACTIVITY_ALERT:
               if (isReadCommand){
                   return new byte[]{(byte)0x5E,1,0};
               }
                break;

            case Protocol.TYPE_CALORIES_TYPE:
                if (isReadCommand){
                    return new byte[]{(byte)0x60,1,0};
                }
                break;

            case Protocol.TYPE_PRESET_SLEEP:
                if (isReadCommand){
                    return new byte[]{(byte)0x58,1,0};
                }
                break;

            case Protocol.TYPE_USAGE_HABITS:
                if (isReadCommand){
                    return new byte[]{(byte)0x31,1,0};
                }
                break;

            case Protocol.TYPE_POWER_OFF_MODE:
                if (isReadCommand){
                    return new byte[]{(byte)0x17,1,0};
                }
                break;

            case Protocol.TYPE_SCREEN_TIME:
                if (isReadCommand){
                    return new byte[]{(byte)0x25,1,0};
                }
                break;

            // Sends the same bytes as the read query of TYPE_TIME_SURFACE_SETTING, so the reply is
            // handled by the type 5 branch.
            case Protocol.TYPE_TIME_FORMAT:
                if (isReadCommand){
                    return new byte[]{(byte)0x05,1,0};
                }
                break;

            case Protocol.TYPE_DO_NOT_DISTURB:
                if (isReadCommand){
                    return new byte[]{(byte)0x15,1,0};
                }
                break;

            case Protocol.TYPE_SNOOZE:
                if (isReadCommand){
                    return new byte[]{(byte)0x14,1,0};
                }
                break;

            case Protocol.TYPE_NOTIFICATIONS_TEXT_SIZE:
                if (isReadCommand){
                    return new byte[]{(byte)0x19,1,0};
                }
                break;

            case Protocol.TYPE_ANALOG_MODE:
                if (isReadCommand){
                    return new byte[]{(byte)0x21,1,0};
                }
                break;

            // Write mode needs four content items: three Integers sent as single bytes, then an
            // object whose toString text is appended.
            case Protocol.TYPE_TIME_ZONE:
                if (isReadCommand){
                    return new byte[]{(byte)0x18,1,0};
                }
                if (content == null || content.length != 4)
                    break;
                // Text bytes come from getBytes() with the platform default charset, while
                // parseResponse decodes type 24 as UTF-8, so both match only when the default is
                // UTF-8.
                String country = content[3].toString();
                // the city/country text is cut to 90 bytes
                int len = country.getBytes().length > 90 ? 90 : country.getBytes().length;
                // Five-byte header: type, declared length, three value bytes. The declared length
                // counts the three values plus the text, so "Paris" (5 bytes) gives a length byte
                // of 8.
                byte[] packet26 = new byte[]{0x18,(byte)(len + 3),
                        (byte)((int)((Integer)content[0])),
                        (byte)((int)((Integer)content[1])),
                        (byte)((int)((Integer)content[2])),
                };
                // Output size is header plus text, so "Paris" gives a 10-byte record; with the
                // 90-byte cap the length byte is at most 93 and the record at most 95 bytes.
                byte[] countryByte = new byte[len + 5];
                System.arraycopy(packet26, 0, countryByte, 0, packet26.length);
                // Only the first len bytes are copied, so longer text is cut at a byte boundary
                // rather than a character boundary.
                System.arraycopy(country.getBytes(), 0, countryByte, packet26.length, len);
                return countryByte;

            default:
                break;
        }

        return null;
    }

    /**
     * Fills bluetoothVar in place and returns nothing; fields whose records are absent, too short
     * or the wrong length keep their old values, and a later record of the same type overwrites an
     * earlier one.
     */
    public void parseResponse(BluetoothVar bluetoothVar, byte[] rawData)
    {
        // Null or empty input changes nothing.
        if (rawData == null || rawData.length == 0){
            return;
        }

        // each record: type byte, length byte, then length bytes of content
        for (int i=0; i<rawData.length;){
            // Stops when fewer than two bytes remain, so a trailing single byte is ignored.
            if (i + 2 > rawData.length){
                break;
            }
            // The type byte is not masked, so types from 0x80 upward arrive as negative ints; 0x90
            // becomes -112, which is why that case label is negative.
            int type = rawData[i];
            // Masking makes the length 0 to 255 rather than negative for high values.
            int length = rawData[i+1] & 0xFF;
            // A record whose declared length runs past the buffer end stops parsing; records
            // already decoded stay applied and the rest are dropped.
            if (length > rawData.length - i - 2){
                break;
            }
            byte[] content = new byte[length];
            System.arraycopy(rawData, i + 2, content, 0, content.length);

            // Advances to the next record before decoding, so a zero-length record still moves the
            // loop forward by two bytes.
            i += 2 + content.length;

            switch (type){

                // The whole content is the ASCII watch ID; an empty record gives an empty string.
                case 2:
                    try {
                        bluetoothVar.watchID = new String(Arrays.copyOfRange(content, 0, content.length), "US-ASCII");
                        Logger.log(logTag, "蓝牙:获取WatchID成功!!!------" + bluetoothVar.watchID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // The first content byte selects which version field receives the rest as ASCII
                // text. An empty content makes copyOfRange throw because its start is after its
                // end; the catch prints the error and no field changes.
                case 3:
                    try {
                        String subData_version = new String(Arrays.copyOfRange(content, 1, content.length), "US-ASCII");
                        switch (content[0]){
                            case 1:
                                bluetoothVar.softVersion = subData_version;
                                break;

                            case 2:
                                bluetoothVar.hardwareVersion = subData_version;
                                break;

                            case 3:
                                bluetoothVar.commProtocol = subData_version;
                                break;

                            case 0:
                                bluetoothVar.deviceType = subData_version;
                                break;

                            case 4:
                                bluetoothVar.functionVersion = subData_version;
                                break;

                            // Subtype 5 is the reply to TYPE_DEVICE_VERSION_WITH_BUILD and
                            // overwrites the same softVersion field as subtype 1.
                            case 5:
                                bluetoothVar.softVersion = subData_version;
                                break;

                            case 6:
                                bluetoothVar.deviceInfo = subData_version;
                                break;

                            // Any subtype not listed, including values above 6 or negative ones,
                            // goes to otherVersion.
                            default:
                                bluetoothVar.otherVersion = subData_version;
                                break;
                        }
                        Logger.log(logTag, "蓝牙:获取版本号成功!!!------" + subData_version);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // A record of at least five bytes sets the first five fields, and exactly eight
                // bytes also sets the last three; six or seven bytes set only the first five, and
                // the log prints all eight fields either way.
                case 5:
                    if (length >= 5){
                        bluetoothVar.dateFormat = content[0] & 0xFF;
                        bluetoothVar.timeFormat = content[1] & 0xFF;
                        bluetoothVar.batteryShow = content[2] & 0xFF;
                        bluetoothVar.lunarFormat = content[3] & 0xFF;
                        bluetoothVar.screenFormat = content[4] & 0xFF;
                    }
                    if (length == 8){
                        bluetoothVar.backgroundStyle = content[5] & 0xFF;
                        bluetoothVar.sportDataShow = content[6] & 0xFF;
                        bluetoothVar.usernameFormat = content[7] & 0xFF;
                    }
                    Logger.log(logTag, "蓝牙:获取时间格式成功!!!------" + bluetoothVar.dateFormat + " " + bluetoothVar.timeFormat + " " +
                            bluetoothVar.batteryShow + " " + bluetoothVar.lunarFormat + " " + bluetoothVar.screenFormat + " "
                            + bluetoothVar.backgroundStyle + " " + bluetoothVar.sportDataShow + " " + bluetoothVar.usernameFormat);
                    break;

                // Needs at least eight bytes; content[1] is not read, and content[0] and
                // content[2..7] are stored as signed bytes without masking.
                case 10:
                    if (length >= 8){
                        bluetoothVar.antiShock = content[0];
                        bluetoothVar.callShock = content[2];
                        bluetoothVar.missCallShock = content[3];
                        bluetoothVar.smsShock = content[4];
                        bluetoothVar.socialShock = content[5];
                        bluetoothVar.emailShock = content[6];
                        bluetoothVar.calendarShock = content[7];
                    }
                    break;

                // Only a one-byte record updates the unit; the log still runs for any length.
                case 12:
                    if (length == 1){
                        bluetoothVar.unit = content[0] & 0xFF;
                    }
                    Logger.log(logTag, "蓝牙:获取单位成功!!!------" + bluetoothVar.unit);
                    break;

                // Both record types set the same field. A two-byte record is read through
                // ByteUtils.readUnsignedLE, while any length other than 1 or 2 leaves the field
                // unchanged.
                case 19:
                case 37:
                    if (length == 1){
                        bluetoothVar.brightScreenTime = content[0] & 0xFF;
                    }
                    if (length == 2){
                        bluetoothVar.brightScreenTime = (int)ByteUtils.readUnsignedLE(content, 0, 1);
                    }
                    Logger.log(logTag, "蓝牙:获取亮屏时间成功!!!------" + bluetoothVar.brightScreenTime);
                    break;

                // Reply to TYPE_SNOOZE (0x14); only a one-byte record is accepted.
                case 20:
                    if (length == 1){
                        bluetoothVar.snoozeTime = content[0] & 0xFF;
                    }
                    Logger.log(logTag, "蓝牙:获取贪睡成功!!!------" + bluetoothVar.snoozeTime);
                    break;

                // Reply to TYPE_DO_NOT_DISTURB (0x15); all five fields are set only when the
                // record is exactly five bytes.
                case 21:
                    if (length == 5){
                        // The switch is on only for the value 1; 2 or any other nonzero byte reads
                        // as off.
                        bluetoothVar.doNotDisturbSwitch = (content[0]) == 1;
                        bluetoothVar.doNotDisturbStartHour = content[1] & 0xFF;
                        bluetoothVar.doNotDisturbStartMin = content[2] & 0xFF;
                        bluetoothVar.doNotDisturbEndHour = content[3] & 0xFF;
                        bluetoothVar.doNotDisturbEndMin = content[4] & 0xFF;
                    }
                    Logger.log(logTag, "蓝牙:获取免打扰成功!!!------" + bluetoothVar.doNotDisturbSwitch + " " +
                            bluetoothVar.doNotDisturbStartHour + " : " + bluetoothVar.doNotDisturbStartMin + " " +
                            bluetoothVar.doNotDisturbEndHour + " : " + bluetoothVar.doNotDisturbEndMin);
                    break;

                // Reply to TYPE_POWER_OFF_MODE (0x17); any nonempty record is accepted and only
                // its first byte is used.
                case 23:
                    if (length > 0){
                        bluetoothVar.powerOffMode = content[0] & 0xFF;
                    }
                    Logger.log(logTag, "蓝牙:获取关机模式成功/双击返回开关成功!!!------" + bluetoothVar.powerOffMode);
                    break;

                // Settings bitmap from TYPE_SETTING (0x90). Bit 0 of each byte is the first flag,
                // so content[0] = 0x05 turns on antiLostSwitch and sleepSwitch and turns every
                // other flag of that byte off.
                case -112:
                    // At least two bytes are required for the first sixteen flags; a one-byte
                    // record changes none of them.
                    if (length > 1) {

                    bluetoothVar.antiLostSwitch = (content[0] & 0x01) != 0;
                    bluetoothVar.autoSyncSwitch = (content[0] & 0x02) != 0;
                    bluetoothVar.sleepSwitch = (content[0] & 0x04) != 0;
                    bluetoothVar.autoSleepSwitch = (content[0] & 0x08) != 0;
                    bluetoothVar.incomeCallSwitch = (content[0] & 0x10) != 0;
                    bluetoothVar.missCallSwitch = (content[0] & 0x20) != 0;
                    bluetoothVar.smsSwitch = (content[0] & 0x40) != 0;
                    bluetoothVar.socialSwitch = (content[0] & 0x80) != 0;

                    bluetoothVar.emailSwitch = (content[1] & 0x01) != 0;
                    bluetoothVar.calendarSwitch = (content[1] & 0x02) != 0;
                    bluetoothVar.sedentarySwitch = (content[1] & 0x04) != 0;
                    bluetoothVar.lowPowerSwitch = (content[1] & 0x08) != 0;
                    bluetoothVar.secondRemindSwitch = (content[1] & 0x10) != 0;
                    bluetoothVar.ringSwitch = (content[1] & 0x20) != 0;
                    bluetoothVar.raiseWakeSwitch = (content[1] & 0x40) != 0;    // 抬腕亮屏
                    bluetoothVar.goalAchievedSwitch = (content[1] & 0x80) != 0;

                    // The third byte is optional; with exactly two bytes the last eight flags keep
                    // their previous values.
                    if (length > 2) {
                        bluetoothVar.realHeartRateSwitch = (content[2] & 0x01) != 0;
                        bluetoothVar.superAlarmClockSwitch = (content[2] & 0x02) != 0;
                        bluetoothVar.heartRateMonitorSwitch = (content[2] & 0x04) != 0;
                        bluetoothVar.threeAxesSensorSwitch = (content[2] & 0x08) != 0;
                        bluetoothVar.slidingVibrationSwitch = (content[2] & 0x10) != 0;
                        bluetoothVar.moodSwitch = (content[2] & 0x20) != 0;
                        bluetoothVar.clickVibrationSwitch = (content[2] & 0x40) != 0;
                        bluetoothVar.doubleClickBackSwitch = (content[2] & 0x80) != 0;
                        }
                    }
                    Logger.log(logTag, "蓝牙:获取开关成功!!!------" +
                            bluetoothVar.antiLostSwitch + " " + bluetoothVar.autoSyncSwitch + " " + bluetoothVar.sleepSwitch + " " +
                            bluetoothVar.autoSleepSwitch + " " + bluetoothVar.incomeCallSwitch + " " + bluetoothVar.missCallSwitch + " " +
                            bluetoothVar.smsSwitch + " " + bluetoothVar.socialSwitch + " " + bluetoothVar.emailSwitch + " " +
                            bluetoothVar.calendarSwitch + " " + bluetoothVar.sedentarySwitch + " " + bluetoothVar.lowPowerSwitch + " " +
                            bluetoothVar.secondRemindSwitch + " " + bluetoothVar.ringSwitch + " " + bluetoothVar.raiseWakeSwitch + " " +
                            bluetoothVar.goalAchievedSwitch + " " + bluetoothVar.realHeartRateSwitch + " " + bluetoothVar.superAlarmClockSwitch +
                            " " + bluetoothVar.heartRateMonitorSwitch + " " + bluetoothVar.threeAxesSensorSwitch + " "
                            + bluetoothVar.moodSwitch + " " + bluetoothVar.doubleClickBackSwitch);
                    break;

                // Reply to TYPE_ANALOG_MODE (0x21); needs exactly two bytes, and the scale flag is
                // true only for the value 1.
                case 33:
                    if (length == 2){
                        bluetoothVar.analogModeType =  content[0] & 0xFF;
                        bluetoothVar.analogModeScale = (content[1] & 0xFF) == 1;
                    }
                    Logger.log(logTag, "蓝牙:获取夜间模式成功!!!------" + bluetoothVar.analogModeScale);
                    break;

                // Reply to TYPE_USAGE_HABITS (0x31); only a one-byte record is used.
                case 49:
                    if (length == 1){
                        bluetoothVar.usageHabits =  content[0] & 0xFF;
                    }
                    Logger.log(logTag, "蓝牙:获取用户习惯（左手模式）成功!!!------" + bluetoothVar.usageHabits);
                    break;

                // Reply to TYPE_CALORIES_TYPE (0x60); the byte is stored without masking, so
                // values above 127 become negative.
                case 96:
                    if (length == 1){
                        bluetoothVar.caloriesType = (content[0]);
                    }
                    Logger.log(logTag, "蓝牙:获取卡路里类型成功!!!------" + bluetoothVar.caloriesType);
                    break;

                // Goals come as three-byte groups: a value read by ByteUtils.readUnsignedLE from
                // the first two bytes and a flag in the third. A length that is not a multiple of
                // three is rejected as a whole.
                case 80:
                    if (length > 0 && length % 3 == 0){   // 合法性验证
                        // Group order fixes the meaning: step, calorie, distance, sleep time,
                        // sport time. A 6-byte record updates only the first two goals, and groups
                        // after the fifth are read but ignored.
                        int goalCount = length / 3;
                        for (int j = 0; j < goalCount; j++){
                            int value= (int)ByteUtils.readUnsignedLE(content, 0 + 3 * j, 1 + 3 * j);
                            int flag = (content[2 + 3 * j]) & 0xFF;
                            switch (j){
                                case 0://步数
                                    // Steps are sent in hundreds, so a stored value of 80 becomes
                                    // a goal of 8000 steps.
                                    bluetoothVar.stepGoalsValue = value * 100;
                                    bluetoothVar.stepGoalsFlag = flag;
                                    break;
                                case 1://热量
                                    bluetoothVar.calorieGoalsValue = value;
                                    bluetoothVar.calorieGoalsFlag = flag;
                                    break;
                                case 2://距离
                                    bluetoothVar.distanceGoalsValue = value;
                                    bluetoothVar.distanceGoalsFlag = flag;
                                    break;
                                case 3://睡眠时间
                                    bluetoothVar.sleepGoalsValue = value;
                                    bluetoothVar.sleepGoalsFlag = flag;
                                    break;
                                case 4://运动时间
                                    bluetoothVar.sportTimeGoalsValue = value;
                                    bluetoothVar.sportTimeGoalsFlag = flag;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    Logger.log(logTag, "蓝牙:获取目标成功!!!------" + bluetoothVar.stepGoalsValue + " " + bluetoothVar.calorieGoalsValue
                            + " " + bluetoothVar.distanceGoalsValue + " " + bluetoothVar.sleepGoalsValue + " " + bluetoothVar.sportTimeGoalsValue);
                    break;

                // Reply to TYPE_PRESET_SLEEP (0x58); needs exactly five bytes: bed time hour and
                // minute, wake time hour and minute, then the reminder cycle.
                case 88:
                    if (length == 5){
                        bluetoothVar.bedTimeHour = (content[0]) & 0xFF;
                        bluetoothVar.bedTimeMin = (content[1]) & 0xFF;
                        bluetoothVar.awakeTimeHour = (content[2]) & 0xFF;
                        bluetoothVar.awakeTimeMin = (content[3]) & 0xFF;
                        bluetoothVar.remindSleepCycle = (content[4]) & 0xFF;
                    }
                    Logger.log(logTag, "蓝牙:获取自动睡眠成功!!!------" + bluetoothVar.bedTimeHour + " : " +
                            bluetoothVar.bedTimeMin + " " + bluetoothVar.awakeTimeHour + " : " +
                            bluetoothVar.awakeTimeMin + " " + bluetoothVar.remindSleepCycle);
                    break;

                // Reply to TYPE_INACTIVITY_ALERT (0x5E); all fields need an exactly eight-byte
                // record.
                case 94:
                    if (length == 8){
                        // The first byte packs two values: the top bit is the switch and the low
                        // seven bits are the cycle, so 0x85 gives switch on and cycle 5.
                        bluetoothVar.inactivityAlertSwitch = ((content[0]) & 0x80) > 0;
                        bluetoothVar.inactivityAlertCycle = (content[0]) & 0x7F;
                        bluetoothVar.inactivityAlertInterval = (content[1]) & 0xFF;
                        bluetoothVar.inactivityAlertStartHour = (content[2]) & 0xFF;
                        bluetoothVar.inactivityAlertStartMin = (content[3]) & 0xFF;
                        bluetoothVar.inactivityAlertEndHour = (content[4]) & 0xFF;
                        bluetoothVar.inactivityAlertEndMin = (content[5]) & 0xFF;
                        // The step threshold comes from the last two bytes through
                        // ByteUtils.readUnsignedLE.
                        bluetoothVar.inactivityAlertStep = (int)ByteUtils.readUnsignedLE(content, 6, 7);
                    }
                    Logger.log(logTag, "蓝牙:获取久坐提醒成功!!!------" + bluetoothVar.inactivityAlertSwitch + " " +
                            bluetoothVar.inactivityAlertCycle + " " + bluetoothVar.inactivityAlertInterval + " " +
                            bluetoothVar.inactivityAlertStartHour + " : " + bluetoothVar.inactivityAlertStartMin + " " +
                            bluetoothVar.inactivityAlertEndHour + " : " + bluetoothVar.inactivityAlertEndMin + " " +
                            bluetoothVar.inactivityAlertStep);
                    break;

                // Reply to TYPE_HEART_RATE_ALARM_THRESHOLD (0x5D): maximum, minimum, then an alarm
                // flag that is true only for the value 1.
                case 93:
                    if (length == 3){
                        bluetoothVar.heartRateMaxValue = (content[0]) & 0xFF;
                        bluetoothVar.heartRateMinValue = (content[1]) & 0xFF;
                        bluetoothVar.heartRateAlarmSwitch = ((content[2]) & 0xFF) == 1;
                    }
                    Logger.log(logTag, "蓝牙:获取心率阈值成功!!!------" + bluetoothVar.heartRateMaxValue + " " +
                            bluetoothVar.heartRateMinValue  + " " + bluetoothVar.heartRateAlarmSwitch);
                    break;

                // Reply to TYPE_AUTO_HEART_RATE_FREQUENCY (0x5C); the frequency byte is stored
                // signed.
                case 92:
                    if (length == 1){
                        bluetoothVar.heartRateFrequency = content[0];
                        // Auto tracking counts as on for any positive frequency, so 0 and bytes
                        // from 0x80 up, which are negative here, both read as off.
                        bluetoothVar.heartRateAutoTrackSwitch = bluetoothVar.heartRateFrequency > 0;
                    }
                    Logger.log(logTag, "蓝牙:获取自动心率成功!!!------" + bluetoothVar.heartRateFrequency  + " " + bluetoothVar.heartRateAutoTrackSwitch);
                    break;

                // Reply to the 0x28 IMEI, IMSI and CSQ queries: the subtype byte picks the field
                // and the remaining bytes are ASCII. Unknown subtypes are logged but stored
                // nowhere, and an empty record throws inside the try and is caught.
                case 40:
                    try {
                        String nbiotInfo = new String(Arrays.copyOfRange(content, 1, content.length), "US-ASCII");
                        switch (content[0]){
                            case 0:
                                bluetoothVar.imei = nbiotInfo;
                                break;

                            case 1:
                                bluetoothVar.imsi = nbiotInfo;
                                break;

                            case 2:
                                bluetoothVar.csq = nbiotInfo;
                                break;

                            default:
                                break;
                        }
                        Logger.log(logTag, "蓝牙:获取NBIOT成功!!!------" + nbiotInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Reply to TYPE_TIME_ZONE (0x18); the first three bytes match the three value
                // bytes that encodeProtocol writes and are skipped, and the rest is decoded as
                // UTF-8 text.
                case 24:
                    try {
                        // A record of three bytes or fewer carries no text and leaves cityCountry
                        // unchanged.
                        if (length > 3){
                            byte[] text = new byte[length - 3];
                            System.arraycopy(content, 3, text, 0, length - 3);
                            bluetoothVar.cityCountry = new String(text,"UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Logger.log(logTag, "蓝牙:获取时区成功!!!------" + bluetoothVar.cityCountry);
                    break;

                // Reply to TYPE_NOTIFICATIONS_TEXT_SIZE (0x19); only a one-byte record is used.
                case 25:
                    if (length == 1){
                        bluetoothVar.notificationsTextSize = (content[0]) & 0xFF;
                    }
                    Logger.log(logTag, "蓝牙:获取通知字体!!!------" + bluetoothVar.notificationsTextSize);
                    break;

                // Unknown types are skipped without logging, and parsing continues with the next
                // record, because the loop index was already advanced.
                default:
                    break;
            }
        }
    }
}
