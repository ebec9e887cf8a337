/*
 * Shows question-and-answer pairs in list rows. Each QuestionAnswerList holds the question as its
 * first entry and the answer as its second. The question sets the question text, and the answer
 * sets the avatar, name, answer text and date. Avatars load through xUtils BitmapUtils, and rows
 * are recycled through a ViewHolder kept in the view tag. Callers append with addQuestionAnswers
 * and empty the list with clearQuestionAnswers.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.QuestionAnswer;
import com.bradatra.tangyoubang.model.protocol.QuestionAnswerList;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClinicQuestionAdapter extends BaseAdapter {

	private List<QuestionAnswerList> questions = new ArrayList<QuestionAnswerList>();
	private Context context;
	private BitmapUtils bitmapUtils;
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
	/**
	 * Stored from the constructor but not attached to any view in this adapter.
	 */
	private View.OnClickListener clickListener;

	public ClinicQuestionAdapter(Context context,
			View.OnClickListener clickListener) {
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		this.clickListener = clickListener;
	}

	/**
	 * A null or empty argument is ignored, and nothing is refreshed; only a real append calls
	 * notifyDataSetChanged.
	 */
	public void addQuestionAnswers(List<QuestionAnswerList> questions) {

		if (questions != null && questions.size() > 0) {
			this.questions.addAll(questions);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Empties the list without notifyDataSetChanged, so the view updates only at the next call
	 * that notifies.
	 */
	public void clearQuestionAnswers() {
		questions.clear();
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	public QuestionAnswerList getQuestionAnswerList(int position) {

		// Returns null only when the list is empty; an out-of-range position on a non-empty list
		// still throws.
		return questions.size() > 0 ? questions.get(position) : null;
	}

	@Override
	public Object getItem(int position) {
		return getQuestionAnswerList(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {

			viewHolder = new ViewHolder();

			// The inflater is fetched from the system service each time a new row is created,
			// rather than held in a field.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_tangyou_clinic,
					null);

			viewHolder.questionView = (TextView) convertView
					.findViewById(R.id.txtQuestion);
			viewHolder.avatarView = (ImageView) convertView
					.findViewById(R.id.imgAvtar);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.txtName);
			viewHolder.answerView = (TextView) convertView
					.findViewById(R.id.txtAnswer);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.txtDate);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		QuestionAnswerList item = getQuestionAnswerList(position);

		// The first entry is the question, the second the answer
		if (item.list != null && item.list.size() > 0) {
			if (item.list.get(0) != null) {
				QuestionAnswer question = item.list.get(0);

				viewHolder.questionView.setText(question.message);
			}

			// The answer fields are set only when a second entry exists and is non-null.
			if (item.list.size() > 1 && item.list.get(1) != null) {
				QuestionAnswer answer = item.list.get(1);
				// The avatar loads only when every link down to a non-empty small URL is present.
				// Otherwise the image is cleared, so a recycled row does not show another person's
				// avatar.
				if (answer.post_actor != null
						&& answer.post_actor.avatar != null
						&& answer.post_actor.avatar.download_urls != null
						&& !TextUtils
								.isEmpty(answer.post_actor.avatar.download_urls.small)) {
					bitmapUtils.display(viewHolder.avatarView,
							answer.post_actor.avatar.download_urls.small);
				} else {
					viewHolder.avatarView.setImageDrawable(null);
				}

				// Without a post_actor the name is blanked rather than left from a recycled row.
				if (answer.post_actor != null) {
					viewHolder.nameView.setText(answer.post_actor.real_name);
				} else {
					viewHolder.nameView.setText("");
				}
				viewHolder.answerView.setText(answer.message);

				// An empty post_time clears the date text.
				if (!TextUtils.isEmpty(answer.post_time)) {

					// post_time is a numeric string scaled by 1000 to a long, so "1500000000"
					// becomes 1500000000000. Non-numeric text makes Double.valueOf throw.
					viewHolder.dateView
							.setText(DateUtils2.formatDateTime((long) (Double
									.valueOf(answer.post_time)
									.doubleValue() * 1000)));
				} else {
					viewHolder.dateView.setText("");
				}
			}
		}

		return convertView;
	}

	/**
	 * Views found once per inflated row and reused while the row is recycled.
	 */
	class ViewHolder {
		TextView questionView;
		ImageView avatarView;
		TextView nameView;
		TextView answerView;
		TextView dateView;
	}
}
