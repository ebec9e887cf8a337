/*
 * Lists the members of the circle whose id arrives as the "group_id" extra, paging them into a
 * pull-to-refresh list through cursor-based fetchCircleMembers calls. Replies come back as
 * MemberListEvent, and the refreshing and loadingMore flags decide whether each page replaces or
 * extends the adapter. Each attention button reaches onClick with its member as the view tag. That
 * member is kept until the AddFriendEvent reply updates its relation status. Tapping a row opens
 * that member's home page.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.GroupMemberAdapter;
import com.bradatra.tangyoubang.model.AddFriendEvent;
import com.bradatra.tangyoubang.model.MemberListEvent;
import com.bradatra.tangyoubang.model.protocol.GroupMember;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 圈子成员页
 * 
 */
@EActivity(R.layout.activity_circle_member)
public class CircleMemberActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		Pull2RefreshListView.OnLoadListener,
		Pull2RefreshListView.OnRefreshListener {

	@ViewById(R.id.left_part)
	ImageView leftPart;

	@ViewById(R.id.title)
	TextView titleText;

	@ViewById(R.id.listView)
	Pull2RefreshListView listView;

	@ViewById(R.id.error_view)
	protected LinearLayout errorView;

	private GroupMemberAdapter memberAdapter;

	/**
	 * Read from the "group_id" extra; when it is null, the initial fetch and refreshes are
	 * skipped.
	 */
	String groupId;

	// 被选择的圈子成员
	private GroupMember selectedMember;

	// 下一页的游标
	private int nextCursor = 0;

	// 每页条数
	int pageSize = 20;

	// 是否要刷新的标志位
	private boolean refreshing = false;
	// 是否要加载更多的标志位
	private boolean loadingMore = false;

	@Override
	public void setupViews() {
		leftPart.setOnClickListener(this);
		titleText.setText(R.string.circle_member_title);

		groupId = getIntent().getStringExtra("group_id");

		// The second argument is this activity as a click listener; the btnAttention case in
		// onClick expects the clicked view's tag to be a GroupMember.
		memberAdapter = new GroupMemberAdapter(this, this);
		listView.setAdapter(memberAdapter);
		listView.setDoRefreshOnUIChanged(false);
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);

		loadingDialog.show();
		if (groupId != null)
			apiService.fetchCircleMembers(groupId, 0, pageSize);
	}

	@UiThread
	public void onEvent(MemberListEvent event) {
		loadingDialog.dismiss();
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// The cursor from this reply is what the next onLoadMore sends.
		nextCursor = event.next_cursor;
		if (refreshing) {
			refreshing = false;
			memberAdapter.clear();
			memberAdapter.addMembers(event.list);
			listView.onRefreshComplete();
		} else if (loadingMore) {
			loadingMore = false;
			memberAdapter.addMembers(event.list);
			listView.onLoadComplete();
		} else {
			memberAdapter.clear();
			memberAdapter.addMembers(event.list);
		}
		// Checked after the adapter is updated: a page with fewer than pageSize members, say 7 of
		// 20, is taken as the last and turns load-more off.
		if (event.list.size() < pageSize) {
			listView.setCanLoadMore(false);
		} else {
			listView.setCanLoadMore(true);
		}
	}

	@Override
	public void onLoadMore() {
		// Sends the cursor saved from the last reply; the flag makes the reply append to the list.
		loadingMore = true;
		apiService.fetchCircleMembers(groupId, nextCursor, pageSize);

	}

	@Override
	public void onRefresh() {
		if (groupId != null) {
			refreshing = true;
			apiService.fetchCircleMembers(groupId, 0, pageSize);
		}
	}

	/**
	 * 关注事件返回
	 */
	@UiThread
	public void onEvent(AddFriendEvent event) {
		// Handles the reply to a follow or unfollow request for selectedMember, which onClick set.
		// The new relation_status is copied onto that member and the rows are redrawn.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (event != null) {
			selectedMember.relation_status = event.relation_status;
			memberAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_part:
			finish();
			break;
		case R.id.btnAttention:
			selectedMember = (GroupMember) v.getTag();
			loadingDialog.show();
			// relation_status 0 or 2 sends a friend request, and 1 or 3 sends a decline. Any other
			// value sends no request.
			if (selectedMember.relation_status == 0
					|| selectedMember.relation_status == 2) {
				apiService.requestAddFriend(selectedMember.actor_id);
			} else if (selectedMember.relation_status == 1
					|| selectedMember.relation_status == 3) {
				apiService.declineFriendRequest(selectedMember.actor_id);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list's position counts its header row, so one is subtracted to index the adapter.
		GroupMember member = (GroupMember) memberAdapter
				.getItem(position - 1);
		Intent intent = new Intent(this, PersonalHomePageActivity_.class);
		intent.putExtra("actor_id", member.actor_id);
		startActivity(intent);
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

			ImageView refreshView = (ImageView) findViewById(R.id.igv_error_refresh);
			refreshView.setOnClickListener(new CircleMemberClickListener(
					this));
		} else {
			// 否则停止下拉刷新及加载更多动作，交给父类处理
			refreshing = false;
			loadingMore = false;
			// Both the header and the footer are closed, whichever gesture was running.
			listView.onRefreshComplete();
			listView.onLoadComplete();
			super.onEvent(event);
		}
	}

}
