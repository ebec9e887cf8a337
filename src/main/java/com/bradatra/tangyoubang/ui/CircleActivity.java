/*
 * Shows the topics of one circle, passed in as a Group extra, above a header card with the
 * circle's name, counts, icon and a join/leave button. Title taps open a filter popup, and list
 * gestures each reset or advance the paging state and ask apiService for topics. Replies arrive
 * later as bus events whose handlers fill the adapter. The refreshing and loadingMore flags tell
 * each reply whether to replace the list, append to it, or close a pull gesture, and they also
 * decide whether an error shows the full error page. The add button's tag holds the current
 * membership as a Boolean.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.CircleTopicAdapter;
import com.bradatra.tangyoubang.model.CircleOfTopicsEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.model.protocol.Group;
import com.bradatra.tangyoubang.model.protocol.Topic;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.ImageLoader;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 圈子内帖子列表页
 * 
 */
@EActivity(R.layout.activity_circle)
public class CircleActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PopupWindow.OnDismissListener,
		Pull2RefreshListView.OnLoadListener,
		Pull2RefreshListView.OnRefreshListener {

	@ViewById(R.id.left_part)
	ImageView leftPart;

	@ViewById(R.id.ll_title)
	LinearLayout titleLayout;

	@ViewById(R.id.title)
	TextView titleView;

	@ViewById(R.id.imgTriangle)
	ImageView triangleImage;

	@ViewById(R.id.right_text_part)
	TextView rightTextPart;

	@ViewById(R.id.imgCircle)
	ImageView circleImage;

	@ViewById(R.id.txtName)
	TextView nameText;

	@ViewById(R.id.txtTopicCount)
	TextView topicCountText;

	@ViewById(R.id.txtMemberCount)
	TextView memberCountText;

	@ViewById(R.id.imgBtnAdd)
	ImageButton addButton;

	@ViewById(R.id.listView)
	Pull2RefreshListView listView;

	@ViewById(R.id.layerCircle)
	View layerCircle;

	@ViewById(R.id.error_view)
	protected LinearLayout errorView;

	/**
	 * Circle id copied from the Group extra; every topic request sends it.
	 */
	String groupId;

	/**
	 * Group handed over by the launching screen under the "group" key; its id, membership fields
	 * and counts fill the header.
	 */
	private Group group;

	private CircleTopicAdapter adapter;

	/**
	 * Built anew on every showFilterMenu call; null until the title is first tapped.
	 */
	private PopupWindow filterPopup;

	// 资源类型
	String resourceType = "groups";

	// 页码
	int page = 0;

	// 下一页的游标
	private int nextCursor = 0;

	// 每页条数
	int pageSize = 20;

	// 是否要刷新的标志位
	private boolean refreshing = false;
	// 是否要加载更多的标志位
	private boolean loadingMore = false;

	// 过滤类型 1 全部话题，2 最新回复，3 精华话题
	String filterType = "1";

	@Override
	public void setupViews() {
		leftPart.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		titleLayout.setPadding(AndroidUtils.dpToPx(this, 10.0F), 0,
				AndroidUtils.dpToPx(this, 10.0F), 0);
		layerCircle.setOnClickListener(this);

		titleView.setText(R.string.all_topic);
		triangleImage.setVisibility(View.VISIBLE);

		rightTextPart.setText(R.string.send_topic);
		rightTextPart.setVisibility(View.VISIBLE);
		rightTextPart.setOnClickListener(this);

		// Precondition: the intent must carry a Serializable Group under "group", since the next
		// line reads its id with no null check.
		group = (Group) getIntent().getSerializableExtra("group");
		groupId = group.group_id;

		// member_type "0" hides the join button and leaves its tag unset. Any other value stores
		// membership in the tag as a Boolean, which the add and send-topic clicks read later.
		if ("0".equals(group.member_type)) {
			addButton.setVisibility(View.GONE);
		} else {
			if (Boolean.valueOf(group.is_member) == false) {
				addButton.setImageResource(R.drawable.bg_add);
				addButton.setTag(false);
			} else {
				addButton.setImageResource(R.drawable.bg_add_alerdy);
				addButton.setTag(true);
			}
		}
		addButton.setOnClickListener(this);

		nameText.setText(group.group_name);
		topicCountText.setText(group.topic_count);
		memberCountText.setText(group.member_count);
		// Falls back to the default icon when the icon metadata or its URL set is missing.
		if (group.icon_file_meta != null
				&& group.icon_file_meta.download_urls != null) {
			ImageLoader.display(this, circleImage,
					group.icon_file_meta.download_urls.middle);
		} else {
			circleImage.setImageResource(R.drawable.default_icon);
		}

		adapter = new CircleTopicAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnLoadListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setDoRefreshOnUIChanged(false);
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);

		// Initial load from cursor 0. Filter "3" uses the page-based call, and the others pass
		// filterType to fetchCircleTopics. Neither flag is set, so the reply takes the plain
		// replace branch of onEvent.
		if ("3".equals(filterType)) {
			apiService.fetchCircleTopicsByPage(resourceType, groupId, page, 0, pageSize);
		} else {
			apiService.fetchCircleTopics(resourceType, groupId, filterType, page, 0, pageSize);
		}
	}

	@UiThread
	public void onEvent(CircleOfTopicsEvent event) {
		loadingDialog.dismiss();
		listView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		// The cursor from this reply is what the next onLoadMore sends.
		nextCursor = event.next_cursor;
		// A short page marks the end. For example, 12 topics with pageSize 20 turns load-more off,
		// while exactly 20 leaves it on, so the list can still ask for a next page.
		if (event.list.size() < pageSize) {
			listView.setCanLoadMore(false);
		} else {
			listView.setCanLoadMore(true);
		}

		// A refresh replaces the list and closes the pull header, and a load-more appends and
		// closes the footer. A reply with neither flag set (first load, or the reload after
		// sending a topic) just replaces the list.
		if (refreshing) {
			refreshing = false;
			adapter.clear();
			adapter.addTopics(event.list);
			listView.onRefreshComplete();
		} else if (loadingMore) {
			loadingMore = false;
			adapter.addTopics(event.list);
			listView.onLoadComplete();
		} else {
			adapter.clear();
			adapter.addTopics(event.list);
		}

	}

	/**
	 * Reply to a join or leave request; it flips the button image and tag so the next tap sends
	 * the opposite request. Any other status type only dismisses the dialog.
	 */
	@UiThread
	public void onEvent(ResultStatus status) {
		loadingDialog.dismiss();
		if (status.type.equals("add_circle")) {
			Toast.makeText(this, "成功加入圈子", Toast.LENGTH_SHORT).show();
			addButton.setImageResource(R.drawable.bg_add_alerdy);
			addButton.setTag(true);
		} else if (status.type.equals("exit_circle")) {
			Toast.makeText(this, "成功退出圈子", Toast.LENGTH_SHORT).show();
			addButton.setImageResource(R.drawable.bg_add);
			addButton.setTag(false);
		}
	}

	/**
	 * Inflates popup_topic, wires its three options to onClick and gives the option matching
	 * filterType the highlight colour. Any filterType other than "1" or "2" highlights the essence
	 * option.
	 */
	private void showFilterMenu() {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.popup_topic, null);

		TextView allTopicView = (TextView) layout
				.findViewById(R.id.tv_all_topic);
		allTopicView.setOnClickListener(this);
		TextView replayTopicView = (TextView) layout
				.findViewById(R.id.tv_replay_topic);
		replayTopicView.setOnClickListener(this);
		TextView essenceTopicView = (TextView) layout
				.findViewById(R.id.tv_essence_topic);
		essenceTopicView.setOnClickListener(this);

		if (filterType.equals("1")) {
			allTopicView.setTextColor(Color.parseColor("#278bdd"));
			replayTopicView.setTextColor(Color.parseColor("#3e3e3e"));
			essenceTopicView.setTextColor(Color.parseColor("#3e3e3e"));
		} else if (filterType.equals("2")) {
			allTopicView.setTextColor(Color.parseColor("#3e3e3e"));
			replayTopicView.setTextColor(Color.parseColor("#278bdd"));
			essenceTopicView.setTextColor(Color.parseColor("#3e3e3e"));
		} else {
			allTopicView.setTextColor(Color.parseColor("#3e3e3e"));
			replayTopicView.setTextColor(Color.parseColor("#3e3e3e"));
			essenceTopicView.setTextColor(Color.parseColor("#278bdd"));
		}

		filterPopup = new PopupWindow(layout,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(true);
		filterPopup.setOnDismissListener(this);
		// A background drawable is set so that touches outside can dismiss the popup; every
		// dismissal then reaches onDismiss.
		Drawable drawable = getResources().getDrawable(R.color.transparent);
		filterPopup.setBackgroundDrawable(drawable);
		// Drops down under the title bar, shifted 12dp to the left.
		filterPopup.showAsDropDown(titleLayout,
				AndroidUtils.dpToPx(this, -12.0F), AndroidUtils.dpToPx(this, 0.0F));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_part:
			finish();
			break;
		case R.id.layerCircle:
			Intent intent = new Intent(this, CirCleIntroduceActivity_.class);
			intent.putExtra("group", group);
			startActivity(intent);
			break;
		case R.id.imgBtnAdd:
			// The tag holds membership: true sends a leave request and false a join request. The
			// button itself only changes when the ResultStatus reply arrives. RESULT_OK is set at
			// once, so the launching screen learns that membership may have changed.
			if ((Boolean) addButton.getTag()) {
				loadingDialog.show();
				apiService.exitCircle(group.group_id);
				setResult(RESULT_OK);
			} else {
				loadingDialog.show();
				apiService.addCircle(group.group_id);
				setResult(RESULT_OK);
			}
			break;
		case R.id.ll_title:
			// A title tap toggles the popup. The first tap builds it; later taps dismiss it if it
			// is showing, or else rebuild it. The arrow turns up on show and turns back down in
			// onDismiss.
			if (filterPopup == null) {
				showFilterMenu();
				triangleImage
						.setBackgroundResource(R.drawable.icon_triangle_up);
				System.out.println(filterPopup.isShowing());
			} else {
				if (filterPopup.isShowing()) {
					filterPopup.dismiss();
				} else {
					showFilterMenu();
					triangleImage
							.setBackgroundResource(R.drawable.icon_triangle_up);
				}
			}
			break;
		case R.id.right_text_part:
			// Posting is refused only for member_type "1" when the tag says the user is not a
			// member. For member_type "0" the check stops before reading the tag, which is never
			// set in that case.
			if ("1".equals(group.member_type)
					&& !(Boolean) addButton.getTag()) {
				Toast.makeText(this, "圈子成员中不存在此用户，不允许发帖!", Toast.LENGTH_SHORT)
						.show();
			} else {
				Intent intent2 = new Intent(this, SendTopicActivity_.class);
				intent2.putExtra(SendTopicActivity.fromKey,
						SendTopicActivity.topicKey);
				intent2.putExtra("group_id", group.group_id);
				// onActivityResult matches request code 18 to reload the list after a topic is
				// sent.
				startActivityForResult(intent2, 18);
			}
			break;
		// Choosing a different filter resets the cursor and page, retitles the bar, shows the
		// refresh header and refreshes. Choosing the current filter only closes the popup; the
		// other two options below work the same way.
		case R.id.tv_all_topic:
			if (!"1".equals(filterType)) {
				filterType = "1";
				nextCursor = 0;
				page = 0;
				titleView.setText(R.string.all_topic);
				listView.autoRefreshHeader();
				onRefresh();
			}
			filterPopup.dismiss();
			break;
		case R.id.tv_replay_topic:
			if (!"2".equals(filterType)) {
				filterType = "2";
				nextCursor = 0;
				page = 0;
				titleView.setText(R.string.new_replay_topic);
				listView.autoRefreshHeader();
				onRefresh();
			}
			filterPopup.dismiss();
			break;
		case R.id.tv_essence_topic:
			if (!"3".equals(filterType)) {
				filterType = "3";
				nextCursor = 0;
				page = 0;
				titleView.setText(R.string.essence_topic);
				listView.autoRefreshHeader();
				onRefresh();
			}
			filterPopup.dismiss();
			break;
		}
	}

	/**
	 * Always restarts from cursor 0 and page 0 and sets refreshing, so the reply replaces the list
	 * under the current filter.
	 */
	@Override
	public void onRefresh() {
		nextCursor = 0;
		page = 0;
		refreshing = true;
		if ("3".equals(filterType)) {
			apiService.fetchCircleTopicsByPage(resourceType, groupId, page, nextCursor,
					pageSize);
		} else {
			apiService.fetchCircleTopics(resourceType, groupId, filterType, page,
					nextCursor, pageSize);
		}

	}

	@Override
	public void onLoadMore() {
		// Marks the request as a load-more so its reply is appended, then sends the cursor saved
		// from the last reply.
		loadingMore = true;
		if ("3".equals(filterType)) {
			apiService.fetchCircleTopicsByPage(resourceType, groupId, page, nextCursor,
					pageSize);
		} else {
			apiService.fetchCircleTopics(resourceType, groupId, filterType, page,
					nextCursor, pageSize);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stops this activity from receiving bus events before the topic screen opens.
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
		// The list's position also counts its header row, so one is subtracted to get the adapter
		// index.
		Topic topic = (Topic) adapter.getItem(position - 1);
		Intent intent = new Intent(this, TopicDetailsActivity_.class);
		intent.putExtra("topic_id", topic.topic_id);
		startActivity(intent);
	}

	/**
	 * Called after the popup has closed, so isShowing is normally false and the arrow is reset to
	 * point down.
	 */
	@Override
	public void onDismiss() {
		if (filterPopup.isShowing()) {
			triangleImage.setBackgroundResource(R.drawable.icon_triangle_up);
		} else {
			triangleImage.setBackgroundResource(R.drawable.icon_triangle_down);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the send-topic screen (request 18) reloads from cursor 0
		// behind the loading dialog. Neither flag is set, so the reply replaces the list.
		if (resultCode == RESULT_OK && requestCode == 18) {
			loadingDialog.show();
			nextCursor = 0;
			page = 0;
			if ("3".equals(filterType)) {
				apiService.fetchCircleTopicsByPage(resourceType, groupId, page, nextCursor,
						pageSize);
			} else {
				apiService.fetchCircleTopics(resourceType, groupId, filterType, page,
						nextCursor, pageSize);
			}
		}
	}

	@Override
	@UiThread
	public void onEvent(ErrorMessage event) {
		loadingDialog.dismiss();
		// 不在刷新或加载更多时，错误码为128或129则显示错误页面
		if (!refreshing && !loadingMore
				&& (event.error == 128 || event.error == 129)) {
			listView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);

			TextView textView = (TextView) findViewById(R.id.tv_error_info);
			textView.setText(event.desc);

			// The retry icon's listener is given this activity.
			ImageView refreshView = (ImageView) findViewById(R.id.igv_error_refresh);
			refreshView.setOnClickListener(new CircleActivityClickListener(
					this));
		} else {
			// 否则停止下拉刷新及加载更多动作，交给父类处理
			listView.onRefreshComplete();
			// Both the header and the footer are closed, whichever gesture was running, and
			// clearing the flags sends the next reply down the plain replace branch.
			listView.onLoadComplete();
			refreshing = false;
			loadingMore = false;
			super.onEvent(event);
		}
	}

}
