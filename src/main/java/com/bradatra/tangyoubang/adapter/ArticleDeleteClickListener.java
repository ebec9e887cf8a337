/*
 * Delete-button click handler for the article favorites list: a click passes the tag "article",
 * the favorite's source_id and favorite_item_id to the adapter's LoadCallback.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.model.protocol.Favorite;

class ArticleDeleteClickListener implements View.OnClickListener {
	final ArticleFavoriteAdapter adapter;
	final Favorite favorite;

	ArticleDeleteClickListener(ArticleFavoriteAdapter adapter, Favorite favorite) {
		this.adapter = adapter;
		this.favorite = favorite;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.load("article", favorite.source_id, this.favorite.favorite_item_id);
	}
}
