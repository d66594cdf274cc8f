/*
 * Static, stateless byte and text helpers for exchanging data with a device: little-endian packing
 * and unpacking of integers, a CRC-16 checksum, and a UTF-16LE text codec in which characters
 * outside the 16-bit range travel as 4-byte little-endian code points. Encoding goes through
 * escapedToBytes, toUnicodeEscapes, surrogateEscapeToBytes and codePointToBytes, and decoding
 * reverses it through bytesToUnicodeString, decodeSurrogateAt, decodeSurrogatePair and
 * fromUnicodeEscapes. The remaining methods map language and reminder-type codes, format times and
 * hex, read files and cut strings to a byte budget.
 */
package cn.selnorex.bluetooth.codec;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothAppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ByteUtils {
    /**
     * Returns false when there is no stored app context, no BluetoothManager service or no
     * adapter, and otherwise reports whether the adapter is switched on.
     */
    public static boolean isBluetoothEnabled() {
        if (BluetoothAppContext.INSTANCE.getContext() == null) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) BluetoothAppContext.INSTANCE
                .getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            return false;
        }
        BluetoothAdapter adapter = manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 日期
     *
     * @param content 数据
     * @param startIndex 开始下标
     */
    public static String bytesToDateString(byte[] content, int startIndex) {
        // Expects 7 bytes from startIndex: a 2-byte little-endian year, then month, day, hour,
        // minute and second as single unsigned bytes. For example, year bytes 0x01 0x02 give
        // 0x0201 = 513. No field is zero-padded, so a minute of 5 prints as "5".
        int year = (int) ByteUtils.readUnsignedLE(content, startIndex, startIndex + 1);
        int month = content[startIndex + 2] & 0xFF;
        int day = content[startIndex + 3] & 0xFF;

        int hour = content[startIndex + 4] & 0xFF;
        int minute = content[startIndex + 5] & 0xFF;
        int second = content[startIndex + 6] & 0xFF;

        return year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
    }

    /**
     * 读取多个字节的数值，最小单元是1个字节，如果读取的结果有负数，请使用其他方法转换
     *
     * @param value 值的源数据
     * @param startIndex 值的开始的下标，包括
     * @param endIndex 值的结束的下标，包括
     */
    public static long readUnsignedLE(byte[] value, int startIndex, int endIndex) {
        // Byte k of the range is shifted left by 8*k bits, so { 0x34, 0x12 } gives 0x1234. Eight
        // bytes fill the whole long and can make it negative; the -1 returned for an empty range
        // cannot be told apart from that.
        long result = 0;

        if (startIndex > endIndex) {
            return -1;
        }

        int radixNumber = 0;

        for (int i = startIndex; i < endIndex + 1; i++) {
            result += (long) (value[i] & 0xFF) << radixNumber;
            radixNumber += 8;
        }

        return result;
    }

    /**
     * 整形转成byte
     *
     * @param intNum int值
     * @return byte小端模式
     */
    public static byte[] intToBytes(int intNum, int len) {
        // Writes the low len bytes, least significant first: intToBytes(0x1234, 2) gives { 0x34,
        // 0x12 }. Java masks int shift counts to 5 bits, so with len above 4 byte 4 repeats byte
        // 0.
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            b[i] = (byte) ((intNum >> (8 * (i))) & 0xff);
        }
        return b;
    }

    /**
     * Same little-endian layout as intToBytes, but over a long, so up to 8 distinct bytes.
     */
    public static byte[] longToBytes(long longNum, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            b[i] = (byte) ((longNum >> (8 * (i))) & 0xff);
        }
        return b;
    }

    /**
     * 格式化日期
     *
     * @param time 秒
     * @param hasTimezone 是否附加时区
     */
    public static String formatTimestamp(long time, boolean hasTimezone) {
        // Both formats are pinned to GMT+8, so the output does not depend on the device's zone,
        // and "ZZ" renders the offset as "+0800".
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        SimpleDateFormat sdf2 = new SimpleDateFormat("ZZ", Locale.CHINA);

        sdf1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        sdf2.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // Values with more than 10 decimal digits are taken as milliseconds and shorter ones as
        // seconds: 1700000000 (10 digits) is multiplied by 1000, while 1700000000000 (13 digits)
        // is used as is.
        String str = time + "";
        if (str.length() > 10) {
            time = time;
        } else {
            time = time * 1000L;
        }

        String timezone = sdf2.format(time);

        return sdf1.format(time) + (hasTimezone ? timezone : "");
    }

    public static String bytesToHex(byte[] bytes) {
        String chars = "0123456789ABCDEF";
        String str = "";
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two uppercase hex digits plus a space, trailing space included: {
            // 0x0A, (byte) 0xFF } gives "0A FF ".
            str += "" + chars.charAt((bytes[i] & 0xF0) >> 4) + chars.charAt((bytes[i] & 0x0F)) + " ";
        }
        return str;
    }

    /**
     * 解析小端UTF-16字节，4字节的码点按代理对解码
     */
    public static String bytesToUnicodeString(byte[] bytes) {
        String content = "";
        // One slot per 2-byte unit. A slot ends up holding the start offset of a 4-byte code
        // point, -1 for an ordinary 2-byte character, or keeps -2.
        int[] unicode = new int[bytes.length / 2];
        for (int i = 0; i < unicode.length; i++) {
            unicode[i] = -2;
        }

        List<String> contents = new ArrayList<>();

        int unicodeIndex = 0;
        int count = 0;
        for (int i = 0; i < bytes.length - 1; i++) {
            // A 4-byte unit is recognised when bytes i+2 and i+3 are 0x01 0x00, meaning a code
            // point from 0x10000 to 0x1FFFF. For example 00 F6 01 00 is 0x1F600. Together with the
            // i++ below and the loop's own i++, the cursor then moves 4 bytes.
            if (i < bytes.length - 3 && bytes[i + 2] == 0x01 && bytes[i + 3] == 0x00) {
                unicode[unicodeIndex] = i;

                i = i + 2;
                count += 1;
            } else if (bytes[i] == 0x00 || bytes[i + 1] == 0x00) {
                // A pair in which exactly one byte is zero counts as a character (41 00 is 'A'); a
                // 00 00 pair adds no entry to count.
                if (bytes[i] != 0x00 || bytes[i + 1] != 0x00) {
                    unicode[unicodeIndex] = -1;
                    count += 1;
                }
            } else {
                unicode[unicodeIndex] = -1;
                count += 1;
            }

            if (unicodeIndex > unicode.length - 1) {
                break;
            } else {
                unicodeIndex += 1;
            }

            i++;
        }

        // Keeps only the first count classifications for the decoding pass.
        int[] temp = new int[count];
        for (int i = 0; i < count; i++) {
            temp[i] = unicode[i];
        }

        int startPos = 0;
        int unicodeTmpPos = 0;
        int length = 0;

        for (int i = 0; i < count; i++) {
            int pos = temp[i];
            // Offsets of 4-byte units are decoded at their recorded position, while length tracks
            // how many bytes have been consumed so far.
            if (pos >= 0) {
                String result = decodeSurrogateAt(bytes, pos);
                contents.add(result);
                length += 4;
            } else if (pos < 0) {
                // startPos stays 0, so once anything has been decoded, each 2-byte character is
                // read at the running offset length rather than at a recorded position.
                if (length > 0 && startPos < length) {
                    unicodeTmpPos = length;
                }
                byte[] buffer = new byte[2];
                System.arraycopy(bytes, unicodeTmpPos, buffer, 0, buffer.length);
                String unicodeStr = decodeUtf16LeBytes(buffer);

                contents.add(unicodeStr);

                length += 2;
            }

        }

        for (String s : contents) {
            content += s;
        }

        Logger.d("---", "3004--666---399-content:" + content);
        return content;
    }

    /**
     * 解析Unicode代理对
     */
    private static String decodeSurrogatePair(byte[] bytes) {

        // The 4 bytes are read as one little-endian code point, for example 00 F6 01 00 gives
        // 0x1F600.
        int num = readIntLE(bytes, 0);

        // For 0x1F600, 0xF600 / 1024 = 61 gives high = 0xD83D, and 0xF600 % 1024 = 0x200 gives low
        // = 0xDE00. The pair is spelled as escapes and turned back into two chars by
        // fromUnicodeEscapes.
        int high = (int) (Math.floor((num - 0x10000) / 1024) + 0xD800);
        int low = (num - 0x10000) % 1024 + 0xDC00;

        StringBuilder unicodeString = new StringBuilder();
        unicodeString.append("\\u")
                .append(Integer.toHexString(high))
                .append("\\u")
                .append(Integer.toHexString(low));
        return ByteUtils.fromUnicodeEscapes(unicodeString.toString());
    }

    /**
     * 解码Unicode字符串
     */
    private static String decodeUtf16LeBytes(byte[] bytes) {
        String unicodeString = "";
        try {
            // "UnicodeLittleUnmarked" is Java's UTF-16LE without a byte order mark. Each pair is
            // decoded separately, and on an exception the characters decoded so far are returned.
            for (int i = 0; i < bytes.length / 2; i++) {
                byte[] buffer = new byte[]{bytes[i * 2], bytes[i * 2 + 1]};
                unicodeString += new String(buffer, "UnicodeLittleUnmarked");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unicodeString;
    }

    /**
     * 字符串转小端UTF-16字节，代理对转成4字节的码点
     */
    public static byte[] escapedToBytes(String content) {
        byte[] bytes = null;

        content = ByteUtils.toUnicodeEscapes(content);
        Logger.d("---", "3004---content-" + content);
        List<String> contents = new ArrayList<>();
        List<byte[]> allBytes = new ArrayList<>();

        String[] result = content.split("\\\\u");

        if (TextUtils.isEmpty(result[0])) {
            String[] newResult = new String[result.length - 1];
            for (int i = 1; i < result.length; i++) {
                newResult[i - 1] = result[i];
            }
            result = newResult;
        }

        String highStr = "\\ud83";

        try {
            int byteLength = 0;

            for (int i = 0; i < result.length; i++) {
                // A token starting with "d83" is treated as a high surrogate and joined with the
                // next token into one escape pair. Such a token in last position has no partner
                // and is skipped.
                if (result[i].startsWith("d83")) {
                    if (i < result.length - 1) {
                        contents.add("\\u" + result[i] + "\\u" + result[i + 1]);
                        i += 1;
                    }
                } else {
                    contents.add("\\u" + result[i]);
                }
            }

            for (int i = 0; i < contents.size(); i++) {
                // Surrogate pairs become 4-byte code points, and every other token becomes one
                // 2-byte UTF-16LE unit. For example "A" becomes 41 00. byteLength sums these sizes
                // to size the output array.
                if (contents.get(i).startsWith(highStr)) {
                    byte[] buffer = surrogateEscapeToBytes(contents.get(i));
                    allBytes.add(buffer);
                    byteLength += 4;
                } else {
                    byte[] buffer = fromUnicodeEscapes(contents.get(i)).getBytes("UnicodeLittleUnmarked");
                    byte[] tmpBuffer = new byte[buffer.length];
                    System.arraycopy(buffer, 0, tmpBuffer, 0, tmpBuffer.length);
                    allBytes.add(tmpBuffer);
                    byteLength += 2;
                }
            }

            bytes = new byte[byteLength];
            int skipIndex = 0;

            // skipIndex is the sum of all earlier buffer lengths, so the pieces are laid end to
            // end in order.
            for (int i = 0; i < allBytes.size(); i++) {
                byte[] buffer = allBytes.get(i);

                if (i > 0) {
                    skipIndex += allBytes.get(i - 1).length;
                }

                System.arraycopy(buffer, 0, bytes, skipIndex, buffer.length);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null if an exception is thrown before the output array is allocated.
        return bytes;
    }

    private static String decodeSurrogateAt(byte[] bytes, int pos) {
        byte[] buffer = new byte[4];

        System.arraycopy(bytes, pos, buffer, 0, buffer.length);

        return decodeSurrogatePair(buffer);
    }

    /**
     * 把代理对的转义串转换为码点的4字节小端数组
     */
    private static byte[] surrogateEscapeToBytes(String content) {

        String[] strs = content.split("\\\\u");

        int num = (Integer.parseInt(strs[1], 16) - 0xD800) * 1024 + 0x10000 + Integer.parseInt(strs[2], 16)
                - 0xDC00;
        Logger.d("---", "3004---num-" + num + ",content:" + content);

        return codePointToBytes(num);
    }

    public static byte[] codePointToBytes(int codePoint) {
        // Least significant byte first. This is the layout bytesToUnicodeString looks for, with
        // 0x01 0x00 in the top two bytes.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (codePoint & 0xff);
        bytes[1] = (byte) ((codePoint >> 8) & 0xff);
        bytes[2] = (byte) ((codePoint >> 16) & 0xff);
        bytes[3] = (byte) ((codePoint >> 24) & 0xff);

        return bytes;
    }

    public static int readIntLE(byte[] value, int startIndex) {

        // Reads 4 bytes little-endian into a signed int; a top byte of 0x80 or more gives a
        // negative result.
        int result = (value[startIndex] & 0xFF)
                | ((value[startIndex + 1] & 0xFF) << 8)
                | ((value[startIndex + 2] & 0xFF) << 16)
                | ((value[startIndex + 3] & 0xFF) << 24);

        return result;
    }

    public static String toUnicodeEscapes(String origin) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < origin.length(); i++) {
            char c = origin.charAt(i);
            unicode.append("\\u" + Integer.toHexString(c));
        }
        return unicode.toString();
    }

    public static String fromUnicodeEscapes(String unicodes) {
        StringBuffer origin = new StringBuffer();
        String[] unicodeList = unicodes.split("\\\\u");
        for (int i = 1; i < unicodeList.length; i++) {
            origin.append((char) Integer.parseInt(unicodeList[i], 16));
        }
        return origin.toString();
    }

    public static int languageCodeToIndex(String language) {
        int i = 0;
        // Unlisted codes return 0, the same as "en". "tw", "hk" and "mo" share index 2. Index 14
        // to 31 are never produced. A null language throws in the switch.
        switch (language) {
            case "en":
                i = 0;
                break;
            case "zh":
                i = 1;
                break;
            case "tw":
            case "hk":
            case "mo":
                i = 2;
                break;
            case "ko":
                i = 3;
                break;
            case "th":
                i = 4;
                break;
            case "ja":
                i = 5;
                break;
            case "es":
                i = 6;
                break;
            case "fr":
                i = 7;
                break;
            case "de":
                i = 8;
                break;
            case "it":
                i = 9;
                break;
            case "pl":
                i = 10;
                break;
            case "pt":
                i = 11;
                break;
            case "ru":
                i = 12;
                break;
            case "nl":
                i = 13;
                break;
            case "ro":
                i = 32;
                break;
            case "hu":
                i = 33;
                break;
        }
        return i;
    }

    public static String indexToLanguageCode(int i) {
        String language;
        // Index 2 always maps back to "tw", so "hk" and "mo" do not round-trip. Any unlisted
        // index, 0 included, gives "en".
        switch (i) {
            case 1:
                language = "zh";
                break;
            case 2:
                language = "tw";
                break;
            case 3:
                language = "ko";
                break;
            case 4:
                language = "th";
                break;
            case 5:
                language = "ja";
                break;
            case 6:
                language = "es";
                break;
            case 7:
                language = "fr";
                break;
            case 8:
                language = "de";
                break;
            case 9:
                language = "it";
                break;
            case 10:
                language = "pl";
                break;
            case 11:
                language = "pt";
                break;
            case 12:
                language = "ru";
                break;
            case 13:
                language = "nl";
                break;
            case 32:
                language = "ro";
                break;
            case 33:
                language = "hu";
                break;
            default:
                language = "en";
                break;

        }
        return language;
    }

    public static byte toDeviceReminderType(int type) {
        byte value;
        // Maps app reminder types to device codes: 5 and 2 trade places, 7 becomes -1 (0xFF on the
        // wire), and anything else becomes 0.
        switch (type) {
            case 0:
                value = 0;
                break;
            case 1:
                value = 1;
                break;
            case 5:
                value = 2;
                break;
            case 3:
                value = 3;
                break;
            case 4:
                value = 4;
                break;
            case 6:
                value = 6;
                break;
            case 7:
                value = -1;
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }

    public static byte fromDeviceReminderType(int type) {
        byte displayMode = 0x00;
        // Reverse of toDeviceReminderType. The device value 0xFF arrives as 255 only if the caller
        // masks the byte with & 0xFF; a plain -1 falls to the default 0.
        switch (type) {
            case 0:
                displayMode = 0x00;
                break;
            case 1:
                displayMode = 0x01;
                break;
            case 2:
                displayMode = 0x05;
                break;
            case 3:
                displayMode = 0x03;
                break;
            case 4:
                displayMode = 0x04;
                break;
            case 6:
                displayMode = 0x06;
                break;
            case 255:
                displayMode = 0x07;
                break;
            default:
                break;
        }
        return displayMode;
    }

    /**
     * 读取从某个位置开始的所有数据
     */
    public static byte[] readFileBytesFrom(String filePath, int startIndex) {
        byte[] result = null;
        File file = new File(filePath);
        // Returns null when the file is missing or reading fails. The whole file is buffered with
        // one read call before the tail from startIndex is copied out, and a startIndex beyond the
        // file length throws outside the catch.
        if (file.exists()) {
            try {
                byte[] oldResult = new byte[(int) file.length()];
                FileInputStream is = new FileInputStream(file);
                is.read(oldResult);
                is.close();
                result = new byte[((int) file.length()) - startIndex];
                System.arraycopy(oldResult, startIndex, result, 0, result.length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * @param value 要转成bytes的值
     * @param left 是向左补足，还是向右
     */
    public static byte[] intToBytesAt(int value, boolean left) {
        // With left set, the result is the 4-byte little-endian value. Otherwise it is 12 bytes: 8
        // zero bytes, then the value in positions 8 to 11.
        byte[] result = new byte[left ? 4 : 12];

        for (int i = 0; i < 4; i++) {
            result[i + (left ? 0 : 8)] = (byte) ((value >> (8 * i)) & 0xff);
        }

        return result;
    }

    public static byte[] crc16Bytes(byte[] data) {
        // The two CRC bytes, low first, followed by two zero bytes to make up 4.
        byte[] result = new byte[4];

        byte[] source = computeCrc16(data);
        result[0] = source[0];
        result[1] = source[1];

        return result;
    }

    public static int crc16Value(byte[] data) {
        byte[] source = computeCrc16(data);

        // Reassembling the low and high CRC bytes gives the checksum as an int in 0..65535.
        return (int) readUnsignedLE(source, 0, source.length - 1);
    }

    private static byte[] computeCrc16(byte[] data) {
        byte[] result = new byte[2];

        // Starts at 0xFFFF. Each byte swaps the CRC's two bytes, XORs in the data byte, and then
        // applies the three shift-and-XOR steps of the byte-wise form of polynomial 0x1021. Every
        // step is masked to 16 bits.
        int crc = 0xffff;
        for (byte b : data) {
            crc = (crc << 8 & 0xffff | (short) (crc >> 8 & 255)) & 0xffff ^ (short) (b & 255);
            crc = crc ^ (short) (crc & 255) >> 4 & 0xffff;
            crc = crc ^ (crc << 8 & 0xffff) << 4 & 0xffff;
            crc = crc ^ ((crc & 255) << 4 & 0xffff) << 1 & 0xffff;
        }

        result[0] = (byte) (crc & 0xff);
        result[1] = (byte) ((crc >> 8) & 0xff);

        return result;
    }

    /**
     * 按字节数截断中英文混合字符串，不截断半个字符，返回截断后的字节长度
     */
    public static int truncatedByteLength(String content, int num) {
        // Uses the platform default charset, so the count depends on it. Under UTF-8, "中a" is 4
        // bytes and num = 3 returns 3.
        byte[] bts = content.getBytes();
        if (bts.length <= num) {
            return bts.length;
        }
        // Cutting inside a multi-byte character decodes to a replacement character that the
        // content does not contain. The loop drops trailing characters that are missing from
        // content, so num = 2 on "中a" ends at 0. The check is for presence anywhere in content,
        // not at that position.
        String str = new String(bts, 0, num);
        int index = str.length();
        while (index > 0 && !content.contains(str.substring(index - 1, index))) {
            index--;
        }
        str = str.substring(0, index);
        return str.getBytes().length;
    }

    public static String truncateWithEllipsis(String content, int num) {
        byte[] bts = content.getBytes();
        if (bts.length <= num) {
            return content;
        }

        // Reserves 3 bytes for "...", so the result is at most num bytes for ASCII ellipsis. A num
        // below 3 gives a negative length and new String throws.
        String str = new String(bts, 0, num - 3);
        int index = str.length();
        while (index > 0 && !content.contains(str.substring(index - 1, index))) {
            index--;
        }
        str = str.substring(0, index);
        return str + "...";
    }

    public static byte[] intArrayToBytes(int[] points) {
        if (null == points) {
            return null;
        }
        byte[] data = new byte[points.length];
        for (int i = 0; i < points.length; i++) {
            // Keeps only the low 8 bits, so 300 (0x12C) becomes 44 (0x2C).
            data[i] = (byte) points[i];
        }
        return data;
    }

    /** A decimal string as an int; 0 when it is none. */
    public static int stringToInt(String value) {
        try {
            // Surrounding blanks are trimmed, so " 42 " gives 42, while "4.2", an empty string and
            // null all reach the catch.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
