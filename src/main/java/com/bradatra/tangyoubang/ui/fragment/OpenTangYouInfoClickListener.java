/*
 * Click handler that leaves the mission list for the patient info screen, passing the fragment's
 * patientId as the patient_id extra.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.TangYouInfoActivity_;

class OpenTangYouInfoClickListener implements View.OnClickListener
{
    final MissionTaskFragment owner;

    OpenTangYouInfoClickListener(final MissionTaskFragment owner)
    {
        this.owner = owner;
    }
    @Override
    public void onClick(final View v)
    {
        // Event unregistration comes first; the slide transition is set right after startActivity
        // so that it applies to this launch.
        owner.unregisterEvents();
        final Intent _patientInfo = new Intent(owner.context,
                TangYouInfoActivity_.class);
        _patientInfo.putExtra("patient_id", owner.patientId);
        owner.startActivity(_patientInfo);
        owner.mainActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
