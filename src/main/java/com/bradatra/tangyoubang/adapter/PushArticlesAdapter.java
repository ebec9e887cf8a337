/*
 * Shows pushed articles, one row per PushArticles entry. Each row uses the title and image of the
 * entry's first article, and the time comes from the entry itself. Rows are recycled through a
 * ViewHolder stored as the view tag. Entries are appended with addPushArticles and removed with
 * clearPushArticles, and both refresh the view.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Article;
import com.bradatra.tangyoubang.model.protocol.PushArticles;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PushArticlesAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List<PushArticles> pushArticles;

	public PushArticlesAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		pushArticles = new ArrayList<PushArticles>();
	}

	@Override
	public int getCount() {
		return pushArticles == null ? 0 : pushArticles.size();
	}

	/**
	 * Returns the first article of the entry, so each entry must hold a non-empty articles list or
	 * get(0) throws.
	 */
	public Article getArticle(int position) {
		return pushArticles.get(position).articles.get(0);
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry's first Article, not the PushArticles entry itself.
		return getArticle(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.tangyou_category_item_layout, null);

			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Article article = getArticle(position);
		// The entry is needed as well because the shown time is its push_time, not a field of the
		// article.
		PushArticles push = pushArticles.get(position);

		holder.titleView.setText(article.title);
		// push_time is parsed as a Double, scaled by 1000 and truncated, so "1400000000.25"
		// becomes 1400000000250. Non-numeric text throws.
		holder.timeView.setText(DateUtils2.formatDateTime((long) (Double
				.valueOf(push.push_time) * 1000)));

		ImageLoader.display(context, holder.imageView, article.image1_url);

		return convertView;
	}

	/**
	 * The null check tests the argument, which hides the field, so null is ignored; entries are
	 * appended.
	 */
	public void addPushArticles(List<PushArticles> pushArticles) {

		if (pushArticles != null) {
			this.pushArticles.addAll(pushArticles);
			this.notifyDataSetChanged();
		}
	}

	public void clearPushArticles() {

		if (pushArticles != null) {
			this.pushArticles.clear();
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Caches title, time and image views for recycled rows.
	 */
	class ViewHolder {

		public TextView titleView;
		public TextView timeView;
		public ImageView imageView;
	}

}
