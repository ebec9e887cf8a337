package com.bradatra.tangyoubang.ui.fragment;

import android.view.View;

class ShowListClickListener implements View.OnClickListener
{

    final MissionTaskFragment owner;

    ShowListClickListener(final MissionTaskFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v)
    {

        // Shows the loading view and hides the error view before reloading the mission record for
        // the same patient, as the first load does.
        owner.emptyLayout.setVisibility(View.VISIBLE);
        owner.errorView.setVisibility(View.GONE);
        owner.dataService.fetchMissionRecord(owner.patientId);
    }
}
