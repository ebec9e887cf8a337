/*
 * Delete-button click handler for the question favorites list: a click passes the tag "question",
 * the FavoriteQuestion's source_id and favorite_item_id to the adapter's LoadCallback.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.model.protocol.FavoriteQuestion;

class QuestionDeleteClickListener implements View.OnClickListener {
	final QuestionFavoriteAdapter adapter;
	final FavoriteQuestion question;

	QuestionDeleteClickListener(QuestionFavoriteAdapter adapter,
			FavoriteQuestion question) {
		this.adapter = adapter;
		this.question = question;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.load("question", question.source_id, this.question.favorite_item_id);

	}

}
