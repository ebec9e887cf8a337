/*
 * Delete-button click handler for the doctor favorites list: a click passes the tag "doctor", the
 * favorite's source_id and favorite_item_id to the adapter's LoadCallback.
 */
package com.bradatra.tangyoubang.adapter;

import android.view.View;

import com.bradatra.tangyoubang.model.protocol.Favorite;

class DoctorDeleteClickListener implements View.OnClickListener {
	final DoctorFavoriteAdapter adapter;
	final Favorite favorite;

	DoctorDeleteClickListener(DoctorFavoriteAdapter adapter, Favorite favorite) {
		this.adapter = adapter;
		this.favorite = favorite;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.load("doctor", favorite.source_id, this.favorite.favorite_item_id);
	}

}
