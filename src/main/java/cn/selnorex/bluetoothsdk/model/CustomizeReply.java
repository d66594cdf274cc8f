/*
 * Holds one custom reply as an index, a crc value and the reply text; toString prints all three,
 * with the text in single quotes.
 */
package cn.selnorex.bluetoothsdk.model;

public class CustomizeReply {
    public int index;
    public int crc;
    public String content;

    public CustomizeReply(int index, int crc, String content) {
        this.index = index;
        this.crc = crc;
        this.content = content;
    }

    @Override
    public String toString() {
        return "CustomizeReply{" +
                "index=" + index +
                ", crc=" + crc +
                ", content='" + content + '\'' +
                '}';
    }
}
