/*
 * Binds Notification objects to rows showing the sender's avatar, display name, creation time and
 * message, and turns web addresses in the message into links. Avatars are loaded by xUtils
 * BitmapUtils from the small download URL, falling back to the app icon. addNotifications and
 * clearNotifications change the backing list and notify the view; the list is public, so other
 * code can reach it directly.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Notification;
import com.bradatra.tangyoubang.model.protocol.User;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class NotificationAdapter extends BaseAdapter {

    public List<Notification> notifications;

    private Context context;

    private LayoutInflater inflater;

    private BitmapUtils bitmapUtils;

    @Override
    public Object getItem(int position) {
        return getNotification(position);
    }

    public NotificationAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.notifications = new ArrayList<Notification>();
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return notifications == null ? 0 : notifications.size();
    }

    public Notification getNotification(int position) {
        // Returns null only if the public list has been set to null; an out-of-range position
        // throws as List.get does.
        return notifications == null ? null : notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NotificationViewHolder notificationViewHolder;
        if (convertView == null) {

            notificationViewHolder = new NotificationViewHolder();
            convertView = inflater.inflate(R.layout.tangyoubang_team_item_layout, null);

            notificationViewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_tyb_team_icon);
            notificationViewHolder.name = (TextView) convertView.findViewById(R.id.tv_tyb_name);
            notificationViewHolder.time = (TextView) convertView.findViewById(R.id.tv_publish_time);
            notificationViewHolder.content = (TextView) convertView.findViewById(R.id.tv_pulish_content);
            convertView.setTag(notificationViewHolder);

        } else {
            notificationViewHolder = (NotificationViewHolder) convertView.getTag();
        }

        Notification notification = getNotification(position);

        // Only avatar and download_urls are checked, so send_actor itself must be non-null.
        if (notification.send_actor.avatar != null && notification.send_actor.avatar.download_urls != null) {
            bitmapUtils.display(notificationViewHolder.icon, notification.send_actor.avatar.download_urls.small);
        } else {
            notificationViewHolder.icon.setImageResource(R.drawable.app_icon);
        }
        notificationViewHolder.name.setText(((User) notification.send_actor).display_name);
        // created_time is parsed as seconds, possibly fractional, scaled to milliseconds and
        // truncated to a long: "1400000000.5" gives 1400000000500.
        notificationViewHolder
                .time
                .setText(DateUtils2.formatDateTime((long) (Double.valueOf(notification.created_time) * 1000)));

        // The url is appended right after data with no separator.
        if (notification.url != null) {
            notificationViewHolder.content.setText(notification.data + notification.url);
        } else {
            notificationViewHolder.content.setText(notification.data);
        }

        // Runs after setText so the link spans cover the final text, including any appended url.
        addLinks(notificationViewHolder.content);

        return convertView;
    }

    public void addNotifications(List<Notification> notifications) {

        if (notifications != null) {
            this.notifications.addAll(notifications);
            notifyDataSetChanged();
        }
    }

    public void clearNotifications() {

        if (notifications != null) {
            this.notifications.clear();
            notifyDataSetChanged();
        }
    }

    class NotificationViewHolder {
        public ImageView icon;
        public TextView name, time, content;
    }

    private void addLinks(TextView text) {
        // Linkify puts this prefix, a custom scheme ending in "/?uid=", in front of each matched
        // address that does not already start with it, so a tap opens that scheme with the address
        // as the uid value.
        String url = String.format("%s/?%s=", "app.example://private_url", "uid");
        Linkify.addLinks(text, Pattern.compile("(((http\\:\\/\\/)|(https\\:\\/\\/)|(www\\.))[a-zA-Z0-9_\\.\\-/?=&%~]+)"), url);
    }
}
