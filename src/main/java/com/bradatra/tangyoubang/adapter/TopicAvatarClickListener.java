/*
 * Opens the personal home page of a topic's poster when that topic row's avatar is tapped, passing
 * post_actor_id as the "actor_id" extra. CircleTopicAdapter.getView creates one with the adapter
 * and that row's topic, so each avatar opens its own poster.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.bradatra.tangyoubang.model.protocol.Topic;
import com.bradatra.tangyoubang.ui.CircleActivity;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;

class TopicAvatarClickListener implements OnClickListener {
	
	final CircleTopicAdapter adapter;
	final Topic topic;

	TopicAvatarClickListener(CircleTopicAdapter adapter, Topic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		// The Intent is built from the adapter's context, and the activity is started through a
		// cast to CircleActivity. That context must therefore be a CircleActivity, or a
		// ClassCastException is thrown.
		Intent intent = new Intent(adapter.context, PersonalHomePageActivity_.class);
			intent.putExtra("actor_id", topic.post_actor_id);
			((CircleActivity)adapter.context).startActivity(intent);
	}
}
