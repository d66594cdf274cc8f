/*
 * Reads and sets the weather shown on the device with command 34, and the set sends two bytes: the
 * show type, then the weather value. parseResponse expects exactly those two bytes back and stores
 * each, as 0–255, in weatherShowType and weatherValue.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * <pre>
 *     description : 天气请求指令类
 * </pre>
 */

public class WeatherRequest extends BaseCommand {

  /**
   * 查询 ：准备获取天气...
   */
  public WeatherRequest(IBluetoothResultCallback callback, int headerLen, int n) {
    super(callback, (byte) 34, (byte) 112);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    //int指令参数要转换成byte[]
    byte[] body = ByteUtils.intToBytes(n, headerLen);
    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }

  /**
   * 设置 : 准备设置天气...
   */
  public WeatherRequest(IBluetoothResultCallback callback, int headerLen, byte showType, byte weatherValue) {
    super(callback, (byte) 34, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    // The body is fixed at two bytes whatever headerLen is, so header and body agree only when
    // headerLen is 2.
    byte[] body = {showType, weatherValue};
    Logger.debug(TAG, "设置 : 准备设置天气...");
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
    // Any other length returns -1 and leaves both fields unchanged.
    if (len == 2) {
      bluetoothVar.weatherShowType = content[0] & 0xff;
      bluetoothVar.weatherValue = content[1] & 0xff;
      r = 0;
    }

    return r;
  }
}
