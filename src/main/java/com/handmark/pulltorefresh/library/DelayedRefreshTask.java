package com.handmark.pulltorefresh.library;

/**
 * Calls the refresh listener for a refresh the header is showing, if one still is when it runs.
 */
class DelayedRefreshTask implements Runnable {
    final Pull2RefreshListViewShowNoDataView listView;

    DelayedRefreshTask(Pull2RefreshListViewShowNoDataView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        if (listView.isRefreshing) {
            listView.startRefresh();
        }
    }
}
