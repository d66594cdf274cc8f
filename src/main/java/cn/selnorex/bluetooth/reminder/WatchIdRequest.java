/*
 * Asks the device for its watch id with command 2 and action 112, and decodes the reply as an
 * ASCII string into bluetoothVar.watchID.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.Arrays;

/**
 * <pre>
 *     description : 手表Id请求指令类
 * </pre>
 */

public class WatchIdRequest extends BaseCommand {

  public WatchIdRequest(IBluetoothResultCallback callback, int headerLen, int n) {
    super(callback, (byte) 2, (byte) 112);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    //int指令参数要转换成byte[]
    byte[] body = ByteUtils.intToBytes(n, headerLen);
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
    if (len > 0) {
      //进行解析
      try {
        // Only the first len bytes are decoded; if len exceeds content.length, Arrays.copyOfRange
        // fills the extra positions with zero bytes.
        String watchId = new String(Arrays.copyOfRange(content, 0, len), "US-ASCII");
        bluetoothVar.watchID = watchId;
        Logger.debug(TAG, "watchID : " + watchId);
        r = 0;
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // An empty reply returns 1, which callers can tell apart from the -1 of a failed decode.
      r = 1;
    }

    return r;
  }
}
