/*
 * Static helpers that turn a camera preview frame into a ZXing result. The framing rectangle is
 * cropped out of the YUV data and rendered as a scaled-down greyscale bitmap, which can be rotated
 * 90 degrees. Its pixels are then read back into an RGB luminance source and binarized. A new
 * MultiFormatReader, limited to the formats in the shared hint table, decodes the result.
 * decodeFrame returns null when no supported barcode is found.
 */
package com.bradatra.tangyoubang.zxing;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;

import com.google.zxing.NotFoundException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class BarcodeDecoder 
{
    /**
     * Filled once in the static initializer and handed as hints to each new reader.
     */
    private static Hashtable<DecodeHintType, Object> decodeHints = new Hashtable<DecodeHintType, Object>();
    
    static {
        List<BarcodeFormat> allFormats = new ArrayList<BarcodeFormat>();
        allFormats.add(BarcodeFormat.CODABAR);
        allFormats.add(BarcodeFormat.CODE_39);
        allFormats.add(BarcodeFormat.CODE_93);
        allFormats.add(BarcodeFormat.CODE_128);
        allFormats.add(BarcodeFormat.DATA_MATRIX);
        allFormats.add(BarcodeFormat.EAN_8);
        allFormats.add(BarcodeFormat.EAN_13);
        allFormats.add(BarcodeFormat.ITF);
        allFormats.add(BarcodeFormat.QR_CODE);
        allFormats.add(BarcodeFormat.RSS_14);
        allFormats.add(BarcodeFormat.EAN_13);
        allFormats.add(BarcodeFormat.RSS_EXPANDED);
        allFormats.add(BarcodeFormat.UPC_A);
        allFormats.add(BarcodeFormat.UPC_E);
        decodeHints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
    }
    
    public static Result decodeFrame(PreviewFrame frame, boolean rotate) {
    	//截取框选部分进行分析
        Bitmap bitmap = frameToBitmap(frame, rotate);
        // The region is the whole bitmap, because the crop to the framing rectangle already
        // happened when the bitmap was built.
        return decodeRegion(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }
    
    public static Bitmap renderBitmap(PlanarYUVLuminanceSource source, boolean rotate) {
        // renderThumbnail yields ARGB greyscale pixels of the cropped area at reduced size, so the
        // bitmap is smaller than the framing rectangle.
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, source.getThumbnailHeight(),
                Bitmap.Config.ARGB_4444);
        return (rotate ? rotateBitmap(bitmap) : bitmap);
    }
    
    public static Bitmap frameToBitmap(PreviewFrame frame, boolean rotate) {
        byte[] data = frame.getData();
        Camera.Size previewSize = frame.getPreviewSize();
        Rect framingRect = frame.getFramingRect();
        // The crop must lie inside the preview size, or PlanarYUVLuminanceSource throws
        // IllegalArgumentException; the final false means no horizontal mirroring.
        return renderBitmap(new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height, 
                            framingRect.left, framingRect.top,
                            framingRect.width(), framingRect.height(), false), rotate);
    }
    
    //旋轉90度
    public static Bitmap rotateBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.reset();
        // A positive angle turns clockwise, so a W×H bitmap becomes H×W; e.g. 240×160 becomes
        // 160×240.
        matrix.setRotate(90);
        Bitmap tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, 
        		bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The input bitmap is recycled after the rotated copy is made, so callers must not keep
        // using the bitmap they passed in.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return tempBitmap;
    }
    
    private static Result decodeRegion(Bitmap bitmap, Rect region) {
    	int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    	// The last two arguments are width and height; passing right and bottom gives the right
    	// values only because the region starts at 0,0.
    	bitmap.getPixels(pixels, 0, bitmap.getWidth(), region.left, region.top, region.right, region.bottom);
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer thresholds the luminance in local blocks, producing the black-and-white
        // bits the readers scan.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        return decodeBinary(binaryBitmap);
    } 
    
    private static Result decodeBinary(BinaryBitmap binaryBitmap) {
        MultiFormatReader reader = new MultiFormatReader();
        Result result = null;
        reader.setHints(decodeHints);
        try {
            // decodeWithState uses the hints set just above and declares only NotFoundException,
            // so null below means no barcode was read.
            result = reader.decodeWithState(binaryBitmap);
        } catch (NotFoundException ex) {
            result = null;
        } finally {
            // Reset runs on both success and failure, clearing the reader's state.
            reader.reset();
        }
        return result;
    }
}
