/*
 * Posts either a new topic in a group or a reply to a topic, chosen by the "from" extra ("topic"
 * or "reply"). setupViews reads the ids for that mode and sets the title. sendMessage checks the
 * trimmed text and calls createTopic or publishPost. Any String event on the bus counts as success
 * and closes with RESULT_OK.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.Group;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 * 发表话题
 */
@EActivity(R.layout.activity_create_message)
public class SendTopicActivity extends AbsCreateMsgActivity {

    private String fromType;

    private String groupId;

    private String topicId;

    private String parentId;

    /**
     * Extra name and its two accepted values. All three fields are public and not final.
     */
    public static String fromKey = "from";

    public static String topicKey = "topic";

    public static String replyKey = "reply";

    /**
     * Read only in reply mode, and not used elsewhere in this class.
     */
    private Group group;

    @Override
    public void setupViews() {
        super.setupViews();
        tipView.setText(getResources().getString(R.string.input_message_content_tip));
        fromType = getIntent().getStringExtra(fromKey);
        // Any other "from" value leaves the ids null and the title unchanged.
        if (topicKey.equals(fromType)) {
            groupId = getIntent().getStringExtra("group_id");
            titleView.setText(R.string.release_new_topic);
        } else if (replyKey.equals(fromType)) {
            topicId = getIntent().getStringExtra("topic_id");
            parentId = getIntent().getStringExtra("parent_id");
            titleView.setText(R.string.reply_me_title);
            group = (Group) getIntent().getSerializableExtra("group");
        }
    }

    /**
     * Any String delivered on the bus is taken as success, whatever its content.
     */
    @UiThread
    public void onEvent(String eventBus) {
        loadingDialog.dismiss();
        Toast.makeText(this, "发送成功!", Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void sendMessage() {
        String content = contentEdit.getText().toString().trim();
        // Needs at least 2 chars after trimming. For example " a " trims to 1 char and shows the
        // toast.
        if (!TextUtils.isEmpty(content.trim()) && content.trim().length() >= 2) {
            loadingDialog.show();
            if (topicKey.equals(fromType)) {
                // A topic goes to the "groups" target with the group id, text and uploaded image
                // ids. The remaining arguments are fixed.
                apiService.createTopic("groups", groupId, content, imageIds, "0", null, 0, 0, 0, false, 0);
            } else if (replyKey.equals(fromType)) {
                // parentId is read again from the intent before the reply is sent.
                parentId = getIntent().getStringExtra("parent_id");
                apiService.publishPost(topicId, imageIds, null, parentId, null, content);
                // RESULT_OK is set before the server replies. The String handler sets it again on
                // success.
                setResult(Activity.RESULT_OK);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.toast_send_content_2_600), Toast.LENGTH_LONG).show();
        }
    }
}
