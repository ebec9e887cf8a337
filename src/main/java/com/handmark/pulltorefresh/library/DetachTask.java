package com.handmark.pulltorefresh.library;

/**
 * Calls the refresh listener for a refresh the header is showing, if one still is when it runs.
 */
class DetachTask implements Runnable {
    final Pull2RefreshListView listView;

    DetachTask(Pull2RefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        if (listView.isRefreshing) {
            listView.triggerRefresh();
        }
    }
}
