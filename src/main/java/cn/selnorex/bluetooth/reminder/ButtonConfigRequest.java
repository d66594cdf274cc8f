/*
 * Reads and writes the functions assigned to four buttons with command 46. The set forms either
 * build a body of three-byte entries, one per button, or send bytes the caller has already built.
 * parseResponse walks the reply in the same three-byte entries. For each entry whose second byte
 * names slot 1 to 4, it stores the raw function id and updates that slot's CustomizeButtonBT
 * through setButtonFunction.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.CustomizeButtonBT;

/**
 * <pre>
 *     description : 查询/设置 Button配置 指令类
 * </pre>
 */

public class ButtonConfigRequest extends BaseCommand {

  /**
   * 查询 ：准备获取Button配置...
   */
  public ButtonConfigRequest(IBluetoothResultCallback callback, int headerLen, int n) {
    super(callback, (byte) 46, (byte) 112);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    //int指令参数要转换成byte[]
    byte[] body = ByteUtils.intToBytes(n, headerLen);
    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }

  /**
   * 设置 : 准备设置Button配置...
   */
  public ButtonConfigRequest(IBluetoothResultCallback callback, int headerLen, byte aFun,
      byte bFun, byte cFun, byte dFun) {
    super(callback, (byte) 46, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    //Button配置指令码
    byte[] body = new byte[headerLen];
    int i = 0;
    if (aFun >= 0) {
      body[i++] = 0x02;
      body[i++] = 0x01;
      body[i++] = aFun;
    }

    if (bFun >= 0) {
      body[i++] = 0x02;
      body[i++] = 0x02;
      body[i++] = bFun;
    }

    if (cFun >= 0) {
      body[i++] = 0x02;
      body[i++] = 0x03;
      body[i++] = cFun;
    }

    if (dFun >= 0) {
      body[i++] = 0x02;
      body[i++] = 0x04;
      // There is no increment here because the D entry is the last one written.
      body[i] = dFun;
    }
    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }

  /**
   * 设置 : 准备设置Button配置...
   */
  public ButtonConfigRequest(IBluetoothResultCallback callback, int headerLen, byte[] buttonFuncIds) {
    super(callback, (byte) 46, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    setHeader(header);
    // The array is sent unchanged, so the caller must already use the three-byte entry layout and
    // match headerLen.
    setContent(buttonFuncIds);
  }

  @Override public int parseResponse(int len, byte[] content) {
    if (null == bluetoothVar) return -4;
    //返回数据的参数
    int r = -1;
    // Clearing the four button objects first means any button missing from the reply ends up null;
    // the ...Fun byte fields are not cleared and keep their old values.
    bluetoothVar.upButton = bluetoothVar.downButton = bluetoothVar.otsButton = bluetoothVar.otsLongButton = null;
    // The length must be a positive multiple of 3; the loop then runs over content.length, and the
    // first byte of each entry is never read.
    if (len > 0 && (len % 3 == 0)) {
      for (int i = 0; i + 2 < content.length; i += 3) {
        byte buttonFunctionId = content[i + 2];
        switch (content[i + 1]) {
          case 0x01: // A
            bluetoothVar.upButtonFun = buttonFunctionId;
            // The object is reused if the same slot appears twice in one reply, so the later
            // entry's function wins.
            bluetoothVar.upButton = null == bluetoothVar.upButton ? new CustomizeButtonBT() : bluetoothVar.upButton;
            setButtonFunction(bluetoothVar.upButton, buttonFunctionId);
            break;
          case 0x02: //B
            bluetoothVar.downButtonFun = buttonFunctionId;
            bluetoothVar.downButton = null == bluetoothVar.downButton ? new CustomizeButtonBT() : bluetoothVar.downButton;
            setButtonFunction(bluetoothVar.downButton, buttonFunctionId);
            break;
          case 0x03: //C
            bluetoothVar.otsButtonFun = buttonFunctionId;
            bluetoothVar.otsButton = null == bluetoothVar.otsButton ? new CustomizeButtonBT() : bluetoothVar.otsButton;
            setButtonFunction(bluetoothVar.otsButton, buttonFunctionId);
            break;
          case 0x04: //D
            bluetoothVar.otsLongButtonFun = buttonFunctionId;
            bluetoothVar.otsLongButton = null == bluetoothVar.otsLongButton ? new CustomizeButtonBT() : bluetoothVar.otsLongButton;
            setButtonFunction(bluetoothVar.otsLongButton, buttonFunctionId);
            break;
          default:
            break;
        }
      }
      r = 0;
    }

    return r;
  }

  /**
   * 0 and -1 (0xFF as a signed byte) only set isChecked, true for -1 and false for 0, and leave
   * function as it was; any other id becomes the function.
   */
  private void setButtonFunction(CustomizeButtonBT button, int function) {
    if (function == 0 || function == -1) {
      button.isChecked = function == -1;
    } else {
      button.function = function;
    }
  }
}
