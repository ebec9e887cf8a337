/*
 * Backs the question favorites list. addQuestions appends to and clearQuestions empties a
 * FavoriteQuestion list, each followed by a redraw. getView builds or reuses a row, applies
 * editMode, binds the question with its date and, when present, the answer with its author and
 * avatar, then attaches a QuestionDeleteClickListener that forwards the tap to the LoadCallback.
 * setEditMode redraws every visible row.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.FavoriteItem;
import com.bradatra.tangyoubang.model.protocol.FavoriteQuestion;
import com.bradatra.tangyoubang.ui.MyCollectionActivity;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuestionFavoriteAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<FavoriteQuestion> questions;
	/**
	 * Package-visible so QuestionDeleteClickListener can reach it; every row's delete handler uses
	 * this one callback.
	 */
	MyCollectionActivity.LoadCallback listener;

	private boolean editMode;

	public boolean isEditMode() {
		return editMode;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	public QuestionFavoriteAdapter(Context context,
			MyCollectionActivity.LoadCallback listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		questions = new ArrayList<FavoriteQuestion>();
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return (questions == null) ? 0 : questions.size();
	}

	public FavoriteQuestion getQuestion(int position) {
		return questions.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getQuestion(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so a row's id changes once clearQuestions runs.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder holder = null;
		// Inflate and look up child views only for a new row; a recycled row carries its holder in
		// its tag.
		if (convertView == null) {
			holder = new QuestionViewHolder();
			convertView = inflater.inflate(
					R.layout.my_collection_question_item_layout, null);
			holder.questionText = (TextView) convertView
					.findViewById(R.id.question);
			holder.answerText = (TextView) convertView.findViewById(R.id.answer);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.dateTimeText = (TextView) convertView
					.findViewById(R.id.date_time);
			holder.deleteButton = (TextView) convertView
					.findViewById(R.id.delete);
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			holder.contentLayout = (LinearLayout) convertView
					.findViewById(R.id.content_layout);
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}

		// contentLayout is a LinearLayout, but its parent must be a RelativeLayout for this cast
		// to succeed.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
		// Both branches set margin and visibility because a recycled row keeps its previous state.
		if (editMode) {
			// shift the content left so the delete button becomes visible
			layoutParams.rightMargin = -AndroidUtils.dpToPx(context, 50.0F);
			holder.contentLayout.setLayoutParams(layoutParams);
			holder.deleteButton.setVisibility(View.VISIBLE);
		} else {
			layoutParams.rightMargin = 0;
			holder.contentLayout.setLayoutParams(layoutParams);
			holder.deleteButton.setVisibility(View.GONE);
		}

		// favorite_item must hold at least one element, since get(0) throws on an empty list.
		FavoriteQuestion question = questions.get(position);
		// the first item is the question, the second the answer
		FavoriteItem que = question.favorite_item.get(0);
		// favorite_item holds only the question until it is answered; anw is then null.
		FavoriteItem anw = question.favorite_item.size() > 1 ? question.favorite_item.get(1) : null;
		holder.questionText.setText(que.message);
		// The question's post_time is a decimal string of seconds, scaled by 1000 to milliseconds,
		// so "1400000000" becomes 1400000000000.
		long time = (long) (Double.valueOf(que.post_time) * 1000);
		String datetime = DateUtils2.formatDate(time, "yyyy-MM-dd");
		// The formatted date is wrapped in a dash on each side.
		holder.dateTimeText.setText("-" + datetime + "-");
		// An unanswered question or an answerer without avatar clears the image, so a recycled row
		// shows no earlier picture.
		if (anw != null && anw.post_actor.avatar != null) {
			ImageLoader.display(context, holder.image,
					anw.post_actor.avatar.download_urls.big);
		} else {
			holder.image.setImageDrawable(null);
		}
		// Empty strings are set rather than skipping the call, so a recycled row drops the
		// previous answer's text.
		holder.nameText.setText(anw != null ? anw.post_actor.real_name : "");
		holder.answerText.setText(anw != null ? anw.message : "");

		// Attached on every call so a recycled row's button refers to its current question.
		holder.deleteButton.setOnClickListener(new QuestionDeleteClickListener(
				this, question));
		return convertView;
	}

	public void addQuestions(List<FavoriteQuestion> list) {
		// A null list is ignored; any other list is appended after the existing rows.
		if (list != null) {
			this.questions.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void clearQuestions() {
		if (this.questions != null) {
			this.questions.clear();
			notifyDataSetChanged();
		}
	}

	class QuestionViewHolder {
		public TextView nameText;
		public TextView dateTimeText;
		public TextView questionText;
		public TextView answerText;
		public TextView deleteButton;
		public ImageView image;
		public LinearLayout contentLayout;
	}
}
