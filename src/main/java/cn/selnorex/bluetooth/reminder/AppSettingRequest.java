/*
 * Builds the query and set commands for app settings and decodes the device's reply into
 * bluetoothVar. Both constructors pass command 42 to BaseCommand, 112 for the query and 113 for
 * the set, and send a two-byte header that carries headerLen. parseResponse first records the
 * setting type, then fills either the page queue or the device theme according to that type.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * <pre>
 *     description : app设置类指令请求类
 * </pre>
 */

public class AppSettingRequest extends BaseCommand {

  /**
   * 查询 : 准备获取app设置类参数...
   */
  public AppSettingRequest(IBluetoothResultCallback callback, int headerLen, int settingType) {
    super(callback, (byte) 42, (byte) 112);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    // The query body is settingType encoded into headerLen bytes, so headerLen sets both the value
    // in the header and the size of the body.
    byte[] body = ByteUtils.intToBytes(settingType, headerLen);
    super.setHeader(header);
    super.setContent(body);
  }

  /**
   * 设置 : 准备设置app设置类参数...
   */
  public AppSettingRequest(IBluetoothResultCallback callback, int headerLen, byte appSettingType, int queueNum, byte[] queueArray) {
    super(callback, (byte) 42, (byte) 113);
    byte[] header = ByteUtils.intToBytes(headerLen, 2);
    // body must hold at least 2 + queueArray.length bytes, or the arraycopy below throws.
    byte[] body = new byte[headerLen];

    body[0] = appSettingType;
    body[1] = (byte) queueNum;
    if (null != queueArray && queueNum > 0) {
      // The whole queueArray is copied from offset 2 whatever queueNum is; queueNum only gates the
      // copy and is sent as a single byte.
      System.arraycopy(queueArray, 0, body, 2, queueArray.length);
    }
    //每条协议后均要设置Header
    setHeader(header);
    setContent(body);
  }

  @Override public int parseResponse(int headlen, byte[] body) {
    // -4 means there is no bluetoothVar to store into, -1 an empty reply, and 0 a parsed reply,
    // including unknown setting types.
    if (null == bluetoothVar) return -4;
    //返回数据的参数
    int r = -1;
    if (headlen > 0) {
      byte appSettingType = body[0];
      byte queueNum = body[1];
      //app设置类指令类型(page queue:1字节 device theme:1字节)
      bluetoothVar.appSettingType = appSettingType;
      switch (appSettingType) {
        //app设置类指令类型：页面列队
        case 1:
          //队列数目>0
          if (queueNum > 0 && body.length > 2) {
            byte[] tempArray = new byte[body.length - 2];
            int realQueueNum = 0;
            // Bytes of 0 or less are skipped, and because Java bytes are signed this also drops
            // values 128–255; e.g. body {1,3,2,0,5} keeps {2,5}.
            for (int i = 2; i < body.length; ++i) {
              if (body[i] <= 0) {
                continue;
              }
              tempArray[realQueueNum++] = body[i];
            }
            //根据队列信息列表，显示界面
            bluetoothVar.pageQueueArray = null;
            if (realQueueNum > 0) {
              bluetoothVar.pageQueueArray = new byte[realQueueNum];
              System.arraycopy(tempArray, 0, bluetoothVar.pageQueueArray, 0, realQueueNum);
            }
          }
          break;
        //app设置类指令类型：设备主题色
        case 2:
          // The theme is read from the third byte as a value from 0 to 255.
          bluetoothVar.deviceTheme = body[2] & 0xff;
          break;
        default:
          break;
      }
      r = 0;
    }
    return r;
  }
}
