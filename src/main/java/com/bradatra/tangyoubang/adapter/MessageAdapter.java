/*
 * Binds chat messages to a ListView in two row types: a message whose from_actor_id equals the
 * stored actor id uses the right-hand layout, and every other message uses the left-hand one. Each
 * row shows the sender avatar, the text, attachment thumbnails and a time label. Left rows link to
 * the doctor page, right rows link to the personal page, and thumbnails open a full-size preview.
 * Callers fill the list through addMessages and set a five-minute time window with setLatestTime;
 * whether a message time falls inside that window decides whether its label shows. Right rows also
 * show a progress bar while send_status is 0.
 */
package com.bradatra.tangyoubang.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.protocol.Message;
import com.bradatra.tangyoubang.model.protocol.User;
import com.bradatra.tangyoubang.ui.PreviewImageActivity_;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends ArrayAdapter {
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm", Locale.CHINESE);
	Context context;
	private TybApplication app;
	private LayoutInflater inflater, layoutInflater;
	private int leftLayoutRes;
	private int rightLayoutRes;
	private BitmapUtils bitmapUtils;
	public List<Message> messages;
	/**
	 * Lower edge of the time window, equal to latestTime minus FIVE_MINUTES once setLatestTime
	 * runs; both stay 0 before that, so no positive time falls inside the window and every time
	 * label is shown.
	 */
	private long windowStart = 0;// 时间阈值的起始点

	private long latestTime;// 时间显示范围的终点
	/**
	 * Window length in milliseconds: 300000 ms is 5 × 60 × 1000.
	 */
	private static final long FIVE_MINUTES = 300000;// 5分钟

	

	/**
	 * Delegates to getMessage so rows read from messages, not from ArrayAdapter's own storage.
	 */
	@Override
	public Object getItem(int arg0) {
		return getMessage(arg0);
	}

	/**
	 * ArrayAdapter receives the left layout id, but getView inflates both layouts itself from the
	 * stored ids, and getCount and getItem read messages.
	 */
	public MessageAdapter(Context context, int leftLayoutRes, int rightLayoutRes) {
		super(context, leftLayoutRes);
		this.context = context;
		this.leftLayoutRes = leftLayoutRes;
		this.rightLayoutRes = rightLayoutRes;
		inflater = LayoutInflater.from(context);
		messages = new ArrayList<Message>();
		app = TybApplication.getInstance();
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		bitmapUtils = new BitmapUtils(context);
		// Attachment thumbnails show default_icon while they load and when loading fails.
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_icon);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_icon);
	}

	/**
	 * Set through setRole; only the value 2 makes left rows show the sender's display name.
	 */
	private int role = 0;

	public void setRole(int role) {
		this.role = role;
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	public Message getMessage(int position) {
		return messages == null && messages.size() > 0 ? null : messages
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The two types match the 0 and 1 from getItemViewType, so the ListView recycles a
		// convertView only into a row of the same type and the holder cast in each branch finds
		// its own holder class.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// NOTE 0:left 医生 1:right 用户
		return messages.get(position).from_actor_id.equals(app.settingsPrefs
				.getActorId().get()) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Message message = (Message) getMessage(position);
		if (getItemViewType(position) == 0) {
			QuestionViewHolder holder;
			if (convertView == null) {
				holder = new QuestionViewHolder();
				// Inflated without a parent, so the layout attributes on the XML root are not
				// applied.
				convertView = layoutInflater.inflate(leftLayoutRes, null);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.imgAvatar);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.txtName);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_top_time);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.txtQuestion);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.txtDate);
				holder.attachmentLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_question_imgs);
				convertView.setTag(holder);
			} else {
				holder = (QuestionViewHolder) convertView.getTag();
			}

			// With no middle URL the default icon is shown.
			if (null != message.from_actor && null != message.from_actor.avatar
					&& null != message.from_actor.avatar.download_urls
					&& !TextUtils.isEmpty(message.from_actor.avatar.download_urls.middle)) {
				ImageLoader
						.display(context,holder.avatar, message.from_actor.avatar.download_urls.middle);
			} else {
				// Resets the avatar so a recycled row does not keep the previous sender's picture.
				holder.avatar.setImageResource(R.drawable.default_icon);
			}
			// 点击医生的头像，可以打开医生首页
			holder.avatar.setOnClickListener(new DoctorAvatarListener(this, message));

			if (role == 2) {
				holder.nameView.setVisibility(View.VISIBLE);
				// With role 2 the sender is cast to User, so from_actor must be a User here.
				holder.nameView.setText(((User) message.from_actor).display_name);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}

			holder.dateView.setVisibility(View.GONE);

			holder.contentView.setText(message.content);
			// 处理时间
			if (!TextUtils.isEmpty(message.created_time)) {
				holder.timeView.setVisibility(View.VISIBLE);
				// created_time holds seconds, possibly fractional: "1400000000.5" becomes
				// 1400000000500 ms.
				long time = (long) (Double.parseDouble(message.created_time) * 1000);
				// Outside the window (at or before windowStart, or after latestTime) the formatted
				// time is shown. Inside the window the time label is hidden.
				if (!(windowStart < time && time <= latestTime)) {
					// With latestTime 1000000 the windowStart is 700000: a message at 700000 shows
					// its time, and one at 800000 hides it.
					if (time <= windowStart || time > latestTime) {
						holder.timeView.setText(DateUtils2
								.formatDateTime(time));
					}
				} else {
					holder.timeView.setVisibility(View.GONE);
					holder.timeView.setText("");
				}
			} else {
				holder.timeView.setVisibility(View.GONE);
				holder.timeView.setText("");
			}
			if (null != message.attachment_files
					&& message.attachment_files.size() > 0) {
				// Clears thumbnails left from the message this recycled row showed before.
				holder.attachmentLayout.removeAllViews();
				holder.attachmentLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < message.attachment_files.size(); i++) {

					// Each thumbnail is 100×80 dp with a 10 dp top margin, converted to pixels for
					// this screen.
					LayoutParams lp = new LayoutParams(
							AndroidUtils.dpToPx(context, 100),
							AndroidUtils.dpToPx(context, 80));
					lp.topMargin = AndroidUtils.dpToPx(context, 10);
					ImageView imageView = new ImageView(context);
					imageView.setScaleType(ScaleType.CENTER_CROP);
					imageView.setLayoutParams(lp);
					if (null != message.attachment_files.get(i)
							&& null != message.attachment_files.get(i).download_urls) {
						bitmapUtils
								.display(
										imageView,
										message.attachment_files.get(i).download_urls.middle);
					} else {
						imageView.setImageResource(R.drawable.default_icon);
					}
					// Each thumbnail gets its own index so the preview opens at the tapped image.
					imageView.setOnClickListener(new ImagePreviewListener(i,
							message));
					holder.attachmentLayout.addView(imageView);
				}
			} else {
				holder.attachmentLayout.setVisibility(View.GONE);
			}
		} else if (getItemViewType(position) == 1) {
			AnswerViewHolder holder;
			if (convertView == null) {
				holder = new AnswerViewHolder();
				convertView = layoutInflater.inflate(rightLayoutRes, null);
				holder.avatar = (ImageView) convertView
						.findViewById(R.id.imgAvatar);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.txtName);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_top_time);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.txtAnswer);
				holder.dateView = (TextView) convertView
						.findViewById(R.id.txtDate);
				holder.attachmentLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_answer_imgs);
				holder.sendProgress = (ProgressBar) convertView
						.findViewById(R.id.pb_send);
				convertView.setTag(holder);
			} else {
				holder = (AnswerViewHolder) convertView.getTag();
			}
			if (null != message.from_actor && null != message.from_actor.avatar
					&& null != message.from_actor.avatar.download_urls
					&& !TextUtils.isEmpty(message.from_actor.avatar.download_urls.middle)) {
				ImageLoader
						.display(context,holder.avatar, message.from_actor.avatar.download_urls.middle);
			}
			// Right rows link to the personal page instead of the doctor page.
			holder.avatar.setOnClickListener(new PersonalAvatarListener(this, message));
			holder.nameView.setVisibility(View.GONE);

			holder.dateView.setVisibility(View.GONE);
			holder.contentView.setText(message.content);
			// 处理时间
			if (!TextUtils.isEmpty(message.created_time)) {
				long time = (long) (Double.parseDouble(message.created_time) * 1000);
				if (!(windowStart < time && time <= latestTime)) {
					// Outside the window the time shows just as it does on left rows.
					if (time <= windowStart || time > latestTime) {
						holder.timeView.setVisibility(View.VISIBLE);
						holder.timeView.setText(DateUtils2
								.formatDateTime(time));
					}
				} else {
					if (position == 0) {// 第一条不需进行相同时间的判断
						holder.timeView.setVisibility(View.VISIBLE);
						holder.timeView.setText(DateUtils2
								.formatDateTime(time));
					} else if (position - 1 >= 0) {
						// The previous message must have a numeric created_time, since it is
						// parsed without an empty check.
						long beforeTime = (long) (Double
								.parseDouble(getMessage(position - 1).created_time) * 1000);
						// The gap is measured from latestTime, not from this message: with
						// latestTime 1000000, a previous message at 650000 gives 350000 and the
						// label shows, while one at 900000 gives 100000 and the label hides.
						if ((latestTime - beforeTime) >= FIVE_MINUTES) {// 与前一个使用相同时间，但是显示的时间与前一个相差5分钟时显示
							holder.timeView.setVisibility(View.VISIBLE);
							holder.timeView.setText(DateUtils2
									.formatDateTime(time));
						} else {
							// INVISIBLE keeps the label's space, so right rows keep their height
							// whether or not a time shows.
							holder.timeView.setVisibility(View.INVISIBLE);
							holder.timeView.setText("");
						}
					}
				}
			} else {
				holder.timeView.setVisibility(View.INVISIBLE);
				holder.timeView.setText("");
			}
			if (message.send_status == 0) {// 发送中
				holder.sendProgress.setVisibility(View.VISIBLE);
			} else {
				holder.sendProgress.setVisibility(View.GONE);// 消息状态图标
			}
			if (null != message.attachment_files
					&& message.attachment_files.size() > 0) {
				holder.attachmentLayout.removeAllViews();
				holder.attachmentLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < message.attachment_files.size(); i++) {

					LayoutParams lp = new LayoutParams(
							AndroidUtils.dpToPx(context, 100),
							AndroidUtils.dpToPx(context, 80));
					lp.topMargin = AndroidUtils.dpToPx(context, 10);
					ImageView imageView = new ImageView(context);
					imageView.setScaleType(ScaleType.CENTER_CROP);
					imageView.setLayoutParams(lp);
					if (null != message.attachment_files.get(i)
							&& null != message.attachment_files.get(i).download_urls) {
						bitmapUtils
								.display(
										imageView,
										message.attachment_files.get(i).download_urls.middle);
					} else {
						imageView.setImageResource(R.drawable.default_icon);
					}
					imageView.setOnClickListener(new ImagePreviewListener(i,
							message));
					holder.attachmentLayout.addView(imageView);
				}
			} else {
				holder.attachmentLayout.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Appends and refreshes; null is ignored, but an empty list still triggers a refresh.
	 */
	public void addMessages(ArrayList<Message> messages) {
		if (messages != null) {
			this.messages.addAll(messages);
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties the list and refreshes, so no rows show until addMessages runs again.
	 */
	public void clearMessages() {
		if (messages != null) {
			messages.clear();
			notifyDataSetChanged();
		}
	}

	class QuestionViewHolder {
		ImageView avatar;
		TextView nameView;
		TextView timeView;
		TextView contentView;
		TextView dateView;
		LinearLayout attachmentLayout;
	}

	/**
	 * Same as QuestionViewHolder, plus the progress bar shown while a message is sending.
	 */
	class AnswerViewHolder {
		ImageView avatar;
		TextView nameView;
		TextView timeView;
		TextView contentView;
		TextView dateView;
		LinearLayout attachmentLayout;
		ProgressBar sendProgress;
	}

	/**
	 * Collects the origin URLs of all attachments when built. A null attachment or null
	 * download_urls gives a null entry, so indices match the thumbnail loop.
	 */
	class ImagePreviewListener implements OnClickListener {
		private ArrayList<String> imageUrls = new ArrayList<String>();
		private int index;

		/**
		 * Each thumbnail builds its own listener, so the full URL list is rebuilt every time;
		 * attachment_files must be non-null, which the callers' non-empty check ensures.
		 */
		public ImagePreviewListener(int index, Message message) {
			super();
			this.index = index;
			for (int i = 0; i < message.attachment_files.size(); i++) {
				imageUrls
						.add(null != message.attachment_files.get(i)
								&& null != message.attachment_files.get(i).download_urls
								? message.attachment_files.get(i).download_urls.origin : null);
			}
		}

		/**
		 * Starts the preview with the tapped index and all origin URLs; the context must be an
		 * Activity for the cast before startActivity.
		 */
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, PreviewImageActivity_.class);
			intent.putExtra("CheckIndex", index);
			intent.putStringArrayListExtra("images", imageUrls);
			((Activity) context).startActivity(intent);
		}
	}

	/**
	 * Sets the window's end and start together: 1000000 gives a window from 700000 (exclusive) to
	 * 1000000 (inclusive). No refresh is triggered, so rows already shown keep their labels until
	 * they are bound again.
	 */
	public void setLatestTime(long latestTime) {
		this.latestTime = latestTime;
		windowStart = this.latestTime - FIVE_MINUTES;
	}

}
