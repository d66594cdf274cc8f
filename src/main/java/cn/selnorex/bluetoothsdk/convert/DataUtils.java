package cn.selnorex.bluetoothsdk.convert;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DataUtils {

    /**
     * Values of ten digits or fewer are taken as seconds and scaled to milliseconds, so 1700000000
     * becomes 1700000000000, while a 13-digit value is used as is. The date part is always
     * rendered in GMT+8, but the optional "ZZ" suffix uses the formatter's default zone.
     */
    public static String formatTimestamp(long timestamp,boolean isTimezone) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                Locale.CHINA);
        SimpleDateFormat timeZoneSDF = new SimpleDateFormat("ZZ", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String tempTime = timestamp + "";
        if (tempTime.length() <= 10) {
            timestamp = timestamp * 1000;
        }
        String timezone = timeZoneSDF.format(timestamp);
        return f.format(timestamp) + (isTimezone ? timezone : "");
    }

    /**
     * Sorting is lexicographic on each whole token, so input order is lost. A LIGHT or DEEP token
     * opens a segment, the next AWAKE or END closes and counts it, and closers with nothing open
     * are skipped. Example: "LIGHT,AWAKE,DEEP,END" sorts to AWAKE, DEEP, END, LIGHT, giving 1
     * because the trailing LIGHT is never closed.
     */
    public static int countSleepSegments(String sleepDataString) {
        String[] arr = sleepDataString.split(",");
        List<String> list = Arrays.asList(arr);
        Collections.sort(list);

        boolean startFlag = false;
        int segmentCount = 0;
        for (String segment : list) {
            if (segment.contains("LIGHT") || segment.contains("DEEP")) {
                startFlag = true;
            }
            if (segment.contains("AWAKE") || segment.contains("END")) {
                if(startFlag != true){
                    continue;
                }
                startFlag = false;
                segmentCount++;
            }
        }
        return segmentCount;
    }

    /**
     *
     * @param value the value to split into little-endian bytes
     * @param len the length of the array
     *
     */
    public static byte[] intToBytesOfLength(int value,int len){
        byte [] buffer = new byte [len];
        // Byte i takes bits 8i to 8i+7, so value 0x1234 with len 3 gives 34 12 00.
        for(int i = 0; i < len; i++){
            buffer[i] = (byte)((value >> 8 * i) & 0xFF);
        }
        return buffer;
    }

    /**
     * Same low-byte-first split as intToBytesOfLength, but over a long, so up to eight distinct
     * bytes.
     */
    public static byte[] longToBytes(long x, int len) {
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) (x >> (8 * i) & 0xFF);
        }
        return result;
    }

    /**
     *
     * @param bytes the data to check
     * @return CRC16 Check Value in a four byte array.
     */
    public static byte[] crc16Bytes(byte[] bytes){
        byte[] buffer = new byte[4]; //Only the first two byte valid.
        byte[] crcBytes = crc16(bytes);
        // Bytes 2 and 3 stay zero, padding the low-byte-first CRC to a four-byte field.
        buffer[0] = crcBytes[0];
        buffer[1] = crcBytes[1];
        return buffer;
    }

    /**
     *
     * @param bytes the data to check
     * @return CRC16 Check Value ,the length is two byte array.
     */
    public static byte[] crc16(byte[] bytes) {
        byte[] result = new byte[2];
        // Starts from 0xFFFF and applies the shift-and-XOR form of the 0x1021 polynomial once per
        // byte, so an empty array yields FF FF.
        int crc = 0xFFFF;
        for (byte b : bytes) {
            short ts = (short) (b & 0xff);
            // Swaps the register's two bytes before the data byte is mixed in.
            int i = ((short) ((crc >> 8) & 0xff)) | (crc << 8) & 0xffff;
            i ^= ts;
            i &= 0xffff;
            int j = (short) (i & 0xff);
            j >>= 4;
            j &= 0xffff;
            i ^= j;

            // j ends up as i shifted left by 12 bits here, and below as the low byte shifted left
            // by 5; each is masked to 16 bits before the XOR.
            j = (i << 8);
            j <<= 4;
            j &= 0xffff;
            i ^= j;

            j = (i & 0xff);
            j <<= 4;
            j <<= 1;
            j = j & 0xffff;
            i ^= j;
            crc = i;
        }
        // Low byte first, matching the order in which bytesToLong reads it back.
        result[0] = (byte) (crc & 0xff);
        result[1] = (byte) ((crc >> 8) & 0xff);

        return result;
    }


    /**
     *
     * @param bytes byte array
     * @param start The array subscript begin to process
     * @param end The array subscript :end to process (included)
     * @return calculated long value
     */
    public static long bytesToLong(byte[] bytes, int start, int end) {
        // An inverted range returns -1 rather than throwing. Otherwise bytes[start] is least
        // significant, so {0x34, 0x12} over 0..1 gives 0x1234; end must lie inside the array.
        long result = 0;
        if (start > end) return -1;
        for (int i = start, j = 0; i < end + 1; i++, j++) {
            result += (long) (bytes[i] & 0xff) << (8 * j);
        }
        return result;
    }

    public static String bytesToHex(byte[] bytes) {
        String hexString = "0123456789ABCDEF";
        String displayString = "";
        // Each byte becomes two uppercase digits plus a space, so {0x0A, 0xFF} gives "0A FF " with
        // a trailing space, and an empty array gives an empty string.
        for (int pos = 0; pos < bytes.length; pos++) {
            displayString += String.valueOf(hexString.charAt((bytes[pos] & 0xF0) >> 4))
                    + String.valueOf(hexString.charAt(bytes[pos] & 0xf)) +" ";
        }
        return displayString;
    }


    public static String toUnicodeEscape(String text) {
        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < text.length(); i++) {
            // 取出每一个字符
            char c = text.charAt(i);
            // 转换为unicode
            unicode.append("\\u" + Integer.toHexString(c));
        }

        return unicode.toString();
    }

    // \ud83d\ude02
    private static byte[] surrogatePairToBytes(String pair){
        String [] temp = pair.split("\\\\u");
        int high = Integer.parseInt(temp[1], 16);
        int low = Integer.parseInt(temp[2], 16);
        int code = 0x10000 + (high - 0xD800) * 1024 + (low - 0xDC00);
        return intToBytes(code);
    }

    /**
     *
     * @param i the value to convert
     * @return the four little-endian bytes of the value
     */
    public static byte[] intToBytes(int i){
        byte[] targets = new byte[4];
        targets[3] = (byte) (i >> 24 & 0xFF);
        targets[2] = (byte) (i >> 16 & 0xFF);
        targets[1] = (byte) (i >> 8 & 0xFF);
        targets[0] = (byte) (i & 0xFF);
        return targets;
    }

    public static String fromUnicodeEscape(String hexStr) {
        StringBuffer sb = new StringBuffer();
        // every part after the first is a hexadecimal UTF-16 code unit
        String[] hex = hexStr.split("\\\\u");
        // Any text before the first marker is dropped, and each later part must be pure hex or
        // parseInt throws.
        for (int i = 1; i < hex.length; i++) {
            sb.append((char) Integer.parseInt(hex[i], 16));
        }
        return sb.toString();
    }

    public static int crc16Of(String message){
        byte[] bytes = toUtf16LittleEndian(message);
        // The CRC bytes come low byte first, so reading them over 0..1 returns the 16-bit register
        // as a non-negative int.
        return (int)bytesToLong(crc16(bytes),0,1);
    }

    /**
     * Ordinary characters come out as UTF-16LE, but each pair whose escape starts with d83 becomes
     * a four-byte little-endian code point; "A" followed by U+1F602 gives 41 00 02 F6 01 00. Any
     * exception is printed, and the last assigned array, possibly null, is returned.
     */
    public static byte[] toUtf16LittleEndian(String input){
        String unicodeText = toUnicodeEscape(input);
        List<String> escapedChars = new ArrayList<>();
        List<byte[]> bytesList = new ArrayList<>();
        int length = 0;
        String[] temps = unicodeText.split("\\\\u");
        String[] temp;
        String surrogatePairPrefix = "\\ud83";
        byte[] bytesTotal = null;
        try {
            // Escaped text begins with the marker, so part 0 is empty for non-empty input and is
            // dropped; empty input leaves no parts and yields a zero-length array.
            if (TextUtils.isEmpty(temps[0])) {
                temp = new String[temps.length - 1];
                for (int i = 1; i < temps.length; i++) {
                    temp[i - 1] = temps[i];
                }
            }
            else {
                temp = temps;
            }

            for (int i = 0; i < temp.length; i++) {
                // A d83 high half is joined with the next part; if it is the last part, it
                // produces no output.
                if(temp[i].startsWith("d83")){
                    //surrogate pair;
                    if(i<temp.length-1) {
                        escapedChars.add("\\u" + temp[i] + "\\u" + temp[i + 1]);
                        i++;
                    }
                } else {
                    escapedChars.add("\\u" + temp[i]);
                }
            }

            for (int i = 0; i < escapedChars.size(); i++) {
                if (escapedChars.get(i).startsWith(surrogatePairPrefix)) {
                    //code point as four little-endian bytes
                    bytesList.add(surrogatePairToBytes(escapedChars.get(i)));
                    // Length is counted per kind: four for a joined pair and two for any single
                    // code unit.
                    length += 4;
                } else {
                    // UnicodeLittleUnmarked is the JDK charset name for UTF-16LE without a byte
                    // order mark.
                    byte[] utf16leBytes = fromUnicodeEscape(escapedChars.get(i)).getBytes("UnicodeLittleUnmarked");
                    byte[] bytes = new byte[utf16leBytes.length];

                    System.arraycopy(utf16leBytes, 0, bytes, 0, bytes.length);
                    bytesList.add(bytes);
                    length += 2;
                }
            }

            Logger.log("---", "5656---length:" + length);
            bytesTotal = new byte[length];

            int totalIndex = 0;
            for (int i = 0; i < bytesList.size(); i++) {
                byte[] bytes = bytesList.get(i);
                // totalIndex advances by the previous chunk's length, so the chunks are laid end
                // to end.
                if (i > 0) {
                    byte[] preBuff = bytesList.get(i - 1);
                    totalIndex += preBuff.length;
                }
                System.arraycopy(bytes, 0, bytesTotal, totalIndex, bytes.length);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return bytesTotal;
    }

    /**
     * Returns the byte count of the longest prefix within lengthLimit bytes that does not end in a
     * split character. A cut multibyte sequence decodes to a character not found in contentStr,
     * which the loop trims from the end. For example, "ab中" (5 bytes) with limit 4 keeps "ab" and
     * returns 2. Bytes use the platform default charset.
     */
    private static int utf8LengthLimit(String contentStr, int lengthLimit) {
        byte[] items = contentStr.getBytes();
        String temp = null;

        if (items.length > lengthLimit) {
            temp = new String(items, 0, lengthLimit);
        }
        else {
            return items.length;
        }

        int lastPos = temp.length();
        while(true) {
            if (lastPos > 0) {
                String spot = temp.substring(lastPos - 1, lastPos);
                // The check is against the whole input, not a position, so any character found
                // anywhere stops the trimming.
                if (contentStr.contains(spot)) {
                    break;
                }
                lastPos--;
            }
            else {
                break;
            }
        }

        String sub = temp.substring(0, lastPos);
        return sub.getBytes().length;
    }

    /**
     * Trims the same way as utf8LengthLimit, but cuts to lengthLimit - 3 bytes and appends three
     * one-byte dots, so the result stays within lengthLimit; input already within the limit is
     * returned unchanged.
     */
    private static String truncateUtf8(String contentStr, int lengthLimit) {
        byte[] items = contentStr.getBytes();
        String temp = null;
        if (items.length > lengthLimit) {
            temp = new String(items, 0, lengthLimit-3);
        }
        else {
            return contentStr;
        }

        int lastPos = temp.length();
        while(true) {
            if (lastPos > 0) {
                String spot = temp.substring(lastPos - 1, lastPos);
                if (contentStr.contains(spot)) {
                    break;
                }
                lastPos--;
            }
            else {
                break;
            }
        }

        return temp.substring(0, lastPos) + "...";
    }

    /**
     * Reads the two CRC bytes back, low byte first, as an int from 0 to 0xFFFF.
     */
    private static int crc16Int(byte[] bytes){
        byte[] data = DataUtils.crc16(bytes);
        return (int)DataUtils.bytesToLong(data, 0, data.length-1);
    }

    /**
     * Checksums content (up to 90 bytes), then description (up to 240), then an expiry stamp;
     * empty content returns 0 whatever the other arguments are.
     */
    public static int payloadCrc(String content, String description, Date expire) {
        if(TextUtils.isEmpty(content)){
            return 0;
        }

        byte[] contentBytes = content.getBytes();
        String temp1 = truncateUtf8(content, 90);
        int l1 = utf8LengthLimit(temp1, 90);

        byte[] descriptionBytes = null;
        String temp2 = "";
        if (!TextUtils.isEmpty(description)) {
            temp2 = truncateUtf8(description, 240);
            descriptionBytes = temp2.getBytes();
        }
        // A null or empty description leaves temp2 empty, so l2 is 0 and descriptionBytes is never
        // read.
        int l2 = utf8LengthLimit(temp2, 240);

        String timeStr = "";
        int l3 = 0;
        if (expire != null) {
            // The pattern always formats to 8 + 1 + 6 = 15 characters.
            l3 = 15;
            // Uses the default time zone, unlike the fixed GMT+8 in formatTimestamp.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault());
            timeStr = sdf.format(expire);
        }

        byte[] totalBytes = new byte[l1+l2+l3];
        // l1 is measured on the truncated text, but the bytes copied are the first l1 bytes of the
        // original content, not the added dots.
        System.arraycopy(contentBytes, 0, totalBytes, 0, l1);
        if (l2 > 0) System.arraycopy(descriptionBytes, 0,totalBytes,l1, l2);
        if (l3 > 0) System.arraycopy(timeStr.getBytes(), 0, totalBytes, l1+l2, l3);

        return totalBytes.length>0?crc16Int(totalBytes):0;
    }

    public static String md5Short(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] array = messageDigest.digest(content.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte item : array) {
                String hex = Integer.toHexString(0xFF & item);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }

            // Padding each byte to two digits fixes the positions, so this keeps hex characters 8
            // to 23, the 16-character middle of the 32-character digest.
            return sb.toString().substring(8, 24);
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
