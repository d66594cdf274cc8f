/*
 * Queries and sets the screen-on time with command 19, using action 112 to read and 113 to write;
 * parseResponse stores a one-byte reply in bluetoothVar.brightScreenTime.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

public class BrightScreenTimeRequest extends BaseCommand {

  public BrightScreenTimeRequest(IBluetoothResultCallback callback, int headLen, int n) {
    super(callback, (byte) 19, (byte) 112);
    //每条协议的header都是需要发送出去
    byte[] header = ByteUtils.intToBytes(headLen, 2);
    //需要发送的参数或者数据，单位为byte[]
    byte[] body = ByteUtils.intToBytes(n, headLen);
    //将header和body数据设置
    setHeader(header);
    setContent(body);
  }

  //设置亮屏时间
  public BrightScreenTimeRequest(IBluetoothResultCallback callback, int headLen, byte brightScreenTime) {
    super(callback, (byte) 19, (byte) 113);
    //每条协议的header都是需要发送出去
    byte[] header = ByteUtils.intToBytes(headLen, 2);
    //需要发送的参数或者数据，单位为byte[]
    byte[] body = ByteUtils.intToBytes(brightScreenTime, 1);
    //将header和body数据设置
    setHeader(header);
    setContent(body);
  }

  @Override public int parseResponse(int len, byte[] content) {
    if (null == bluetoothVar) return -4;
    //协议返回数据的参数
    int r = -1;
    // The reply must be exactly one byte, read as 0–255; other lengths return -1.
    if (len == 1) {
      bluetoothVar.brightScreenTime = content[0] & 0xff;
      r = 0;
    }
    return r;
  }
}
