package com.bradatra.tangyoubang.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class RadioGroupButtonTouchListener implements View.OnTouchListener {
    final MyRadioGroup radioGroup;
    final RadioButton button;

    RadioGroupButtonTouchListener(MyRadioGroup radioGroup, RadioButton button) {
        this.radioGroup = radioGroup;
        this.button = button;
    }

    /**
     * Only the down action checks the button and notifies the listener, so one tap reports the
     * id once. The event is consumed, which stops default handling.
     */
    @Override
    public boolean onTouch(View touchedView, MotionEvent event) {
        if(event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        this.button.setChecked(true);
        this.radioGroup.uncheckOthers(this.button);
        if(this.radioGroup.checkedListener != null) {
            this.radioGroup.checkedListener.onRadioChecked(this.radioGroup, this.button.getId());
        }

        return true;
    }
}
