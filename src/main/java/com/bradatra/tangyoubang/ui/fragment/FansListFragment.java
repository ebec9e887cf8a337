/*
 * Shows one actor's followers in a pull-to-refresh list that pages by cursor. initViews reads the
 * actor_id extra, binds the adapter and asks for the first page. onRefresh asks again from cursor
 * 0, and onLoadMore asks from the saved next cursor. Replies arrive as bus events:
 * onEvent(FollowersEvent) replaces or appends rows depending on the loadingMore and refreshing
 * flags, onEvent(AddFriendEvent) updates the follower last picked in blockFan or removeFan, and
 * onEvent(ErrorMessage) either shows the error view or ends the pending pull.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.FansAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.AddFriendEvent;
import com.bradatra.tangyoubang.model.FollowersEvent;
import com.bradatra.tangyoubang.model.protocol.Follower;
import com.bradatra.tangyoubang.ui.MeAndItAttentionFansActivity;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;
import com.bradatra.tangyoubang.util.LoadingDialog;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_me_and_it_fans)
public class FansListFragment extends BaseEventFragment implements Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {

	@ViewById(R.id.refresh_list_view) Pull2RefreshListView refreshListView;
	@ViewById(R.id.error_view) protected LinearLayout errorLayout;
	@ViewById(R.id.tv_error_info) TextView errorText;
	@ViewById(R.id.igv_error_refresh) ImageView retryButton;
	FansAdapter adapter;
	/**
	 * Sent as the page size with each request, and also the threshold that decides whether another
	 * page may exist.
	 */
	int pageSize = 20;
	/**
	 * Checked before refreshing in onEvent(FollowersEvent), so if both flags are set, the reply
	 * replaces the list.
	 */
	private boolean loadingMore = false;;
	private boolean refreshing = false;
	private int totalCount;
	/**
	 * Overwritten by every page reply, including a refresh, so onLoadMore always continues after
	 * the most recent page received.
	 */
	private int nextCursor;
	/**
	 * Taken from the host activity in initViews, so the cast requires that activity to be a
	 * MeAndItAttentionFansActivity.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * onEvent(AddFriendEvent) writes the reply's relation_status into this object, so only the
	 * follower chosen most recently is updated.
	 */
	private Follower selectedFollower;
	/**
	 * When null, no list request is sent. For other users it must parse as an int, or
	 * Integer.parseInt throws.
	 */
	String actorId;
	String sortField = "created_time";
	/**
	 * Sent unchanged with every request, because paging moves forward by cursor and not by this
	 * index.
	 */
	int pageIndex = 1;

	@Override
	public void initViews() {
		loadingDialog = ((MeAndItAttentionFansActivity)getActivity()).loadingDialog;
		// The guard keeps repeated initViews calls from registering the same subscriber twice.
		if(!eventBus.isRegistered(this)) eventBus.register(this);

		actorId = getActivity().getIntent().getStringExtra("actor_id");
		// Both pull directions start enabled, and onEvent(FollowersEvent) turns load-more off
		// after a short page.
		refreshListView.setDoRefreshOnUIChanged(false);
		refreshListView.setAutoLoadMore(true);
		refreshListView.setCanLoadMore(true);
		refreshListView.setCanRefresh(true);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadListener(this);

		adapter = new FansAdapter(getActivity(), this);
		refreshListView.setAdapter(adapter);

		if (actorId != null) {
			// A match with the signed-in actor selects the owner call, which takes no actor id.
			// For example, actor_id "42" for another user becomes loadFollowers(42,
			// "created_time", 1, 0, 20).
			if (actorId.equals(app.settingsPrefs.getActorId().get())) {
				dataService.loadFollowersSorted(sortField, pageIndex, 0, pageSize);
			} else {
				dataService.loadFollowers(Integer.parseInt(actorId), sortField, pageIndex, 0, pageSize);
			}
		}
	}


	/**
	 * The dialog stays up until onEvent(AddFriendEvent) or onEvent(FollowersEvent) dismisses it,
	 * and the request carries the follower's numeric id as a string.
	 */
	public void blockFan(Follower follower) {
		selectedFollower = follower;
		loadingDialog.show();
		dataService.requestAddFriend(String.valueOf(follower.follower_actor_id));
	}

	/**
	 * Uses the same pattern as blockFan but sends a decline request. The follower is stored first
	 * so a later AddFriendEvent can update it.
	 */
	public void removeFan(Follower follower) {
		selectedFollower = follower;
		loadingDialog.show();
		dataService.declineFriendRequest(String.valueOf(follower.follower_actor_id));
	}

	@ItemClick(R.id.refresh_list_view)
	public void openPersonalHomePage(Follower follower) {
		Intent intent = new Intent(getActivity(), PersonalHomePageActivity_.class);
		intent.putExtra("actor_id", String.valueOf(follower.follower_actor_id));
		getActivity().startActivity(intent);
		// Called right after startActivity so the slide animation applies to this transition.
		getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	// pull to refresh: reload the first page
	@Override
	public void onRefresh() {
		// loadingMore makes onEvent(FollowersEvent) clear the adapter, add the page and call
		// refreshListView.onRefreshComplete().
		loadingMore = true;
		if (actorId != null) {
			if (actorId.equals(app.settingsPrefs.getActorId().get())) {
				// Cursor 0 restarts from the first page.
				dataService.loadFollowersSorted(sortField, pageIndex, 0, pageSize);
			} else {
				dataService.loadFollowers(Integer.parseInt(actorId), sortField, pageIndex, 0, pageSize);
			}
		}
	}

	// load the next page from the last cursor
	@Override
	public void onLoadMore() {
		// refreshing makes onEvent(FollowersEvent) append the page and call refreshListView.onLoadComplete().
		refreshing = true;
		if (actorId != null) {
			if (actorId.equals(app.settingsPrefs.getActorId().get())) {
				// Passing nextCursor makes the server continue after the last page received.
				dataService.loadFollowersSorted(sortField, pageIndex, nextCursor, pageSize);
			} else {
				dataService.loadFollowers(Integer.parseInt(actorId), sortField, pageIndex, nextCursor, pageSize);
			}
		}
	}


	@UiThread
	public void onEvent(AddFriendEvent addFriendEvent) {
		loadingDialog.dismiss();
		// The server's status is copied into the stored row object, and the redraw then shows the
		// new state in that row.
		selectedFollower.relation_status = addFriendEvent.relation_status;
		adapter.notifyDataSetChanged();
	}

	@UiThread
	public void onEvent(FollowersEvent fansEvent) {
		loadingDialog.dismiss();
		// Any successful reply hides the error view left by a failed first load and shows the list
		// again.
		errorLayout.setVisibility(View.GONE);
		refreshListView.setVisibility(View.VISIBLE);
		nextCursor = fansEvent.next_cursor;
		totalCount = fansEvent.total_number;

		try {
			// A short page, e.g. 12 items with pageSize 20, switches load-more off. A full page
			// switches it back on.
			if (fansEvent.list.size() < pageSize) {
				refreshListView.setAutoLoadMore(false);
				refreshListView.setCanLoadMore(false);
			} else {
				refreshListView.setAutoLoadMore(true);
				refreshListView.setCanLoadMore(true);
			}

			// The first branch replaces the rows and ends the pull-down indicator. The second
			// appends and ends the footer. The last one covers the first load and retries, and it
			// replaces the rows without touching either indicator.
			if (loadingMore) {
				loadingMore = false;
				adapter.clear();
				adapter.addFollowers(fansEvent.list);
				refreshListView.onRefreshComplete();
			} else if (refreshing) {
				refreshing = false;
				adapter.addFollowers(fansEvent.list);
				refreshListView.onLoadComplete();
			} else {
				adapter.clear();
				adapter.addFollowers(fansEvent.list);
			}
		} catch (Exception e) {
			// Failures while applying the page are reported rather than rethrown, so the UI thread
			// carries on.
			ErrorUtility.report(e);
		}
	}

	@Override
	@UiThread
	public void onEvent(ErrorMessage errorMessage) {
		// The error view appears only for codes 128 or 129 outside paging. Every other case just
		// resets both list states. Both flags are cleared in that case, so the next response is
		// handled in its own mode.
		if (!(loadingMore || refreshing) && (errorMessage.error == 128 || errorMessage.error == 129)) {
			refreshListView.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			errorText.setText(errorMessage.desc);
			// Retry repeats the first-page request and sets neither flag, so a successful reply
			// takes the plain replace branch.
			retryButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if (actorId != null) {
						if (actorId.equals(app.settingsPrefs.getActorId().get())) {
							dataService.loadFollowersSorted(sortField, pageIndex, 0, pageSize);
						} else {
							dataService.loadFollowers(Integer.parseInt(actorId), sortField, pageIndex, 0, pageSize);
						}
					}
				}
			});
		} else {
			loadingMore = false;
			refreshing = false;
			// Both indicators are stopped, because once the flags are cleared the code cannot tell
			// which pull was active.
			refreshListView.onRefreshComplete();
			refreshListView.onLoadComplete();
		}
	}
}
