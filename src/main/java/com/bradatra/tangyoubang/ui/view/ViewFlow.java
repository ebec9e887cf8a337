/*
 * Lays the adapter's views side by side, each measured to the flow's own size, and pages between
 * them by scrolling the flow horizontally. onInterceptTouchEvent takes a gesture from the children
 * once it passes the touch slop or a snap is still running. onTouchEvent then drags the scroll
 * offset and, on release, picks a page from the fling velocity or from what shows most. snapToPage
 * starts a Scroller animation that computeScroll plays out frame by frame.
 */
package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Shows the adapter's views one page at a time, each as wide as the flow. A horizontal swipe moves
 * to the next or previous page; a slow drag settles on the page that shows most.
 */
public class ViewFlow extends AdapterView<Adapter> {
    /**
     * Pixels per second, matching computeCurrentVelocity(1000); a release faster than this moves
     * one page in the fling's direction.
     */
    private static final int SNAP_VELOCITY = 1000;

    /**
     * Index of the page shown; setSelection and snapToPage clamp it, setAdapter stores
     * initialPosition as given.
     */
    int currentIndex;
    ViewFlowLayoutListener layoutListener = new ViewFlowLayoutListener(this);
    private Adapter adapter;
    private final Scroller scroller;
    /**
     * Obtained on a gesture's first event and recycled at up or cancel, so one tracker lives for
     * one gesture.
     */
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private float lastX;
    private boolean dragging;

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, 0);
    }

    /**
     * Builds one page per adapter item and shows initialPosition once the flow has been laid out.
     */
    public void setAdapter(Adapter adapter, int initialPosition) {
        this.adapter = adapter;
        // Old pages are dropped and each item's view is made anew, with no view passed for reuse.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                // Adding in layout skips a layout request per child; the single requestLayout
                // below covers them all.
                addViewInLayout(child, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
            }
        }
        currentIndex = initialPosition;
        // The listener is registered again on every setAdapter call.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return currentIndex < getChildCount() ? getChildAt(currentIndex) : null;
    }

    @Override
    public void setSelection(int position) {
        if (getChildCount() == 0) {
            return;
        }
        // Clamps the position, e.g. 7 with 3 pages gives 2, then jumps without animation, stopping
        // any snap in progress.
        currentIndex = Math.max(0, Math.min(position, getChildCount() - 1));
        scroller.forceFinished(true);
        scrollTo(currentIndex * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every page is given exactly the flow's measured size, so page i starts at x = i * width.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childLeft = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages stay fixed from x = 0; only the flow's scroll offset decides which one shows.
            child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
            childLeft += child.getMeasuredWidth();
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame moves to its current offset and asks for another
        // frame; once it finishes, this stops.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastX = event.getX();
            // A touch that lands while a snap is still animating is claimed at once, so the moving
            // page can be caught.
            dragging = !scroller.isFinished();
            break;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(event.getX() - lastX) > touchSlop) {
                dragging = true;
                // lastX is moved here so the first drag delta in onTouchEvent starts from the
                // point where the claim was made.
                lastX = event.getX();
            }
            break;
        default:
            dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            scroller.forceFinished(true);
            lastX = event.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            // A finger moving left gives a positive dx and scrolls toward later pages; the clamp
            // keeps the offset between the first page (0) and the last, (pages - 1) * width.
            int dx = (int) (lastX - event.getX());
            lastX = event.getX();
            int maxScroll = (getChildCount() - 1) * getWidth();
            scrollTo(Math.max(0, Math.min(getScrollX() + dx, maxScroll)), 0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            velocityTracker.computeCurrentVelocity(1000);
            float velocity = velocityTracker.getXVelocity();
            int target;
            // A positive velocity means the finger moved right, so the flow goes back one page,
            // e.g. velocity 1500 on page 2 gives page 1; a fling past the first or last page falls
            // through to the nearest page.
            if (velocity > SNAP_VELOCITY && currentIndex > 0) {
                target = currentIndex - 1;
            } else if (velocity < -SNAP_VELOCITY && currentIndex < getChildCount() - 1) {
                target = currentIndex + 1;
            } else {
                // Rounds to the nearest page: width 720 and scrollX 1100 give (1100 + 360) / 720 =
                // 2; Math.max avoids dividing by zero before the flow has a width.
                target = (getScrollX() + getWidth() / 2) / Math.max(getWidth(), 1);
            }
            snapToPage(target);
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        default:
        }
        return true;
    }

    private void snapToPage(int page) {
        currentIndex = Math.max(0, Math.min(page, getChildCount() - 1));
        // The duration is the distance in milliseconds, so a 360 px snap takes 360 ms.
        int delta = currentIndex * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        invalidate();
    }
}
