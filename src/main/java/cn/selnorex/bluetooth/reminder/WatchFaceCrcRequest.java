/*
 * Fetches watch face CRC values with command 31. The 113 form sends a mode byte of 1 with no ids,
 * or 0 followed by the given watch face ids. parseResponse splits the reply into four-byte entries
 * and stores them in bluetoothVar.watchFaceCRCOrIdArray, a field that WatchFaceOtaRequest also
 * writes, so the later reply overwrites the earlier one.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * <pre>
 *     description : 获取表盘CRC
 * </pre>
 */

public class WatchFaceCrcRequest extends BaseCommand {

  /**
   * 查询 ：准备获取表盘CRC...
   */
  public WatchFaceCrcRequest(IBluetoothResultCallback callback, int headerLen, int n) {
    super(callback, (byte) 31, (byte) 112);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    //int指令参数要转换成byte[]
    byte[] body = ByteUtils.intToBytes(n, headerLen);
    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }

  /**
   * 设置 : 准备表盘CRC
   */
  public WatchFaceCrcRequest(IBluetoothResultCallback callback, int headerLen, byte[] watchFaceIdArray) {
    super(callback, (byte) 31, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    //表盘CRC指令码
    byte[] body = new byte[headerLen];
    body[0] = 0x01; //default font
    if (null != watchFaceIdArray && watchFaceIdArray.length > 0) {
      //query by filter
      body[0] = 0x00;
      System.arraycopy(watchFaceIdArray, 0, body, 1, watchFaceIdArray.length);
    }
    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }

  @Override
  public int parseResponse(int headerLen, byte[] body) {
    if (null == bluetoothVar) return -4;
    //返回数据的参数
    int r = -1;
    // The reply must be a positive multiple of four bytes; e.g. headerLen 8 gives two entries,
    // read from bytes 0–3 and 4–7.
    if (headerLen > 0x00 && headerLen % 0x04 == 0x00) {
      bluetoothVar.watchFaceCRCOrIdArray = new int[headerLen / 0x04];
      for (int i = 0; i < bluetoothVar.watchFaceCRCOrIdArray.length; ++i) {
        // The second offset passed is the entry's last byte index, i*4+3.
        bluetoothVar.watchFaceCRCOrIdArray[i] = (int) ByteUtils.readUnsignedLE(body, i * 0x04, (i * 0x04 + 0x04 - 0x01));
      }
      r = 0;
    }
    return r;
  }
}
