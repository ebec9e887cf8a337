package com.handmark.pulltorefresh.library;

/**
 * Shows the list's refreshing header, unless a refresh is already showing when it runs.
 */
class ShowNoDataViewAutoRefreshTask implements Runnable {
    final Pull2RefreshListViewShowNoDataView listView;

    ShowNoDataViewAutoRefreshTask(Pull2RefreshListViewShowNoDataView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        if (!listView.isRefreshing) {
            listView.beginAutoRefresh();
        }
    }
}
