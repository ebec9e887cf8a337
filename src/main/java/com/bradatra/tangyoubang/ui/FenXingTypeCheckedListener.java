package com.bradatra.tangyoubang.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

/**
 * 负责糖尿病类型选择
 */
class FenXingTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final FenXingTiZhengActivity activity;

    FenXingTypeCheckedListener(FenXingTiZhengActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any unmatched id leaves diabetesType as it was before this change.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.type_I:
                this.activity.diabetesType = 0;
                activity.firstTreatTimeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.type_II:
                this.activity.diabetesType = 1;
                activity.firstTreatTimeLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.type_easy:
                this.activity.diabetesType = 2;
                activity.firstTreatTimeView.setText("");
                activity.firstTreatTimeLayout.setVisibility(View.GONE);
                break;
            default:
                break;

        }
        if(this.activity.diabetesType != 2){
            // The picker layout is inflated anew on each change, and its title view is stored on
            // the activity before showTimePicker runs in mode 1.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.time_picker_layout, null);
            this.activity.pickerTitleView = (TextView)contentView.findViewById(R.id.title);
            this.activity.pickerTitleView.setText(this.activity.getResources().getString(R.string.first_treat));
            this.activity.showTimePicker(contentView,activity.firstTreatTimeView,1);
        }
    }
}
