/*
 * Records the gender radio choice on the activity: the man button stores 1, the woman button
 * stores 0, and any other id leaves gender untouched.
 */
package com.bradatra.tangyoubang.ui;

import android.widget.RadioGroup;

import com.bradatra.tangyoubang.R;

class FenXingGenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final FenXingTiZhengActivity activity;

    FenXingGenderCheckedListener(FenXingTiZhengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's current checked id rather than the checkedId argument.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.man:
                this.activity.gender = 1;
                break;
            case R.id.woman:
                this.activity.gender = 0;
                break;
            default:break;
        }
    }
}
