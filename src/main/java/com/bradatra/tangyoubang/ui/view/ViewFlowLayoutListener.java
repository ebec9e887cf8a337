/*
 * One-shot global layout callback that removes the flow's stored layout listener and then applies
 * the flow's current index as its selection.
 */
package com.bradatra.tangyoubang.ui.view;

import android.view.ViewTreeObserver;

class ViewFlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ViewFlow flow;

    ViewFlowLayoutListener(ViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver observer = this.flow.getViewTreeObserver();
        // Removes the listener held in flow.layoutListener, so this runs only once when that field
        // refers to this instance.
        observer.removeGlobalOnLayoutListener(this.flow.layoutListener);
        this.flow.setSelection(this.flow.currentIndex);
    }
}
