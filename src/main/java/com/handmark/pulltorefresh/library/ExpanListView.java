/*
 * A ListView that measures to the full height of all its rows and swallows drag moves, so every
 * row is laid out at once and the list never scrolls by itself.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 全展开的 ListView
 */
public class ExpanListView extends ListView {

    public ExpanListView(Context context) {
        super(context);
    }

    public ExpanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpanListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits carry the mode; with AT_MOST the list measures its rows and takes their summed
        // height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 直接消费移动事件，列表自身不处理滑动
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
