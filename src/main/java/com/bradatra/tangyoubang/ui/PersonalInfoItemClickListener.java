/*
 * Item click listener that passes only the tapped row position to the personal information
 * activity, dropping the parent, the view and the row id.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;
import android.widget.AdapterView;

class PersonalInfoItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalInformationUpdateActivity_ activity;

    PersonalInfoItemClickListener(PersonalInformationUpdateActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
