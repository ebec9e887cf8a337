/*
 * Opens the detail activity for one broadcast, passing its URL, title, content and id as extras.
 * The adapter's context is cast to TangyouBroadCastActivity to start it, so the adapter must be
 * built with that activity.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Intent;
import android.view.View;

import com.bradatra.tangyoubang.model.protocol.BroadCast;
import com.bradatra.tangyoubang.ui.TangYouCategoryDetailActivity_;
import com.bradatra.tangyoubang.ui.TangyouBroadCastActivity;

class BroadCastClickListener implements View.OnClickListener {
	BroadCast broadCast;
	final BroadCastAdapter adapter;
	BroadCastClickListener(BroadCastAdapter adapter, BroadCast broadCast) {
		this.adapter = adapter;
		this.broadCast = broadCast;
	}
	@Override
	public void onClick(View v) {

		Intent intent = new Intent(adapter.context,
				TangYouCategoryDetailActivity_.class);

		intent.putExtra("html_url", broadCast.url);
		// The small image URL is added only when the metadata exists; otherwise the receiver finds
		// no img_url extra.
		if (broadCast.image_file != null && broadCast.image_file.download_urls != null) {
			intent.putExtra("img_url", broadCast.image_file.download_urls.small);
		}
		intent.putExtra("title", broadCast.title);
		intent.putExtra("content", broadCast.content);
		intent.putExtra("article_id", broadCast.broadcast_id);
		// Every broadcast sends is_favorite as false and type as 1.
		intent.putExtra("is_favorite", false);
		intent.putExtra("type", 1);

		((TangyouBroadCastActivity)adapter.context).startActivity(intent);
	}
}
