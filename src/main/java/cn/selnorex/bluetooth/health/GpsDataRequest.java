/*
 * Decodes GPS track packets sent in reply to the request built in the constructor, one point per
 * packet, into the shared bluetoothVar.gpsBTSparseArray. Points are grouped into lists keyed by
 * the most recent nonzero timestamp. A private counter across calls tracks progress against
 * totalCount. Each stored point reports progress through the optional IGPSDataCallback, and
 * reaching totalCount reports completion. The early failures and an empty packet report an error.
 */
package cn.selnorex.bluetooth.health;

import android.util.LongSparseArray;

import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IGPSDataCallback;
import cn.selnorex.bluetooth.mode.GPSBT;

import java.util.LinkedList;

public class GpsDataRequest extends BaseCommand{
    /**
     * Grouping key carried across calls: short packets have no time field, so they are filed under
     * the last timestamp a full packet supplied.
     */
    private long lastTimestamp;
    private IGPSDataCallback gpsCallback;
    /**
     * Points stored since the current batch began. It is reset to 0 whenever the sparse array is
     * cleared or replaced, so it always matches what that array holds for this request.
     */
    private int receivedCount;
    private int totalCount;

    public GpsDataRequest(IBluetoothResultCallback bluetoothResultCallback,
                          IGPSDataCallback callback,
                          int length, int gpsType, int totalCount) {
        super(bluetoothResultCallback, (byte) 109, (byte) 112);
        // The header is the content length as 2 bytes, and the content is gpsType packed into
        // exactly that many bytes.
        byte[] header = ByteUtils.intToBytes(length, 2);
        byte[] content = ByteUtils.intToBytes(gpsType, length);
        this.totalCount = totalCount;
        this.gpsCallback = callback;
        setHeader(header);
        setContent(content);
    }

    @Override
    public int parseResponse(int len, byte[] value) {
        int start = 0;

        // These early exits also go to the GPS callback as errors, unlike the other record
        // requests that only return a code.
        if (this.bluetoothVar == null) {
            this.reportError(-4);
            return -4;
        } else if (this.totalCount <= 0) {
            this.reportError(1);
            return 1;
        } else {
            int ret = -1;
            if (len > 0) {
                // 22-byte packets also carry a timestamp and an altitude
                boolean isFullData = value.length == 22;
                start = 0;
                // Layout: type byte, 2-byte index, optional 4-byte time, flag byte, 4-byte
                // latitude, 4-byte longitude, optional 4-byte altitude, 2-byte satellite count,
                // giving 22 bytes in full form and 14 without time and altitude.
                int send_type = value[start++] & 255;
                int gps_index = (int) ByteUtils.readUnsignedLE(value, start, start + 1);
                start += 2;
                long time = isFullData ? ByteUtils.readUnsignedLE(value, start, start + 3) : 0L;
                start += isFullData ? 4 : 0;
                // Bit 0 of the flag byte gives GPS on and bit 1 gives the latitude flag. Only the
                // second read advances start.
                boolean isGpsOn = (value[start] & 1) > 0;
                boolean isLocationLatitude = (value[start++] & 2) > 0;
                // 2147483647 marks a missing coordinate
                long tmpLatitude = ByteUtils.readUnsignedLE(value, start, start + 3);
                tmpLatitude = tmpLatitude == 2147483647L ? 0L : tmpLatitude;
                // Raw values are millionths of a degree, so a raw 31230416 becomes 31.230416.
                double latitude = tmpLatitude * 1.0D / 1000000.0D;
                start += 4;
                long tmpLongitude = ByteUtils.readUnsignedLE(value, start, start + 3);
                tmpLongitude = tmpLongitude == 2147483647L ? 0L : tmpLongitude;
                double longitude = tmpLongitude * 1.0D / 1000000.0D;
                start += 4;
                long altitude = isFullData ? ByteUtils.readUnsignedLE(value, start, start + 3) : 0L;
                start += isFullData ? 4 : 0;
                int numberOfSatellites = (int) ByteUtils.readUnsignedLE(value, start, start + 1);
                GPSBT gpsBT = new GPSBT(send_type, gps_index, time, isGpsOn, isLocationLatitude, latitude, longitude, altitude, numberOfSatellites);
                this.lastTimestamp = time > 0L ? time : this.lastTimestamp;
                Logger.debug("GetGPSData", gpsBT.toString());
                // Type 1 with index 1 starts a new transfer, so earlier points and the count are
                // dropped.
                if (send_type == 1 && gps_index == 1 && this.bluetoothVar.gpsBTSparseArray != null) {
                    this.bluetoothVar.gpsBTSparseArray.clear();
                    this.receivedCount = 0;
                }

                if (this.bluetoothVar.gpsBTSparseArray == null || this.bluetoothVar.gpsBTSparseArray.size() == 0) {
                    this.bluetoothVar.gpsBTSparseArray = new LongSparseArray();
                    this.receivedCount = 0;
                }

                // Points sharing a timestamp are appended in arrival order to one LinkedList under
                // that key.
                LinkedList gpsBTList = (LinkedList)this.bluetoothVar.gpsBTSparseArray.get(this.lastTimestamp);
                if (gpsBTList == null) {
                    gpsBTList = new LinkedList();
                    this.bluetoothVar.gpsBTSparseArray.put(this.lastTimestamp, gpsBTList);
                }

                gpsBTList.add(gpsBT);
                ret = 3;
                ++this.receivedCount;
                // The final packet sends one last progress report and then completion, and returns
                // 0 so the generic progress call below is skipped.
                if (this.receivedCount == this.totalCount) {
                    Logger.debug("GetGPSData", "获取完所有GPS数据!!!");
                    this.reportProgress(this.receivedCount);
                    this.reportComplete();
                    ret = 0;
                }
            }

            // An empty packet leaves ret at -1, which is reported as an error.
            if (ret == 3) {
                this.reportProgress(this.receivedCount);
            } else if (ret != 0) {
                this.reportError(ret);
            }

            return ret;
        }
    }

    private void reportError(int cause) {
        if (this.gpsCallback != null) {
            this.gpsCallback.onError(cause);
        }

    }

    private void reportComplete() {
        if (this.gpsCallback != null) {
            this.gpsCallback.onComplete();
        }

    }

    private void reportProgress(int received) {
        if (this.gpsCallback != null) {
            this.gpsCallback.onProgress(this.totalCount, received);
        }

    }
}
