/*
 * On any touch of its view, sets the given AskDoctorFragment's hospitalTab to the selected
 * hospital icon. It returns false, so the view still receives the touch.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.bradatra.tangyoubang.R;

class HospitalTabTouchListenerSecond implements View.OnTouchListener {
    final AskDoctorFragment fragment;

    HospitalTabTouchListenerSecond(AskDoctorFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View currentView, MotionEvent motionEvent)
    {
        this.fragment.hospitalTab.setImageResource(R.drawable.icon_my_hospital_seleted);
        return false;
    }
}
