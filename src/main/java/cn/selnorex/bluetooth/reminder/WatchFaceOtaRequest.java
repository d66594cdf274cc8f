/*
 * Handles the watch face OTA address commands with code 30. The query sends a type byte,
 * optionally followed by a four-byte watch face id, and the set sends a range type with a start id
 * and, for type 2, an end id. parseResponse looks at the reply's first byte and either fills
 * bluetoothVar.watchFaceCRCOrIdArray with four-byte ids or stores a single OTA address.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * <pre>
 *     description : 获取当前表盘OTA地址
 * </pre>
 */

public class WatchFaceOtaRequest extends BaseCommand {

  /**
   * 查询 : 准备获取当前表盘OTA地址...
   */
  public WatchFaceOtaRequest(IBluetoothResultCallback callback, int headerLen, int watchFaceOtaType, byte[] watchFaceId) {
    super(callback, (byte) 30, (byte) 112);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    byte[] body = new byte[headerLen];
    body[0] = (byte) watchFaceOtaType;

    if (watchFaceOtaType == 1 && null != watchFaceId && watchFaceId.length > 0) {
      // Exactly 4 bytes are copied, so watchFaceId needs at least 4 bytes and headerLen at least
      // 5; other types send the type byte followed only by zeros.
      System.arraycopy(watchFaceId, 0, body, 1, 4);
    }
    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }

  /**
   * 设置 : 准备设置当前表盘OTA地址
   */
  public WatchFaceOtaRequest(IBluetoothResultCallback callback, int headerLen, byte otaRangeType, byte[] startWatchFaceIdArray,
      byte[] endWatchFaceIdArray) {
    super(callback, (byte) 30, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    //表盘OTA地址指令码
    byte[] body = new byte[headerLen];
    body[0] = otaRangeType;
    if (otaRangeType > 0) {
      // Any positive range type copies the 4-byte start id to offsets 1–4; type 2 also appends the
      // whole end array from offset 5, so headerLen must cover 5 + its length.
      System.arraycopy(startWatchFaceIdArray, 0, body, 1, 4);
    }
    if (otaRangeType == 2 && null != endWatchFaceIdArray) {
      System.arraycopy(endWatchFaceIdArray, 0, body, 5, endWatchFaceIdArray.length);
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
    if (headerLen > 0) {
      // A first byte of 0 means the rest is a list of ids counted as (headerLen - 1) / 4; e.g.
      // headerLen 9 yields two entries at bytes 1–4 and 5–8, and any leftover bytes are ignored.
      if (body[0] == 0x00) {
        bluetoothVar.watchFaceCRCOrIdArray = new int[(headerLen - 0x01) / 0x04];
        for (int i = 0; i < bluetoothVar.watchFaceCRCOrIdArray.length; ++i) {
          bluetoothVar.watchFaceCRCOrIdArray[i] = (int) ByteUtils.readUnsignedLE(body, i * 4 + 0x01, i * 4 + 0x04);
        }
      } else {
        // For any other first byte, bytes 1 to 4 form the address.
        bluetoothVar.watchFaceOTAAddress = ByteUtils.readUnsignedLE(body, 1, 4);
      }
      r = 0;
    }
    return r;
  }
}
