/*
 * Queries or uploads city IATA codes with command 64, and the set constructor sends the caller's
 * bytes unchanged as the body. parseResponse rebuilds bluetoothVar.cityIataList from the reply,
 * read as a run of entries that each have a three-byte head and a value of variable length.
 */
package cn.selnorex.bluetooth.reminder;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.ArrayList;

public class CityIataRequest extends BaseCommand {

    public CityIataRequest(IBluetoothResultCallback callback, int headLen, int n) {

        super(callback, (byte) 64, (byte) 112);
        //每条协议的header都是需要发送出去
        byte[] header = ByteUtils.intToBytes(headLen, 2);
        //需要发送的参数或者数据，单位为byte[]
        byte[] body = ByteUtils.intToBytes(n, headLen);
        //将header和body数据设置
        setHeader(header);
        setContent(body);
    }

    public CityIataRequest(IBluetoothResultCallback callback, int headLen, byte[] cityIata) {
        super(callback, (byte) 64, (byte) 113);
        //每条协议的header都是需要发送出去
        byte[] header = ByteUtils.intToBytes(headLen, 2);
        //需要发送的参数或者数据，单位为byte[]
        byte[] body = cityIata;
        //将header和body数据设置
        setHeader(header);
        setContent(body);
    }

    @Override
    public int parseResponse(int length, byte[] content) {

        if (null == bluetoothVar) return -4;
        //返回数据的参数
        int r = -1;
        if (length > 0) {
            // The list is created on first use and cleared on every non-empty reply, so it holds
            // only the codes from this reply.
            if (null==bluetoothVar.cityIataList){
                bluetoothVar.cityIataList=new ArrayList<>();
            }
            bluetoothVar.cityIataList.clear();
            // Entry layout: byte n is skipped, n+1 is the field id, n+2 the value length, then
            // that many value bytes; the next entry starts at n + 3 + len.
            for (int n = 0, index = 0; n + 2 < content.length; ) {
                int fieldId = content[n + 1];
                int len = content[n + 2];
                // A negative length (a length byte of 128 or more) or one that runs past the array
                // ends parsing; entries already added stay, and the method still returns 0.
                if (len < 0 || len > content.length - (n + 3)) {
                    break;
                }
                byte[] iata = new byte[len];
                index = 0;
                if (fieldId==1){
                    System.arraycopy(content, n + 3, iata, index, len);
                    // Only field id 1 is kept, decoded with the platform default charset; e.g.
                    // {0,1,3,'A','B','C',0,2,1,9} adds "ABC" and skips the field-2 entry.
                    bluetoothVar.cityIataList.add(new String(iata));
                    Logger.debug("testsss","iata : "+new String(iata));
                }
                n += (3 + len);
            }
            r = 0;
        }
        return r;
    }
}
