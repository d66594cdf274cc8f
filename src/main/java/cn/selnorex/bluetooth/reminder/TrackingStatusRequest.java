/*
 * Queries and sets the tracking status with command 26, 112 for the query and 113 for the set. The
 * set body is the single status-type byte. parseResponse switches on the reply's first byte and,
 * for type 0, turns the second byte into the boolean bluetoothVar.trackingStatus.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * <pre>
 *     description : 追踪状态类指令请求类
 * </pre>
 */

public class TrackingStatusRequest extends BaseCommand {

  /**
   * 查询 : 准备获取追踪状态...
   */
  public TrackingStatusRequest(IBluetoothResultCallback callback, int headerLen, int settingType) {
    super(callback, (byte) 26, (byte) 112);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    // settingType is encoded into headerLen bytes, the same length that is sent in the header.
    byte[] body = ByteUtils.intToBytes(settingType, headerLen);
    super.setHeader(header);
    super.setContent(body);
  }

  /**
   * 设置 : 准备设置追踪状态...
   */
  public TrackingStatusRequest(IBluetoothResultCallback callback, int headerLen, byte trackingStatusType) {
    super(callback, (byte) 26, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    byte[] body = {trackingStatusType};
    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }

  @Override public int parseResponse(int headlen, byte[] body) {
    if (null == bluetoothVar) return -4;
    //返回数据的参数
    int r = -1;
    if (headlen > 0) {
      // Any non-empty reply returns 0, even when the first byte is not 0 and nothing is stored.
      switch (body[0]) {
        // trackingStatus becomes true only when the second byte is 0; any other value gives false.
        case 0:
          // a one-byte reply (the echo of controlDevice(0)) carries no status
          if (headlen > 1) bluetoothVar.trackingStatus = body[1] == 0;
          break;
        default:
          break;
      }
      r = 0;
    }
    return r;
  }
}
