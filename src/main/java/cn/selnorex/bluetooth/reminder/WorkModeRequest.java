/*
 * Queries and sets the device work mode with command 18, using 112 to read and 113 to write a
 * single mode byte. parseResponse accepts a one-byte reply and stores it in bluetoothVar.workMode
 * as a value from 0 to 255.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * <pre>
 *     description : 工作模式请求指令类
 * </pre>
 */

public class WorkModeRequest extends BaseCommand {

  /**
   * 查询 ：准备获取工作模式...
   */
  public WorkModeRequest(IBluetoothResultCallback callback, int headerLen, int n) {
    super(callback, (byte) 18, (byte) 112);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    //int指令参数要转换成byte[]
    byte[] body = ByteUtils.intToBytes(n, headerLen);
    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }

  public WorkModeRequest(IBluetoothResultCallback callback, int headerLen, byte workMode) {
    super(callback, (byte) 18, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    // The body is one byte whatever headerLen is.
    byte[] body = {workMode};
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
    // Other reply lengths return -1 and keep the previous workMode.
    if (len == 1) {
      bluetoothVar.workMode = content[0] & 0xff;
      r = 0;
    }

    return r;
  }
}
