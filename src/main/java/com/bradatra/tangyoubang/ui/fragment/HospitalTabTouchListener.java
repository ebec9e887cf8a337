/*
 * On any touch of the view it is set on, switches the given AskDoctorFragment's hospitalTab to the
 * selected hospital icon. It returns false, so the touch is not consumed.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.bradatra.tangyoubang.R;

class HospitalTabTouchListener implements View.OnTouchListener {
    final AskDoctorFragment fragment;

    HospitalTabTouchListener(AskDoctorFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View currentView, MotionEvent motionEvent)
    {
        this.fragment.hospitalTab.setImageResource(R.drawable.icon_my_hospital_seleted);
        return false;
    }
}
