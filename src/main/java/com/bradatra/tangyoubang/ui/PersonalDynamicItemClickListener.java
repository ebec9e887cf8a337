/*
 * Turns a tap on a feed row into a call to the activity's onFeedClicked, passing the adapter's
 * item at that position.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.bradatra.tangyoubang.model.protocol.NewsFeed;

final class PersonalDynamicItemClickListener
        implements OnItemClickListener {

    final PersonalDynamicActivity_ activity;

    PersonalDynamicItemClickListener(PersonalDynamicActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item is cast to NewsFeed, so an adapter holding any other type at that position
        // throws ClassCastException.
        activity.onFeedClicked((NewsFeed) parent.getAdapter()
                .getItem(position));
    }

}
