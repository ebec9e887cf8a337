/*
 * Camera scan overlay. onMeasure places a centred square frame half the shorter side wide, builds
 * four mask rectangles around it and puts the scan line at its top. onDraw paints the masks, frame
 * drawable, scan line and hint text, then asks for the frame area to be redrawn after 30 ms. Each
 * redraw moves the line down half its height, which animates it. convertToPreview scales the frame
 * from view pixels to camera preview pixels, swapping axes in portrait.
 */
package com.bradatra.tangyoubang.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import com.bradatra.tangyoubang.R;

public class FinderView extends View {
    private float density;
    
    private Paint maskPaint;
    
    private Drawable frameDrawable;
	private Drawable lineDrawable;
	private int viewWidth;
	private int viewHeight;
	/**
	 * Scan line thickness in pixels, set in initResources; half of it is the line's step per
	 * frame.
	 */
	private int lineHeight;

	private Rect topRect = new Rect();
	private Rect bottomRect = new Rect();
	private Rect rightRect = new Rect();
	private Rect leftRect = new Rect();
	private Rect framingRect = new Rect();
	private Rect scanLineRect = new Rect();
	private Paint textPaint;

	public FinderView(Context context) {
		super(context);
		initResources(context);
	}
	
	public FinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawRect(leftRect, maskPaint);
		canvas.drawRect(topRect, maskPaint);
		canvas.drawRect(rightRect, maskPaint);
		canvas.drawRect(bottomRect, maskPaint);

		frameDrawable.setBounds(framingRect);
		frameDrawable.draw(canvas);

		// The line moves down lineHeight/2 per draw until its bottom reaches the frame bottom,
		// then resets to the top; bounds are set before the shift, so the drawn line trails the
		// stored rect by one step.
		if (scanLineRect.bottom < framingRect.bottom) {
			lineDrawable.setBounds(scanLineRect);
			scanLineRect.top += lineHeight / 2;
			scanLineRect.bottom += lineHeight / 2;
		} else {
			scanLineRect.set(framingRect);
			scanLineRect.bottom = scanLineRect.top + lineHeight;
			lineDrawable.setBounds(scanLineRect);
		}
		lineDrawable.draw(canvas);

		// Text paint settings are applied again on every frame; alpha 0x40 is about 25% opaque
		// white.
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(16 * density);
		textPaint.setAlpha(0x40);
		textPaint.setTypeface(Typeface.create("System", Typeface.BOLD));

		Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
		textPaint.setTextAlign(Paint.Align.CENTER);
		// The text is centred on the frame horizontally, with its baseline 30 dp below the frame
		// bottom.
		canvas.drawText("将二维码放入框内，距离10厘米左右", framingRect.centerX(), framingRect.bottom + 30 * density, textPaint);

		// Only the frame area is invalidated, 30 ms after each draw; this repeated request is what
		// keeps the scan line moving.
		postInvalidateDelayed(30,framingRect.left,framingRect.top,framingRect.right,framingRect.bottom);
	}

	private void initResources(Context context) {
		textPaint = new Paint();
		density = context.getResources().getDisplayMetrics().density;
		int backgroundColor = context.getResources().getColor(R.color.finder_mask);
		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setColor(backgroundColor);
		frameDrawable = context.getResources().getDrawable(R.drawable.zx_code_kuang);
		lineDrawable = context.getResources().getDrawable(R.drawable.zx_code_line);
		// Four dp in pixels, truncated; e.g. density 3 gives 12 px, so the line steps 6 px per
		// frame.
		lineHeight = (int) (2 * 2 * density);
	}

	/**
	 * Needs onMeasure to have run first, since it reads viewWidth, viewHeight and framingRect;
	 * e.g. portrait view 1080×1920, preview 1280×720, frame 270,690,810,1230 gives both ratios
	 * 0.667 and bounds 460,180,820,540.
	 */
	public Rect convertToPreview(Camera.Size previewSize) {
		Rect bounds;
		if (viewWidth < viewHeight) {
			float widthRatio = (float)previewSize.height / (float)viewWidth;
			float heightRatio = (float)previewSize.width / (float)viewHeight;
			//转换时交换横纵坐标
			bounds = new Rect(framingRect.top, framingRect.left,
							  framingRect.bottom, framingRect.right);
			bounds.left = (int) (bounds.left * heightRatio);
			bounds.top = (int) (bounds.top * widthRatio);
			bounds.right = (int) (bounds.right * heightRatio);
			bounds.bottom = (int) (bounds.bottom * widthRatio);
		} else {
			float widthRatio = (float) previewSize.width / (float) viewWidth;
			float heightRatio = (float) previewSize.height / (float) viewHeight;
			bounds = new Rect(framingRect);
			bounds.left = (int) (bounds.left * widthRatio);
			bounds.top = (int) (bounds.top * heightRatio);
			bounds.right = (int) (bounds.right * widthRatio);
			bounds.bottom = (int) (bounds.bottom * heightRatio);
		}
		return bounds;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// The frame is a centred square half the shorter side; e.g. 1080×1920 gives a 540 px
		// square at left 270, top 690.
		int min = viewWidth < viewHeight ? viewWidth : viewHeight;
		int width = min/2;
		int height = min/2;

		framingRect.set((viewWidth - width) / 2, (viewHeight - height) / 2, (viewWidth - width) / 2 + width,
						height + (viewHeight - height) / 2);

		// Each measure pass puts the scan line back at the top of the frame.
		scanLineRect.set(framingRect);
		scanLineRect.bottom = scanLineRect.top + lineHeight;

		leftRect.set(0, framingRect.top, framingRect.left, framingRect.bottom);
		topRect.set(0, 0, viewWidth, framingRect.top);
		rightRect.set(framingRect.right, framingRect.top, viewWidth, framingRect.bottom);
		bottomRect.set(0, framingRect.bottom, viewWidth, viewHeight);
	}
}
