/*
 * Takes the tapped row's item from the adapter by position, casts it to ActorDialogue and passes
 * it to onItemClick.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradatra.tangyoubang.model.protocol.ActorDialogue;

class MyMessageItemClickListener implements AdapterView.OnItemClickListener {
    private final MyMessageActivity_ activity;

    MyMessageItemClickListener(MyMessageActivity_ activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An item of any other type at that position throws ClassCastException.
        this.activity.onItemClick((ActorDialogue) parent.getAdapter().getItem(position));
    }
}
