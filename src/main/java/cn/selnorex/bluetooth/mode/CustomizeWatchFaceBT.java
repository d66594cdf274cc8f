/*
 * Builds the watch-face customization payload in one of three byte layouts chosen by protocolType.
 * Callers fill the public fields, optionally pass protocolType to the constructor, and call
 * getBytes, which picks the fixed 22-byte old layout, the tag-length-value new layout built from
 * the element fields, or the L42AP layout built from modeList. Encoding reads the fields but does
 * not change them. Null arrays, -1 styles, negative iconType and zero color all mean "not set".
 * The old layout writes 0xFF 0xFF for a null coordinate, while the other two layouts leave unset
 * items out and return null when nothing is set.
 */
package cn.selnorex.bluetooth.mode;

import android.graphics.Color;
import android.graphics.Point;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * 自定义表盘
 */

public class CustomizeWatchFaceBT {

    public static final int CUSTOMIZE_PROTOCOL_OLD = 1;
    public static final int CUSTOMIZE_PROTOCOL_NEW = 2;
    public static final int CUSTOMIZE_PROTOCOL_l42AP = 3;

    /**
     * 使用的协议号
     */
    public int protocolType = CUSTOMIZE_PROTOCOL_OLD;

    public byte[] bCRCOrId = null;

    /**
     * 心率坐标
     * 2字节
     */
    public byte[] heartRateCoordinate = null;
    /**
     * 步数坐标
     * 2字节
     */
    public byte[] stepCoordinate = null;
    /**
     * 卡路里坐标
     * 2字节
     */
    public byte[] caloriesCoordinate = null;
    /**
     * 距离坐标
     * 2字节
     */
    public byte[] distanceCoordinate = null;
    /**
     * 日期坐标
     * 2字节
     */
    public byte[] dateCoordinate = null;
    /**
     * 天气坐标
     */
    public byte[] weatherCoordinate = null;
    /**
     * 电量坐标
     * 2字节
     */
    public byte[] batteryCoordinate = null;
    /**
     * 运动时间坐标
     * 2字节
     */
    public byte[] sportTimeCoordinate = null;
    /**
     * In the new layout, this record carries one extra byte for secondTimeZoneColor, and only the
     * low byte of that color is sent.
     */
    public byte[] secondTimeZoneCoordinate = null;
    /**
     * 第二时区颜色（新协议中以1字节发送）
     */
    public int secondTimeZoneColor;
    /**
     * 纯色背景
     */
    public byte[] pureBackgroundColor = null;

    /**
     * Read only by parseL42APBytes, where each module's list position, counted from 1, becomes its
     * id.
     */
    public List<Mode> modeList;


    /**
     * 活动图表坐标
     */
    public byte[] activeGraphCoordinate = null;
    /**
     * 表盘样式，-1为不设置
     */
    public int watchFaceStyle = -1;
    /**
     * 指针样式，-1为不设置
     */
    public int pointStyle = -1;

    /**
     * L42AP 协议中的模块
     */
    public static class Mode {
        /**
         * 图标类型，小于0时不计入长度
         */
        public int iconType = -1;
        /**
         * 2字节 * (x, y)
         */
        public Point coordinate = null;
        /**
         * 2字节 * (width,height)
         */
        public Point size = null;
        /**
         * See{@link Color#argb(int, int, int, int)}
         */
        public int color = 0;

        @Override
        public String toString() {
            return "Mode{" +
                    "iconType=" + iconType +
                    ", coordinate=" + coordinate +
                    ", size=" + size +
                    ", color=" + color +
                    '}';
        }
    }

    public CustomizeWatchFaceBT() {
    }

    /**
     * Any value other than 2 or 3 makes getBytes use the old layout.
     */
    public CustomizeWatchFaceBT(int protocolType) {
        this.protocolType = protocolType;
    }

    /**
     * 获取字节方式(旧)
     */
    private byte[] parseOldBytes() {
        // Layout: heart rate, step, calories, distance and date coordinates at 0-9, watch-face
        // style at 10, weather at 11-12, pointer style at 13, battery at 14-15, sport time at
        // 16-17 and second time zone at 18-19. Bytes 20 and 21 stay zero. The background color,
        // activity graph and second time zone color are not part of this layout.
        byte[] bytes = new byte[22];
        byte[] tempBytes;

        tempBytes = getOldRealPosition(heartRateCoordinate);
        // Exactly 2 bytes are copied, so each non-null coordinate must hold at least 2 bytes, or
        // arraycopy throws ArrayIndexOutOfBoundsException. Any bytes beyond the first 2 are
        // dropped.
        System.arraycopy(tempBytes, 0, bytes, 0, 2);
        tempBytes = getOldRealPosition(stepCoordinate);
        System.arraycopy(tempBytes, 0, bytes, 2, 2);
        tempBytes = getOldRealPosition(caloriesCoordinate);
        System.arraycopy(tempBytes, 0, bytes, 4, 2);
        tempBytes = getOldRealPosition(distanceCoordinate);
        System.arraycopy(tempBytes, 0, bytes, 6, 2);
        tempBytes = getOldRealPosition(dateCoordinate);
        System.arraycopy(tempBytes, 0, bytes, 8, 2);
        // An unset style of -1 is written as 0xFF, the same byte used for a missing coordinate.
        bytes[10] = (byte) watchFaceStyle;
        tempBytes = getOldRealPosition(weatherCoordinate);
        System.arraycopy(tempBytes, 0, bytes, 11, 2);
        bytes[13] = (byte) pointStyle;
        tempBytes = getOldRealPosition(batteryCoordinate);
        System.arraycopy(tempBytes, 0, bytes, 14, 2);
        tempBytes = getOldRealPosition(sportTimeCoordinate);
        System.arraycopy(tempBytes, 0, bytes, 16, 2);
        tempBytes = getOldRealPosition(secondTimeZoneCoordinate);
        System.arraycopy(tempBytes, 0, bytes, 18, 2);

        return bytes;
    }

    /**
     * 判断为空的话，设置数据为0xFFFF
     */
    private byte[] getOldRealPosition(byte[] position) {
        // A non-null array is returned as is, not copied; the caller reads only its first 2 bytes.
        return position == null ? new byte[]{(byte) 0xFF, (byte) 0xFF} : position;
    }

    /**
     * 每个属性编码为 {序号, 图标类型, 属性(0坐标/1尺寸/2颜色), 4, 4字节值}
     */
    public byte[] parseL42APBytes() {
        // A null or empty list returns null rather than an empty array.
        if (null == modeList || modeList.size() == 0) {
            return null;
        }
        // The first pass sizes the buffer at 8 bytes per set attribute: 4 header bytes and 4 value
        // bytes. This count relies on intToBytes with length 2 giving 2 bytes. Modes with a
        // negative iconType add nothing.
        int len = 0;
        for (Mode m : modeList) {
            if (m.iconType < 0) {
                continue;
            }
            if (m.coordinate != null) {
                len += 8;
            }
            if (m.size != null) {
                len += 8;
            }
            if (m.color != 0) {
                len += 8;
            }
        }
        // Reached when every mode is skipped or has no coordinate, size or non-zero color.
        if (len == 0) {
            return null;
        }
        byte[] bytes = new byte[len];
        int pos = 0;
        for (int i = 0; i < modeList.size(); i++) {
            Mode mode = modeList.get(i);
            if (mode.iconType < 0) {
                continue;
            }
            // The id comes from the list position, so skipped modes still use up an id. For
            // example, with modes [-1 type, type 3 with coordinate and color], only the second is
            // written: 16 bytes, both records starting with id 2 and type 3.
            byte modeId = (byte) (i + 1);
            byte iconType = (byte) mode.iconType;
            if (mode.coordinate != null) {
                bytes[pos++] = modeId;
                bytes[pos++] = iconType;
                bytes[pos++] = 0;
                bytes[pos++] = 4;

                // Each axis becomes a 2-byte value whose byte order follows ByteUtils.intToBytes;
                // x comes before y.
                byte[] x = ByteUtils.intToBytes(mode.coordinate.x, 2);
                byte[] y = ByteUtils.intToBytes(mode.coordinate.y, 2);

                System.arraycopy(x, 0, bytes, pos, x.length);
                System.arraycopy(y, 0, bytes, pos + x.length, y.length);
                pos += x.length + y.length;
            }

            if (mode.size != null) {
                bytes[pos++] = modeId;
                bytes[pos++] = iconType;
                bytes[pos++] = 1;
                bytes[pos++] = 4;

                // The size Point stores width in x and height in y, written in that order.
                byte[] w = ByteUtils.intToBytes(mode.size.x, 2);
                byte[] h = ByteUtils.intToBytes(mode.size.y, 2);

                System.arraycopy(w, 0, bytes, pos, w.length);
                System.arraycopy(h, 0, bytes, pos + w.length, h.length);
                pos += w.length + h.length;
            }
            if (mode.color != 0) {
                bytes[pos++] = modeId;
                bytes[pos++] = iconType;
                bytes[pos++] = 2;
                bytes[pos++] = 4;

                // Channels are written red, green, blue, alpha, which differs from the alpha-first
                // packing of the int color. A color of 0 was skipped above, so fully transparent
                // black is never sent.
                bytes[pos++] = (byte) Color.red(mode.color);
                bytes[pos++] = (byte) Color.green(mode.color);
                bytes[pos++] = (byte) Color.blue(mode.color);
                bytes[pos++] = (byte) Color.alpha(mode.color);
            }
        }
        // Logs the computed length and the hex dump of the finished payload.
        Logger.log("testsss", "len : " + len + " bytes : " + ByteUtils.bytesToHex(bytes));
        return bytes;
    }

    /**
     * 获取字节方式(新)
     */
    private byte[] parseNewBytes() {
        // New layout: each record is a tag byte, a length byte, then the value. The sizing checks
        // below must match the writing checks further down, or index will run past the buffer or
        // leave trailing zeros.
        int index = 0;

        // Example: with only a 2-byte heart rate coordinate and watchFaceStyle 1 set, length =
        // (2+2) + 3 = 7, giving 00 02 x y 05 01 01.
        int length = 0;
        if (heartRateCoordinate != null)
            length += 2 + heartRateCoordinate.length;
        if (stepCoordinate != null)
            length += 2 + stepCoordinate.length;
        if (caloriesCoordinate != null)
            length += 2 + caloriesCoordinate.length;
        if (distanceCoordinate != null)
            length += 2 + distanceCoordinate.length;
        if (dateCoordinate != null)
            length += 2 + dateCoordinate.length;
        if (weatherCoordinate != null)
            length += 2 + weatherCoordinate.length;
        if (batteryCoordinate != null)
            length += 2 + batteryCoordinate.length;
        if (sportTimeCoordinate != null)
            length += 2 + sportTimeCoordinate.length;
        // This adds 3 rather than 2 to make room for the color byte appended after the coordinate.
        if (secondTimeZoneCoordinate != null)
            length += 3 + secondTimeZoneCoordinate.length;

        if (pureBackgroundColor != null)
            length += 2 + pureBackgroundColor.length;

        if (activeGraphCoordinate != null)
            length += 2 + activeGraphCoordinate.length;

        if (watchFaceStyle != -1)
            length += 3;
        if (pointStyle != -1)
            length += 3;

        // Nothing is set, so the method returns null instead of an empty array.
        if (length == 0)
            return null;

        byte[] bytes = new byte[length];

        // Records are written with tags 0, 1, 2, 3, 4, 6, 8, 9, 0x0A, 0x0B and 0x0C, and the style
        // records 5 and 7 come last. The order therefore does not follow the tag numbers.
        if (heartRateCoordinate != null) {
            bytes[index++] = (byte) 0x00;
            bytes[index++] = (byte) heartRateCoordinate.length;
            System.arraycopy(heartRateCoordinate, 0, bytes, index, heartRateCoordinate.length);
            index += heartRateCoordinate.length;
        }

        if (stepCoordinate != null) {
            bytes[index++] = (byte) 0x01;
            bytes[index++] = (byte) stepCoordinate.length;
            System.arraycopy(stepCoordinate, 0, bytes, index, stepCoordinate.length);
            index += stepCoordinate.length;
        }

        if (caloriesCoordinate != null) {
            bytes[index++] = (byte) 0x02;
            bytes[index++] = (byte) caloriesCoordinate.length;
            System.arraycopy(caloriesCoordinate, 0, bytes, index, caloriesCoordinate.length);
            index += caloriesCoordinate.length;
        }

        if (distanceCoordinate != null) {
            bytes[index++] = (byte) 0x03;
            bytes[index++] = (byte) distanceCoordinate.length;
            System.arraycopy(distanceCoordinate, 0, bytes, index, distanceCoordinate.length);
            index += distanceCoordinate.length;
        }

        if (dateCoordinate != null) {
            bytes[index++] = (byte) 0x04;
            bytes[index++] = (byte) dateCoordinate.length;
            System.arraycopy(dateCoordinate, 0, bytes, index, dateCoordinate.length);
            index += dateCoordinate.length;
        }
        if (weatherCoordinate != null) {
            bytes[index++] = (byte) 0x06;
            bytes[index++] = (byte) weatherCoordinate.length;
            System.arraycopy(weatherCoordinate, 0, bytes, index, weatherCoordinate.length);
            index += weatherCoordinate.length;
        }
        if (batteryCoordinate != null) {
            bytes[index++] = (byte) 0x08;
            bytes[index++] = (byte) batteryCoordinate.length;
            System.arraycopy(batteryCoordinate, 0, bytes, index, batteryCoordinate.length);
            index += batteryCoordinate.length;
        }

        if (sportTimeCoordinate != null) {
            bytes[index++] = (byte) 0x09;
            bytes[index++] = (byte) sportTimeCoordinate.length;
            System.arraycopy(sportTimeCoordinate, 0, bytes, index, sportTimeCoordinate.length);
            index += sportTimeCoordinate.length;
        }

        if (secondTimeZoneCoordinate != null) {
            bytes[index++] = (byte) 0x0A;
            // The length byte counts the appended color byte as well as the coordinate bytes.
            bytes[index++] = (byte) (secondTimeZoneCoordinate.length + 1);
            System.arraycopy(secondTimeZoneCoordinate, 0, bytes, index, secondTimeZoneCoordinate.length);
            index += secondTimeZoneCoordinate.length;

            bytes[index++] = (byte) secondTimeZoneColor;
        }

        if (pureBackgroundColor != null) {
            bytes[index++] = (byte) 0x0B;
            bytes[index++] = (byte) pureBackgroundColor.length;
            System.arraycopy(pureBackgroundColor, 0, bytes, index, pureBackgroundColor.length);
            index += pureBackgroundColor.length;
        }

        if (activeGraphCoordinate != null) {
            bytes[index++] = (byte) 0x0C;
            bytes[index++] = (byte) activeGraphCoordinate.length;
            System.arraycopy(activeGraphCoordinate, 0, bytes, index, activeGraphCoordinate.length);
            index += activeGraphCoordinate.length;
        }

        // Style records always have length 1. Since -1 means unset, a style of -1 can never be
        // sent in this layout.
        if (watchFaceStyle != -1) {
            bytes[index++] = (byte) 0x05;
            bytes[index++] = 1;
            bytes[index++] = (byte) watchFaceStyle;
        }
        if (pointStyle != -1) {
            bytes[index++] = (byte) 0x07;
            bytes[index++] = 1;
            // This is the last write into a buffer sized to end here, so index is not advanced.
            bytes[index] = (byte) pointStyle;
        }

        return bytes;
    }

    /**
     * 获取字节方式(分情况)
     */
    public byte[] getBytes() {
        // Only values 2 and 3 select the new and L42AP layouts; 1 and any other value fall through
        // to the old one.
        switch (protocolType) {
            case CUSTOMIZE_PROTOCOL_NEW:
                return parseNewBytes();
            case CUSTOMIZE_PROTOCOL_l42AP:
                return parseL42APBytes();
            case CUSTOMIZE_PROTOCOL_OLD:
            default:
                return parseOldBytes();
        }
    }

    @Override
    public String toString() {
        // Arrays print as signed decimal bytes; modeList is not included.
        return "CustomizeWatchFaceBT{" +
                "protocolType=" + protocolType +
                ", bCRCOrId=" + Arrays.toString(bCRCOrId) +
                ", heartRateCoordinate=" + Arrays.toString(heartRateCoordinate) +
                ", stepCoordinate=" + Arrays.toString(stepCoordinate) +
                ", caloriesCoordinate=" + Arrays.toString(caloriesCoordinate) +
                ", distanceCoordinate=" + Arrays.toString(distanceCoordinate) +
                ", dateCoordinate=" + Arrays.toString(dateCoordinate) +
                ", weatherCoordinate=" + Arrays.toString(weatherCoordinate) +
                ", batteryCoordinate=" + Arrays.toString(batteryCoordinate) +
                ", sportTimeCoordinate=" + Arrays.toString(sportTimeCoordinate) +
                ", secondTimeZoneCoordinate=" + Arrays.toString(secondTimeZoneCoordinate) +
                ", secondTimeZoneColor=" + secondTimeZoneColor +
                ", pureBackgroundColor=" + Arrays.toString(pureBackgroundColor) +
                ", activeGraphCoordinate=" + Arrays.toString(activeGraphCoordinate) +
                ", watchFaceStyle=" + watchFaceStyle +
                ", pointStyle=" + pointStyle +
                '}';
    }
}
