/*
 * Conversation screen for one other user: it loads the follow relation, then pages of messages,
 * and lets the user send a reply. setupViews reads the target from the intent, disables input,
 * shows the loading dialog and requests the relation. The RelationEvent handler stores the
 * relation and requests the first message page. The ActorDialogueInfosEvent handler enables input,
 * then prepends older messages, appends new ones or replaces the list, depending on the
 * loadingMore and refreshing flags. A successful send, or a return from CreateMessageActivity,
 * sets refreshing and reloads the first page; sending is allowed only when both follow flags in
 * the relation are true.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.MessageAdapter;
import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;
import com.bradatra.tangyoubang.model.RelationEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.model.protocol.Message;
import com.bradatra.tangyoubang.ui.view.ActionCallback;
import com.bradatra.tangyoubang.ui.view.LoadReadyCheck;
import com.bradatra.tangyoubang.ui.view.MMPullDownView;
import com.bradatra.tangyoubang.ui.view.PullReadyCheck;
import com.bradatra.tangyoubang.error.ErrorUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_message_info)
public class MyMessageInfoActivity extends BaseActivity {

	@ViewById(R.id.left_part)
	ImageView leftPart;

	@ViewById(R.id.title)
	TextView titleView;

	@ViewById(R.id.right_part)
	ImageView rightPart;

	@ViewById(R.id.refresh_list_view)
	ListView listView;

	@ViewById
	LinearLayout bottomLayout;
	
	@ViewById
	ImageView sendButton; 

	@ViewById
	EditText inputEdit;
	
	@ViewById
	TextView sendText;
	
	/**
	 * Cursor and total from the last page response.
	 */
	int nextCursor;
	int totalNumber;
	
	private MessageAdapter adapter;

	/**
	 * Taken from each page response; sending and CreateMessageActivity both use it, so it is null
	 * until the first page arrives.
	 */
	private String dialogueId;
	
	String targetActorId;

	MMPullDownView pullDownView;

	private View headerView;

	private RelationEvent relation;

	/**
	 * Number of messages requested per page.
	 */
	int pageSize = 10;

	boolean loadingMore = false;
	private boolean refreshing = false;
	
	/**
	 * Sent unchanged with every page request.
	 */
	String direction = "1";

	/**
	 * Each listener object receives this activity so it can reach the activity's package-private
	 * fields.
	 */
	private AbsListView.OnScrollListener scrollListener = new MyMessageInfoScrollListener(this);

	private View.OnTouchListener touchListener = new MyMessageInfoTouchLogListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new MyMessageInfoItemClickListener(this);

	private ActionCallback refreshAdapterDataListener = new MyMessageInfoLoadMoreCallback(this);

	private PullReadyCheck bottomListener = new MyMessageInfoBottomReachedCheck(this);

	private LoadReadyCheck topListener = new MyMessageInfoTopReachedCheck(this);
	
	@Override
	public void setupViews() {
		targetActorId = getIntent().getStringExtra("target_actor_id");
		String targetActorName = getIntent().getStringExtra("target_actor_name");
		leftPart.setVisibility(View.VISIBLE);
		titleView.setText(targetActorName);

		headerView = getLayoutInflater().inflate(R.layout.chatting_list_header,
				null);
		// The header occupies position 0, so message rows start at position 1; the scroll
		// positions in the event handler add 1 for it.
		listView.addHeaderView(headerView);
		listView.setOnScrollListener(scrollListener);
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		listView.setOnTouchListener(touchListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.setKeepScreenOn(true);
		// Scrolling is posted so it runs after the list has been laid out.
		listView.post(new MyMessageInfoScrollToEndRunnable(this));

		registerForContextMenu(listView);
		adapter = new MessageAdapter(this, R.layout.adapter_detail_question, R.layout.adapter_detail_answer);
		
		listView.setAdapter(adapter);

		pullDownView = (MMPullDownView) findViewById(R.id.chatting_pull_down_view);
		pullDownView.setTopViewInitialize(true);
		pullDownView.setIsCloseTopAllowRefersh(false);
		pullDownView.setHasbottomViewWithoutscroll(false);
		pullDownView.setOnRefreshAdapterDataListener(refreshAdapterDataListener);
		pullDownView.setOnListViewTopListener(topListener);
		pullDownView.setOnListViewBottomListener(bottomListener);
		// Input stays disabled until the first page response arrives and supplies a dialogue id.
		sendButton.setEnabled(false);
		inputEdit.setEnabled(false);
		sendText.setEnabled(false);
		
		inputEdit.addTextChangedListener(new MyMessageInfoLengthLimitWatcher(this));
		
		loadingDialog.show();
		if (targetActorId != null) {
			// Without a target id no request is made, and the loading dialog stays shown.
			apiService.loadRelation(app.settingsPrefs.getActorId().get(), targetActorId);
		}
	}
	
	@UiThread
	public void onEvent(RelationEvent relationEvent) {
		relation = relationEvent;
		apiService.loadActorDialogueInfos(0, 0, pageSize, direction, targetActorId);
	}

	@Click(R.id.left_part)
	public void onBackClick() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	@Click(2131361932)
	public void onCreateMessageClick() {
		// Both relation.source.followed_by and relation.target.following must be true; otherwise a
		// toast is shown and nothing is opened.
		if (relation.source.followed_by && relation.target.following) {
			Intent intent = new Intent(this, CreateMessageActivity_.class);
			intent.putExtra("dialogue_id", dialogueId);
			startActivityForResult(intent, 100);
		} else {
			Toast.makeText(app.getApplicationContext(),
					"TA尚未关注你，不能与TA私信", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Click(2131361933)
	public void onNotFollowingClick() {
		if (!(relation.source.followed_by && relation.target.following)) {
			Toast.makeText(app.getApplicationContext(),
					"TA尚未关注你，不能与TA私信", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Click(2131361934)
	public void onSendClick() {
		if (relation.source.followed_by && relation.target.following) {
			// Blank or whitespace-only text is refused, but non-blank text is sent untrimmed.
			if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
	    		Toast.makeText(this, "发送内容不允许为空!", Toast.LENGTH_SHORT).show();
	    	} else {
				apiService.createPost(dialogueId, inputEdit.getText().toString(), null);
	    	}
		} else {
			Toast.makeText(app.getApplicationContext(),
					"TA尚未关注你，不能与TA私信", Toast.LENGTH_SHORT).show();
		}
	}
	
	@UiThread
	public void onEvent(ResultStatus status) {
		// A successful send marks the next page response as a refresh, so its messages are
		// appended and the list scrolls, rather than the whole list being replaced.
		refreshing = true;
		inputEdit.setText("");
		apiService.loadActorDialogueInfos(0, 0, pageSize, direction, targetActorId);
	}
	
	@UiThread
	public void onEvent(ActorDialogueInfosEvent event) {
		sendButton.setEnabled(true);
		inputEdit.setEnabled(true);
		sendText.setEnabled(true);
		loadingDialog.dismiss();
		nextCursor = event.next_cursor;
		totalNumber = event.total_number;
		dialogueId = event.dialogue.dialogue_id;
		try {
			// On load-more, each received message is inserted at index 0 in turn, so the last
			// message in the response ends up first in the list.
			if (loadingMore) {
				loadingMore = false;
				pullDownView.finishRefresh();
				// now_time is in seconds; multiplying by 1000L in long arithmetic gives
				// milliseconds without int overflow, e.g. 1500000000 becomes 1500000000000.
				adapter.setLatestTime((long)event.now_time * 1000L);
				if (event.messages != null && event.messages.size() > 0) {
		
					ArrayList<Message> list = filterNewMessages(event.messages);
					for (Message message : list) {
						adapter.messages.add(0, message);	
					}	
					adapter.notifyDataSetChanged();
					// Keeps the previous top message in place: with 3 inserted messages, position
					// 4 (3 plus the header) is placed below the header and top-view heights.
					listView.setSelectionFromTop(list.size() + 1, headerView.getHeight() + pullDownView.getTopViewHeight());
				} else {
					listView.setSelectionFromTop(1, pullDownView.getTopViewHeight());
				}
			} else if (refreshing) {
				refreshing = false;
				// The response is reversed before being added, so messages are shown in the
				// opposite order to the response.
				Collections.reverse(event.messages);
				ArrayList<Message> list = filterNewMessages(event.messages);
				adapter.setLatestTime((long)event.now_time * 1000L);
				adapter.addMessages(list);
				
				listView.post(new MyMessageInfoDeferredScrollRunnable(this));
			} else {
				Collections.reverse(event.messages);
				adapter.clearMessages();
				adapter.setLatestTime((long)event.now_time * 1000L);
				adapter.addMessages(event.messages);
			}
			loadingDialog.dismiss();
		} catch (Exception e) {
			ErrorUtility.report(e);	
		}
	}
	
    // Returns the messages not yet shown by the adapter, or null for a null or empty list
    public ArrayList<Message> filterNewMessages(List<Message> list) {
        ArrayList<Message> newList = null; 
        if (list != null && list.size() != 0) {
        	newList = new ArrayList<Message>();
        	for (int i = 0; i< list.size();i++) {
        		Message message = list.get(i);
        		// Uses the list's contains, so duplicates are decided by Message.equals; n
        		// received messages against m shown ones costs n×m comparisons.
        		if (!adapter.messages.contains(message)) {
        			newList.add(message);
        		}
        	}
        }	
        return newList;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 matches the CreateMessageActivity start; the result code is not
		// checked.
		if (requestCode == 100) {
			refreshing = true;
			loadingDialog.show();
			apiService.loadActorDialogueInfos(0, 0, pageSize, direction, targetActorId);
		}
	}
	
	@Override
	@UiThread
	public void onEvent(ErrorMessage err) {
		super.onEvent(err);
		// Clears the load-more flag and stops the pull-down animation; refreshing is left as it
		// was.
		loadingMore = false;
		pullDownView.finishRefresh();
	}
}
