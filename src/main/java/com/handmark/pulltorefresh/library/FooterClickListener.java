package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * A tap on the footer loads the next page, unless a load is already running (footer state 1,
 * FOOTER_DONE).
 */
class FooterClickListener implements View.OnClickListener {
    final Pull2RefreshListViewShowNoDataView listView;

    FooterClickListener(Pull2RefreshListViewShowNoDataView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        if (listView.canLoadMore && listView.footerState != 1) {
            listView.footerState = 1;
            listView.notifyLoadListener();
        }
    }
}
