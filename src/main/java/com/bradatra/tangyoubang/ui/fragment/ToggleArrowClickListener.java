/*
 * Click handler that shows or hides a row's detail panel and flips its arrow icon to match.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bradatra.tangyoubang.R;

class ToggleArrowClickListener implements View.OnClickListener
{
    final ImageButton     arrowButton;

    final LinearLayout    panel;

    final MissionTaskFragment owner;

    ToggleArrowClickListener(final MissionTaskFragment owner, final LinearLayout panel,
            final ImageButton arrowButton)
    {
        this.owner = owner;
        this.panel = panel;
        this.arrowButton = arrowButton;
    }

    @Override
    public void onClick(final View v)
    {
        // Only VISIBLE counts as open; a GONE or INVISIBLE panel becomes VISIBLE with the up
        // arrow, so the arrow always ends up matching the panel's new state.
        if (panel.getVisibility() == View.VISIBLE)
        {
            panel.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.arrow_down);
        }
        else
        {
            panel.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.arrow_up);
        }
    }
}
