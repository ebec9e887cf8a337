/*
 * Circle list screen that pages through the user's circles 20 at a time, with pull-to-refresh and
 * load-more. The initial load, refresh, load-more and the error retry all call fetchCircles, and
 * each answer comes back as a CircleListEvent. The refreshing and loadingMore flags, set just
 * before a request, tell the handler whether to replace or append and which list animation to end.
 * Opening a circle or the all-circles screen unregisters from the bus, and onActivityResult
 * updates the list when that screen returns.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.MyCircleAdapter;
import com.bradatra.tangyoubang.model.CircleListEvent;
import com.bradatra.tangyoubang.model.protocol.Group;
import com.bradatra.tangyoubang.ui.AllCircleActivity_;
import com.bradatra.tangyoubang.ui.CircleActivity_;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * As used here, onRefresh() reloads from cursor 0 to refresh, and onLoadMore() loads the next page from
 * nextCursor.
 */
@EFragment(R.layout.fragment_circle)
public class CircleListFragment extends BaseEventFragment implements View.OnClickListener, AdapterView.OnItemClickListener, Pull2RefreshListView.OnLoadListener,Pull2RefreshListView.OnRefreshListener {

  @ViewById(R.id.left_part)
  ImageView leftPartView;
  @ViewById(R.id.title)
  TextView titleView;
  @ViewById(R.id.right_text_part)
  TextView rightTextView;
  @ViewById(R.id.listView)
  Pull2RefreshListView listView;
  @ViewById(R.id.error_view)
  protected LinearLayout errorLayout;
  @ViewById(R.id.tv_error_info)
  TextView errorInfoText;
  @ViewById(R.id.igv_error_refresh)
  ImageView errorRefreshButton;

  private MyCircleAdapter circleAdapter;
  private Group selectedGroup;
  private int nextCursor = 0;
  /**
   * Used both as the request size and as the threshold that decides whether a full page means more
   * may follow.
   */
  int pageSize = 20;
  private boolean refreshing = false;
  private boolean loadingMore = false;

  @Override
  public void initViews() {
    leftPartView.setVisibility(View.GONE);
    titleView.setText(R.string.my_circle);
    rightTextView.setText(R.string.all_circle);
    rightTextView.setVisibility(View.VISIBLE);
    rightTextView.setOnClickListener(this);
    circleAdapter = new MyCircleAdapter(getActivity());
    listView.setAdapter(circleAdapter);
    listView.setOnItemClickListener(this);
    listView.setOnRefreshListener(this);
    listView.setCanRefresh(true);
    listView.setCanLoadMore(true);
    listView.setOnLoadListener(this);
    listView.setDoRefreshOnUIChanged(false);
    // Neither flag is set, so the reply takes the plain branch, which replaces the list.
    dataService.fetchCircles(0, pageSize);

  }

  @Override
  public void onResume() {
    super.onResume();
    if (isHidden()) {

    }
  }

  @UiThread
  public void onEvent(CircleListEvent event) {
    errorLayout.setVisibility(View.GONE);
    listView.setVisibility(View.VISIBLE);

    if (circleAdapter.groups.size() < pageSize) {
      listView.setCanLoadMore(false);
    }
    // Saved for the next onLoadMore, which continues from this cursor.
    nextCursor = event.next_cursor;
    if (refreshing) {
      refreshing = false;
      circleAdapter.clear();
      circleAdapter.addGroups(event.list);
      listView.onRefreshComplete();
    } else if (loadingMore) {
      loadingMore = false;
      circleAdapter.addGroups(event.list);
      listView.onLoadComplete();
    } else {
      circleAdapter.clear();
      circleAdapter.addGroups(event.list);
    }
    // Decided from the page just received: 20 items leave load-more on, 7 turn it off. A last page
    // of exactly 20 still allows one more request.
    if (event.list.size() < pageSize) {
      listView.setCanLoadMore(false);
    } else {
      listView.setCanLoadMore(true);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 comes from onItemClick. On return, the opened group's new_topic_count is set
    // to "0" and the list is redrawn, whatever the result code.
    if (requestCode == 10 && selectedGroup != null) {
      selectedGroup.new_topic_count = String.valueOf(0);
      circleAdapter.notifyDataSetChanged();
      selectedGroup = null;
    }
    if (requestCode == 0) {
      // Request code 0 comes from the all-circles screen. The refresh header is shown and the
      // first page is fetched with refreshing set, so the reply replaces the list.
      listView.autoRefreshHeader();
      onRefresh();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The fragment leaves the bus before the next screen opens; BaseEventFragment.onStart
    // registers it again on return.
    unregisterEvents();
    // Takes the adapter item one position lower, so list position 1 maps to adapter item 0.
    selectedGroup = (Group) circleAdapter.getItem(position - 1);
    Intent i = new Intent(getActivity(), CircleActivity_.class);
    i.putExtra("group",selectedGroup);
    startActivityForResult(i, 10);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.right_text_part:
        unregisterEvents();
        Intent i = new Intent(getActivity(),AllCircleActivity_.class);
        startActivityForResult(i,0);
        break;
    }
  }
  @Override
  public void onLoadMore() {
    // The flag is set before the fetch so that the reply is appended and onLoadComplete ends the
    // footer animation.
    loadingMore = true;
    dataService.fetchCircles(nextCursor,pageSize);
  }

  @Override
  public void onRefresh() {
    refreshing = true;
    dataService.fetchCircles(0,pageSize);
  }
  @UiThread
  @Override
  public void onEvent(ErrorMessage error) {
    // Codes 128 and 129 show the error page with a retry, but only on a load that is neither a
    // refresh nor a load-more. The mode flags are cleared only in the else path.
    if(!refreshing && !loadingMore && (error.error == 128 || error.error == 129)){
      listView.setVisibility(View.GONE);
      errorLayout.setVisibility(View.VISIBLE);
      errorInfoText.setText(error.desc);
      errorRefreshButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The retry leaves both flags unset, so a successful reply hides the error page and
          // replaces the list.
          dataService.fetchCircles(0, pageSize);
        }
      });
    }else{
      refreshing = false;
      loadingMore = false;
      // Both animations are ended, since the failed request could have come from either mode.
      listView.onRefreshComplete();
      listView.onLoadComplete();
    }
  }

}
