/*
 * Turns an alarm broadcast into a mission reminder notification. onReceive pulls the serialized
 * Objective and the int request code from the intent and passes them to showMissionNotification.
 * That method builds a sound-and-vibrate notification whose custom layout shows the objective
 * template's title and description, and whose tap opens the main activity. Each post uses a
 * freshly generated random tag, so a new alarm adds another notification instead of replacing an
 * earlier one.
 */
package com.bradatra.tangyoubang.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Objective;
import com.bradatra.tangyoubang.ui.MainActivity_;

import java.util.UUID;

public class MissionAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Objective objective = (Objective) intent.getSerializableExtra("Objective");
        // A missing request code falls back to 0; it becomes the notification id, paired with the
        // random tag.
        int requestCode = intent.getIntExtra("requestCode", 0);
        showMissionNotification(context, objective, requestCode);
    }
    
    private void showMissionNotification(Context context, Objective objective, int requestCode) {
        long when = System.currentTimeMillis();

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 创建一个Notification
        
        Notification notification = new Notification(R.drawable.app_icon,
                "", when);
        // Assigned rather than OR-ed, so auto-cancel is the only flag and the notification
        // disappears once tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // 设置他的显示内容
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notify_view);
        contentView.setTextViewText(R.id.notify_name, objective.template.title);
        contentView.setTextViewText(R.id.notify_msg, objective.template.description);
        notification.contentView = contentView;

        // 为Notification设置点击事件（当用户点击后，跳到应用的主Activity）
        Intent notificationIntent = new Intent(context, MainActivity_.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every mission notification shares one
        // PendingIntent, updated in place with this intent.
        PendingIntent contentItent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentItent;
        // 把Notification传递给NotificationManager
        notificationManager.notify(UUID.randomUUID().toString(), requestCode, notification);
    }

}
