/*
 * Receives item clicks from the list and takes no action on them, so tapping a row does nothing
 * through this listener.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class MyMessageInfoItemClickListener
        implements OnItemClickListener {

    final MyMessageInfoActivity activity;

    MyMessageInfoItemClickListener(MyMessageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
