package cn.selnorex.bluetooth.update;

import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.CommandQueue;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.commands.OtaPhotoCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;

import java.io.ByteArrayOutputStream;

/**
 * The SDK's transfer engine for firmware and images. An image goes to the watch in chunks of the
 * photo transfer (OtaPhotoCommand: 2-byte index, data, 2-byte CRC), one after the other, each
 * sent once the watch has answered the one before. Chunk 0 is the head (flash address and
 * trailer, empty for firmware files), the image follows from chunk 1 on. Progress counts chunks.
 */
public enum FirmwareUpdater {
    INSTANCE;

    private static final int CHUNK_SIZE = 240;

    /** The resource, image and init files of a firmware update, each sent when it is given. */
    public void startApollo(String mac, String fileGua, String fileGuaType, String[] fileGuaTypes, String fileBin,
                            String fileDat, IUpdateProgressCallBack callBack) {
        startFiles(mac, callBack, fileDat, fileBin, fileGua);
    }

    /** The GPS firmware goes to the watch that is connected. */
    public void startGps(String fwVersion, String binPath, IUpdateProgressCallBack callBack) {
        String mac = BluetoothLeService.sessions.isEmpty() ? null : BluetoothLeService.sessions.keySet().iterator().next();
        startFiles(mac, callBack, binPath);
    }

    public void startImage(String mac, byte[] address, byte[] image, byte[] trailer, IUpdateProgressCallBack callBack) {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        if (address != null) head.write(address, 0, address.length);
        if (trailer != null) head.write(trailer, 0, trailer.length);
        transfer(mac, head.toByteArray(), image, callBack);
    }

    private void startFiles(String mac, IUpdateProgressCallBack callBack, String... paths) {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        for (String path : paths) {
            if (TextUtils.isEmpty(path)) continue;
            byte[] file = ByteUtils.readFileBytesFrom(path, 0);
            if (file == null) {
                // an unreadable file sends nothing
                image.reset();
                break;
            }
            image.write(file, 0, file.length);
        }
        transfer(mac, new byte[0], image.toByteArray(), callBack);
    }

    private void transfer(final String mac, final byte[] head, final byte[] image, final IUpdateProgressCallBack callBack) {
        if (TextUtils.isEmpty(mac) || !BluetoothLeService.sessions.containsKey(mac) || image == null || image.length == 0) {
            if (callBack != null) callBack.updateResult(false);
            return;
        }
        final int total = 1 + (image.length + CHUNK_SIZE - 1) / CHUNK_SIZE;
        if (callBack != null) callBack.curUpdateMax(total);
        sendChunk(mac, head, image, 0, total, callBack);
    }

    private void sendChunk(final String mac, final byte[] head, final byte[] image, final int index, final int total,
                           final IUpdateProgressCallBack callBack) {
        byte[] data;
        if (index == 0) {
            data = head;
        } else {
            int from = (index - 1) * CHUNK_SIZE;
            data = new byte[Math.min(CHUNK_SIZE, image.length - from)];
            System.arraycopy(image, from, data, 0, data.length);
        }
        OtaPhotoCommand command = new OtaPhotoCommand(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String successMac) {
                if (callBack != null) callBack.curUpdateProgress(index + 1);
                if (index + 1 < total) {
                    sendChunk(mac, head, image, index + 1, total, callBack);
                } else if (callBack != null) {
                    callBack.updateResult(true);
                }
            }

            @Override
            public void onFail(String failMac) {
                if (callBack != null) callBack.updateResult(false);
            }
        }, data.length + 4, ByteUtils.intToBytes(index, 2), data, ByteUtils.crc16Bytes(data));
        CommandQueue.dispatchToMacs(command, 4, mac);
    }
}
