/*
 * Forwards each click to the activity's onSendClick, ignoring which view was clicked. It holds
 * nothing but the activity.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.view.View.OnClickListener;

final class MyMessageInfoMoreClickListener
        implements OnClickListener {

    final MyMessageInfoActivity_ activity;

    MyMessageInfoMoreClickListener(MyMessageInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSendClick();
    }

}
