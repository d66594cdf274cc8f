package cn.selnorex.ota.util;

import cn.selnorex.bluetooth.codec.ByteUtils;

import java.io.File;

/**
 * Sizes of firmware files for the enter-update-mode command.
 */
public class OtaUtil {
    private static final int SECTOR_SIZE = 4096;

    /**
     * Five bytes: the file's size, 4 bytes little-endian, then the number of 4 KB flash sectors it
     * takes. A path naming no file gives zeros.
     */
    public static byte[] getAddressSectorCount(String path) {
        long size = path == null ? 0 : new File(path).length();
        byte[] result = new byte[5];
        System.arraycopy(ByteUtils.longToBytes(size, 4), 0, result, 0, 4);
        result[4] = (byte) ((size + SECTOR_SIZE - 1) / SECTOR_SIZE);
        return result;
    }
}
