/*
 * Routes a click on a follower's relation button to the adapter's fragment. Statuses 1 and 3 call
 * blockFan, statuses 0 and 2 call removeFan, and any other status does nothing.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.model.protocol.Follower;

class FansFollowClickListener implements View.OnClickListener {

	final FansAdapter adapter;
	final Follower follower;

	FansFollowClickListener(FansAdapter adapter, Follower follower) {
		this.adapter = adapter;
		this.follower = follower;
	}

	@Override
	public void onClick(View v) {

		if (follower.relation_status == 1
				|| follower.relation_status == 3) {

			adapter.fragment.blockFan(follower);

		} else if (follower.relation_status == 0
				|| follower.relation_status == 2) {

			adapter.fragment.removeFan(follower);

		}

	}

}
