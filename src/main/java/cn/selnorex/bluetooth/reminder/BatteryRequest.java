/*
 * Asks the device for its battery level with command 8 and action 112, and stores the one-byte
 * answer in bluetoothVar.batteryPower. The query parameter n is encoded into headerLen bytes, the
 * same count the two-byte header announces.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * <pre>
 *     description : 电量请求指令类
 * </pre>
 */

public class BatteryRequest extends BaseCommand {

  /**
   * 查询 ：准备获取电量值...
   */
  public BatteryRequest(IBluetoothResultCallback callback, int headerLen, int n) {
    super(callback, (byte) 8, (byte) 112);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    //int指令参数要转换成byte[]
    byte[] body = ByteUtils.intToBytes(n, headerLen);
    Logger.debug(TAG, "查询 : 准备获取电量值...");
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
    // Only a reply of exactly one byte is accepted, masked to 0–255; any other length returns -1
    // and leaves batteryPower unchanged.
    if (len == 1) {
      bluetoothVar.batteryPower = content[0] & 0xff;
      Logger.debug(TAG, "查询返回 : 电量值是" + bluetoothVar.batteryPower);
      r = 0;
    }

    return r;
  }
}
