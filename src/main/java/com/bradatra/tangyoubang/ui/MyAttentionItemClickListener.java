/*
 * Looks up the tapped row's item in the adapter by position and hands it to onFeedClicked.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradatra.tangyoubang.model.protocol.NewsFeed;

class MyAttentionItemClickListener implements AdapterView.OnItemClickListener {
    private final MyAttentionActivity_ activity;

    MyAttentionItemClickListener(MyAttentionActivity_ activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to hold NewsFeed items; another type throws
        // ClassCastException.
        this.activity.onFeedClicked((NewsFeed) parent.getAdapter().getItem(position));
    }
}
