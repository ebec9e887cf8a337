/*
 * Extends TangYouCategoryDetailActivity with view binding, click wiring, field injection and
 * main-thread delivery of its five event types. onCreate injects the application, API client,
 * cache and favoriteManager while this instance's OnViewChangedNotifier is current, then sets the
 * layout, which fires onViewChanged. onViewChanged binds the seven view fields, routes the back
 * button to onBackClick, the collection and share buttons to click and the four share targets to
 * shareClick, and then calls afterViews. Each onEvent override posts a Runnable to a main-looper
 * Handler whose run() calls the matching superOnEvent, so the superclass handlers run on the UI
 * thread.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.AddFavoriteEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.util.ContextSingleton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TangYouCategoryDetailActivity_
  extends TangYouCategoryDetailActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Keeps the listeners registered during injectFields_ and is told each time a content view is
   * set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Main-looper handler through which every event task is posted.
   */
  Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this notifier makes registerOnViewChangedListener in injectFields_ attach to it;
    // the previous one is put back once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    injectFields_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here fires onViewChanged, so the view fields stay null until this call.
    setContentView(R.layout.activity_tangyou_category_detail);
  }

  /**
   * Must run before super.onCreate. favoriteManager is filled from ContextSingleton although the
   * field's type is SingletonBean.
   */
  private void injectFields_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = TybApplication_.getInstance();
    apiService = ApiClient.getInstance_(this);
    dataStore = SnappyCache.getInstance(this);
    favoriteManager = ContextSingleton.getInstance(this);
    // Called after all four fields are assigned so it can rely on them.
    initServices();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the layout is inflated lets onViewChanged find the views; all three
    // overloads do this.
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
    // (repeat count 0) is routed to it; super.onKeyDown still runs in every case.
    if ((SdkVersionHelper.getSdkInt()< 5)) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A missing id leaves its field null; setupViews uses titleView, bottomLayout and webView
    // directly, so those three must exist in the layout.
    titleView = ((TextView) hasViews.findViewById(R.id.title));
    bottomLayout = ((LinearLayout) hasViews.findViewById(R.id.bottom_layout));
    webView = ((WebView) hasViews.findViewById(R.id.web_view));
    leftPartImage = ((ImageView) hasViews.findViewById(R.id.left_part));
    shareButton = ((ImageButton) hasViews.findViewById(R.id.share_img));
    shareLayout = ((LinearLayout) hasViews.findViewById(R.id.share_layout));
    collectionButton = ((ImageButton) hasViews.findViewById(R.id.collection_img));
    // Each listener is attached only if its view exists; the lookup repeats findViewById rather
    // than reusing the fields bound above.
    View view_left_part = hasViews.findViewById(R.id.left_part);
    if (view_left_part!= null) {
      view_left_part.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          onBackClick();
        }

      }
      );
    }
    // The collection and share buttons share one handler, click, which switches on the view id.
    View view_collection_img = hasViews.findViewById(R.id.collection_img);
    if (view_collection_img!= null) {
      view_collection_img.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          click(view);
        }

      }
      );
    }
    View view_share_img = hasViews.findViewById(R.id.share_img);
    if (view_share_img!= null) {
      view_share_img.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          click(view);
        }

      }
      );
    }
    // The four share targets all go to shareClick, which picks the activity to start by view id.
    View view_sina_img = hasViews.findViewById(R.id.sina_img);
    if (view_sina_img!= null) {
      view_sina_img.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          shareClick(view);
        }

      }
      );
    }
    View view_pengyou_img = hasViews.findViewById(R.id.pengyou_img);
    if (view_pengyou_img!= null) {
      view_pengyou_img.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          shareClick(view);
        }

      }
      );
    }
    View view_weixin_img = hasViews.findViewById(R.id.weixin_img);
    if (view_weixin_img!= null) {
      view_weixin_img.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          shareClick(view);
        }

      }
      );
    }
    View view_qq_img = hasViews.findViewById(R.id.qq_img);
    if (view_qq_img!= null) {
      view_qq_img.setOnClickListener(new OnClickListener() {


        @Override
        public void onClick(View view) {
          shareClick(view);
        }

      }
      );
    }
    // afterViews runs once every field and listener above is set.
    afterViews();
  }

  @Override
  public void onEvent(final com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage) {
    // Posting defers the superclass handler to a later main-loop turn, even when this already runs
    // on the main thread, so it never runs inside the caller's stack.
    handler_.post(new TangYouCategoryDetailActivity_ .TangYouCategoryDetailErrorTask(this, errorMessage));
  }

  @Override
  public void onEvent(final com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent) {
    // RefreshAccessTokenEvent is queued the same way and reaches the inherited handler, which
    // TangYouCategoryDetailActivity does not override.
    handler_.post(new TangYouCategoryDetailActivity_ .TangYouCategoryDetailRefreshTokenTask(this, refreshAccessTokenEvent));
  }

  @Override
  public void onEvent(final com.bradatra.tangyoubang.model.FavoriteStatus favoriteStatus) {
    // The FavoriteStatus reply requested in setupViews reaches the superclass only through this
    // post.
    handler_.post(new TangYouCategoryDetailActivity_ .TangYouCategoryDetailFavoriteTask(this, favoriteStatus));
  }

  @Override
  public void onEvent(final Integer favoriteErrorMessage) {
    // The Integer event is the unfavorite result; it is queued like the others so the superclass
    // can touch the dialog and button.
    handler_.post(new TangYouCategoryDetailActivity_ .TangYouCategoryDetailValueTask(this, favoriteErrorMessage));
  }

  @Override
  public void onEvent(final com.bradatra.tangyoubang.model.AddFavoriteEvent addFavoriteEvent) {
    // A posted AddFavoriteEvent ends with the superclass setting favorite to true and swapping the
    // button image.
    handler_.post(new TangYouCategoryDetailActivity_ .TangYouCategoryDetailAddFavoriteTask(this, addFavoriteEvent));
  }

  // Hands the event to the superclass handler once it runs on the main thread.
  void superOnEvent(com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage) {
    super.onEvent(errorMessage);
  }

  void superOnEvent(AddFavoriteEvent addFavoriteEvent) {
    super.onEvent(addFavoriteEvent);
  }

  void superOnEvent(com.bradatra.tangyoubang.model.FavoriteStatus favoriteStatus) {
    super.onEvent(favoriteStatus);
  }

  void superOnEvent(com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent) {
    super.onEvent(refreshAccessTokenEvent);
  }

  void superOnEvent(Integer favoriteErrorMessage) {
    super.onEvent(favoriteErrorMessage);
  }

  /**
   * Holds one AddFavoriteEvent until the Handler runs it; run() hands it to superOnEvent, which
   * calls TangYouCategoryDetailActivity.onEvent(AddFavoriteEvent).
   */
  private class TangYouCategoryDetailAddFavoriteTask
    implements Runnable
  {

    private TangYouCategoryDetailActivity_ target;
    private AddFavoriteEvent addFavoriteEvent;

    public TangYouCategoryDetailAddFavoriteTask(TangYouCategoryDetailActivity_ target, AddFavoriteEvent addFavoriteEvent) {
      super();
      this.target = target;
      this.addFavoriteEvent = addFavoriteEvent;
    }

    @Override
    public void run() {
      target.superOnEvent(addFavoriteEvent);
    }

  }

  /**
   * Same pattern for ErrorMessage: on the main thread the superclass closes the loading dialog and
   * toasts errorMessage.desc.
   */
  private class TangYouCategoryDetailErrorTask
    implements Runnable
  {

    private TangYouCategoryDetailActivity_ target;
    private com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage;

    public TangYouCategoryDetailErrorTask(TangYouCategoryDetailActivity_ target, com.bradatra.tangyoubang.Rest.handler.ErrorMessage errorMessage) {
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
   * Delivers the FavoriteStatus reply; the superclass sets favorite and the collection image from
   * is_favorited.
   */
  private class TangYouCategoryDetailFavoriteTask
    implements Runnable
  {

    private TangYouCategoryDetailActivity_ target;
    private com.bradatra.tangyoubang.model.FavoriteStatus favoriteStatus;

    public TangYouCategoryDetailFavoriteTask(TangYouCategoryDetailActivity_ target, com.bradatra.tangyoubang.model.FavoriteStatus favoriteStatus) {
      super();
      this.target = target;
      this.favoriteStatus = favoriteStatus;
    }

    @Override
    public void run() {
      target.superOnEvent(favoriteStatus);
    }

  }

  /**
   * Delivers RefreshAccessTokenEvent to the inherited handler on the main thread.
   */
  private class TangYouCategoryDetailRefreshTokenTask
    implements Runnable
  {

    private TangYouCategoryDetailActivity_ target;
    private com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent;

    public TangYouCategoryDetailRefreshTokenTask(TangYouCategoryDetailActivity_ target, com.bradatra.tangyoubang.model.RefreshAccessTokenEvent refreshAccessTokenEvent) {
      super();
      this.target = target;
      this.refreshAccessTokenEvent = refreshAccessTokenEvent;
    }

    @Override
    public void run() {
      target.superOnEvent(refreshAccessTokenEvent);
    }

  }

  /**
   * Delivers the Integer event; the superclass treats any value as a finished unfavorite.
   */
  private class TangYouCategoryDetailValueTask
    implements Runnable
  {

    private TangYouCategoryDetailActivity_ target;
    private Integer favoriteErrorMessage;

    public TangYouCategoryDetailValueTask(TangYouCategoryDetailActivity_ target, Integer favoriteErrorMessage) {
      super();
      this.target = target;
      this.favoriteErrorMessage = favoriteErrorMessage;
    }

    @Override
    public void run() {
      target.superOnEvent(favoriteErrorMessage);
    }

  }

}
