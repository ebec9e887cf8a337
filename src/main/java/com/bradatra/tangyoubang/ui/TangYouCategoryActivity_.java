/*
 * Extends TangYouCategoryActivity with the AndroidAnnotations wiring it relies on: fields are
 * injected during onCreate, views and listeners are bound whenever a content view is set, and
 * event callbacks are moved to the main thread. onCreate installs this instance's
 * OnViewChangedNotifier, registers the activity with it in injectFields_, and restores the
 * previous notifier after super.onCreate. Setting the layout then fires onViewChanged, which looks
 * up the list, title and back views, attaches the back and row click listeners and calls
 * afterViews. Each onEvent override wraps its event in a Runnable posted to a main-looper Handler,
 * and that Runnable calls back into the superclass handler through superOnEvent.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TangYouCategoryActivity_
  extends TangYouCategoryActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds the listeners registered while it is the current notifier; only this activity registers
   * here, in injectFields_, and each setContentView overload tells it the views changed.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every posted event task runs on the UI thread whichever thread
   * delivered the event.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier swap brackets injectFields_ and super.onCreate so the registration lands on
    // this activity's notifier; restoring the previous one afterwards leaves the shared static
    // slot as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    injectFields_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate triggers onViewChanged, so the view fields stay null
    // until this line runs.
    setContentView(R.layout.activity_tangyou_category);
  }

  private void injectFields_(Bundle savedInstanceState) {
    // Registration must happen while onViewChangedNotifier_ is the current notifier, which
    // onCreate arranges before calling this method.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = TybApplication_.getInstance();
    dataStore = SnappyCache.getInstance(this);
    apiService = ApiClient.getInstance_(this);
    // initServices is called only after app, dataStore and apiService are assigned, so it can use
    // all three.
    initServices();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the layout is in place lets findViewById in onViewChanged find the new
    // views; the other two overloads do the same.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK 5 the platform does not call onBackPressed for the back key, so the first press
    // (repeat count 0) is routed to it here; on any SDK super.onKeyDown still runs and its result
    // is returned.
    if ((SdkVersionHelper.getSdkInt()< 5)) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A missing id leaves its field null, while the listener blocks below simply skip a view they
    // cannot find.
    listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.list));
    titleView = ((TextView) hasViews.findViewById(R.id.title));
    leftPartView = ((ImageView) hasViews.findViewById(R.id.left_part));
    View view_left = hasViews.findViewById(R.id.left_part);
    if (view_left!= null) {
      view_left.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          onBackClick();
        }

      }
      );
    }
    // The list is looked up again as a plain AdapterView for the row listener; each adapter item
    // must be an Article, otherwise the cast in onItemClick throws ClassCastException.
    AdapterView<?> adapterView_list = ((AdapterView<?> ) hasViews.findViewById(R.id.list));
    if (adapterView_list!= null) {
      adapterView_list.setOnItemClickListener(new OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The Article at the row position goes to the superclass.
          TangYouCategoryActivity_.this.onArticleClick((com.bradatra.tangyoubang.model.protocol.Article) parent.getAdapter().getItem(position));
        }

      }
      );
    }
    // afterViews runs last, once every view field and listener above is in place.
    afterViews();
  }

  @Override
  public void onEvent(final com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage) {
    // The event is not handled here; posting defers the superclass handler to a later main-loop
    // turn even when the event already arrives on the main thread.
    handler_.post(new TangYouCategoryActivity_ .TangYouCategoryErrorTask(this, errorMessage));
  }

  @Override
  public void onEvent(final com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent) {
    handler_.post(new TangYouCategoryActivity_ .TangYouCategoryRefreshTokenTask(this, refreshAccessTokenEvent));
  }

  @Override
  public void onEvent(final com.bradatra.tangyoubang.model.ArticleListEvent articleListEvent) {
    handler_.post(new TangYouCategoryActivity_ .TangYouCategoryArticleListTask(this, articleListEvent));
  }

  // Hands the event to the superclass handler once it runs on the main thread.
  void superOnEvent(com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage) {
    super.onEvent(errorMessage);
  }

  void superOnEvent(com.bradatra.tangyoubang.model.ArticleListEvent articleListEvent) {
    super.onEvent(articleListEvent);
  }

  void superOnEvent(com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent) {
    super.onEvent(refreshAccessTokenEvent);
  }

  /**
   * Carries one ArticleListEvent to the main thread; run() passes it to superOnEvent, which calls
   * TangYouCategoryActivity.onEvent, and the two task classes below follow the same pattern for
   * their own event types.
   */
  private class TangYouCategoryArticleListTask
    implements Runnable
  {

    private TangYouCategoryActivity_ target;
    private com.bradatra.tangyoubang.model.ArticleListEvent articleListEvent;

    public TangYouCategoryArticleListTask(TangYouCategoryActivity_ target, com.bradatra.tangyoubang.model.ArticleListEvent articleListEvent) {
      super();
      this.target = target;
      this.articleListEvent = articleListEvent;
    }

    @Override
    public void run() {
      target.superOnEvent(articleListEvent);
    }

  }

  /**
   * Delivers an ErrorMessage to the superclass handler on the main thread.
   */
  private class TangYouCategoryErrorTask
    implements Runnable
  {

    private TangYouCategoryActivity_ target;
    private com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage;

    public TangYouCategoryErrorTask(TangYouCategoryActivity_ target, com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage) {
      super();
      this.target = target;
      this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
      target.superOnEvent(errorMessage);
    }

  }

  /**
   * Delivers a RefreshAccessTokenEvent to the inherited handler on the main thread.
   */
  private class TangYouCategoryRefreshTokenTask
    implements Runnable
  {

    private TangYouCategoryActivity_ target;
    private com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent;

    public TangYouCategoryRefreshTokenTask(TangYouCategoryActivity_ target, com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent) {
      super();
      this.target = target;
      this.refreshAccessTokenEvent = refreshAccessTokenEvent;
    }

    @Override
    public void run() {
      target.superOnEvent(refreshAccessTokenEvent);
    }

  }

}
