/*
 * Base chat screen for one dialogue. It sets up a pull-down list with a header, loads messages
 * through subclass hooks and merges each ActorDialogueInfosEvent reply into the adapter. The flag
 * set before the load decides the merge: refreshFlag prepends older messages at the top; sendFlag
 * appends new ones and scrolls to the bottom; timedRefresh or broadcastRefresh appends new ones;
 * no flag replaces the list. In every branch the reply's order ends up reversed in the adapter,
 * and all but the first-load branch drop messages already shown. After a reply a disclaimer dialog
 * may open, and a title popup offers a monthly report entry.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.MessageAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.model.protocol.Message;
import com.bradatra.tangyoubang.ui.view.ActionCallback;
import com.bradatra.tangyoubang.ui.view.LoadReadyCheck;
import com.bradatra.tangyoubang.ui.view.MMPullDownView;
import com.bradatra.tangyoubang.ui.view.PullReadyCheck;
import com.bradatra.tangyoubang.util.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_doctor_talk)
public abstract class AbsMessageActivity extends BaseActivity {

    /**
     * Static, so the flag is shared by every instance of every subclass. setupViews clears both
     * flags, so one left set by a closed screen does not steer the next screen's first load.
     */
    protected static boolean refreshFlag = false;

    /**
     * Set by a ResultStatus event before onSendSuccess runs, so the next reply is merged at the
     * bottom. Static and shared like refreshFlag.
     */
    protected static boolean sendFlag = false;

    MessageAdapter messageAdapter;

    public PopupWindow popupWindow;

    @ViewById
    ImageView topImage;

    @ViewById(R.id.imgTriangle)
    public ImageView triangleImage;

    @ViewById(R.id.left_part)
    protected ImageView leftPart;

    @ViewById(R.id.ll_title)
    protected LinearLayout titleLayout;

    @ViewById(R.id.title)
    protected TextView titleText;

    @ViewById(R.id.right_part)
    protected ImageView rightPart;

    /**
     * 空界面的布局
     */
    @ViewById
    public LinearLayout emptyLayout;

    /**
     * 空界面的说明文字部分
     */
    @ViewById
    public TextView emptyText;

    @ViewById
    public ImageView emptyImage;

    @ViewById(R.id.refresh_list_view)
    protected ListView listView;

    /**
     * 外部容器
     */
    @ViewById
    protected LinearLayout contentLayout;

    /**
     * 底部输入布局部分
     */
    @ViewById
    protected ImageView inputButton;

    @ViewById
    protected EditText inputEdit;

    @ViewById
    protected TextView sendButton;

    /**
     * Updated from a reply only on first load and on pull refresh.
     */
    protected int nextCursor;

    protected int totalCount;

    /**
     * 对话 id
     */
    protected String dialogueId;

    /**
     * Header view of this instance's list.
     */
    private View chattingHeader;

    @ViewById(R.id.chatting_pull_down_view)
    protected MMPullDownView pullDownView;

    public String hospitalName;

    protected int pageSize = 10;

    protected String currentPage = "1";

    /**
     * Public flags read by the dialogue handler. A reply clears only the flag whose branch ran. If
     * both are set at once, neither branch runs and both stay set.
     */
    public boolean timedRefresh = false;

    public boolean broadcastRefresh = false;

    private Dialog disclaimerDialog;

    /**
     * Each listener is built once per instance here and attached in setupViews.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsMessageScrollListener(this);

    private View.OnTouchListener touchListener = new AbsMessageTouchLogListener(this);
    
    private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

    private ActionCallback refreshListener = new AbsMessageRefreshCallback(this);
    
    private PullReadyCheck bottomListener = new AbsMessageBottomChecker(this);
    
    private LoadReadyCheck topListener = new AbsMessageTopChecker(this);

    @Override
    public void setupViews() {

        // Subclass hook called before any list, adapter or pull-down setup below.
        initBeforeViews();

        titleText.setMaxEms(8);
        leftPart.setVisibility(View.VISIBLE);

        // ListView 添加Header
        chattingHeader = getLayoutInflater().inflate(R.layout.chatting_list_header, null);
        // The header takes list position 0, which the refresh branch counts when it restores the
        // scroll position.
        listView.addHeaderView(chattingHeader);
        listView.setOnScrollListener(scrollListener);
        // TRANSCRIPT_MODE_NORMAL scrolls to new items only when the list was already showing its
        // last item.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(touchListener);
        listView.setOnItemClickListener(itemClickListener);
        listView.post(new AbsMessageScrollRunnable(this));

        // 初始化Adapter
        messageAdapter = new MessageAdapter(this, R.layout.adapter_detail_question, R.layout.adapter_detail_answer);

        // Any other subclass leaves the adapter role unset.
        if (this instanceof YKDoctorTalkActivity) {
            messageAdapter.setRole(1);
        } else if (this instanceof ZJDoctorTalkActivity) {
            messageAdapter.setRole(2);
        }

        listView.setAdapter(messageAdapter);

        pullDownView.setTopViewInitialize(true);
        pullDownView.setIsCloseTopAllowRefersh(false);
        pullDownView.setHasbottomViewWithoutscroll(false);
        pullDownView.setOnRefreshAdapterDataListener(refreshListener);
        pullDownView.setOnListViewTopListener(topListener);
        pullDownView.setOnListViewBottomListener(bottomListener);

        // 加载界面
        loadingDialog.show();

        inputButton.setOnClickListener(new AbsMessageSendClickListener(this));
        // Both static flags are cleared before loadData, so the first reply takes the first-load
        // branch and replaces the list.
        refreshFlag = false;
        sendFlag = false;
        loadData();
    }

    @Click(R.id.left_part)
    public void onBackClick() {
        finish();
    }

    public void onDialogueLoaded(ActorDialogueInfosEvent result) {
    }

    @Click(R.id.left_top_part)
    public void onPrevClick() {
        loadPrevious();
    }

    @Click(R.id.right_top_part)
    public void onNextClick() {
        loadNext();
    }

    @Click(R.id.sendButton)
    public void onSendClick() {

        String content = inputEdit.getText().toString().trim();

        // The trimmed text is checked, so input that is only whitespace is refused.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(AbsMessageActivity.this, "发送内容不允许为空!", Toast.LENGTH_SHORT).show();
        } else {
            sendMessage();
        }

    }

    @UiThread
    public void onEvent(ResultStatus result) {
        // sendFlag is set before onSendSuccess, so a reload started there takes the send branch.
        sendFlag = true;
        inputEdit.setText("");
        onSendSuccess();
    }

    @UiThread
    public void onEvent(ActorDialogueInfosEvent result) {

        // The subclass hook runs before any field below changes, so it still sees the previous
        // totalCount and dialogueId.
        onDialogueLoaded(result);
        
        hospitalName = result.hospital_name;

        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        pullDownView.setVisibility(View.VISIBLE);

        totalCount = result.total_number;

        inputButton.setEnabled(true);
        inputEdit.setEnabled(true);
        sendButton.setEnabled(true);
        loadingDialog.dismiss();

        dialogueId = result.dialogue.dialogue_id;

        try {
            // Branches are tried in order, so refreshFlag wins over sendFlag. The timed and
            // broadcast branches need exactly one of the two set, and the last branch runs only
            // when no flag is set.
            if (refreshFlag) {

                nextCursor = result.next_cursor;
                Log.d(getClass().getSimpleName(), "刷新操作");
                refreshFlag = false;

                pullDownView.finishRefresh();
                messageAdapter.setLatestTime((long) result.now_time * 1000);

                if (result.messages != null && result.messages.size() > 0) {

                    // The list is non-empty here, so filterNewMessages returns a list (possibly
                    // empty), never null.
                    ArrayList<Message> newContents = filterNewMessages(result.messages);

                    for (Message newContent : newContents) {
                        // Inserting each message at index 0 puts the reply's last message on top,
                        // reversing the reply just as Collections.reverse does in the other
                        // branches.
                        messageAdapter.messages.add(0, newContent);
                    }

                    messageAdapter.notifyDataSetChanged();
                    // Position 0 is the header. With 10 new messages, position 11 is the item
                    // that was at the top before the refresh, so the view stays where the user
                    // was.
                    listView.setSelectionFromTop((newContents.size() + 1), chattingHeader.getHeight()
                            + pullDownView.getTopViewHeight());
                } else {
                    // With nothing new, position 1 (the first message after the header) is placed
                    // just below the pull-down top view.
                    listView.setSelectionFromTop(1, pullDownView.getTopViewHeight());
                }
            } else if (sendFlag) {
                Log.d(getClass().getSimpleName(), "发送操作");
                sendFlag = false;

                // An empty reply returns early, so showDisclaimerIfNeeded is skipped;
                // loadingDialog was already dismissed above.
                if (result.messages == null || result.messages.size() == 0) {
                    return;
                }
                // Reverses the reply list in place, which changes the event object itself.
                Collections.reverse(result.messages);
                ArrayList<Message> newContents = filterNewMessages(result.messages);

                messageAdapter.setLatestTime((long) result.now_time * 1000);
                messageAdapter.addMessages(newContents);
                // Posted to the list's queue so it runs after this handler returns.
                listView.post(new AbsMessageScrollToBottomTask(this));
                
            } else if (timedRefresh && !broadcastRefresh && !sendFlag && !refreshFlag) {
                Log.d(getClass().getSimpleName(), "定时刷新操作");
                timedRefresh = false;

                // 没有新问题,不刷新

                if (result.messages == null || result.messages.size() == 0) {
                    return;
                }
                Collections.reverse(result.messages);
                ArrayList<Message> newContents = filterNewMessages(result.messages);

                messageAdapter.setLatestTime((long) result.now_time * 1000);
                messageAdapter.addMessages(newContents);

            } else if (broadcastRefresh && !timedRefresh && !sendFlag && !refreshFlag) {
                Log.d(getClass().getSimpleName(), "广播刷新操作");
                broadcastRefresh = false;
                if (result.messages == null || result.messages.size() == 0) {
                    return;
                }

                Collections.reverse(result.messages);
                ArrayList<Message> newContents = filterNewMessages(result.messages);

                messageAdapter.setLatestTime((long) result.now_time * 1000);
                messageAdapter.addMessages(newContents);
            } else if (!refreshFlag && !sendFlag && !timedRefresh && !broadcastRefresh) {

                nextCursor = result.next_cursor;
                Log.d(getClass().getSimpleName(), "初始刷新操作");
                Collections.reverse(result.messages);
                // The adapter is cleared first, so the reply is added without filtering.
                messageAdapter.clearMessages();
                messageAdapter.setLatestTime((long) result.now_time * 1000);
                messageAdapter.addMessages(result.messages);
            }
            loadingDialog.dismiss();
        } catch (Exception e) {
            ErrorUtility.report(e);
        }

        // Reached after each reply that does not return early, whichever branch ran.
        showDisclaimerIfNeeded();

    }

    /**
     * 过滤已存在的消息
     */
    public ArrayList<Message> filterNewMessages(List<Message> messages) {
        // Returns null, not an empty list, for null or empty input. Each caller in this class
        // passes only a non-empty list.
        ArrayList<Message> result = null;
        if (messages == null || messages.size() == 0) {
            return result;
        } else {
            result = new ArrayList<Message>();
        }
        for (int i = 0; i < messages.size(); i++) {
            Message tempMessage = messages.get(i);
            // contains compares with Message.equals and scans the whole adapter list, so 10 reply
            // messages against 200 loaded ones cost up to 2000 comparisons.
            if (!messageAdapter.messages.contains(tempMessage)) {
                result.add(tempMessage);
            }
        }
        return result;
    }

    @Override
    @UiThread
    public void onEvent(ErrorMessage error) {
        super.onEvent(error);
        // Clears refreshFlag so the next reply can take another branch; the other flags are left
        // as they are.
        refreshFlag = false;
        pullDownView.finishRefresh();
    }

    public void showDisclaimerIfNeeded() {
        // Shown until the stored same-user id equals the current user id and showDisclaimer is
        // true, and not again while it is open.
        if ((disclaimerDialog == null || !disclaimerDialog.isShowing())
                && (app.keepSharePrefs.getSameUserId().get() != Integer.parseInt(app.settingsPrefs.getActorId().get())
                || app.keepSharePrefs.getShowDisclaimer().get() == false)) {

            final Dialog dialog = new Dialog(AbsMessageActivity.this);
            disclaimerDialog = dialog;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            dialog.requestWindowFeature(1);
            dialog.getWindow().setGravity(Gravity.CENTER);
            View contentView = LayoutInflater.from(AbsMessageActivity.this).inflate(
                    R.layout.layout_disclaimer_dialog, null);
            TextView title = (TextView) contentView.findViewById(R.id.disc_tile);
            title.setText(R.string.disc_title);
            TextView content = (TextView) contentView.findViewById(R.id.disc_content);
            content.setText(R.string.disc_content);

            TextView confirm = (TextView) contentView.findViewById(R.id.ok);
            confirm.setOnClickListener(new ConfirmDialogListener(this, dialog));
            dialog.addContentView(contentView, params);
            dialog.show();
            dialog.setOnDismissListener(new AbsMessageDismissListener(this));
        }
    }

    public void showStylePopup(final ImageView view) {

        View contentView = getLayoutInflater().inflate(R.layout.popup_look_style, null);
        LinearLayout popuWindowLayout = (LinearLayout) contentView.findViewById(R.id.ll_popu_window);
        ViewGroup.LayoutParams params = popuWindowLayout.getLayoutParams();
        TextView order = (TextView) contentView.findViewById(R.id.txt_order);
        order.setText("健康月报");
        View lineView = contentView.findViewById(R.id.view_line);

        int textWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int textHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        order.measure(textWidthSpec, textHeightSpec);
        int textHeight = order.getMeasuredHeight();

        int lineWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int lineHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        lineView.measure(lineWidthSpec, lineHeightSpec);
        int lineHeight = lineView.getMeasuredHeight();
        // The height is fixed to the measured text plus the divider plus 30 dp of padding; a
        // 40-pixel text and a 1-pixel line give 41 plus the converted 30 dp.
        params.height = textHeight + lineHeight + AndroidUtils.dpToPx(this, 30);
        popuWindowLayout.setLayoutParams(params);

        order.setOnClickListener(new MonthlyReportClickListener(this));
        TextView order_inverted = (TextView) contentView.findViewById(R.id.txt_order_inverted);
        // Removes the inverted-order entry, so only the monthly report entry is left.
        popuWindowLayout.removeView(order_inverted);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new MessageDismissListener(this, view));
        // A background drawable is set so that touches outside dismiss the popup.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));

        order.setTextColor(Color.parseColor("#278bdd"));

        int titleLayoutWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int titleLayoutHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        titleLayout.measure(titleLayoutWidthSpec, titleLayoutHeightSpec);
        // Half the title width minus half the popup width centres the popup under the title: a
        // 600-pixel bar and a 200-pixel popup give 300 − 100 = 200.
        int xPosition = titleLayout.getMeasuredWidth() / 2;// 获取title栏目宽度

        int contentViewWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int contentViewHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popuWindowLayout.measure(contentViewWidthSpec, contentViewHeightSpec);
        int popWindowWidth = popuWindowLayout.getMeasuredWidth() / 2;// 获取PopWindow宽度

        int offset = xPosition - popWindowWidth; // 计算偏移值
        popupWindow.showAsDropDown(titleLayout, offset, 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Hooks for subclasses. setupViews calls loadData last, after initBeforeViews at its start;
     * onSendClick calls sendMessage for non-empty input; a ResultStatus event calls onSendSuccess;
     * the top buttons call loadPrevious and loadNext.
     */
    public abstract void loadData();

    public abstract void onSendSuccess();

    public abstract void sendMessage();

    public abstract void loadPrevious();

    public abstract void loadNext();

    public abstract void reloadData();

    public abstract void initBeforeViews();
}
