package com.handmark.pulltorefresh.library;

/**
 * Shows the list's refreshing header, unless a refresh is already showing when it runs.
 */
class AutoRefreshTask implements Runnable {
    final Pull2RefreshListView listView;

    AutoRefreshTask(Pull2RefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        if (!listView.isRefreshing) {
            listView.autoRefreshHeader();
        }
    }
}
