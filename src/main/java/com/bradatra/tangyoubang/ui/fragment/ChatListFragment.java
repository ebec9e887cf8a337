/*
 * Abstract chat screen that shows one dialogue's messages in a pull-down list; subclasses supply
 * initData, loadData, refreshMessages and refreshChat. initViews wires the list, header, adapter
 * and pull view, shows the loading dialog and calls loadData, and every reply arrives as an
 * ActorDialogueInfosEvent. Four flags are set before a request: pull refresh, send, timed refresh
 * and broadcast refresh. They tell that handler whether to prepend older messages, append new ones
 * or rebuild the list. After a reply, the disclaimer dialog is shown until it has been dismissed
 * once for the current user id.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.MessageAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;
import com.bradatra.tangyoubang.model.RelationEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.model.protocol.Message;
import com.bradatra.tangyoubang.ui.MainActivity;
import com.bradatra.tangyoubang.ui.view.ActionCallback;
import com.bradatra.tangyoubang.ui.view.LoadReadyCheck;
import com.bradatra.tangyoubang.ui.view.MMPullDownView;
import com.bradatra.tangyoubang.ui.view.PullReadyCheck;
import com.bradatra.tangyoubang.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_my_message_info)
public abstract class ChatListFragment extends BaseEventFragment
{
    @ViewById(R.id.ll_title)
    protected LinearLayout titleLayout;
    @ViewById
    public LinearLayout loadingLayout;
    @ViewById
    public TextView hintView;
    @ViewById(R.id.refresh_list_view)
    protected ListView messageList;
    @ViewById
    protected LinearLayout inputLayout;
    @ViewById
    protected EditText inputEdit;
    @ViewById
    protected ImageView actionButton;
    @ViewById
    protected TextView sendView;

    @ViewById(R.id.chatting_pull_down_view)
    protected MMPullDownView refreshView;

    protected MainActivity mainActivity;

    protected String sessionKey;
    protected String dialogueId;
    protected int pageIndex;
    /**
     * Taken from result.next_cursor only on a pull refresh and on the initial load.
     */
    protected int nextCursor;
    protected int totalNumber;

    /**
     * The header inflated by this instance's initViews, measured at the header-refresh scroll.
     */
    private View topHeaderView;

    /**
     * Static, so sending and refreshing are shared by every ChatListFragment instance. A flag set
     * by one instance steers the next ActorDialogueInfosEvent handled by any of them.
     */
    protected static boolean sending = false;
    protected static boolean refreshing = false;

    private MessageAdapter messageAdapter;
    private RelationEvent relation;

    public abstract void initData();

    public abstract void loadData();

    public abstract void refreshMessages();

    public boolean timedRefreshing = false;
    public boolean broadcastRefreshing = false;
    private Dialog disclaimerDialog;

    @ViewById(R.id.left_part)
    protected ImageView leftPartView;

    @ViewById(R.id.title)
    protected TextView titleText;

    @Override
    public void initViews()
    {
        mainActivity = (MainActivity) getActivity();
        initData();

        leftPartView.setVisibility(View.GONE);
        // The header is added before setAdapter and takes list position 0, so adapter rows start
        // at position 1; later selection math adds 1 for it.
        topHeaderView = getActivity().getLayoutInflater().inflate(R.layout.chatting_list_header, null);
        messageList.addHeaderView(topHeaderView);
        messageList.setOnScrollListener(onScrollListener);
        messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        messageList.setOnTouchListener(onTouchListener);
        messageList.setOnItemClickListener(itemClickListener);
        // Posted so that it runs after layout. getCount includes the header, so the selection
        // lands past the last row and the list shows its end.
        messageList.post(new Runnable()
        {
            @Override
            public void run()
            {
                messageList.setSelection(messageList.getCount());
            }
        });
        messageAdapter = new MessageAdapter(getActivity(), R.layout.adapter_detail_question, R.layout.adapter_detail_answer);
        messageList.setAdapter(messageAdapter);
        // The pull view is driven by three callbacks: refreshDataListener starts a history load,
        // and topListener and bottomListener report whether the list sits at its top or bottom
        // edge.
        refreshView.setTopViewInitialize(true);
        refreshView.setIsCloseTopAllowRefersh(false);
        refreshView.setHasbottomViewWithoutscroll(false);
        refreshView.setOnRefreshAdapterDataListener(refreshDataListener);
        refreshView.setOnListViewTopListener(topListener);
        refreshView.setOnListViewBottomListener(bottomListener);
        // Stays up until onEvent(ActorDialogueInfosEvent) dismisses it; an ErrorMessage does not
        // dismiss it.
        mainActivity.loadingDialog.show();
        actionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                refreshChat();
            }
        });
        loadData();
    }


    public abstract void refreshChat();

    @UiThread
    public void onEvent(RelationEvent result)
    {
        this.relation = result;
        refreshMessages();
    }

    @UiThread
    public void onEvent(ResultStatus result){
        // Setting sending before refreshMessages makes the reply take the send branch, which
        // appends unseen messages and scrolls to the end.
        sending = true;
        inputEdit.setText("");
        refreshMessages();
    }

    private ActionCallback refreshDataListener = new ActionCallback()
    {
        @Override
        public void onTriggered()
        {
            // Setting refreshing before loadData makes the reply take the first branch, which
            // prepends older messages.
            refreshing = true;
            loadData();
        }

        public void footerRefersh()
        {

        }

        public void scrolling(boolean isMoveUp)
        {
            MainActivity mainActivity = (MainActivity) getActivity();
            // Moving up hides the host activity's tab bar; any other direction shows it again.
            if (isMoveUp)
            {
                mainActivity.tabHost.getTabWidget().setVisibility(View.GONE);
            } else
            {
                mainActivity.tabHost.getTabWidget().setVisibility(View.VISIBLE);
            }
        }
    };

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i)
        {
            if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == i)
            {
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2)
        {
        }
    };

    private PullReadyCheck bottomListener = new PullReadyCheck()
    {

        @Override
        public boolean canPull()
        {
            // True only when the last visible position is the last list row; the count includes
            // the header.
            return messageList.getLastVisiblePosition() == messageList.getCount() - 1;
        }

        public void posPull()
        {

        }
    };

    private LoadReadyCheck topListener = new LoadReadyCheck()
    {

        @Override
        public boolean canLoad()
        {
            // True only when the first child is at position 0 and its top edge is flush with the
            // list. An empty list has no child, so it returns false.
            View child = (View) messageList.getChildAt(0);
            return child != null && messageList.getFirstVisiblePosition() == 0 && child.getTop() == 0;
        }

    };

    /**
     * Returns null for a null or empty list; otherwise returns, in input order, the messages that
     * the adapter's list does not already contain. Each message costs a scan of the adapter's
     * list.
     */
    public ArrayList<Message> filterNewMessages(List<Message> messages)
    {
        ArrayList<Message> result = null;
        if (messages == null || messages.size() == 0)
        {
            return null;
        }
        result = new ArrayList<Message>();
        for (int index = 0; index < messages.size(); index++)
        {
            Message message = (Message) messages.get(index);
            if (!messageAdapter.messages.contains(message))
            {
                result.add(message);
            }
        }

        return result;
    }

    @UiThread
    public void onEvent(ActorDialogueInfosEvent result){
        // These steps run on every reply, whatever the flags, so input is re-enabled and the
        // loading dialog closes even when a branch below returns early.
        this.inputLayout.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        totalNumber = result.total_number ;
        actionButton.setEnabled(true);
        inputEdit.setEnabled(true);
        sendView.setEnabled(true);
        mainActivity.loadingDialog.dismiss();
        dialogueId = result.dialogue.dialogue_id;
        try
        {
            // Branches are tried in order. The first set flag among refreshing, sending,
            // timedRefreshing and broadcastRefreshing picks the branch and is cleared there.
            if(refreshing){
                nextCursor = result.next_cursor;
                Log.d(this.getClass().getSimpleName(), "刷新操作");
                refreshing = false;
                refreshView.finishRefresh();
                // The cast comes before the multiply, so the product is computed in long:
                // 1,500,000,000 × 1000 would overflow an int.
                messageAdapter.setLatestTime((long) result.now_time * 1000L);
                if ((result.messages == null) || (result.messages.size() <= 0))
                {
                    // With no older messages, the first adapter row (position 1) is put at the
                    // top, offset by the pull view's height.
                    messageList.setSelectionFromTop(1, refreshView.getTopViewHeight());
                }else{
                    ArrayList<Message> newMessages = filterNewMessages(result.messages);
                    Iterator it = newMessages.iterator();

                    while (it.hasNext())
                    {
                        // Each message is inserted at index 0, which reverses the filtered order:
                        // filtered [a, b, c] ends as c, b, a ahead of the old rows.
                        messageAdapter.messages.add(0, (Message) it.next());
                    }
                    messageAdapter.notifyDataSetChanged();

                    // Keeps the old first message in view. For example, 20 inserted messages plus 1
                    // for the header gives position 21, offset by the header height plus the
                    // pull-view height.
                    messageList.setSelectionFromTop(newMessages.size() + 1, topHeaderView.getHeight() + refreshView.getTopViewHeight());
                }

                //刷新
            }else if(sending){
                Log.d(this.getClass().getSimpleName(), "发送操作");
                sending = false;
                if ((result.messages == null) || (result.messages.size() == 0))
                {
                    // This return, like the ones in the timed and broadcast branches, leaves the
                    // method, so the disclaimer check at the end is skipped.
                    return;  //不刷新
                }

                // Reverses the event's list in place before filtering; the unseen messages are
                // then appended at the end.
                Collections.reverse(result.messages);

                ArrayList<Message> messages = filterNewMessages(result.messages);
                messageAdapter.setLatestTime((long) result.now_time * 1000L);
                messageAdapter.addMessages(messages);

                // Posted so that the scroll to the end happens after the list has laid out the
                // appended rows.
                messageList.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        messageList.setSelection(messageList.getCount());
                    }

                });
            }else if(timedRefreshing){
                Log.d(this.getClass().getSimpleName(), "定时刷新操作");
                // Same as the send branch, except that the list is not scrolled to the end.
                timedRefreshing = false;
                if ((result.messages == null) || (result.messages.size() == 0))
                {
                    return;  //不刷新
                }

                Collections.reverse(result.messages);

                ArrayList<Message> messages = filterNewMessages(result.messages);
                messageAdapter.setLatestTime((long) result.now_time * 1000L);
                messageAdapter.addMessages(messages);

            }else if(broadcastRefreshing){
                Log.d(this.getClass().getSimpleName(), "广播刷新操作");
                broadcastRefreshing = false;
                if ((result.messages == null) || (result.messages.size() == 0))
                {
                    return;  //不刷新
                }

                Collections.reverse(result.messages);

                ArrayList<Message> messages = filterNewMessages(result.messages);
                messageAdapter.setLatestTime((long) result.now_time * 1000L);
                messageAdapter.addMessages(messages);
            }else if(!refreshing && !sending  && !timedRefreshing && !broadcastRefreshing){
                //初始化
                nextCursor = result.next_cursor;
                Log.d(this.getClass().getSimpleName(), "初始刷新操作");
                Collections.reverse(result.messages);
                messageAdapter.clearMessages();
                messageAdapter.setLatestTime((long) result.now_time * 1000L);
                messageAdapter.addMessages(result.messages);
            }
            mainActivity.loadingDialog.dismiss();
        } catch (Exception error)
        {
            // Any exception from a branch is reported rather than thrown, and the disclaimer check
            // below still runs.
            ErrorUtility.report(error);
        }
        // The disclaimer is only offered while this fragment is visible.
        if (!isHidden())
        {
            showDisclaimerIfNeeded();
        }
    }

    @Override
    @UiThread
    public void onEvent(ErrorMessage error){
        // Ends the pull animation and clears the refreshing and sending flags.
        refreshView.finishRefresh();
        refreshing = false;
        sending = false;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
        {
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // Hides the keyboard on touch down and returns false, so the list still
                    // scrolls and handles clicks.
                    DeviceUtils.hideKeyboard(mainActivity, v.getWindowToken());
                    break;
            }
            return false;
        }
    };

    public void showDisclaimerIfNeeded()
    {
        // The dialog is skipped while it is open, and when the stored same-user id equals the
        // current user id and showDisclaimer is true.
        if ((disclaimerDialog == null || !disclaimerDialog.isShowing())
                && !((app.keepSharePrefs.getSameUserId().get() == Integer.parseInt(app.settingsPrefs.getActorId().get()))
                && (app.keepSharePrefs.getShowDisclaimer().get())))
        {
            // The new dialog is stored in disclaimerDialog, so a second call while it is showing
            // fails the first test and builds nothing.
            final Dialog dialog = new Dialog(getActivity());
            disclaimerDialog = dialog;
            RelativeLayout.LayoutParams width = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);


            View dialogView = LayoutInflater
                    .from(getActivity()).inflate(R.layout.layout_disclaimer_dialog,
                            null);

            TextView title = (TextView) dialogView.findViewById(R.id.disc_tile);
            title.setText(R.string.disc_title);

            TextView content = (TextView) dialogView.findViewById(R.id.disc_content);
            content.setText(R.string.disc_content);

            TextView okView = (TextView) dialogView
                    .findViewById(R.id.ok);
            okView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    // Stores the current actor id, parsed as an int, with showDisclaimer set to
                    // true; together these make the check above skip the dialog for this user.
                    app.keepSharePrefs.editor().sameUserId().put(Integer.valueOf(app.settingsPrefs.getActorId().get())).apply();

                    app.keepSharePrefs.editor().showDisclaimer().put(true).apply();

                }
            });

            dialog.addContentView(dialogView, width);

            dialog.show();
            // Any dismissal stores the user id and sets showDisclaimer, so back suppresses the
            // dialog for this user as OK does.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    app.keepSharePrefs.editor().sameUserId().put(Integer.valueOf(app.settingsPrefs.getActorId().get())).apply();
                    app.keepSharePrefs.editor().showDisclaimer().put(true).apply();
                }
            });
        }
    }

}
