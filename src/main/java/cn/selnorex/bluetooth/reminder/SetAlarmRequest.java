/*
 * Sends alarm settings to the device with command 14 and action 113, using one of three body
 * layouts: a single byte, a fixed table of four alarms, or an enabled flag followed by a time
 * block. Every constructor here writes; none of them builds a query.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * <pre>
 *     description : 闹钟请求指令类
 * </pre>
 */

public class SetAlarmRequest extends BaseCommand {

  /**
   * 设置 ：单字节闹钟参数
   */
  public SetAlarmRequest(IBluetoothResultCallback callback, int headerLen, byte alarmValue) {
    super(callback, (byte) 14, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    byte[] body = {alarmValue};
    setHeader(header);
    setContent(body);
  }

  /**
   * 闹钟设置
   */
  public SetAlarmRequest(IBluetoothResultCallback callback,int headerLen, byte alarm1Enabled,
      byte[] alarm1Time, byte alarm2Enabled, byte[] alarm2Time, byte alarm3Enabled,
      byte[] alarm3Time, byte alarm4Enabled) {
    super(callback, (byte) 14, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
            //闹钟设置指令码
            byte[] body = new byte[headerLen];
            body[0] = alarm1Enabled;
            System.arraycopy(alarm1Time, 0, body, 1, 4);
            body[5] = alarm2Enabled;
            System.arraycopy(alarm2Time, 0, body, 6, 4);
            body[10] = alarm3Enabled;
            System.arraycopy(alarm3Time, 0, body, 11, 4);
            body[15] = alarm4Enabled;
    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }


  public SetAlarmRequest(IBluetoothResultCallback callback,int headerLen, byte enabled, byte[] meditationTime) {
    super(callback, (byte) 14, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    //闹钟设置指令码
    byte[] body = new byte[headerLen];
    body[0] = enabled;
    // The full meditationTime array is copied, so headerLen must be at least 1 + its length.
    System.arraycopy(meditationTime, 0, body, 1, meditationTime.length);

    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }
}
