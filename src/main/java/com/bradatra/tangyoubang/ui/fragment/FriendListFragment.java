/*
 * Shows a paged, pull-to-refresh list of friends and handles accepting or rejecting friend
 * requests. Each load is a data-service request whose reply comes back on the UI thread as a
 * FriendsEvent, an AddFriendEvent or an ErrorMessage. The refreshing and loadingMore flags, set
 * before a request, tell the FriendsEvent handler whether to replace or append the rows. When the
 * id matches the signed-in actor the sorted call for one's own list is used; otherwise the call
 * for another actor is used, with the id parsed as an int.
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
import com.bradatra.tangyoubang.adapter.FriendAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.AddFriendEvent;
import com.bradatra.tangyoubang.model.FriendsEvent;
import com.bradatra.tangyoubang.model.protocol.Friend;
import com.bradatra.tangyoubang.ui.MeAndItAttentionFansActivity;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;
import com.bradatra.tangyoubang.util.LoadingDialog;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Friends of the actor_id from the intent. onRefresh() is the pull-to-refresh callback and onLoadMore() is
 * load-more.
 */
@EFragment(R.layout.fragment_me_and_it_attention)
public class FriendListFragment extends BaseEventFragment implements Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {

    @ViewById(R.id.refresh_list_view)
    Pull2RefreshListView listView;

    @ViewById(R.id.error_view)
    protected LinearLayout errorView;

    @ViewById(R.id.tv_error_info)
    TextView errorInfoView;

    @ViewById(R.id.igv_error_refresh)
    ImageView errorRefreshIcon;
    FriendAdapter adapter;

    String actorId;
    /**
     * nextCursor is taken from each reply and sent by onLoadMore to fetch the rows that follow;
     * totalNumber is stored from the same reply.
     */
    private int nextCursor, totalNumber;
    LoadingDialog loader;
    private Friend selectedFriend;
    
    String sortField = "created_time";
    /**
     * page and pageSize go into every load; pageSize also decides, in the FriendsEvent handler,
     * whether more rows may exist.
     */
    int page = 1;
    int pageSize = 20;
    
    /**
     * Each flag is set just before a refresh or load-more request and cleared when its reply or
     * error is handled, so the handlers know which kind of request a result belongs to.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;

    @Override
    public void initViews() {
        // The cast means this fragment must be hosted by MeAndItAttentionFansActivity, whose
        // loading dialog is shared here.
        loader = ((MeAndItAttentionFansActivity) getActivity()).loadingDialog;
        // The check keeps a repeated initViews from registering the same subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        actorId = getActivity().getIntent().getStringExtra("actor_id");
        listView.setDoRefreshOnUIChanged(false);
        listView.setAutoLoadMore(true);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);

        adapter = new FriendAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        // With no actor id nothing is requested and the list stays empty; for another actor the id
        // must parse as an int, or parseInt throws NumberFormatException.
        if (null != actorId) {
            if (actorId.equals(app.settingsPrefs.getActorId().get())) {
                dataService.loadFriendsSorted(0, sortField, page, 0, pageSize);
            } else {
                dataService.loadFriends(Integer.parseInt(actorId), 0, sortField, page, 0, pageSize);
            }
        }
    }

    /**
     * selectedFriend is kept so the AddFriendEvent reply knows which row to update or remove; a
     * second call before the reply arrives overwrites it.
     */
    public void acceptFriend(Friend friend) {
        loader.show();
        selectedFriend = friend;
        dataService.requestAddFriend(friend.friend_actor_id);

    }

    public void rejectFriend(Friend friend) {
        loader.show();
        selectedFriend = friend;
        dataService.declineFriendRequest(friend.friend_actor_id);
    }

    @Override
    public void onRefresh() {
    	refreshing = true;
        if (null != actorId) {
            if (actorId.equals(app.settingsPrefs.getActorId().get())) {
                dataService.loadFriendsSorted(0, sortField, page, 0, pageSize);
            } else {
                dataService.loadFriends(Integer.parseInt(actorId), 0, sortField, page, 0, pageSize);
            }
        }
    }

    @Override
    public void onLoadMore() {
    	loadingMore = true;
        if (null != actorId) {
            if (actorId.equals(app.settingsPrefs.getActorId().get())) {
                // Unlike refresh, load-more passes nextCursor instead of 0, so the request
                // continues from the cursor of the previous reply.
                dataService.loadFriendsSorted(0, sortField, page, nextCursor, pageSize);
            } else {
                dataService.loadFriends(Integer.parseInt(actorId), 0, sortField, page, nextCursor, pageSize);
            }
        }
    }

    @UiThread
    public void onEvent(AddFriendEvent addFriendEvent) {
        loader.dismiss();
        // In the user's own list, only a reply with action type 18 removes the row; in another
        // actor's list the row stays and only its relation status is copied from the reply.
        if (actorId.equals(app.settingsPrefs.getActorId().get())) {
            if (addFriendEvent.do_action_type == 18)
                adapter.removeFriend(selectedFriend);            
        } else {
            selectedFriend.relation_status = addFriendEvent.relation_status;
            adapter.notifyDataSetChanged();
        }

    }

    @UiThread
    public void onEvent(FriendsEvent friendsEvent) {
        loader.dismiss();
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        
        nextCursor = friendsEvent.next_cursor;
        totalNumber = friendsEvent.total_number;
        try{   	
	        // A short page means the end was reached: with pageSize 20, a reply of 13 items turns
	        // both auto and manual load-more off, while a reply of exactly 20 keeps them on.
	        if(friendsEvent.list.size()<pageSize){   	
	        	listView.setAutoLoadMore(false);
	        	listView.setCanLoadMore(false);
	        } else {
	        	listView.setAutoLoadMore(true);
	        	listView.setCanLoadMore(true);
	        }
	
	        // A refresh replaces all rows and a load-more appends them; any other reply, such as a
	        // first load or an error retry, replaces the rows without touching the list's
	        // spinners.
	        if(refreshing){
	        	refreshing = false;
	            adapter.clearFriends();
	            adapter.addFriends(friendsEvent.list);
				listView.onRefreshComplete();        	
	        }else if(loadingMore){
	        	loadingMore = false;
	            adapter.addFriends(friendsEvent.list);
	            listView.onLoadComplete(); 
	        }else{       
	            adapter.clearFriends();
	            adapter.addFriends(friendsEvent.list);
	        }	        
        }catch(Exception e){
        	// Any failure while applying the reply, such as a null list, is reported rather than
        	// thrown, and the list keeps whatever was applied before it.
        	ErrorUtility.report(e);
        }
    }

    @ItemClick(R.id.list)
    public void onFriendClick(Friend friend) {
        // Opens the tapped friend's home page with that friend's actor id, using a slide-in
        // transition.
        Intent intent = new Intent(getActivity(), PersonalHomePageActivity_.class);
        intent.putExtra("actor_id", friend.friend_actor_id);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    @UiThread
    public void onEvent(ErrorMessage errorMessage) {
        // Errors 128 and 129 on a plain load replace the list with an error view whose retry icon
        // repeats the first-page request. During a refresh or load-more, or for other codes, both
        // flags are cleared and both spinners stopped so the list does not stay stuck loading.
        if (!refreshing && !loadingMore && (errorMessage.error == 128 || errorMessage.error == 129)) {
            listView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorInfoView.setText(errorMessage.desc);
            errorRefreshIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loader.show();
                    if (null != actorId) {
                        loader.show();
                        if (actorId.equals(app.settingsPrefs.getActorId().get())) {
                            dataService.loadFriendsSorted(0, sortField, page, 0, pageSize);
                        } else {
                            dataService.loadFriends(Integer.parseInt(actorId), 0, sortField, page, 0, pageSize);
                        }
                    }
                }
            });
        } else {
            refreshing = false;
            loadingMore = false;
            listView.onRefreshComplete();
            listView.onLoadComplete(); 
        }
    }
}
