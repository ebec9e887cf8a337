/*
 * Wires FansListFragment into its lifecycle. onCreate fills app, settingsStore and dataService and
 * sets up the event bus. onCreateView supplies the fans layout. onViewCreated triggers
 * onViewChanged, which binds the four views, routes item clicks to openPersonalHomePage and then
 * calls setUpViews. Every bus event is re-posted to a main-looper Handler before the base handler
 * runs, so list and dialog updates happen on the UI thread.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.AddFriendEvent;
import com.bradatra.tangyoubang.model.FollowersEvent;
import com.bradatra.tangyoubang.model.protocol.Follower;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FansListFragment_
  extends FansListFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects this fragment as a view listener during onCreate. Notifying it later calls
   * onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so each posted Runnable runs on the UI thread whatever thread
   * delivers the event.
   */
  Handler handler = new Handler(Looper.getMainLooper());
  private View view_;

  private void setUp(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = TybApplication_.getInstance();
    this.settingsStore = SnappyCache.getInstance(getActivity());
    this.dataService = ApiClient.getInstance_(getActivity());
    initEventBus();
  }

  public View findViewById(int paramInt)
  {
    // Returns null until onCreateView has stored the root view, so earlier lookups find nothing.
    if (this.view_ == null)
      return null;
    return this.view_.findViewById(paramInt);
  }

  public void onCreate(Bundle paramBundle)
  {
    // This fragment's notifier is current only while setUp and the base onCreate run, so the
    // registration in setUp lands on it. The previous notifier is restored afterwards.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    setUp(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }

  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // A view from the base class is used if there is one. Otherwise the layout is inflated without
    // attaching, because the container adds it itself.
    this.view_ = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    if (this.view_ == null)
      this.view_ = paramLayoutInflater.inflate(R.layout.fragment_me_and_it_fans, paramViewGroup, false);
    return this.view_;
  }

  public void onEvent(final ErrorMessage paramErrorMessage)
  {
    // posted twice before it reaches the base handler
    this.handler.post(new Runnable()
    {
      public void run()
      {
        // The first pass only queues the second, so the error is handled after anything already
        // waiting on the main queue, such as a page reply.
        FansListFragment_.this.handler.post(new Runnable()
        {
          public void run()
          {
            FansListFragment_.super.onEvent(paramErrorMessage);
          }
        });
      }
    });
  }

  public void onEvent(final FollowersEvent paramFollowersEvent)
  {
    // A single post applies the page on the UI thread in a later main-loop turn.
    this.handler.post(new Runnable()
    {
      public void run()
      {
        FansListFragment_.super.onEvent(paramFollowersEvent);
      }
    });
  }

  public void onEvent(final AddFriendEvent paramAddFriendEvent)
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        FansListFragment_.super.onEvent(paramAddFriendEvent);
      }
    });
  }

  public void onViewChanged(HasViews paramHasViews)
  {
    // Views are looked up by id in the inflated root, and an id that is absent leaves its field
    // null.
    this.errorLayout = ((LinearLayout)paramHasViews.findViewById(R.id.error_view));
    this.retryButton = ((ImageView)paramHasViews.findViewById(R.id.igv_error_refresh));
    this.refreshListView = ((Pull2RefreshListView)paramHasViews.findViewById(R.id.refresh_list_view));
    this.errorText = ((TextView)paramHasViews.findViewById(R.id.tv_error_info));
    View localView = paramHasViews.findViewById(R.id.refresh_list_view);
    // The listener is attached only if the list exists. The clicked position indexes the list's
    // adapter, whose items must be Follower objects.
    if (localView != null)
      ((AdapterView)localView).setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
        {
          openPersonalHomePage((Follower)paramAdapterView.getAdapter().getItem(paramInt));
        }
      });
    // Called after every view is bound, so code reached from it can use them.
    setUpViews();
  }

  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // onViewChanged fires only here, after the base class has seen the view, so the view fields
    // are unset before this point.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
}
