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
     * Every touch action checks the button, including down and move, and is consumed so the
     * default click handling never runs. view must be a RadioButton or the cast throws.
     */
    @Override
    public boolean onTouch(View touchedView, MotionEvent event) {
        ((RadioButton)this.view).setChecked(true);
        this.radioGroup.uncheckOthers((RadioButton)this.view);
        if(this.radioGroup.checkedListener != null) {
            this.radioGroup.checkedListener.onRadioChecked(this.radioGroup, this.view.getId());
        }

        return true;
    }
}
