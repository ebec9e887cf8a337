/*
 * Extends TangYouCategoryOtherActivity with field injection, view binding and main-thread delivery
 * of its three event types. onCreate injects the application, cache and API client while this
 * instance's OnViewChangedNotifier is current, restores the previous notifier after
 * super.onCreate, then sets the layout. That fires onViewChanged, which binds the list, back image
 * and title, routes back clicks to onBackClick and row clicks to onItemClick with the row's
 * Article, and calls afterViews. Each onEvent override posts a Runnable to a main-looper Handler
 * whose run() calls the matching superOnEvent, so the list updates in the superclass happen on the
 * UI thread.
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

import com.handmark.pulltorefresh.library.Pull2RefreshListViewShowNoDataView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.protocol.Article;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TangYouCategoryOtherActivity_
  extends TangYouCategoryOtherActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Keeps the listener registered in injectFields_ and is told by each setContentView overload.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every posted event task runs on the UI thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in injectFields_ land on this notifier; the previous one is
    // restored once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    injectFields_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The view fields, listView included, stay null until this call triggers onViewChanged.
    setContentView(R.layout.activity_tangyou_category_other);
  }

  private void injectFields_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = TybApplication_.getInstance();
    dataStore = SnappyCache.getInstance(this);
    apiService = ApiClient.getInstance_(this);
    // initServices runs after app, dataStore and apiService are assigned, so it can use them.
    initServices();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after inflation lets onViewChanged find the views; the other two overloads do the
    // same.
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
    // (repeat count 0) is routed to it; super.onKeyDown still runs and its result is returned.
    if ((SdkVersionHelper.getSdkInt()< 5)) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // setupViews calls listView and titleView directly, so both ids must exist in the layout.
    listView = ((Pull2RefreshListViewShowNoDataView) hasViews.findViewById(R.id.list));
    leftPartImage = ((ImageView) hasViews.findViewById(R.id.left_part));
    titleView = ((TextView) hasViews.findViewById(R.id.title));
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
    // Each item from the list's adapter must be an Article, or the cast in onItemClick throws
    // ClassCastException.
    AdapterView<?> adapterView_list = ((AdapterView<?> ) hasViews.findViewById(R.id.list));
    if (adapterView_list!= null) {
      adapterView_list.setOnItemClickListener(new OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          TangYouCategoryOtherActivity_.this.onItemClick(((Article) parent.getAdapter().getItem(position)));
        }

      }
      );
    }
    // afterViews runs last, after every field and listener above is set.
    afterViews();
  }

  @Override
  public void onEvent(final com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage) {
    // Posting defers the superclass handler to a later main-loop turn even when the event arrives
    // on the main thread.
    handler_.post(new TangYouCategoryOtherActivity_ .TangYouCategoryOtherErrorTask(this, errorMessage));
  }

  @Override
  public void onEvent(final com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent) {
    handler_.post(new TangYouCategoryOtherActivity_ .TangYouCategoryOtherRefreshTokenTask(this, refreshAccessTokenEvent));
  }

  @Override
  public void onEvent(final com.bradatra.tangyoubang.model.ArticleList2Event articleList2Event) {
    // The page reply is posted too, so it runs only after setupViews has returned and the adapter
    // is installed.
    handler_.post(new TangYouCategoryOtherActivity_ .TangYouCategoryOtherArticleListTask(this, articleList2Event));
  }

  // Hands the event to the superclass handler once it runs on the main thread.
  void superOnEvent(com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage) {
    super.onEvent(errorMessage);
  }

  void superOnEvent(com.bradatra.tangyoubang.model.ArticleList2Event articleList2Event) {
    super.onEvent(articleList2Event);
  }

  void superOnEvent(com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent) {
    super.onEvent(refreshAccessTokenEvent);
  }

  /**
   * Holds one ArticleList2Event until the Handler runs it; run() hands it to superOnEvent, which
   * calls TangYouCategoryOtherActivity.onEvent to fill the list.
   */
  private class TangYouCategoryOtherArticleListTask
    implements Runnable
  {

    private TangYouCategoryOtherActivity_ target;
    private com.bradatra.tangyoubang.model.ArticleList2Event articleList2Event;

    public TangYouCategoryOtherArticleListTask(TangYouCategoryOtherActivity_ target, com.bradatra.tangyoubang.model.ArticleList2Event articleList2Event) {
      super();
      this.target = target;
      this.articleList2Event = articleList2Event;
    }

    @Override
    public void run() {
      target.superOnEvent(articleList2Event);
    }

  }

  /**
   * Delivers an ErrorMessage to the inherited handler on the main thread.
   */
  private class TangYouCategoryOtherErrorTask
    implements Runnable
  {

    private TangYouCategoryOtherActivity_ target;
    private com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage;

    public TangYouCategoryOtherErrorTask(TangYouCategoryOtherActivity_ target, com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage) {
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
  private class TangYouCategoryOtherRefreshTokenTask
    implements Runnable
  {

    private TangYouCategoryOtherActivity_ target;
    private com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent;

    public TangYouCategoryOtherRefreshTokenTask(TangYouCategoryOtherActivity_ target, com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent) {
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
