/*
 * Draws a grey rounded track over the whole view, then a green rounded bar from the left edge;
 * both setters redraw. The corner radius is half the height, so both ends are semicircles.
 */
package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded progress bar: the filled part is currentCount / maxCount of the width.
 */
public class SpringProgressView extends View {
	private float maxCount = 100f;
	private float currentCount;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public SpringProgressView(Context context) {
		super(context);
	}

	public SpringProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
		invalidate();
	}

	/**
	 * Values above maxCount show a full bar.
	 */
	public void setCurrentCount(float currentCount) {
		// The clamp uses maxCount as it is at this call: with maxCount 100, a value of 150 is
		// stored as 100.
		this.currentCount = Math.min(currentCount, maxCount);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = getHeight() / 2f;
		paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
		rect.set(0, 0, getWidth(), getHeight());
		canvas.drawRoundRect(rect, radius, radius, paint);
		// Nothing is filled when maxCount or currentCount is zero or less, which also avoids
		// dividing by zero; width 200 with 30 of 100 fills 60px.
		if (maxCount > 0 && currentCount > 0) {
			paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
			rect.set(0, 0, getWidth() * currentCount / maxCount, getHeight());
			canvas.drawRoundRect(rect, radius, radius, paint);
		}
	}
}
