/*
 * Shows the message thread for the private-doctor channel and keeps it current by polling on a
 * Timer, by a receiver for a new-message broadcast, and by refetching when the compose screen
 * returns. All three paths end in onSendSuccess, which asks apiService for the first page. Unlike
 * the per-doctor screen, it needs no doctor id, can open a popup from the title bar, and retitles
 * itself with the hospital name once dialogue data arrives. An error with code 40001 stops polling
 * for good and swaps the list for a notice, and onResume respects this through pollStopped.
 */
package com.bradatra.tangyoubang.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;
import com.bradatra.tangyoubang.util.AndroidUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_doctor_talk)
public class ZJDoctorTalkActivity extends AbsMessageActivity {
    AlertDialog alertDialog = null;

    @Override
    public void initBeforeViews() {
        // This fixed title stays until onDialogueLoaded replaces it with a non-empty hospital
        // name.
        titleText.setText("私人医生");
        registerMessageReceiver();
        titleLayout.setPadding(AndroidUtils.dpToPx(this, 10.0F), 0, AndroidUtils.dpToPx(this, 10.0F), 0);
        triangleImage.setVisibility(View.VISIBLE);
        topImage.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        // Starts the first schedule. onResume only restarts polling after onPause has cancelled it
        // and no 40001 error has stopped it.
        startPolling();
    }

    /**
     * Replaced together with pollTask in onResume, because a Timer cannot schedule anything once
     * cancelled.
     */
    public Timer pollTimer = new Timer();
    TimerTask pollTask = new TimerTask() {

        @Override
        public void run() {
            // Runs on the Timer's background thread; the @UiThread mark on refreshOnUiThread says
            // the refresh itself belongs on the UI thread.
            refreshOnUiThread();
        }
    };

    // Refreshes the dialogue after 10 seconds, then every 15 seconds.
    public void startPolling() {
        pollTimer.schedule(pollTask, 10000L, 15000L);
    }

    @UiThread
    public void refreshOnUiThread() {
        timedRefresh = true;
        onSendSuccess();
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so a match marks the refresh as
            // broadcast-driven and refetches the first page.
            if ("private.doctor.message.received".equals(intent.getAction())) {
                broadcastRefresh = true;
                onSendSuccess();
            }
        }
    }

    private MessageReceiver messageReceiver;

    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("private.doctor.message.received");
        registerReceiver(messageReceiver, filter);
    }

    @Click(R.id.ll_title)
    public void showSelectedView(View v) {
        if (v.getId() == R.id.ll_title) {
            // A click while the popup is showing dismisses it; otherwise the popup opens anchored
            // to the triangle image, which switches to its up icon.
            if (popupWindow != null && popupWindow.isShowing()) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();

                }
            } else {
                showStylePopup(triangleImage);
                triangleImage.setBackgroundResource(R.drawable.icon_triangle_up);
            }
        }
    }

    @Click(R.id.iv_on_refresh)
    public void onClickEvent(View v) {
        if (v.getId() == R.id.iv_on_refresh) {
            loadingDialog.show();
            emptyLayout.setVisibility(View.GONE);
            pullDownView.setVisibility(View.VISIBLE);
            onSendSuccess();

        }
    }

    @Click(R.id.left_part)
    public void onCloseClicked() {
        finish();
    }

    @Override
    public void loadData() {
        onSendSuccess();
    }

    @Override
    public void onSendSuccess() {
        // Fetches from cursor 0 every time, so polling, broadcasts and the retry image all reload
        // the first page; reloadData passes nextCursor instead.
        apiService.loadActorDialogueInfosSimple(0, 0, pageSize, currentPage);
    }


    @Override
    public void sendMessage() {
        apiService.createPost(dialogueId, inputEdit.getText().toString(), null);
    }

    @Override
    public void loadPrevious() {
        Intent intent = new Intent(this, CreateMessageActivity_.class);
        intent.putExtra("dialogue_id", dialogueId);
        // Request code 100 is matched in onActivityResult, which refetches regardless of the
        // result code.
        startActivityForResult(intent, 100);
    }

    @Override
    public void loadNext() {

    }

    @Override
    public void onDialogueLoaded(ActorDialogueInfosEvent event) {
        // An empty or null hospital name leaves the current title in place.
        if (!TextUtils.isEmpty(event.hospital_name))
            titleText.setText(event.hospital_name);
    }

    @Override
    public void reloadData() {
        apiService.loadActorDialogueInfosSimple(0, nextCursor, pageSize, currentPage);
    }

    @Override
    @UiThread
    public void onEvent(ErrorMessage event) {
        // The superclass handling runs first, for every error, before the 40001 case is checked.
        super.onEvent(event);
        // Cancelling the Timer ends polling for this activity, also after it resumes, and the list
        // is replaced by the fixed notice in the empty layout.
        if (event.error == 40001) {
            pollTimer.cancel();
            pollStopped = true;

            emptyLayout.setVisibility(View.VISIBLE);
            pullDownView.setVisibility(View.GONE);
            emptyText.setText("目前尚未通过医生的审核，请耐心等待");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            sendFlag = true;
            apiService.loadActorDialogueInfosSimple(0, 0, pageSize, currentPage);

        }
    }

    /**
     * Static and shared across instances; it is true only between onResume and onPause.
     */
    public static boolean isForeground = false;
    private boolean pollCancelled = false;
    private boolean pollStopped = false;

    @Override
    public void onResume() {
        isForeground = true;
        super.onResume();
        // Example: after a 40001 error, onPause cancels the already-cancelled Timer and sets
        // pollCancelled, but pollStopped keeps this branch from creating a new Timer on the next
        // resume.
        if (pollCancelled && !pollStopped) {
            pollCancelled = false;
            pollTimer = new Timer();
            pollTask = new TimerTask() {

                @Override
                public void run() {
                    refreshOnUiThread();
                }
            };
            startPolling();
        }
    }

    @Override
    public void onPause() {
        // Cancelling a second time, as after a 40001 error, has no further effect on the Timer.
        pollTimer.cancel();
        pollCancelled = true;
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initBeforeViews, so no broadcast reaches this
        // activity after it is destroyed.
        unregisterReceiver(messageReceiver);
    }
}
