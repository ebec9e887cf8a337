/*
 * Sends a relation-button click to the adapter's fragment based on the captured friend's
 * relation_status: 1 or 3 calls acceptFriend, 0 calls rejectFriend, and any other value does
 * nothing.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.model.protocol.Friend;

class FriendFollowClickListener implements View.OnClickListener {
	final FriendAdapter adapter;
	final Friend friend;

	FriendFollowClickListener(FriendAdapter _adapter, Friend _friend) {
		this.adapter = _adapter;
		this.friend = _friend;
	}

	@Override
	public void onClick(View v) {
		if (friend.relation_status == 1 || friend.relation_status == 3) {
			adapter.fragment.acceptFriend(friend);
		} else if (friend.relation_status == 0) {
			adapter.fragment.rejectFriend(friend);
		}
	}

}
