/*
 * Turns JPush broadcasts into in-app UI. onReceive stores the context and intent extras in fields,
 * then posts a delayed task that calls showCustomDialog for a custom message, or
 * openNotificationTarget for an opened notification. Those later calls read the stored fields, so
 * a newer broadcast on the same instance replaces what a pending task will read. One dialog is
 * kept in the package-visible dialog field; the confirm and cancel listeners dismiss and clear it,
 * then call markDialogShown, and confirm first calls broadcastMessage.
 */
package com.bradatra.tangyoubang.receiver;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.ActivityStack;
import com.bradatra.tangyoubang.util.DateUtils2;
import com.bradatra.tangyoubang.util.JsonUtils;
import com.bradatra.tangyoubang.ui.MainActivity_;
import com.bradatra.tangyoubang.ui.StartActivity_;

/**
 * 处理 JPush 广播：自定义消息、通知到达以及用户点击通知。
 */
public class JpushReceiver extends BroadcastReceiver {

	private Bundle extras;
	/**
	 * Base delay of 3000 ms: other content types wait this long, while content type "1" waits four
	 * times as long, 12000 ms.
	 */
	private static int delayMillis = 3 * 1000; // 3s

	private Context context;
	/**
	 * Created with the no-argument constructor, so delayed tasks run on the looper of the thread
	 * that constructed the receiver.
	 */
	private Handler handler = new Handler();
    /** 是否显示过通知栏 */
    private boolean notificationShown = false;
	/**
	 * Package-visible so the button listeners can dismiss it and set it back to null; null means
	 * no dialog is held.
	 */
	Dialog dialog = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		extras = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			extras.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[JpushReceiver] 内推送: " + extras.getString(JPushInterface.EXTRA_MESSAGE));
			if("1".equals(extras.getString(JPushInterface.EXTRA_CONTENT_TYPE))){
				handler.postDelayed(new CustomDialogTask(this), delayMillis * 4);
			} else {
				handler.postDelayed(new DelayedDialogTask(this), delayMillis);
			}
			
	
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[JpushReceiver] 外推送" + extras.getString(JPushInterface.EXTRA_MESSAGE));
            // Marks that a notification arrived, so the next showCustomDialog call on this
            // instance skips its dialog once and clears the mark.
            notificationShown = true;
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// Opening the clicked notification's target is deferred by 500 ms through the handler.
			handler.postDelayed(new OpenNotificationTask(this), 500);
			
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			
		}
	}
	
	// 显示自定义对话框
	public void showCustomDialog() {
		Log.d("JPush", "[JpushReceiver] 接收到推送下来的自定义消息>>>>"
				+ "title - " + extras.getString(JPushInterface.EXTRA_TITLE));
		String message = extras.getString(JPushInterface.EXTRA_MESSAGE);
		Log.d("JPush", "[JpushReceiver] 接收到推送下来的自定义消息>>>>"
				+ "message - " + message);
		String extra = extras.getString(JPushInterface.EXTRA_EXTRA);
		Log.d("JPush", "[JpushReceiver] 接收到推送下来的自定义消息>>>>"
				+ "extras - " + extra);
		String type = extras.getString(JPushInterface.EXTRA_CONTENT_TYPE);
		Log.d("JPush", "[JpushReceiver] 接收到推送下来的自定义消息>>>>"
				+ "type - " + type);
		String msgid = extras.getString(JPushInterface.EXTRA_MSG_ID);
		Log.d("JPush", "[JpushReceiver] 接收到推送下来的自定义消息>>>>"
				+ "msgId - " + msgid);

		if ("8".equals(type)){ 
			return;
		}

        // An arrived notification suppresses exactly one dialog and the flag is reset here; an
        // empty or null message also returns early and clears the flag too.
        if (notificationShown || TextUtils.isEmpty(message)) {
            notificationShown = false;
            return;
        }

		// The dialog is only built while MainActivity_ is on the activity stack; otherwise the
		// message is dropped.
		if (ActivityStack.getInstance().hasActivity(MainActivity_.class)) {
			// The message type comes from the "type" key of the JSON in the extra field, and is
			// later handed to the listeners for markDialogShown.
			String messageType = JsonUtils.getString(JsonUtils.parseMap(extra), "type");

            // Type "1" reminders are limited: none without an actor id, and at most one per day
            // for the actor last reminded.
            if (messageType.equals("1")) {
                String defaultNo = TybApplication.getInstance().settingsPrefs.getActorId().get();
                if (TextUtils.isEmpty(defaultNo)) {
                    return;
                }
                int noId = TybApplication.getInstance().keepSharePrefs.getLastRemindUserId().get();
                // Example: actor id "42" matches stored last user 42, so the stored date is
                // compared with today's yyyy-MM-dd string, and equal means skip; a different
                // stored user falls through to the dialog.
                if (noId == Integer.valueOf(defaultNo)) {
                    // 同一天不多次提醒
                    long currentTime = System.currentTimeMillis();
					String preTime = TybApplication.getInstance().keepSharePrefs.getLastRemindDate().get();
                    if (!TextUtils.isEmpty(preTime)
                        && preTime.equals(DateUtils2.formatDate(currentTime, "yyyy-MM-dd"))) {
                        return;
                    }
                }
            }

			// An older dialog still on screen is closed first, so only the newest dialog stays up
			// and is the one the listeners dismiss.
			if (this.dialog != null && this.dialog.isShowing()) {
				this.dialog.dismiss();
				this.dialog = null;
			}

			dialog = new Dialog(context);
			Window window = dialog.getWindow();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A system-alert window type lets the dialog show from the receiver's non-activity
			// context; the type is set again after the content is attached below.
			window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			
			window.setContentView(R.layout.layout_jpush_customer_dialog);
			
			TextView tvTitile = (TextView) window.findViewById(R.id.disc_tile);
			tvTitile.setVisibility(View.GONE);
			TextView disc_content = (TextView) window.findViewById(R.id.disc_content);
			disc_content.setText(message);
			
			TextView okButton = (TextView) window.findViewById(R.id.ok);
			TextView cannelButton = (TextView) window.findViewById(R.id.cannel);
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			
			final String finalType = messageType;
			// 确认按钮监听器
			okButton.setOnClickListener(new DialogConfirmListener(this, finalType));
			// 取消按钮监听器
			cannelButton.setOnClickListener(new DialogCancelListener(this, finalType));
			
			dialog.show();
		}
	}

    /**
     * Records today's date and the current actor id as the last reminder, only for message type
     * "1"; the check in showCustomDialog reads both to block a second reminder the same day.
     */
    final void markDialogShown(String type) {
        if (type.equals("1")) {
            long currentTime = System.currentTimeMillis();
            TybApplication.getInstance().keepSharePrefs.editor().lastRemindUserId().put(Integer.valueOf(TybApplication.getInstance().settingsPrefs.getActorId().get())).apply();
            TybApplication.getInstance().keepSharePrefs.editor().lastRemindDate().put(DateUtils2.formatDate(currentTime, "yyyy-MM-dd")).apply();
        }
    }

	/**
	 * Resends all of the push extras as an internal broadcast; setPackage limits delivery to
	 * receivers in this app's own package.
	 */
	final void broadcastMessage() {
		Intent msgIntent = new Intent("com.bradatra.tangyoubang.jpush.message");
		msgIntent.putExtras(extras);
		msgIntent.setPackage(context.getPackageName());
		context.sendBroadcast(msgIntent);
	}

	public void openNotificationTarget() {
		Log.d("JPush", "[JpushReceiver] 用户点击打开了通知>>>>"
				+ "title - " + extras.getString(JPushInterface.EXTRA_TITLE));
		Log.d("JPush", "[JpushReceiver] 用户点击打开了通知>>>>"
				+ "message - " + extras.getString(JPushInterface.EXTRA_MESSAGE));
		Log.d("JPush", "[JpushReceiver] 用户点击打开了通知>>>>"
				+ "extras - " + extras.getString(JPushInterface.EXTRA_EXTRA));
		Log.d("JPush", "[JpushReceiver] 用户点击打开了通知>>>>"
				+ "type - " + extras.getString(JPushInterface.EXTRA_CONTENT_TYPE));
		extras.getString(JPushInterface.EXTRA_MSG_ID);
		// 已有用户 ID 时打开主界面，否则打开启动页
		Intent intent = null;
		if (TybApplication.getInstance().settingsPrefs != null 
			&& !TextUtils.isEmpty(TybApplication.getInstance().settingsPrefs.getActorId().get())) {
			intent = new Intent(context, MainActivity_.class);
			intent.putExtra("action_notification_opened", true);
		} else {
			intent = new Intent(context, StartActivity_.class);
		}
		if (intent != null) {
			intent.putExtras(extras);
			// NEW_TASK is needed because the start comes from a receiver context, and CLEAR_TOP
			// drops activities above an existing instance of the target.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
			Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}
	
}
