/*
 * Listener that, on any change of a wheel it is attached to, asks the activity to rebuild the day
 * wheel from the current year, month and day wheels.
 */
package com.bradatra.tangyoubang.ui;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class FenXingWheelChangeListener implements OnWheelChangedListener {
    final FenXingTiZhengActivity activity;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;

    FenXingWheelChangeListener(FenXingTiZhengActivity activity, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        this.activity = activity;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The old and new values are ignored; only the wheels' current items are passed on.
        this.activity.updateDayWheel(this.yearWheel, this.monthWheel, this.dayWheel);
    }
}
