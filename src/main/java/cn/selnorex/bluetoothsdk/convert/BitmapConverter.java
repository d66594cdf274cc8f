/*
 * Turns image files and bitmaps into raw 565 pixel buffers, two bytes per pixel.
 * decodeSampledBitmap loads a file downsampled toward a requested size, and scaleBitmap resizes.
 * Three converters pack pixels with differing bit layouts, byte orders and scan orders, one of
 * them with ordered dithering. buildDualBinary and buildOtaImage chain these steps: they decode
 * once at the large size, scale a copy to the small size, convert each and concatenate the
 * results, with buildOtaImage adding a 4-byte size header before each block.
 */
package cn.selnorex.bluetoothsdk.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.util.Log;

import java.io.File;

public class BitmapConverter {

    /**
     * Decodes twice, first for dimensions only, then with the chosen sample size. Any exception
     * makes it return null, such as a zero request size in the division, or an undecodable file
     * leaving bitmap null.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int requestWidth, int requestHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, options);
            // Integer division, so each ratio rounds down.
            int widthRatio = options.outWidth / requestWidth;
            int heightRatio = options.outHeight / requestHeight;
            // The smaller ratio is used, and only when both exceed 1, so neither side falls below
            // the request. For example, 960x480 requested at 240x240 gives 4 and 2 and samples by
            // 2, while 960x200 gives 4 and 0 and decodes at full size.
            if (widthRatio > heightRatio && heightRatio > 1) {
                options.inSampleSize = heightRatio;
            } else if (heightRatio > widthRatio && widthRatio > 1) {
                options.inSampleSize = widthRatio;
            } else if (heightRatio == widthRatio && widthRatio > 1) {
                options.inSampleSize = widthRatio;
            } else {
                options.inSampleSize = 1;
            }
            // Must be reset, or the second decode would also return no pixels.
            options.inJustDecodeBounds = false;
            Matrix matrix = new Matrix();
            Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap createThumbnail(Bitmap image, int width, int height) {
        return ThumbnailUtils.extractThumbnail(image, width, height);
    }

    public static Bitmap createThumbnailFromFile(String filePath, int width, int height) {
        Bitmap src = BitmapFactory.decodeFile(filePath, new BitmapFactory.Options());
        return createThumbnail(src, width, height);
    }
    
    /**
     * Writes each pixel word low byte first at offset (wi * height + hi) * 2. With
     * sourceAlreadyOriented true it reads (x = wi, y = hi), so output runs column by column. With
     * false, x and y swap, so the bitmap is read row by row and width counts rows. getPixel throws
     * if the bitmap is smaller than the area read. A channelOrder outside 1 to 5 means
     * red-green-blue.
     */
    public static byte[] toRgb565WithLayout(Bitmap bitmap, int width, int height, boolean sourceAlreadyOriented, int channelOrder) {
        int length = width * height * 2;
        byte[] bs = new byte[length];
        for (int wi = 0; wi < width; wi++) {
            for (int hi = 0; hi < height; hi++) {
                int pixel = sourceAlreadyOriented ? bitmap.getPixel(wi, hi) : bitmap.getPixel(hi, wi);
                long bytes = pixel & 0x00ffffff;
                int Bit32_r = (int) (bytes & 0x00FF0000) >> 16;
                int Bit32_g = (int) (bytes & 0x0000FF00) >> 8;
                int Bit32_b = (int) (bytes & 0x000000FF);
                // Keeps the top 5 bits of red and blue and the top 6 of green: 200 becomes 25 for
                // red, or 50 for green.
                int r = Bit32_r >> 3;
                int g = Bit32_g >> 2;
                int b = Bit32_b >> 3;
                int word =0;
                
                if (channelOrder == 1){   // 红蓝绿排列
                    word = (r << 11) + (b << 5) + g;
                }else if (channelOrder == 2){  // 绿红蓝排列
                    word = (g << 11) + (r << 5) + b;
                }else if (channelOrder == 3){  // 绿蓝红排列
                    word = (g << 11) + (b << 5) + r;
                }else if (channelOrder == 4){  // 蓝红绿排列
                    word = (b << 11) + (r << 5) + g;
                }else if (channelOrder == 5){  // 蓝绿红排列
                    word = (b << 11) + (g << 5) + r;
                }else {  // 默认是红绿蓝排列
                    word = (r << 11) + (g << 5) + b;
                }
                
                // In the default order, pure red gives word 0xF800, stored as 0x00 then 0xF8.
                bs[(wi * height + hi) * 2] = (byte) (word & 0x00FF);
                bs[(wi * height + hi) * 2 + 1] = (byte) ((word >> 8) & 0x00FF);
            }
        }
        return bs;
    }

    /**
     * Red offsets run from 0 to 8, which is one step once the low 3 bits are dropped, so for each
     * grid cell they decide whether a value rounds up. Green's offsets reach only 4 because green
     * drops 2 bits.
     */
    private static final int[] ditherRed = {
        1, 7, 3, 5, 0, 8, 2, 6,
        7, 1, 5, 3, 8, 0, 6, 2,
        3, 5, 0, 8, 2, 6, 1, 7,
        5, 3, 8, 0, 6, 2, 7, 1,
        0, 8, 2, 6, 1, 7, 3, 5,
        8, 0, 6, 2, 7, 1, 5, 3,
        2, 6, 1, 7, 3, 5, 0, 8,
        6, 2, 7, 1, 5, 3, 8, 0
    };
    
    private static final int[] ditherGreen = {
        1, 3, 2, 2, 3, 1, 2, 2,
        2, 2, 0, 4, 2, 2, 4, 0,
        3, 1, 2, 2, 1, 3, 2, 2,
        2, 2, 4, 0, 2, 2, 0, 4,
        1, 3, 2, 2, 3, 1, 2, 2,
        2, 2, 0, 4, 2, 2, 4, 0,
        3, 1, 2, 2, 1, 3, 2, 2,
        2, 2, 4, 0, 2, 2, 0, 4
    };
    
    private static final int[] ditherBlue = {
        5, 3, 8, 0, 6, 2, 7, 1,
        3, 5, 0, 8, 2, 6, 1, 7,
        8, 0, 6, 2, 7, 1, 5, 3,
        0, 8, 2, 6, 1, 7, 3, 5,
        6, 2, 7, 1, 5, 3, 8, 0,
        2, 6, 1, 7, 3, 5, 0, 8,
        7, 1, 5, 3, 8, 0, 6, 2,
        1, 7, 3, 5, 0, 8, 2, 6
    };
    
    /**
     * Clears the low 3 bits: 13 becomes 8.
     */
    private static int alignDown8(int value) {
        return (value >> 3) << 3;
    }
    
    private static int alignDown4(int value) {
        return (value >> 2) << 2;
    }
    
    /**
     * Writes big-endian RGB565 with red on top, using the same offsets and orientation switch as
     * toRgb565WithLayout. It adds a dither offset per pixel from an 8x8 grid, with the row taken
     * from hi and the column from wi. Red 100 alone gives 12, but at a cell holding 5 it becomes
     * 105, is aligned to 104, and then gives 13.
     */
    public static byte[] toDitheredRgb565(Bitmap bitmap, int width, int height, boolean sourceAlreadyOriented, boolean greyscale) {
        byte[] bytes = new byte[width * height * 2];
        for (int wi = 0; wi < width; wi++) {
            for (int hi = 0; hi < height; hi++) {
                //取像素
                int color = sourceAlreadyOriented ? bitmap.getPixel(wi, hi) : bitmap.getPixel(hi, wi);
                //RGB分量
                int clR = Color.red(color);
                int clG = Color.green(color);
                int clB = Color.blue(color);
                //调整为灰度级
                if (greyscale) {
                    // Integer average: 10, 20 and 31 give 20, which is then dithered per channel
                    // like colour.
                    clR = (clR + clG + clB) / 3;
                    clG = clR;
                    clB = clR;
                }
                //在8X8方格内查找应抖动的分量
                int index = ((hi & 0x07) << 3) + (wi & 0x07);
                //叠加分量并防止超过255，然后丢掉低位
                int word = (alignDown8(Math.min(clR + ditherRed[index], 255)) >> 3) << 11 |
                        (alignDown4(Math.min(clG + ditherGreen[index], 255)) >> 2) << 5 |
                        (alignDown8(Math.min(clB + ditherBlue[index], 255)) >> 3);
                //先存高位
                bytes[(wi * height + hi) * 2] = (byte) ((word >> 8) & 0x00FF);
                bytes[(wi * height + hi) * 2 + 1] = (byte) (word & 0x00FF);
            }
        }
        return bytes;
    }
    
    /**
     * Takes at most the top-left 240 by 240 pixels. It packs blue into the top 5 bits, green into
     * the middle 6 and red into the low 5, writing the high byte first. Rows are scanned, but the
     * offset formula stores the output column by column.
     */
    public static byte[] bitmapToRgb565(Bitmap bitmap) {
        int height = bitmap.getHeight() >= 240 ? 240 : bitmap.getHeight();
        int width = bitmap.getWidth() >= 240 ? 240 : bitmap.getWidth();
        int length = height * width * 2;
        byte[] bs = new byte[length];
        int r, g, b, temp;
        int pixel;
        for (int hi = 0; hi < height; hi++) {
            for (int wi = 0; wi < width; wi++) {
                pixel = bitmap.getPixel(wi, hi);
                temp = (pixel << 8 >>> 8);
                // After the alpha byte is cleared, temp >>> 8 is 0x0000RRGG, and the mask keeps
                // the top 5 red bits.
                r = ((temp >>> 8) & 0xf800) >>> 11;
                // The top 3 green bits go to bits 8-10, and the next line puts the next 3 into
                // bits 5-7.
                g = ((temp >>> 8) & 0x00e0) << 3;
                g = g + (((temp >>> 8) & 0x001c) << 3);
                b = (((temp & 0x00f8) >>> 3) << 11);
                temp = r + g + b;
                // Pure blue gives 0xF800, written as 0xF8 then 0x00; pure red gives 0x001F,
                // written as 0x00 then 0x1F.
                bs[(wi * height + hi) * 2] = (byte) (temp >>> 8);
                bs[(wi * height + hi) * 2 + 1] = (byte) (temp & 0x00ff);
            }
        }
        return bs;
    }
    
    /**
     * Concatenates the big square and then the small one, both packed blue-green-red by
     * toRgb565WithLayout. Returns null on a missing or undecodable file or on any exception.
     */
    public static byte[] buildDualBinary(String filePath, int bigSize, int smallSize) {
        try {
            if (!new File(filePath).exists())
                return null;
            Bitmap source = BitmapConverter.decodeSampledBitmap(filePath, bigSize, bigSize);
            if (source == null)
                return null;
            // Reads the top-left bigSize square row by row, so a decoded image smaller than
            // bigSize makes getPixel throw and the method return null.
            byte[] bigBin = BitmapConverter.toRgb565WithLayout(source, bigSize, bigSize, false, 5);
            // Scaled by the ratio of the requested sizes, not to smallSize exactly, because the
            // decoded bitmap may exceed bigSize.
            Bitmap smallSource = scaleBitmap(source, (float) smallSize / bigSize);
            byte[] smallBin = BitmapConverter.toRgb565WithLayout(smallSource, smallSize, smallSize, false, 5);
            Logger.log("testOTA" , "bBinBin : " + bigBin.length);
            Logger.log("testOTA" , "bSmallBin : " + smallBin.length);
            // For 240 and 120: 115200 + 28800 = 144000 bytes.
            byte[] dualBin = new byte[bigBin.length + smallBin.length];
            System.arraycopy(bigBin, 0, dualBin, 0, bigBin.length);
            System.arraycopy(smallBin, 0, dualBin, bigBin.length, smallBin.length);
            if (!source.isRecycled()) {
                source.recycle();
            }
            return dualBin;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Like buildDualBinary but dithered, with four blocks in turn: big colour, small colour, big
     * grey and small grey, each after a size header. Returns null on a missing file, a failed
     * decode or any exception.
     */
    public static byte[] buildOtaImage(String filePath, int bigSize, int smallSize) {
        try {
            if (!new File(filePath).exists())
                return null;
            Bitmap source = decodeSampledBitmap(filePath, bigSize, bigSize);
            if (source == null)
                return null;
            byte[] bBinColor = toDitheredRgb565(source, bigSize, bigSize, false, false);
            Bitmap smallColorSource = scaleBitmap(source, (float) smallSize / bigSize);
            byte[] sBinColor = toDitheredRgb565(smallColorSource, smallSize, smallSize, false, false);
            byte[] bBinGrey = toDitheredRgb565(source, bigSize, bigSize, false, true);
            Bitmap smallGreySource = scaleBitmap(source, (float) smallSize / bigSize);
            byte[] sBinGrey = toDitheredRgb565(smallGreySource, smallSize, smallSize, false, true);
            // For 240 and 120 this is 2 * 144000 + 16 = 288016 bytes, counting 4 bytes per header.
            byte[] bin = new byte[bBinColor.length + sBinColor.length + bBinGrey.length + sBinGrey.length + 4 + 4 + 4 + 4];

            // Each Grey/Color header pair is built from the same arguments, so both hold identical
            // bytes.
            byte[] bigSizeHeaderGrey = buildSizeHeader(bigSize, bigSize);
            byte[] bigSizeHeaderColor = buildSizeHeader(bigSize, bigSize);
            Log.i("testOTA", "-----大head : " + DataUtils.bytesToHex(bigSizeHeaderGrey)+ " " + DataUtils.bytesToHex(buildSizeHeader(bigSize, bigSize)));
            byte[] smallSizeHeaderGrey = buildSizeHeader(smallSize, smallSize);
            byte[] smallSizeHeaderColor = buildSizeHeader(smallSize, smallSize);
            Log.i("testOTA", "-----小head : " +    DataUtils.bytesToHex(smallSizeHeaderGrey)+ " " +  DataUtils.bytesToHex(buildSizeHeader(smallSize, smallSize)));

            int srcPos = 0;
            System.arraycopy(bigSizeHeaderGrey, 0, bin, srcPos, bigSizeHeaderGrey.length);
            srcPos += bigSizeHeaderGrey.length;
            System.arraycopy(bBinColor, 0, bin, srcPos, bBinColor.length);
            srcPos += bBinColor.length;
            System.arraycopy(smallSizeHeaderGrey, 0, bin, srcPos, smallSizeHeaderGrey.length);
            srcPos += smallSizeHeaderGrey.length;
            System.arraycopy(sBinColor, 0, bin, srcPos, sBinColor.length);
            srcPos += sBinColor.length;
            System.arraycopy(bigSizeHeaderColor, 0, bin, srcPos, bigSizeHeaderColor.length);
            srcPos += bigSizeHeaderColor.length;
            System.arraycopy(bBinGrey, 0, bin, srcPos, bBinGrey.length);
            srcPos += bBinGrey.length;
            System.arraycopy(smallSizeHeaderColor, 0, bin, srcPos, smallSizeHeaderColor.length);
            srcPos += smallSizeHeaderColor.length;
            System.arraycopy(sBinGrey, 0, bin, srcPos, sBinGrey.length);
            if (!source.isRecycled()) {
                source.recycle();
            }
            return bin;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Width fills bits 10-20 and height starts at bit 21, then 4 is added. For 240 by 240:
     * 0x1E000000 | 0x3C000 = 0x1E03C000, plus 4 gives 0x1E03C004.
     */
    private static byte[] buildSizeHeader(int width, int height) {
        int size = (width << 10 | height << 21) + 4;
        return DataUtils.longToBytes(size, 4);
    }
    
    /**
     * Scales both axes by scale with filtering: 240 at 0.5 gives 120.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
