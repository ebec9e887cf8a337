/*
 * Wheel change listener that refreshes the recheck activity's day picker from its three wheels
 * whenever a watched wheel moves; the changed wheel and its old and new indexes are not used.
 */
package com.bradatra.tangyoubang.ui;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class RecheckWheelChangeListener implements OnWheelChangedListener {
    final RecheckActivity activity;
    final WheelView wheel1;
    final WheelView wheel2;
    final WheelView wheel3;

    RecheckWheelChangeListener(RecheckActivity activity, WheelView wheel1, WheelView wheel2, WheelView wheel3) {
        this.activity = activity;
        this.wheel1 = wheel1;
        this.wheel2 = wheel2;
        this.wheel3 = wheel3;
    }

    @Override
    public void onChanged(WheelView wheel, int old, int n) {
        activity.updateDayPicker(wheel1, wheel2, wheel3);
    }
}
