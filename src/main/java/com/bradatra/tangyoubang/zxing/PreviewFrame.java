/*
 * Holds one camera frame's raw bytes, its preview size and the crop rectangle in preview pixels
 * for BarcodeDecoder. The constructor keeps the given array and rect references without copying
 * them, so later changes by the caller show through.
 */
package com.bradatra.tangyoubang.zxing;

import android.graphics.Rect;
import android.hardware.Camera;

public class PreviewFrame
{
	private byte[] data;
	private Camera.Size previewSize;
	private Rect framingRect;
	
	public PreviewFrame(byte[] data, Camera.Size previewSize, Rect rect)
	{
		this.data = data;
		this.previewSize = previewSize;
		this.framingRect = rect;
	}

	public byte[] getData() {
		return data;
	}

	public Camera.Size getPreviewSize() {
		return previewSize;
	}

	public Rect getFramingRect() {
		return framingRect;
	}
}
