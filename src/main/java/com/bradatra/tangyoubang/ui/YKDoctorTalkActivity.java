/*
 * Shows the message thread with one doctor, whose id and name arrive as intent extras. The thread
 * is kept current in three ways: a Timer that refreshes periodically, a receiver for a new-message
 * broadcast, and a reload when the compose screen returns. Each path ends in onSendSuccess, which
 * asks apiService for the first page of that doctor's dialogues. Polling stops in onPause and
 * restarts with a fresh Timer in onResume.
 */
package com.bradatra.tangyoubang.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.util.AndroidUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity(R.layout.activity_doctor_talk)
public class YKDoctorTalkActivity extends AbsMessageActivity {
    AlertDialog alertDialog = null;

    @Override
    public void initBeforeViews() {
        // A missing doctor_id extra falls back to 0, and that value is then passed to every
        // dialogue fetch.
        doctorId = getIntent().getIntExtra("doctor_id", 0);
        String doctorName = getIntent().getStringExtra("doctor_name");
        registerMessageReceiver();
        titleLayout.setPadding(AndroidUtils.dpToPx(this, 10.0F), 0, AndroidUtils.dpToPx(this, 10.0F), 0);
        // Concatenating with an empty string turns a missing doctor_name extra into the text
        // "null".
        titleText.setText(doctorName + "");
        topImage.setVisibility(View.VISIBLE);
        triangleImage.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        // Started here, because onResume only restarts polling after onPause has cancelled it.
        startPolling();
    }

    /**
     * A cancelled Timer cannot take new tasks, so onResume replaces both the Timer and its task
     * instead of rescheduling these.
     */
    public Timer pollTimer = new Timer();
    TimerTask pollTask = new TimerTask() {

        @Override
        public void run() {
            // Runs on the Timer's own background thread; the @UiThread mark on refreshOnUiThread
            // says the refresh itself belongs on the UI thread.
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
            if ("yk.doctor.message.received".equals(intent.getAction())) {
                broadcastRefresh = true;
                onSendSuccess();
            }
        }
    }

    private int doctorId;
    private MessageReceiver messageReceiver;

    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("yk.doctor.message.received");
        // Pairs with unregisterReceiver in onDestroy, which relies on the instance stored just
        // above.
        registerReceiver(messageReceiver, filter);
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
        // Always requests from cursor 0, the start of the thread, while reloadData passes
        // nextCursor in that position.
        apiService.fetchActorDialogues(doctorId, 0, 0, pageSize, currentPage);
    }


    @Override
    public void sendMessage() {
        apiService.createPost(dialogueId, inputEdit.getText().toString(), null);
    }

    @Override
    public void loadPrevious() {
        Intent intent = new Intent(this, CreateMessageActivity_.class);
        intent.putExtra("dialogue_id", dialogueId);
        // Request code 100 is matched in onActivityResult, which refetches whatever the result
        // code is.
        startActivityForResult(intent, 100);
    }

    @Override
    public void loadNext() {

    }

    @Override
    public void reloadData() {
        apiService.fetchActorDialogues(doctorId, 0, nextCursor, pageSize, currentPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            sendFlag = true;

            apiService.fetchActorDialogues(doctorId, 0, 0, pageSize, currentPage);

        }
    }

    /**
     * Static, so it is shared by every instance and reflects whichever one was last resumed or
     * paused.
     */
    public static boolean isForeground = false;
    private boolean pollCancelled = false;

    @Override
    public void onResume() {
        isForeground = true;
        super.onResume();
        // Only true after onPause, so the first resume after creation does not add a second
        // schedule next to the one from initBeforeViews.
        if (pollCancelled) {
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
        // Queued runs are dropped; a poll already executing still completes.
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
        // Matches the registration made in initBeforeViews.
        unregisterReceiver(messageReceiver);
    }
}
