/*
 * Handles a tap on a mission row. Depending on the mission key, it either opens a separate screen
 * with patient and mission data as extras, or expands and collapses an inline input panel inside
 * the row. The inline case shares three maps on the owning fragment, all keyed by mission key: the
 * open panel, its button, and a done flag that the panel's input listeners set. A tap on an open
 * panel whose done flag is true submits the record instead of collapsing it, so the same button
 * expands, collapses and submits.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.MissionRecord;
import com.bradatra.tangyoubang.ui.DoExerciseActivity_;
import com.bradatra.tangyoubang.ui.LimitBreakfastActivity_;
import com.bradatra.tangyoubang.ui.RecheckActivity_;
import com.bradatra.tangyoubang.util.DeviceUtils;

class MissionItemClickListener implements View.OnClickListener
{
    final ImageButton     button;

    final String          missionKey;

    final LinearLayout    panel;

    final MissionRecord   record;
    final MissionTaskFragment owner;

    MissionItemClickListener(final MissionTaskFragment owner, final MissionRecord record,
            final String missionKey, final LinearLayout panel, final ImageButton button)
    {
        this.owner = owner;
        this.record = record;
        this.missionKey = missionKey;
        this.panel = panel;
        this.button = button;
    }

    @Override
    public void onClick(final View v)
    {
        // Stored on the fragment before branching, so each launching branch can pass it as
        // currentTaskName and it stays set for the inline path as well.
        owner.missionName = record.mission_name;
        // 随访
        if ("2".equals(missionKey))
        {
            final Intent _recheck = new Intent(owner.context,
                    RecheckActivity_.class);
            _recheck.putExtra("patient_id", owner.patientId);
            _recheck.putExtra("diabetes_type", owner.diabetesType);
            _recheck.putExtra("mission_id", record.mission_id);
            _recheck.putExtra("objective_id", record.objective_id);
            _recheck.putExtra("start_time", record.start_time);
            _recheck.putExtra("end_time", record.end_time);
            _recheck.putExtra("currentTaskName", owner.missionName);
            owner.startActivity(_recheck);
            owner.mainActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        // 运动
        else if ("3".equals(missionKey) && record.mission_type.equals("EXERCISE"))
        {
            final Intent _exercise = new Intent(owner.context,
                    DoExerciseActivity_.class);
            _exercise.putExtra("patient_id", owner.patientId);
            _exercise.putExtra("diabetes_type", owner.diabetesType);
            _exercise.putExtra("mission_id", record.mission_id);
            _exercise.putExtra("objective_id", record.objective_id);
            _exercise.putExtra("calorie_goal", record.calorie_goal);
            _exercise.putExtra("currentTaskName", owner.missionName);
            owner.startActivity(_exercise);
            owner.mainActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        // 限制早餐时间
        else if ("8".equals(missionKey))
        {
            final Intent _limitb = new Intent(
                    owner.context, LimitBreakfastActivity_.class);
            _limitb.putExtra("patient_id", owner.patientId);
            _limitb.putExtra("diabetes_type", owner.diabetesType);
            _limitb.putExtra("mission_id", record.mission_id);
            _limitb.putExtra("objective_id", record.objective_id);
            _limitb.putExtra("calorie_goal", record.calorie_goal);
            // Unlike the other two screens, this one also gets the objective template's type; like
            // the exercise screen, it gets the calorie goal rather than start and end times.
            _limitb.putExtra("type", record.objective.template.type);
            _limitb.putExtra("currentTaskName", owner.missionName);
            owner.startActivity(_limitb);
            owner.mainActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        else
        {
            // A different panel already registered under the same key is collapsed first, with its
            // button reset to the add icon and its flag cleared, so only the newly tapped panel
            // stays open for that key.
            if (owner.missionViewMap != null
                    && owner.missionViewMap.containsKey(missionKey))
                if (owner.missionViewMap.get(missionKey) != panel)
                {
                    owner.missionViewMap.get(missionKey).setVisibility(
                            View.GONE);
                    owner.missionButtonMap.get(missionKey).setImageResource(R.drawable.add_task_icon);
                    owner.missionDoneMap.put(missionKey, false);
                }
            // When the panel is collapsed, its children are replaced by the view that access$3200
            // builds on each opening, and the panel and button are registered in the maps.
            if (panel.getVisibility() == View.GONE)
            {
                DeviceUtils.hideKeyboard(owner.context, v.getWindowToken());
                final View _missionPanel = MissionTaskFragment.access$3200(owner, missionKey, record, button);
                panel.removeAllViews();
                panel.addView(_missionPanel);
                panel.setVisibility(View.VISIBLE);
                owner.missionViewMap.put(missionKey, panel);
                owner.missionButtonMap.put(missionKey, button);
                // A missing or false done flag counts as not done; a panel reopened with its flag
                // still true keeps its current icon.
                if (owner.missionDoneMap.get(missionKey) == null
                        || !owner.missionDoneMap.containsKey(missionKey)
                        || !owner.missionDoneMap.get(missionKey))
                    button.setImageResource(R.drawable.do_task_1_icon);
            }
            else
            {
                // When the panel is open and done, the tap submits and leaves the panel as it is;
                // otherwise the tap collapses it, clears the flag and removes the key from both
                // maps.
                if (owner.missionDoneMap.get(missionKey) != null
                        && owner.missionDoneMap.containsKey(missionKey)
                        && owner.missionDoneMap.get(missionKey))
                    owner.submitRecord(missionKey, record);
                else
                {
                    DeviceUtils.hideKeyboard(owner.context, v.getWindowToken());
                    panel.setVisibility(View.GONE);
                    button.setImageResource(R.drawable.add_task_icon);
                    owner.missionDoneMap.put(missionKey, false);
                    owner.missionViewMap.remove(missionKey);
                    owner.missionButtonMap.remove(missionKey);
                }
            }
        }
    }
}
