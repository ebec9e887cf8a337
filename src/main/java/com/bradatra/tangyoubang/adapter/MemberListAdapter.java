package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of member avatars on the circle introduction; each item is one square avatar, and a member
 * without an avatar URL shows default_icon.
 */
public class MemberListAdapter extends BaseAdapter {

	private Context context;
	private List<User> members = new ArrayList<User>();
	private BitmapUtils bitmapUtils;

	public MemberListAdapter(Context context) {
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Replaces the members shown; null empties the row. The caller refreshes the view.
	 */
	public void setMembers(List<User> newMembers) {
		members.clear();
		if (newMembers != null) {
			members.addAll(newMembers);
		}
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
		ImageView avatar = (ImageView) convertView;
		if (avatar == null) {
			// 48dp squares with a 4dp gap, built in code so no row layout is needed.
			float density = context.getResources().getDisplayMetrics().density;
			int size = (int) (48 * density);
			int gap = (int) (4 * density);
			avatar = new ImageView(context);
			avatar.setLayoutParams(new ViewGroup.LayoutParams(size + gap, size));
			avatar.setPadding(0, 0, gap, 0);
			avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		User user = members.get(position);
		if (user != null && user.avatar != null && user.avatar.download_urls != null
				&& !TextUtils.isEmpty(user.avatar.download_urls.middle)) {
			bitmapUtils.display(avatar, user.avatar.download_urls.middle);
		} else {
			avatar.setImageResource(R.drawable.default_icon);
		}
		return avatar;
	}
}
