/*
 * Delete-button click handler for the topic favorites list: a click passes the tag "topic", the
 * favorite's source_id and favorite_item_id to the adapter's LoadCallback.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.model.protocol.Favorite;

class TopicDeleteClickListener implements View.OnClickListener {
	final TopicFavoriteAdapter adapter;
	final Favorite favorite;

	TopicDeleteClickListener(TopicFavoriteAdapter adapter, Favorite favorite) {
		this.adapter = adapter;
		this.favorite = favorite;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.load("topic", favorite.source_id, this.favorite.favorite_item_id);
	}

}
