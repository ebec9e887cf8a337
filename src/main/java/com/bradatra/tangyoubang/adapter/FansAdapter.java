/*
 * Shows a list of followers, one row each with avatar, new-message badge, level, name, relation
 * button, region and motto. addFollowers fills the list and clear empties it, and each is followed
 * by notifyDataSetChanged. getView binds a follower to a recycled row and attaches a
 * FansFollowClickListener, which calls back into the fragment held here to act on that follower.
 * The relation button is hidden on the row of the logged-in user, whose actor id is read from the
 * application's settings preferences.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.protocol.Follower;
import com.bradatra.tangyoubang.model.protocol.User;
import com.bradatra.tangyoubang.ui.fragment.FansListFragment;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Follower> followers;
	/**
	 * Package-private so FansFollowClickListener can reach it through the adapter and pass button
	 * clicks on to the fragment.
	 */
	FansListFragment fragment;
	public FansAdapter(Context context,FansListFragment fragment) {
		
		this.fragment=fragment;
		this.context = context;
		this.followers = new ArrayList<Follower>();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		
		return (followers != null && followers.size() > 0) ? followers.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		return getFollower(position);
	}

	public Follower getFollower(int position) {

		// Returns null when the list is empty; otherwise it indexes the list directly, so an
		// out-of-range position still throws.
		return (followers != null && followers.size() > 0) ? followers
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.adapter_fans_layout, null);

			holder.avatar = (ImageView) convertView
					.findViewById(R.id.iv_user_icon);
			holder.newMessageIcon = (ImageButton) convertView
					.findViewById(R.id.ib_new_message_icon);
			holder.levelNum = (TextView) convertView
					.findViewById(R.id.tv_level_num);
			holder.userName = (TextView) convertView
					.findViewById(R.id.tv_user_name);
			holder.relationIcon = (ImageButton) convertView
					.findViewById(R.id.ib_relationship_icon);
			holder.age = (TextView) convertView.findViewById(R.id.tv_user_age);
			holder.address = (TextView) convertView
					.findViewById(R.id.tv_user_address);
			holder.motto = (TextView) convertView
					.findViewById(R.id.tv_user_motto_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Follower follower = getFollower(position);

		// The big URL is used only when both the avatar metadata and its URLs exist; otherwise the
		// default icon is set, so a recycled row does not keep the previous follower's picture.
		if (follower.follower_actor.avatar != null&&follower.follower_actor.avatar.download_urls!=null) {
			ImageLoader.display(context, holder.avatar, follower.follower_actor.avatar.download_urls.big);
		} else {

			holder.avatar.setImageResource(R.drawable.default_icon);
		}

		// 是否存在最近最新消息
		if (follower.is_new) {
			holder.newMessageIcon.setVisibility(View.VISIBLE);
		} else {
			holder.newMessageIcon.setVisibility(View.GONE);
		}

		// 用户级别

		holder.levelNum.setText(follower.follower_actor.rank_level + "");

		// 用户名称

		holder.userName.setText(((User) follower.follower_actor).display_name);

		// 关系状态: 0/2-未关注，1-已关注，3-互相关注
		
		if(follower.relation_status==0||follower.relation_status==2){
			// Each status branch compares the follower's actor id with the stored actor id after
			// conversion by Integer.valueOf, and the logged-in user's own row gets no button even
			// when the status matches.
			if(follower.follower_actor_id!=Integer.valueOf(TybApplication.getInstance().settingsPrefs.getActorId().get())){
			holder.relationIcon.setVisibility(View.VISIBLE);
			holder.relationIcon.setImageResource(R.drawable.icon_add_attention);
			}else{
				holder.relationIcon.setVisibility(View.GONE);
			}
		}else if(follower.relation_status==3){
			if(follower.follower_actor_id!=Integer.valueOf(TybApplication.getInstance().settingsPrefs.getActorId().get())){
			holder.relationIcon.setVisibility(View.VISIBLE);
			holder.relationIcon.setImageResource(R.drawable.icon_each_other_attention);
			}else{
				holder.relationIcon.setVisibility(View.GONE);
			}
		}else if(follower.relation_status==1){
			if(follower.follower_actor_id!=Integer.valueOf(TybApplication.getInstance().settingsPrefs.getActorId().get())){
				holder.relationIcon.setVisibility(View.VISIBLE);
				holder.relationIcon.setImageResource(R.drawable.icon_already_attention);
				}else{
					holder.relationIcon.setVisibility(View.GONE);
				}
		}
		
		//判断是否是当前登录用户
		
		if(follower.follower_actor_id==Integer.valueOf(TybApplication.getInstance().settingsPrefs.getActorId().get())){
			holder.relationIcon.setVisibility(View.GONE);
		}
		
		// A new listener is set on every bind and replaces the one left from the row's earlier
		// follower, so a click acts on the follower now shown.
		holder.relationIcon.setOnClickListener(new FansFollowClickListener(this, follower));
		
		// 年龄

		holder.age.setText("");
		
		// The region is cleared when it is missing, so recycled rows do not show a stale region.
		if(follower.follower_actor!=null&&!TextUtils.isEmpty(follower.follower_actor.region_name)){
			holder.address.setText(follower.follower_actor.region_name+"");
		}else{
			holder.address.setText("");
		}
		
		// 个人资料
		if (follower.follower_actor.motto != null && follower.follower_actor.motto.motto_content != null) {
			holder.motto.setText(follower.follower_actor.motto.motto_content);
		} else {
			holder.motto.setText("");
		}
		
		return convertView;
	}
	
	

	class ViewHolder {

		public ImageView avatar;
		public ImageButton newMessageIcon;
		public TextView levelNum;
		public TextView userName;
		public ImageButton relationIcon;
		public TextView age;
		public TextView address;
		public TextView motto;
	}
	
	/**
	 * Null input is ignored; new followers are appended without any duplicate check.
	 */
	public void addFollowers(List<Follower> incomes){
		if(incomes!=null){
			followers.addAll(incomes);
			this.notifyDataSetChanged();
		}
	}
	
	public void clear(){
		if(followers!=null){
			followers.clear();
			this.notifyDataSetChanged();
		}
	}

}
