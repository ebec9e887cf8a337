package com.handmark.pulltorefresh.library;

import android.view.View;

/**
 * A tap on the footer loads the next page when the list can load more.
 */
class LoadMoreClickListener implements View.OnClickListener {
    final Pull2RefreshListView listView;

    LoadMoreClickListener(Pull2RefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        if (listView.canLoadMore) {
            listView.startLoadMore();
        }
    }
}
