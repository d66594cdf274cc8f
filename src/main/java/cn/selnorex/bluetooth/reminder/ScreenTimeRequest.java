/*
 * Reads or writes the screen-on time with command 37 from a single constructor, whose isQuery flag
 * picks the action. The two-byte reply ends up in bluetoothVar.brightScreenTime, the same field
 * BrightScreenTimeRequest fills from a one-byte reply.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class ScreenTimeRequest extends BaseCommand {

  public ScreenTimeRequest(IBluetoothResultCallback callback, int headLen, int value,
      boolean isQuery) {
    super(callback, (byte) 37, (byte) 112);
    //每条协议的header都是需要发送出去
    byte[] header = ByteUtils.intToBytes(headLen, 2);
    //需要发送的参数或者数据，单位为byte[]
    byte[] body = ByteUtils.intToBytes(value, headLen);
    //将header和body数据设置
    setHeader(header);
    setContent(body);

    // The body is the same for query and set; only the action changes, from 112 to 113.
    if (!isQuery) {
      setAction((byte) 113);
    }
  }

  @Override public int parseResponse(int len, byte[] content) {
    if (null == bluetoothVar) return -4;
    //协议返回数据的参数
    int r = -1;
    if (len == 2) {
      // The arguments 0 and 1 are the first and last index of the two-byte reply.
      bluetoothVar.brightScreenTime = (int) ByteUtils.readUnsignedLE(content, 0, 1);
      r = 0;
    }
    return r;
  }
}
