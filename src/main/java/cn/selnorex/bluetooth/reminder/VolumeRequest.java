/*
 * Reads and sets the device volume with command 9. The query uses action 112 with n encoded into
 * headerLen bytes, and the set uses 113 with a single volume byte. parseResponse accepts only a
 * one-byte reply and stores it in bluetoothVar.volume as a value from 0 to 255.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * <pre>
 *     description : 音量请求指令类
 * </pre>
 */

public class VolumeRequest extends BaseCommand {

  /**
   * 查询 ：准备获取音量值...
   */
  public VolumeRequest(IBluetoothResultCallback callback, int headerLen, int n) {
    super(callback, (byte) 9, (byte) 112);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    //int指令参数要转换成byte[]
    byte[] body = ByteUtils.intToBytes(n, headerLen);
    Logger.debug(TAG, "查询 : 准备获取音量值...");
    setHeader(header);
    setContent(body);
  }

  /**
   * 设置 : 准备设置音量值...
   */
  public VolumeRequest(IBluetoothResultCallback callback, int headerLen, byte volumeValue) {
    super(callback, (byte) 9, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    // The body is always one byte and headerLen only reaches the header, so header and body agree
    // only when headerLen is 1.
    byte[] body = new byte[1];
    body[0] = volumeValue;
    Logger.debug(TAG, "设置 : 准备设置音量值...");
    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }

  /**
   * 解析蓝牙返回数据
   */
  @Override public int parseResponse(int len, byte[] content) {
    if (null == bluetoothVar) return -4;
    //返回数据的参数
    int r = -1;
    // Any other reply length returns -1 and leaves volume unchanged.
    if (len == 1) {
      bluetoothVar.volume = content[0] & 0xff;
      r = 0;
    }

    return r;
  }
}
