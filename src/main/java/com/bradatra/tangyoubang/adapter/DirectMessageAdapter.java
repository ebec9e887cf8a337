package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.ActorDialogue;
import com.bradatra.tangyoubang.model.protocol.User;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for direct-message conversations. Each row shows the other party, the last message,
 * a relative time and an unread badge.
 */
public class DirectMessageAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * This list is public. Code that changes it directly, rather than through addDialogues or
	 * clearDialogues, must call notifyDataSetChanged itself.
	 */
	public List<ActorDialogue> dialogues;

	public DirectMessageAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		dialogues = new ArrayList<ActorDialogue>();
	}

	@Override
	public int getCount() {
		return (dialogues == null) ? 0 : dialogues.size();
	}

	public ActorDialogue getDialogue(int position) {
		return (dialogues == null) ? null : dialogues.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getDialogue(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list is cleared or appended.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DirectMessageViewHolder holder = null;

		if (convertView == null) {
			holder = new DirectMessageViewHolder();
			convertView = inflater.inflate(
					R.layout.my_direct_message_item_layout, null);
			holder.iconImage = (ImageView) convertView
					.findViewById(R.id.iv_friend_icon);
			holder.levelText = (TextView) convertView
					.findViewById(R.id.tv_level_num);
			holder.friendNameText = (TextView) convertView
					.findViewById(R.id.tv_friend_name);
			holder.messageContentText = (TextView) convertView
					.findViewById(R.id.tv_message_content);
			holder.imageIconButton = (ImageButton) convertView
					.findViewById(R.id.iv_image_icon);
			holder.newMessageTimeText = (TextView) convertView
					.findViewById(R.id.tv_new_message_time);
			holder.newMessageCountText = (TextView) convertView
					.findViewById(R.id.tv_new_message_num);

			convertView.setTag(holder);
		} else {
			holder = (DirectMessageViewHolder) convertView.getTag();
		}

		ActorDialogue dialogue = getDialogue(position);
		// Any missing link in the avatar chain falls back to the bundled default icon, so a
		// recycled row never keeps the previous picture.
		if (dialogue.target_actor == null
				|| dialogue.target_actor.avatar == null
				|| dialogue.target_actor.avatar.download_urls == null)
			holder.iconImage.setImageResource(R.drawable.default_icon);
		else
			ImageLoader.display(context, holder.iconImage,
					dialogue.target_actor.avatar.download_urls.small);

		holder.levelText.setText(dialogue.target_actor.rank_level);
		holder.friendNameText
				.setText(((User) dialogue.target_actor).display_name);
		holder.messageContentText.setText(dialogue.last_message.content);
		// The image icon is hidden on every bind, whatever the message holds.
		holder.imageIconButton.setVisibility(View.GONE);
		// last_updated_time holds seconds as a string; it is scaled to milliseconds before being
		// shown relative to now.
		holder.newMessageTimeText.setText(DateUtils2.formatRelativeTime((long) (Double.valueOf(dialogue.last_updated_time) * 1000)));
		// Badge rule: zero hides it, 1 to 98 shows the number, and 99 or more shows "99+", e.g.
		// 150 shows "99+". Visibility is set in every branch because rows are recycled.
		if (dialogue.new_message_count == 0)
			holder.newMessageCountText.setVisibility(View.GONE);
		else if (dialogue.new_message_count >= 99) {
			holder.newMessageCountText.setVisibility(View.VISIBLE);
			holder.newMessageCountText.setText("99+");
		} else {
			holder.newMessageCountText.setVisibility(View.VISIBLE);
			holder.newMessageCountText.setText(""
					+ dialogue.new_message_count);
		}
		return convertView;
	}

	/**
	 * Appends to the current list; call clearDialogues first to replace it. A null list is ignored
	 * and causes no refresh.
	 */
	public void addDialogues(List<ActorDialogue> list) {
		if (list != null) {
			dialogues.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void clearDialogues() {
		if (dialogues != null) {
			dialogues.clear();
			notifyDataSetChanged();
		}
	}

	class DirectMessageViewHolder {
		public ImageView iconImage;
		public TextView levelText;
		public TextView friendNameText;
		public TextView messageContentText;
		public ImageButton imageIconButton;
		public TextView newMessageTimeText;
		public TextView newMessageCountText;
	}
}
