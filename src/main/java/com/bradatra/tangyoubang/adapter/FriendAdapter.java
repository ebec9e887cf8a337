/*
 * List adapter for a friend list owned by a FriendListFragment. Each row shows the friend's
 * avatar, rank level, display name, region and motto. It also has a relation button whose icon
 * follows relation_status and which is hidden on the current user's own row. Button clicks go to a
 * FriendFollowClickListener, which calls back into the fragment held here. The list changes only
 * through addFriends, removeFriend and clearFriends, and each of these refreshes the view.
 */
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
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.protocol.Friend;
import com.bradatra.tangyoubang.model.protocol.User;
import com.bradatra.tangyoubang.ui.fragment.FriendListFragment;
import com.bradatra.tangyoubang.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表适配器
 * 
 * 
 */
public class FriendAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<Friend> friends;

    /**
     * Package-private so FriendFollowClickListener can reach the fragment's acceptFriend and
     * rejectFriend callbacks.
     */
    FriendListFragment fragment;

    @Override
    public Object getItem(int position) {
        return getFriend(position);
    }

    public FriendAdapter(Context context, FriendListFragment fragment) {
        this.context = context;
        this.friends = new ArrayList<Friend>();
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return (friends != null && friends.size() > 0) ? friends.size() : 0;
    }

    /**
     * Returns null for a null or empty list; when items are present, a position outside the list
     * throws from get.
     */
    public Friend getFriend(int pos) {
        return (friends != null && friends.size() > 0) ? friends.get(pos) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public ImageView avatar;
        public TextView levelNum;
        public TextView userName;
        public ImageButton relationButton;
        public TextView age;
        public TextView address;
        public TextView mottoText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.adapter_attention_layout, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_user_icon);
            holder.levelNum = (TextView) convertView.findViewById(R.id.tv_level_num);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.relationButton = (ImageButton) convertView.findViewById(R.id.ib_relationship_icon);
            holder.age = (TextView) convertView.findViewById(R.id.tv_user_age);
            holder.address = (TextView) convertView.findViewById(R.id.tv_user_address);
            holder.mottoText = (TextView) convertView.findViewById(R.id.tv_user_motto_content);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        Friend friend = getFriend(position);

        // Falls back to the default icon when the avatar or its URL set is missing; the small URL
        // itself is not checked here.
        if (friend.friend_actor.avatar != null && friend.friend_actor.avatar.download_urls != null) {
            ImageLoader.display(context, holder.avatar, friend.friend_actor.avatar.download_urls.small);
        } else {
            holder.avatar.setImageResource(R.drawable.default_icon);
        }
        holder.levelNum.setText(friend.friend_actor.rank_level);
        // display_name is read through a cast to User, so friend_actor must be a User at runtime
        // or a ClassCastException is thrown.
        holder.userName.setText(((User) friend.friend_actor).display_name);

        // 1 shows the already-following icon, 3 the mutual icon and 0 the add icon. For any other
        // status, the button is hidden.
        if (friend.relation_status == 1) {// 已关注
        	if (friend.friend_actor_id.equals(TybApplication.getInstance().settingsPrefs.getActorId().get())) {
        		holder.relationButton.setVisibility(View.GONE);
        	} else {
        		holder.relationButton.setVisibility(View.VISIBLE);
        		holder.relationButton.setImageResource(R.drawable.icon_already_attention);
        	}
        	
        } else if (friend.relation_status == 3) {// 互相关注
        	if (friend.friend_actor_id.equals(TybApplication.getInstance().settingsPrefs.getActorId().get())) {
        		holder.relationButton.setVisibility(View.GONE);
        	} else {
        		holder.relationButton.setVisibility(View.VISIBLE);
        		holder.relationButton.setImageResource(R.drawable.icon_each_other_attention);
        	}
        } else if (friend.relation_status == 0) {
        	if (friend.friend_actor_id.equals(TybApplication.getInstance().settingsPrefs.getActorId().get())) {
        		holder.relationButton.setVisibility(View.GONE);
        	} else {
        		holder.relationButton.setVisibility(View.VISIBLE);
        		holder.relationButton.setImageResource(R.drawable.icon_add_attention);
        	}
        } else {
        	holder.relationButton.setVisibility(View.GONE);
        }
        
        // This repeats the self check done in each status branch, so the button stays hidden on
        // the current user's own row whatever the status, for example status 3 with a matching
        // actor id. friend_actor_id must be non-null for the equals call.
        if (friend.friend_actor_id.equals(TybApplication.getInstance().settingsPrefs.getActorId().get())) {
			holder.relationButton.setVisibility(View.GONE);
		}

        // A new listener is attached on every bind and replaces the one from the row's previous
        // item, so a recycled row's button always acts on the friend now shown.
        holder.relationButton.setOnClickListener(new FriendFollowClickListener(this, friend));

        // Age is always cleared; no age value is read from the friend.
        holder.age.setText("");
        holder.address.setText(friend.friend_actor.region_name);
        // Each link of the motto chain is checked, and an empty string is shown when any link is
        // null, so a recycled row never keeps the previous friend's motto.
        if (friend.friend_actor != null && friend.friend_actor.motto != null && friend.friend_actor.motto.motto_content != null) {
            holder.mottoText.setText(friend.friend_actor.motto.motto_content);
        } else {
            holder.mottoText.setText("");
        }
        return convertView;
    }

    public void addFriends(List<Friend> feeds) {
        if (feeds != null) {
            this.friends.addAll(feeds);
            notifyDataSetChanged();
        }
    }

    
    public void removeFriend(Friend feed) {
        if (friends != null) {
            // Removes by Friend.equals, so the argument must match an element in the list; only
            // the first match is removed.
            this.friends.remove(feed);
            notifyDataSetChanged();
        }
    }

    public void clearFriends() {
        if (friends != null) {
            this.friends.clear();
            notifyDataSetChanged();
        }
    }

}
