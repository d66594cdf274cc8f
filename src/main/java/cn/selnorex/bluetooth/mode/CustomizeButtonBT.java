/*
 * Encodes one button setting as two 3-byte groups, each starting with 2: button id plus function,
 * then button id plus 0xFF or 0x00 for checked.
 */
package cn.selnorex.bluetooth.mode;

/**
 * 自定义按键
 */

public class CustomizeButtonBT {
    public int buttonID;
    public int function;
    public boolean isChecked;


    public byte[] getButtonArray(){
        return new byte[]{
                2,
                (byte) buttonID,
                (byte) function,
                2,
                (byte) buttonID,
                (byte) (isChecked ? 0xFF : 0x00)
        };
    }
}
