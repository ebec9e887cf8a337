/*
 * Shows a pull-to-refresh list of clinic question-and-answer entries fetched page by page through
 * apiService.fetchQuestionAnswers, and sends header and button taps to other screens. setupViews
 * wires the list and starts the first fetch behind the loading dialog. Each reply reaches
 * onEvent(QuestionAnswerEvent), which appends the page, or replaces the list after a
 * pull-to-refresh, and compares next_cursor with total_number to allow or stop further loading.
 * onEvent(ErrorMessage) reads the same refreshing flag and nextCursor to choose between a
 * full-screen error view and the inherited handling.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.ClinicQuestionAdapter;
import com.bradatra.tangyoubang.model.QuestionAnswerEvent;
import com.bradatra.tangyoubang.model.protocol.QuestionAnswer;
import com.bradatra.tangyoubang.model.protocol.QuestionAnswerList;
import com.bradatra.tangyoubang.error.ErrorUtility;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tangyou_clinic)
public class TangyouClinicActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {

	@ViewById(R.id.left_part)
	ImageView leftPart;
	@ViewById(R.id.title)
	TextView titleView;
	@ViewById(R.id.right_part)
	ImageView rightPart;
	@ViewById(R.id.listView)
	Pull2RefreshListView listView;
	@ViewById(R.id.btnAskExpert)
	Button askExpertButton;
	@ViewById(R.id.btnMyQuestion)
	Button myQuestionButton;
	@ViewById(R.id.error_view)
	protected LinearLayout errorView;

	private ClinicQuestionAdapter adapter;

	/**
	 * Offset of the next page from the last reply; it is 0 until a reply sets it, which the error
	 * handler uses to recognise a failed first load.
	 */
	private int nextCursor;
	private int totalNumber;
	/**
	 * Sent as the fourth argument of every fetch and only ever set to 0 here.
	 */
	int cursor = 0;
	private int offset=0;
	int pageSize = 20;

	/**
	 * Set by onRefresh, cleared when a reply is applied or an error takes the fallback branch;
	 * while true, the next reply replaces the list instead of extending it.
	 */
	private boolean refreshing = false;

	@Override
	public void setupViews() {
		leftPart.setOnClickListener(this);
		titleView.setText(R.string.tang_you_clinic);
		rightPart.setImageResource(R.drawable.expert_select);
		rightPart.setVisibility(View.VISIBLE);
		rightPart.setOnClickListener(this);

		adapter = new ClinicQuestionAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setDoRefreshOnUIChanged(false);

		askExpertButton.setOnClickListener(this);
		myQuestionButton.setOnClickListener(this);

		loadingDialog.show();
		// First page: offset 0 and 20 items; both onEvent handlers dismiss the dialog.
		apiService.fetchQuestionAnswers("clinics", "1", null,cursor, 0, pageSize);
	}
	
	@UiThread
	public void onEvent(QuestionAnswerEvent event) {
		loadingDialog.dismiss();
		this.errorView.setVisibility(View.GONE);
		this.listView.setVisibility(View.VISIBLE);
		try {
			if (event != null) {
				List<QuestionAnswerList> list = event.list;
				// Clearing only once the reply has arrived keeps the old rows visible during the
				// refresh and stops the first page from being added twice.
				if (refreshing) {
					refreshing = false;
					listView.onRefreshComplete();
					adapter.clearQuestionAnswers();
				}
				adapter.addQuestionAnswers(list);
				adapter.notifyDataSetChanged();
				listView.onLoadComplete();
				nextCursor = event.next_cursor;
				totalNumber=event.total_number;
				// Example: total_number 45 with next_cursor 40 leaves load-more on; next_cursor 45
				// turns it off.
				if(totalNumber>nextCursor){
					listView.setCanLoadMore(true);
				}else{
					listView.setCanLoadMore(false);					
				}
			}
		} catch (Exception e) {
			ErrorUtility.report(e);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.left_part:
			finish();
			break;
		case R.id.right_part:
			// Only the expert and my-question routes unregister from the event bus before starting
			// their screen; ask-expert and back leave it registered.
			unregisterEventBus();
			intent = new Intent(this, DiabetesExpertActivity_.class);
			break;
		case R.id.btnAskExpert:
			intent = new Intent(this, AskDoctorActivity_.class);
			break;
		case R.id.btnMyQuestion:
			unregisterEventBus();
			intent = new Intent(this, MyQuestionActivity_.class);
			break;
		default:
			break;
		}

		if (intent != null) {
			startActivity(intent);
		}
	}

	// reload from the first page
	@Override
	public void onRefresh() {
		offset=0;
		cursor = 0;
		refreshing = true;
		apiService.fetchQuestionAnswers("clinics", "1", null,cursor, offset, pageSize);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted down by one before indexing the adapter, so row 1 maps to entry
		// 0; only the first answer of that entry supplies the topic_id.
		QuestionAnswer qa = adapter.getQuestionAnswerList(position-1).list.get(0);
		Intent intent = new Intent(this, QuestionDetailActivity_.class);
		intent.putExtra("topic_id", qa.topic_id);
		startActivity(intent);
	}

	// load the next page
	@Override
	public void onLoadMore() {
		// Passes nextCursor as the offset, so after a reply with next_cursor 20 the request starts
		// at item 20; refreshing stays false, so the reply is appended.
		apiService.fetchQuestionAnswers("clinics", "1", null,cursor, nextCursor, pageSize);
	}

	@Override
	@UiThread
	public void onEvent(ErrorMessage existedMessage) {
		loadingDialog.dismiss();
		// The full error view appears only for codes 128 or 129, on a non-refresh load before
		// any page has loaded. Any other error calls both list callbacks and then falls back to the base
		// handling.
		if (!refreshing && nextCursor==0 && (existedMessage.error == 128 || existedMessage.error == 129)) {
			listView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			TextView errorInfo = (TextView) findViewById(R.id.tv_error_info);
			errorInfo.setText(existedMessage.desc);
			ImageView errorRefresh = (ImageView) findViewById(R.id.igv_error_refresh);
			errorRefresh.setOnClickListener(new TangyouClinicClickListener(this));
		} else {
			// Resetting the flag and both indicators lets the list accept the next pull or load
			// after a failure.
			refreshing = false;
			listView.onRefreshComplete();
			listView.onLoadComplete();
			super.onEvent(existedMessage);
		}
	}

}
