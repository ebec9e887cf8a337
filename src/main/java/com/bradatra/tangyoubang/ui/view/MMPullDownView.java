package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Wraps a chat list. Pulling down while the list is at its top (topCheck) shows a spinner above it
 * and, once the pull is longer than the spinner row, calls refreshCallback through
 * MMPullDownHandler. Pulling up at the bottom (bottomCheck) does the same with loadMoreCallback
 * when a bottom view is allowed. finishRefresh hides both rows again.
 */
public class MMPullDownView extends LinearLayout {
    /** 0 refreshes, 1 loads more; MMPullDownHandler reads it. */
    int scrollType = -1;
    ActionCallback refreshCallback;
    ActionCallback loadMoreCallback;
    boolean isRefreshing = false;
    View topView;
    View bottomView;

    private LoadReadyCheck topCheck;
    private PullReadyCheck bottomCheck;
    private boolean topViewInitialize = false;
    private boolean closeTopRefresh = false;
    private boolean hasBottomViewWithoutScroll = false;
    private final MMPullDownHandler handler = new MMPullDownHandler(this);
    private final int rowHeight;
    private final int touchSlop;
    private float downY;
    /** 0 while pulling down from the top, 1 while pulling up from the bottom, -1 otherwise. */
    private int pullType = -1;

    public MMPullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        topView = createRow(context);
        bottomView = createRow(context);
    }

    private View createRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.addView(new ProgressBar(context), new LayoutParams(rowHeight * 3 / 4, rowHeight * 3 / 4));
        row.setVisibility(View.GONE);
        return row;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(topView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
    }

    public void setTopViewInitialize(boolean initialize) {
        topViewInitialize = initialize;
    }

    /** True closes the top refresh, for example once every message is loaded. */
    public void setIsCloseTopAllowRefersh(boolean close) {
        closeTopRefresh = close;
    }

    public void setHasbottomViewWithoutscroll(boolean hasBottomView) {
        hasBottomViewWithoutScroll = hasBottomView;
    }

    public void setOnRefreshAdapterDataListener(ActionCallback callback) {
        refreshCallback = callback;
    }

    public void setOnListViewTopListener(LoadReadyCheck check) {
        topCheck = check;
    }

    public void setOnListViewBottomListener(PullReadyCheck check) {
        bottomCheck = check;
    }

    public int getTopViewHeight() {
        return rowHeight;
    }

    /** Ends a refresh or load: both spinner rows are hidden. */
    public void finishRefresh() {
        isRefreshing = false;
        topView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
    }

    private boolean canPullTop() {
        return topViewInitialize && !closeTopRefresh && !isRefreshing && topCheck != null && topCheck.canLoad();
    }

    private boolean canPullBottom() {
        return hasBottomViewWithoutScroll && !isRefreshing && bottomCheck != null && bottomCheck.canPull();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            pullType = -1;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = event.getY() - downY;
            if (dy > touchSlop && canPullTop()) {
                pullType = 0;
            } else if (dy < -touchSlop && canPullBottom()) {
                pullType = 1;
            }
            break;
        default:
        }
        return pullType != -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullType == -1) {
            return super.onTouchEvent(event);
        }
        // Half of the finger's travel counts as pull distance.
        float distance = Math.abs(event.getY() - downY) / 2;
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            (pullType == 0 ? topView : bottomView).setVisibility(View.VISIBLE);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (event.getAction() == MotionEvent.ACTION_UP && distance >= rowHeight) {
                scrollType = pullType;
                handler.sendEmptyMessage(0);
            } else {
                finishRefresh();
            }
            pullType = -1;
            break;
        default:
        }
        return true;
    }
}
