/*
 * Click handler for avatars on right-hand message rows that opens the sender's personal home page.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.bradatra.tangyoubang.model.protocol.Message;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;

class PersonalAvatarListener implements OnClickListener {
	final MessageAdapter adapter;
	final Message message;

	PersonalAvatarListener(MessageAdapter adapter, Message message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// Acts only when the sender's non-empty user_id equals from_actor_id; that id must be
		// numeric, as Integer.valueOf parses it for the actor_id extra.
		if (null != message.from_actor
				&& !TextUtils.isEmpty(message.from_actor.user_id)
				&& message.from_actor_id.equals(message.from_actor.user_id)) {
			Intent intent = new Intent(adapter.context,
					PersonalHomePageActivity_.class);
			intent.putExtra("actor_id",
					Integer.valueOf(message.from_actor_id));
			adapter.context.startActivity(intent);
		}
	}

}
