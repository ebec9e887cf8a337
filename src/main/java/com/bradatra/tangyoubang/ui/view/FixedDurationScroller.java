/*
 * A Scroller that ignores any duration callers pass, so every scroll it starts runs for the same
 * fixed time.
 */
package com.bradatra.tangyoubang.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Scroller;

@SuppressLint("NewApi")
public class FixedDurationScroller extends Scroller{
	// 所有滚动都使用的固定时长
	private int duration = 500;

    public FixedDurationScroller(Context context) {
        super(context);
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded; both overloads use this.duration, so every scroll
        // takes 500 ms.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
