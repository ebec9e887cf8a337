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

    /**
     * Starts a pull once the finger has moved past the touch slop in a direction that may pull.
     */
    private void detectPull(MotionEvent event) {
        float dy = event.getY() - downY;
        if (dy > touchSlop && canPullTop()) {
            pullType = 0;
        } else if (dy < -touchSlop && canPullBottom()) {
            pullType = 1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pullType = -1;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && pullType == -1) {
            detectPull(event);
        }
        return pullType != -1;
    }

    /**
     * Also gets the whole gesture when no child takes the touch, for example over an empty list.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            pullType = -1;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (pullType == -1) {
                detectPull(event);
            }
            if (pullType != -1) {
                (pullType == 0 ? topView : bottomView).setVisibility(View.VISIBLE);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Half of the finger's travel counts as pull distance.
            float distance = Math.abs(event.getY() - downY) / 2;
            if (pullType != -1 && event.getAction() == MotionEvent.ACTION_UP && distance >= rowHeight) {
                scrollType = pullType;
                handler.sendEmptyMessage(0);
            } else if (pullType != -1) {
                finishRefresh();
            }
            pullType = -1;
            return true;
        default:
            return true;
        }
    }
}
