/*
 * A chat-list screen for a private doctor that keeps its messages fresh in two ways: a Timer that
 * reloads them every 15 seconds while the fragment is resumed, and a broadcast receiver for a
 * private-doctor message action. initData registers the receiver, pads the title bar and starts
 * polling. onPause cancels the timer, onResume starts it again, and onDestroy unregisters the
 * receiver. Every refresh goes through refreshMessages to the data service with the inherited page
 * index and session key.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.ui.CreateMessageActivity_;
import com.bradatra.tangyoubang.util.AndroidUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_my_message_info)
public class PrivateDoctorFragment extends ChatListFragment {

	@ViewById(R.id.imgTriangle)
	ImageView triangleImage;
	/**
	 * Static, so it is shared by every instance; onResume sets it true and onPause sets it false.
	 */
	public static boolean isResumed;
	private MessageReceiver messageReceiver;
	public Timer pollTimer;
	TimerTask pollTask;

	@Override
	public void initData() {
		registerMessageReceiver();
		titleLayout.setPadding(
				AndroidUtils.dpToPx(mainActivity, 10.0F),
				0,
				AndroidUtils.dpToPx(mainActivity, 10.0F), 0);
		titleText.setText("医生名称");
		triangleImage.setVisibility(View.VISIBLE);
		inputLayout.setVisibility(View.GONE);
		startPolling();
	}

	public void startPolling() {
		// While a timer is running this returns at once, so the calls from initData and onResume
		// never stack two timers.
		if (pollTimer != null) {
			return;
		}
		pollTimer = new Timer();
		pollTask = new TimerTask() {
			@Override
			public void run() {
				refreshMessages();
			}
		};
		// The first reload comes after 10 s and then one every 15 s; the task runs on the Timer's
		// own thread, not the UI thread.
		pollTimer.schedule(pollTask, 10 * 1000, 15 * 1000);
	}
	
	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction("private.doctor.message.received");
		getActivity().registerReceiver(messageReceiver, filter);
	}

	@Override
	public void loadData() {
		refreshMessages();
	}

	@Override
	public void refreshMessages() {
		dataService.loadActorDialogueInfosSimple(0, 0, pageIndex, sessionKey);
	}

	@Override
	public void refreshChat() {
		Intent intent = new Intent(mainActivity,
				CreateMessageActivity_.class);
		intent.putExtra("dialogue_id", dialogueId);
		startActivityForResult(intent, 100);
	}

	@Override
	@UiThread
	public void onEvent(ErrorMessage errorMessage) {
		super.onEvent(errorMessage);
		mainActivity.loadingDialog.dismiss();

		// Error 40001 hides the list and shows the loading layout with a waiting hint in its
		// place.
		if (errorMessage.error == 40001) {
			loadingLayout.setVisibility(View.VISIBLE);
			refreshView.setVisibility(View.GONE);
			hintView.setText("目前尚未通过医生的审核，请耐心等待");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code for request 100 sets the inherited sending flag and reloads the dialogue
		// list.
		if (requestCode == 100) {
			sending = true;
			dataService.loadActorDialogueInfosSimple(0, 0, pageIndex, sessionKey);
		}
		
	}

	@Override
	public void onResume() {		
		isResumed = true;
		super.onResume();
		startPolling();
	}

	@Override
	public void onPause() {
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}
		isResumed = false;
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in initData.
		getActivity().unregisterReceiver(messageReceiver);
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if ("private.doctor.message.received".equals(action)) {
				// Marks the refresh as broadcast-driven before reloading; the flag belongs to the
				// superclass.
				broadcastRefreshing = true;
				refreshMessages();
			}
		}
	}
}
