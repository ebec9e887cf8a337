/*
 * Shows the posts of one topic in a pull-to-refresh list, fetched 20 at a time in order "1" or,
 * chosen from a title popup, "2". Each fetch sets isRefreshing or isLoadingMore, or neither,
 * beforehand, and the post reply handler uses those flags to choose between replacing and
 * appending posts; the cursor it returns feeds the next load-more. Taps on a post row's icons send
 * favorite, like and report requests or open the reply screen, and their reply events update the
 * adapter flags. A failed plain load with error 128 or 129 swaps the list for a retry view.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.TopicDetailAdapter;
import com.bradatra.tangyoubang.model.AddFavoriteEvent;
import com.bradatra.tangyoubang.model.PostAndReplyEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.model.protocol.Post;
import com.bradatra.tangyoubang.util.AndroidUtils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_topic_reply)
public class TopicDetailsActivity 
		extends BaseActivity 
		implements View.OnClickListener, PopupWindow.OnDismissListener, Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener
{
	@ViewById(R.id.left_part)
	ImageView leftPartView;
	
	@ViewById(R.id.imgTriangle)
	ImageView triangleView;
	
	@ViewById(R.id.ll_title)
	LinearLayout titleLayout;
	
	@ViewById(R.id.title)
	TextView titleView;
	
	@ViewById(R.id.right_text_part)
	TextView rightTextView;

	@ViewById(R.id.listView)
	Pull2RefreshListView listView;
	
	@ViewById(R.id.error_view)
	protected LinearLayout errorView;

	private TopicDetailAdapter adapter;

	private PopupWindow orderPopup;

	String topicId;
	/**
	 * "1" is the normal order and "2" the inverted one; showOrderPopup highlights the entry
	 * matching this value.
	 */
	String order = "1";
	/**
	 * Passed unchanged to every fetch; the order handlers reset it to 0.
	 */
	int startId = 0;
	
	/**
	 * Cursor taken from the latest reply and sent by onLoadMore; order changes reset it to 0 and
	 * refreshes send 0 directly.
	 */
	private int nextCursor = 0;
	/**
	 * A reply with fewer posts than this turns load-more off.
	 */
	int pageSize = 20;
	
	/**
	 * Set just before the matching fetch and cleared by the reply or error handler; at most one is
	 * expected to be true when a reply arrives.
	 */
	private boolean isLoadingMore = false;
	private boolean isRefreshing = false;

	int scrollIndex=0;
	/**
	 * True only after setupViews, so only the first plain load can scroll to the post from the
	 * intent; order changes and results from child screens clear it.
	 */
	private boolean scrollPending = false;
	
	@Override
	public void setupViews()
	{
		leftPartView.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		titleLayout.setPadding(AndroidUtils.dpToPx(TopicDetailsActivity.this, 10.0f), 0, AndroidUtils.dpToPx(TopicDetailsActivity.this, 10.0f), 0);
		titleView.setText(R.string.order_look);
		triangleView.setVisibility(View.VISIBLE);
		
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText(R.string.reply_me_title);
		rightTextView.setOnClickListener(this);
		
		adapter = new TopicDetailAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		// Turned off so the list does not refresh by itself; only pulls and the explicit fetches
		// load data.
		listView.setDoRefreshOnUIChanged(false);
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);

		topicId = this.getIntent().getStringExtra("topic_id");
		postId = this.getIntent().getStringExtra("post_id");
		// Both ids come from the starting intent; postId may be absent, in which case no scroll is
		// attempted.
		scrollPending = true;

		listView.setKeepScreenOn(true);
		loadingDialog.show();
		// Plain load with both flags false and cursor 0, so its reply goes to the replacing branch
		// below.
		apiService.fetchPosts(topicId, order, startId, 0, pageSize);
	}
	
	//获取话题详情事件
	@UiThread
	public void onEvent(PostAndReplyEvent event)
	{
		loadingDialog.dismiss();
		// A successful reply hides the error view that a failed load may have shown and brings the
		// list back.
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		
		nextCursor = event.next_cursor;

		adapter.setFavorited(event.is_favorite);
		adapter.setLiked(event.is_like);
		adapter.setInformed(event.is_inform);

		// The scroll target is looked up only on a plain load; refresh and load-more replies never
		// move the list.
		if(!TextUtils.isEmpty(postId) && !isRefreshing && !isLoadingMore && scrollPending)
		{
			// If no post matches, scrollIndex keeps its previous value, 0 at first, so the
			// selection task still runs with that index.
			for(int i=0; i<event.list.size(); i++)
			{
				if(event.list.get(i).post_id.equals(postId))
				{
					scrollIndex = i;
					break;
				}
			}
			// Queued on the list view so it runs after the current UI work, once the adapter has
			// been filled below.
			listView.post(new TopicDetailsSelectionTask(this));
		}

		// Refresh replaces the list and ends the pull indicator; load-more appends and ends the
		// footer; a plain load clears and refills without touching either indicator.
		if(isRefreshing)
		{
			isRefreshing = false;
			adapter.clearPosts();
			adapter.addPosts(event.list);
			// end the pull-down refresh
			listView.onRefreshComplete();
		}else if(isLoadingMore)
		{
			isLoadingMore = false;
			adapter.addPosts(event.list);
			// end the pull-up load
			listView.onLoadComplete();
		}else
		{
			adapter.clearPosts();
			adapter.appendPosts(event.list);
			adapter.notifyDataSetChanged();
		}
		
		// For example, a page of 13 posts disables load-more, while exactly 20 keeps it on even if
		// no more posts exist.
		if(event.list.size() < pageSize)
		{
			listView.setCanLoadMore(false);
		}else
		{
			listView.setCanLoadMore(true);
		}
	}
	
	//加关注事件
	@UiThread
	public void onEvent(AddFavoriteEvent event)
	{
		if(loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
		
		if(event != null)
		{
			// Any non-null reply counts as success and marks the topic as favorited.
			if(!adapter.isFavorited())
			{
				adapter.setFavorited(true);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	//点赞
	@UiThread
	public void onEvent(ResultStatus event)
	{
		
		if(loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
		
		if(event != null)
		{
			// Flips the like state of the whole topic and moves like_count by one, for example "7"
			// to "8" on a like; currentPost is the one stored by the like tap, and like_count must
			// parse as an integer.
			if(adapter.isLiked())
			{	
				adapter.setLiked(false);
				currentPost.topic.like_count = (String.valueOf(Integer.valueOf(currentPost.topic.like_count) - 1));
			}else
			{
				adapter.setLiked(true);
				currentPost.topic.like_count = (String.valueOf(Integer.valueOf(currentPost.topic.like_count) + 1));
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	//取消关注
	@UiThread
	public void onEvent(Integer resultCode)
	{
		if(loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
		// Only a result of 1 clears the favorite; null or any other value leaves the state
		// unchanged.
		if(resultCode != null && resultCode == 1)
		{
			if(adapter.isFavorited())
			{
				adapter.setFavorited(false);
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	private void showOrderPopup()
	{
		View popupView = getLayoutInflater().inflate(R.layout.popup_look_style, null);
		final TextView orderLookView = (TextView)popupView.findViewById(R.id.txt_order);
		orderLookView.setOnClickListener(this);
		final TextView invertedOrderLookView = (TextView)popupView.findViewById(R.id.txt_order_inverted);
		invertedOrderLookView.setOnClickListener(this);
		// A new popup is built on each open; focusable and outside-touchable together with a
		// background drawable let a tap outside close it.
		orderPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		orderPopup.setFocusable(true);
		orderPopup.setOutsideTouchable(true);
		orderPopup.setOnDismissListener(this);
		
		orderPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
		
		// The current order's entry is drawn in the highlight color, the other in the normal text
		// color.
		if(order.equals("1"))
		{
			orderLookView.setTextColor(Color.parseColor("#278bdd"));
			invertedOrderLookView.setTextColor(Color.parseColor("#3e3e3e"));
		}else if(order.equals("2"))
		{
			orderLookView.setTextColor(Color.parseColor("#3e3e3e"));
			invertedOrderLookView.setTextColor(Color.parseColor("#278bdd"));
		}
		
		orderPopup.showAsDropDown(titleLayout, AndroidUtils.dpToPx(TopicDetailsActivity.this, -12.0f), AndroidUtils.dpToPx(TopicDetailsActivity.this, 0.0f));
	}

	private String postId;
	
	private Post currentPost;
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.left_part:
				finish();
				break;
			case R.id.imgFavorite://加/取消关注
				Post mPost = (Post) v.getTag();
				loadingDialog.show();
				// The tapped view's tag holds its Post; whether to add or delete depends on the
				// adapter's favorite flag, not on the post.
				if(adapter.isFavorited())
				{
					apiService.deleteFavorite("topic", mPost.topic_id, null, null);
				}else
				{
					apiService.addFavorite("topic", mPost.topic.source_id, mPost.topic_id, null, null);
				}
				break;
			case R.id.imgZan://点赞
				// Stored so the ResultStatus handler can update this post's like count once the
				// like request answers.
				currentPost = (Post) v.getTag();
				loadingDialog.show();
				if(adapter.isLiked())
				{
					apiService.cancelLike(currentPost.source, currentPost.source_id, currentPost.topic_id, "topic");
				}else
				{
					apiService.submitLike(currentPost.source, currentPost.source_id, currentPost.post_actor_id, currentPost.topic_id, "topic", null, null);
				}
				break;
			case R.id.imgInform:
				Post informPost = (Post) v.getTag();
				Intent intent = new Intent(TopicDetailsActivity.this, InformActivity_.class);
				intent.putExtra("item_id", informPost.post_id);
				intent.putExtra("item_type", "topic");
				// Request code 18 is the report's, 17 is shared by reply and new reply;
				// onActivityResult reloads for any of them.
				startActivityForResult(intent, 18);
				break;
			case R.id.layerReply:
				Post post = (Post) v.getTag();
				Intent i = new Intent(TopicDetailsActivity.this, SendTopicActivity_.class);
				i.putExtra(SendTopicActivity.fromKey, SendTopicActivity.replyKey);
				i.putExtra("topic_id", post.topic_id);
				i.putExtra("parent_id", post.post_id);
				// Request code 17 makes onActivityResult reload the list when the reply is sent.
				startActivityForResult(i, 17);
				break;
			case R.id.ll_title://选择"回复顺序/倒序"
				// The title toggles the popup: it opens when none exists or it is hidden, and
				// closes it otherwise.
				if((orderPopup == null) || (orderPopup != null && !orderPopup.isShowing()))
				{
					showOrderPopup();
					triangleView.setBackgroundResource(R.drawable.icon_triangle_up);
				}else
				{						
					if (orderPopup != null && orderPopup.isShowing()) 
					{
						orderPopup.dismiss();
					}
				}
				break;
			case R.id.right_text_part://添加回复
				// Without a loaded post there is no topic id to reply to, so nothing happens.
				if(adapter.getCount() == 0)
				{
					break;
				}
				Post post1 = (Post) adapter.getItem(0);
				Intent i1 = new Intent(TopicDetailsActivity.this, SendTopicActivity_.class);
				i1.putExtra(SendTopicActivity.fromKey, SendTopicActivity.replyKey);
				i1.putExtra("topic_id", post1.topic_id);
				startActivityForResult(i1, 17);
				break;
			case R.id.txt_order://选择顺序查看
				// Ignored if this order is already active or a refresh is in progress; otherwise
				// cursors are reset and the first page is loaded in the new order as a plain load.
				if((!"1".equals(order)) && (!isRefreshing))
				{
					order = "1";
					nextCursor = 0;
					startId = 0;
					scrollPending = false;
					titleView.setText(R.string.order_look);
					
					scrollPending = false;
					loadingDialog.show();
					apiService.fetchPosts(topicId, order, startId, 0, pageSize);
				}
				
				// The popup closes whether or not a reload was started.
				orderPopup.dismiss();
				break;
			case R.id.txt_order_inverted://选择倒序查看
				if((!"2".equals(order)) && (!isRefreshing))
				{
					order = "2";
					nextCursor = 0;
					startId = 0;
					titleView.setText(R.string.inverted_order_look);
					
					scrollPending = false;
					loadingDialog.show();
					apiService.fetchPosts(topicId, order, startId, 0, pageSize);
				}
				orderPopup.dismiss();
				break;
		}
	}
	
	// pull-up: load the next page
	@Override
	public void onLoadMore()
	{
		// Sends the cursor from the last reply; no loading dialog is shown because the list footer
		// signals progress.
		isLoadingMore = true;
		
		apiService.fetchPosts(topicId, order, startId, nextCursor, pageSize);
	}
	
	// pull-down: reload the first page
	@Override
	public void onRefresh()
	{
		isRefreshing = true;
		
		// Always asks for the first page, cursor 0, in the current order.
		apiService.fetchPosts(topicId, order, startId, 0, pageSize);
	}
	
	@Override
	public void onDismiss()
	{
		// Resets the title arrow once the popup closes.
		if(orderPopup.isShowing())
		{
			triangleView.setBackgroundResource(R.drawable.icon_triangle_up);
		}else
		{
			triangleView.setBackgroundResource(R.drawable.icon_triangle_down);
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //此处的 RESULT_OK 是系统自定义得一个常量
        if(resultCode == RESULT_OK && (17 == requestCode || 18 == requestCode)){
			// A sent reply or report reloads the first page as a plain load, and the list is not
			// scrolled to the intent's post again.
			scrollPending = false;
			loadingDialog.show();
			apiService.fetchPosts(topicId, order, startId, 0, pageSize);

			LinearLayout layout = (LinearLayout)findViewById(R.id.ll_topic);
			ImageView imageview = (ImageView)layout.findViewById(R.id.imgInformPress);
			ImageView imageview2 = (ImageView)layout.findViewById(R.id.imgInform);
			// Marks the report icon pressed inside the ll_topic layout, after a report only.
			if (18 == requestCode) {
				imageview2.setBackgroundResource(R.drawable.icon_inform_pressed);
			}
        }
    }

	// network or timeout errors on a plain load show the error view instead of the default handling
	@Override
	@UiThread
	public void onEvent(ErrorMessage event)
	{
		loadingDialog.dismiss();

		// The error view is shown only for error 128 or 129 on a plain load; for example, error
		// 128 during a pull-down refresh ends both indicators, clears the flags and falls back to
		// the superclass handling.
		if( (isRefreshing || isLoadingMore) ||
				(event.error != 128 &&
						event.error != 129))

		{
			listView.onRefreshComplete();
			listView.onLoadComplete();
			isRefreshing = false;
			isLoadingMore = false;

			super.onEvent(event);
			return;
		}
		
		// The error view shows the event's description, and its refresh icon gets a retry
		// listener.
		listView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		TextView tvErrorInfo = (TextView)findViewById(R.id.tv_error_info);
		tvErrorInfo.setText(event.desc);
		
		ImageView igvErrorFresh = (ImageView)findViewById(R.id.igv_error_refresh);
		igvErrorFresh.setOnClickListener(new TopicDetailsClickListener(this));
	}
}
