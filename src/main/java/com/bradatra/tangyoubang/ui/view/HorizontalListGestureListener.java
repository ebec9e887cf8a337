/*
 * Gesture callbacks for HorizontalListView that act directly on the list's fields. Down and fling
 * events go to the list's own handlers. A scroll adds its distance to nextX under the list's
 * monitor and then requests a layout. A single tap or long press finds the first child whose
 * on-screen bounds contain the touch. It then reports that child with adapter position
 * leftViewIndex + 1 + childIndex.
 */
package com.bradatra.tangyoubang.ui.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;
    
    HorizontalListGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return this.listView.onDown(event);
    }

    @Override
    public boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) {
        return this.listView.onFling(first, second, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
        // The cast truncates toward zero, so a step of 0.9 px adds nothing to nextX and small
        // moves can be lost.
        synchronized(this.listView) {
            this.listView.nextX += (int)distanceX;
        }

        // Layout is requested after every scroll step, so the new nextX is picked up on the next
        // layout pass.
        this.listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        for(int index = 0; index < this.listView.getChildCount(); ++index) {
            View child = this.listView.getChildAt(index);
            if(this.isTouchInView(event, child)) {
                if(this.listView.onItemClickListener != null) {
                    // A child's adapter position is its index offset by leftViewIndex + 1; e.g.
                    // leftViewIndex 4 and the third child (index 2) gives position 7.
                    this.listView.onItemClickListener.onItemClick(this.listView, child, this.listView.leftViewIndex + 1 + index, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + index));
                }

                if(this.listView.onItemSelectedListener != null) {
                    this.listView.onItemSelectedListener.onItemSelected(this.listView, child, this.listView.leftViewIndex + 1 + index, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + index));
                }
                // Stops at the first child hit, so if bounds overlap, only the lowest-index child
                // is reported.
                break;
            }
        }

        // Returns true even when no child was hit, so the tap counts as handled either way.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        int childCount = this.listView.getChildCount();
        for(int index = 0; index < childCount; ++index) {
            View childAt = this.listView.getChildAt(index);
            if(this.isTouchInView(event, childAt)) {
                if(this.listView.onItemLongClickListener != null) {
                    this.listView.onItemLongClickListener.onItemLongClick(this.listView, childAt, this.listView.leftViewIndex + 1 + index, this.listView.adapter.getItemId(index + (this.listView.leftViewIndex + 1)));
                }
                break;
            }
        }

    }

    /**
     * Compares raw screen coordinates against the child's bounds on screen, so the list's own
     * position on screen does not affect the test; Rect.contains excludes the right and bottom
     * edges.
     */
    private boolean isTouchInView(MotionEvent event, View view) {
        Rect rect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = view.getWidth() + left;
        int top = location[1];
        rect.set(left, top, right, top + view.getHeight());
        return rect.contains((int)event.getRawX(), (int)event.getRawY());
    }
}
