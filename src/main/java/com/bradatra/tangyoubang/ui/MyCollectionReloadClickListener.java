/*
 * On click, calls the activity's onBackClicked with no reload request of its own; the clicked view
 * is ignored.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

class MyCollectionReloadClickListener implements View.OnClickListener
{
    private final MyCollectionActivity_ activity;

    MyCollectionReloadClickListener(MyCollectionActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackClicked();
    }
}
