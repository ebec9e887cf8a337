/*
 * Bitmap conversions: encoding to PNG bytes, center-cropping to a width/height ratio, and
 * shrinking by a JPEG re-encode followed by a sampled decode. cropAndScale passes any result wider
 * than the target width to decodeSampled, so an image goes through the lossy JPEG round trip only
 * when it has to shrink.
 */
package com.bradatra.tangyoubang.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class BitmapUtils2 {
    /**
     * Returns a byte array containing Bitmap as PNG.
     *
     * @param bitmap   The source bitmap.
     * @param recycle recyle or not
     * @return the newly constructed array.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Recycling happens only after compress has written every byte into the stream, so the
        // returned array stays valid once the bitmap is freed. PNG is lossless, so the quality
        // value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        if (recycle) {
            bitmap.recycle();
            bitmap = null;
        }
        byte[] result = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 剪裁并且缩放图片
     *
     * @param requestRatio 目标宽高比
     * @param deviceWidth  最大宽度
     */
    public static Bitmap cropAndScale(Bitmap bitmap, float requestRatio,
                                      int deviceWidth) {
        Matrix matrix = new Matrix();

        Bitmap bitmap2 = null;
        // For a landscape source, the full height is kept and a centered strip height*requestRatio
        // wide is cut. For example, 1200x800 with ratio 1.0 gives an 800-wide strip starting at x
        // = 200. The strip must fit inside the source width, or the x offset turns negative and
        // createBitmap throws.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            int height = bitmap.getHeight();
            int after_width = (int) (height * requestRatio);
            // Each scale factor is a value divided by itself, i.e. 1, so the matrix keeps the crop
            // at its own size.
            matrix.postScale(after_width / (float) after_width, height / (float) height);
            bitmap2 = Bitmap.createBitmap(bitmap,
                    (bitmap.getWidth() - after_width) / 2, 0,
                    after_width, height, matrix, true);
        } else if (bitmap.getWidth() < bitmap.getHeight()) {
            // A portrait source mirrors this with the full width and a centered strip
            // width/requestRatio tall. A square source matches neither branch and leaves bitmap2
            // null.
            int width = bitmap.getWidth();
            int after_height = (int) (width / requestRatio);
            matrix.postScale(width / (float) width, after_height / (float) after_height);
            bitmap2 = Bitmap.createBitmap(bitmap, 0,
                    (bitmap.getHeight() - after_height) / 2, width,
                    after_height, matrix, true);
        }
        if (bitmap.isRecycled()) {
            bitmap.recycle();
        }

        if (null != bitmap2) {
            // Only the width is tested against deviceWidth; the target height comes from the
            // ratio. For example, deviceWidth 720 and ratio 1.5 ask for 720x480.
            if (bitmap2.getWidth() > deviceWidth) {
                bitmap2 = decodeSampled(bitmap2, deviceWidth, (int) (deviceWidth / requestRatio));
            }
            Log.d("dure", "img_width = " + bitmap2.getWidth() + ", img_height = " + bitmap2.getHeight());
        } else {
            // Square input ends up here: the original bitmap is shrunk if needed and returned as
            // the result.
            if (bitmap.getWidth() > deviceWidth) {
                bitmap = decodeSampled(bitmap, deviceWidth, (int) (deviceWidth / requestRatio));
            }
            Log.d("dure", "img_width = " + bitmap.getWidth() + ", img_height = " + bitmap.getHeight());
            bitmap2 = bitmap;
        }

        return bitmap2;
    }


    public static Bitmap decodeSampled(Bitmap bitma, int expectWidth, int expectHeight) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is re-encoded as JPEG at quality 70, so transparency and some detail are
        // lost. The bounds-only decode that follows reads the encoded size without allocating
        // pixels.
        bitma.compress(Bitmap.CompressFormat.JPEG, 70, baos);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeByteArray(
                baos.toByteArray(), 0, baos.toByteArray().length, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // Each factor is the ceiling of source size over target size, and the larger one wins. For
        // example, 1600x1200 to 720x540 gives ceil(2.22) = 3 for both, so the sample size is 3. If
        // neither factor exceeds 1, the default sample size is kept and the image decodes at full
        // size.
        int inSampleSizeW = (int) Math.ceil(outWidth / (float) expectWidth);
        int inSampleSizeH = (int) Math.ceil(outHeight / (float) expectHeight);

        if (inSampleSizeW > 1 || inSampleSizeH > 1) {
            if (inSampleSizeW > inSampleSizeH) {
                options.inSampleSize = inSampleSizeW;
            } else {
                options.inSampleSize = inSampleSizeH;
            }
        }

        // Decode the compressed bytes with the chosen sample size
        options.inJustDecodeBounds = false;

        bitma = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
        return bitma;

    }
}
