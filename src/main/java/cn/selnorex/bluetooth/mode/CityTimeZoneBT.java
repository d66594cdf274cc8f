/*
 * Encodes a list of cities and their offsets in seconds into one byte array. Each entry gets an
 * offset record and, when it has a name, a name record after it. Both records are tagged with the
 * entry's 1-based list position. Callers fill cityTimeZoneList and then call parse.
 */
package cn.selnorex.bluetooth.mode;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CityTimeZoneBT {

    public List<CityTimeZone> cityTimeZoneList = new ArrayList<>();

    /**
     * 格式(就是下面byte[]的内容)
     * {索引,方法,属性长度,属性值1, 属性值2, 属性值3, 索引,方法,属性长度,属性值1}
     * <p>
     * 其中属性值1代表符号或[ASCll码]，方法为1或者0
     */
    public static class CityTimeZone {
        /**
         * 传入秒数，转换过程在 {@link #parse()}
         */
        public int offset;
        /**
         * [ASCll码]城市名字
         */
        public String city;

        public CityTimeZone(int offset, String city) {
            this.offset = offset;
            this.city = city;
        }
    }

    /**
     * 根据{@link #cityTimeZoneList}
     *
     * @return
     */
    public byte[] parse() {
        // An empty list returns null, not an empty array.
        byte[] bytes = null;
        if (cityTimeZoneList.size() > 0) {
            int length = 0;
            for (int i = 0; i < cityTimeZoneList.size(); i++) {
                CityTimeZone cityTimeZone = cityTimeZoneList.get(i);
                // The first pass sizes the buffer: 6 bytes per offset record, plus 3 header bytes
                // and the name's bytes in the platform default charset when the name is non-empty.
                length += 6;
                if (!TextUtils.isEmpty(cityTimeZone.city)) {
                    length += 3 + cityTimeZone.city.getBytes().length;
                }
            }

            bytes = new byte[length];
            int position = 0;
            byte[] b;
            for (int i = 0; i < cityTimeZoneList.size(); i++) {
                CityTimeZone cityTimeZone = cityTimeZoneList.get(i);

                bytes[position++] = (byte) (i + 1);
                bytes[position++] = 0;
                bytes[position++] = 3;
                // The offset is sent as a sign byte (1 for zero or positive, 0 for negative), then
                // whole hours, then the minutes left over; any leftover seconds are dropped. For
                // example, -19800 gives 0, 5, 30.
                bytes[position++] = (byte) (cityTimeZone.offset >= 0 ? 1 : 0);
                int hour = Math.abs(cityTimeZone.offset) / 3600;
                bytes[position++] = (byte) hour;
                int min = (Math.abs(cityTimeZone.offset) - hour * 3600) / 60;
                bytes[position++] = (byte) min;

                if (!TextUtils.isEmpty(cityTimeZone.city)) {
                    // The name is encoded with the same default charset as the sizing pass, so the
                    // bytes written match the length counted.
                    b = cityTimeZone.city.getBytes();
                    bytes[position++] = (byte) (i + 1);
                    bytes[position++] = 1;
                    bytes[position++] = (byte) b.length;

                    System.arraycopy(b, 0, bytes, position, b.length);
                    position += b.length;
                }
            }
        }
        return bytes;
    }
}
