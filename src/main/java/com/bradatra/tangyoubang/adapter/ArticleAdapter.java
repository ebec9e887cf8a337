/*
 * Binds Article items to list rows, each showing a title and an image loaded through ImageLoader.
 * Rows are recycled: a new row is inflated only when the list offers no old one, and its views are
 * looked up once and kept in a ViewHolder stored as the row's tag. Callers fill the list with
 * addArticles and empty it with clearArticles, and both refresh the list view.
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
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Public, so callers can read or replace the list directly; getCount treats a null list as
	 * empty.
	 */
	public List<Article> articles;

	public ArticleAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		articles = new ArrayList<Article>();
	}

	@Override
	public int getCount() {
		return articles == null ? 0 : articles.size();
	}

	public Article getArticle(int position) {
		return articles.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getArticle(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Recycled rows have their title and image rewritten below, so no text or image from an
		// earlier position is left behind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.tangyou_category_other_item_layout, null);

			holder.titleView = (TextView) convertView.findViewById(R.id.tv_article_title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_article_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Article article = getArticle(position);

		holder.titleView.setText(article.title);

		ImageLoader.display(context, holder.imageView, article.image1_url);

		return convertView;
	}

	/**
	 * The null check tests the argument, which hides the field, so a null argument is ignored;
	 * items are appended, not replaced.
	 */
	public void addArticles(List<Article> articles) {

		if (articles != null) {
			this.articles.addAll(articles);
			this.notifyDataSetChanged();
		}
	}

	public void clearArticles() {

		if (articles != null) {
			this.articles.clear();
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Caches the row's views so getView does not repeat findViewById for a recycled row.
	 */
	class ViewHolder {
		public TextView titleView;
		public ImageView imageView;
	}

}
