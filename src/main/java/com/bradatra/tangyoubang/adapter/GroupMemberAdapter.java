/*
 * Shows circle members in rows of adapter_circle_member with avatar, capped rank, name, region,
 * motto and a follow button. Members are appended with addMembers, which notifies the list, and
 * clear only empties it. The follow button's look comes from the member's relation_status. The
 * button is hidden on the signed-in user's own row, found by matching actor_id against the id
 * stored in TybApplication's settings. Every button shares the listener passed to the constructor
 * and carries its member as the view tag, so that listener can tell which row was tapped.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.protocol.GroupMember;
import com.bradatra.tangyoubang.model.protocol.User;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {

	private Context context;
	private List<GroupMember> members = new ArrayList<GroupMember>();
	private BitmapUtils bitmapUtils;
	/**
	 * One listener is shared by every row's follow button. The member for a tap travels in the
	 * button's tag, not in the listener.
	 */
	private OnClickListener attentionListener;

	public GroupMemberAdapter(Context context, OnClickListener attentionListener) {
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
		this.attentionListener = attentionListener;
	}

	/**
	 * Null or empty input returns without a redraw.
	 */
	public void addMembers(List<GroupMember> addedMembers) {
		if (addedMembers != null && addedMembers.size() > 0) {
			members.addAll(addedMembers);
			notifyDataSetChanged();
		}
	}

	public void clear() {
		members.clear();
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupMemberViewHolder memberViewHolder = null;

		if (convertView == null) {
			memberViewHolder = new GroupMemberViewHolder();

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.adapter_circle_member,
					null);

			memberViewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.imgAvtar);

			memberViewHolder.level = (TextView) convertView
					.findViewById(R.id.tv_level_num);

			memberViewHolder.name = (TextView) convertView
					.findViewById(R.id.txtName);

			memberViewHolder.attentionButton = (ImageButton) convertView
					.findViewById(R.id.btnAttention);

			memberViewHolder.area = (TextView) convertView
					.findViewById(R.id.txtArea);

			memberViewHolder.motto = (TextView) convertView
					.findViewById(R.id.txtMotto);

			convertView.setTag(memberViewHolder);
		} else {
			memberViewHolder = (GroupMemberViewHolder) convertView.getTag();
		}

		GroupMember member = (GroupMember) getItem(position);

		// A member without an actor gets an empty row with no follow button.
		if (member.actor != null) {
			User user = member.actor;

			// Each missing link down to the middle URL falls back to default_icon. This is set
			// explicitly so a recycled row never keeps another member's avatar.
			if (user.avatar != null) {
				if (user.avatar.download_urls != null) {
					if (!TextUtils.isEmpty(user.avatar.download_urls.middle)) {
						bitmapUtils.display(memberViewHolder.avatar,
								user.avatar.download_urls.middle);
					} else {
						memberViewHolder.avatar
								.setImageResource(R.drawable.default_icon);
					}
				} else {
					memberViewHolder.avatar
							.setImageResource(R.drawable.default_icon);
				}
			} else {
				memberViewHolder.avatar
						.setImageResource(R.drawable.default_icon);
			}

			// Visibility is restored to VISIBLE because the actor-less branch hides it, and this
			// view may come from such a row. rank_level is parsed for the cap, so "120" shows
			// "99+" and "8" shows "8".
			memberViewHolder.level.setVisibility(View.VISIBLE);
			if (Integer.valueOf(user.rank_level) > 99) {
				memberViewHolder.level.setText("99+");
			} else {
				memberViewHolder.level.setText(user.rank_level);
			}

			memberViewHolder.name.setText(user.display_name);

			memberViewHolder.area.setText(user.region_name);

			// member.actor is already non-null inside this branch. The motto object and its
			// content must both exist, or the text is cleared.
			if (member.actor != null
					&& member.actor.motto != null
					&& user.motto.motto_content != null) {
				memberViewHolder.motto.setText(user.motto.motto_content);
			} else {
				memberViewHolder.motto.setText("");
			}

			// 通过member中的relation_status设置关注按钮状态
			if (member.relation_status == 0 || member.relation_status == 2) {
				if (member.actor_id.equals(TybApplication.getInstance().settingsPrefs.getActorId().get())) {
					memberViewHolder.attentionButton.setVisibility(View.GONE);
				} else {
					memberViewHolder.attentionButton
							.setVisibility(View.VISIBLE);
					memberViewHolder.attentionButton
							.setBackgroundResource(R.drawable.icon_attention);
				}
			} else if (member.relation_status == 1) {
				if (member.actor_id.equals(TybApplication.getInstance().settingsPrefs.getActorId().get())) {
					memberViewHolder.attentionButton.setVisibility(View.GONE);
				} else {
					memberViewHolder.attentionButton
							.setVisibility(View.VISIBLE);
					memberViewHolder.attentionButton
							.setBackgroundResource(R.drawable.icon_attentioned);
				}

			} else if (member.relation_status == 3) {
				if (member.actor_id.equals(TybApplication.getInstance().settingsPrefs.getActorId().get())) {
					memberViewHolder.attentionButton.setVisibility(View.GONE);
				} else {
					memberViewHolder.attentionButton
							.setVisibility(View.VISIBLE);
					memberViewHolder.attentionButton
							.setBackgroundResource(R.drawable.icon_attentioned);
				}
			}

			// The listener and tag are reassigned on every bind so a recycled button reports the
			// current row's member.
			memberViewHolder.attentionButton
					.setOnClickListener(attentionListener);

			memberViewHolder.attentionButton.setTag(member);
		} else {
			// With no actor, each field is blanked and the level and button are hidden. The tag is
			// still updated so it never points at a previous member.
			memberViewHolder.avatar.setImageResource(R.drawable.default_icon);
			memberViewHolder.level.setVisibility(View.GONE);
			memberViewHolder.name.setText("");
			memberViewHolder.area.setText("");
			memberViewHolder.motto.setText("");
			memberViewHolder.attentionButton.setVisibility(View.GONE);
			memberViewHolder.attentionButton.setTag(member);
		}
		return convertView;
	}

	class GroupMemberViewHolder {
		ImageView avatar;
		TextView level;
		TextView name;
		ImageButton attentionButton;
		TextView area;
		TextView motto;
	}
}
