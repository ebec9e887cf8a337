/*
 * Fills in CircleListFragment's services, view fields and event delivery around the fragment
 * lifecycle. onCreate makes this instance's notifier current while setUp registers the fragment as
 * its listener, assigns app, settingsStore and dataService, and calls initEventBus. onCreateView
 * keeps the root view, and onViewCreated then fires onViewChanged, which looks up seven views
 * through that root and calls setUpViews. Each incoming event is posted once to the main-looper
 * handler before the base handler runs.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.CircleListEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds CircleListFragment's view fields and services, and runs its @UiThread handlers on the main
 * looper.
 */
public final class CircleListFragment_
  extends CircleListFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Each instance has its own notifier, which holds this fragment as a listener after onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper when the fragment is constructed, so posts from any thread run on the
   * UI thread.
   */
  Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Null until onCreateView, and every view lookup goes through it.
   */
  private View view_;

  private void setUp(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = TybApplication_.getInstance();
    this.settingsStore = SnappyCache.getInstance(getActivity());
    this.dataService = ApiClient.getInstance_(getActivity());
    initEventBus();
  }

  @Override
  public View findViewById(int id)
  {
    if (this.view_ == null)
      return null;
    return this.view_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current before, and it is put back once
    // super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    setUp(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.view_ = super.onCreateView(inflater, container, savedInstanceState);
    // fragment_circle is inflated only when the base class returns no view.
    if (this.view_ == null)
      this.view_ = inflater.inflate(R.layout.fragment_circle, container, false);
    return this.view_;
  }

  @Override
  public void onEvent(final ErrorMessage error)
  {
    // A single post, unlike the double post in BaseFeedFragment_, so an error and an earlier
    // CircleListEvent reach the base class in the order they arrived.
    this.handler.post(new Runnable()
    {
      public void run()
      {
        CircleListFragment_.super.onEvent(error);
      }
    });
  }

  @Override
  public void onEvent(final CircleListEvent event)
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        // The base handler runs on a later pass of the main queue, even when the event arrives on
        // the main thread.
        CircleListFragment_.super.onEvent(event);
      }
    });
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.leftPartView = ((ImageView)hasViews.findViewById(R.id.left_part));
    this.titleView = ((TextView)hasViews.findViewById(R.id.title));
    this.rightTextView = ((TextView)hasViews.findViewById(R.id.right_text_part));
    this.listView = ((Pull2RefreshListView)hasViews.findViewById(R.id.listView));
    this.errorLayout = ((LinearLayout)hasViews.findViewById(R.id.error_view));
    this.errorInfoText = ((TextView)hasViews.findViewById(R.id.tv_error_info));
    this.errorRefreshButton = ((ImageView)hasViews.findViewById(R.id.igv_error_refresh));
    // Runs after all seven fields are assigned; an id missing from the layout leaves its field
    // null.
    setUpViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Called after super.onViewCreated, when view_ is already set, so the lookups in onViewChanged
    // find their views.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
}
