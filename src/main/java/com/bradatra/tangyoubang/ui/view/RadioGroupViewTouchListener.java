package com.bradatra.tangyoubang.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioGroupViewTouchListener implements View.OnTouchListener {
    final MyRadioGroup radioGroup;
    final View view;

    RadioGroupViewTouchListener(MyRadioGroup radioGroup, View view) {
        this.radioGroup = radioGroup;
        this.view = view;
    }

    /**
     * Only the up action checks the button; every touch action is consumed so the
     * default click handling never runs. view must be a RadioButton or the cast throws.
     */
    @Override
    public boolean onTouch(View touchedView, MotionEvent event) {
        if(event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        ((RadioButton)this.view).setChecked(true);
        this.radioGroup.uncheckOthers((RadioButton)this.view);
        if(this.radioGroup.checkedListener != null) {
            this.radioGroup.checkedListener.onRadioChecked(this.radioGroup, this.view.getId());
        }

        return true;
    }
}
