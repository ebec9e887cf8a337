/*
 * AndroidAnnotations-generated subclass of MeAndItAttentionFansActivity. onCreate swaps in its own
 * view notifier around init_ and super.onCreate, restores the previous one, then sets the layout.
 * setContentView fires onViewChanged, which binds the four view fields, attaches a
 * MeAttentionClickListener to left_part and calls afterViews. The two onEvent overrides post
 * runners to a main-looper Handler, and the runners reach the superclass bodies through the static
 * callSuperOnEvent entry points.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.YFragmentTabHost;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MeAndItAttentionFansActivity_ extends MeAndItAttentionFansActivity implements HasViews, OnViewChangedListener {
  /**
   * Per-instance notifier that carries onViewChanged callbacks for this activity's views.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so event handling is moved onto the UI thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  // Entry points for the posted runnables to reach the superclass implementations
  static void callSuperOnEvent(MeAndItAttentionFansActivity_ activity_, ErrorMessage event) {
    activity_.superOnEvent(event);
  }

  static void callSuperOnEvent(MeAndItAttentionFansActivity_ activity_, RefreshAccessTokenEvent event) {
    activity_.superOnEvent(event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Listeners registered during init_ and super.onCreate attach to this activity's notifier, and
    // the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_me_and_it_attention);
  }

  /**
   * Injects app, dataStore and apiService before calling initServices. Unlike MainActivity_,
   * dataStore is set before apiService.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = TybApplication_.getInstance();
    dataStore = SnappyCache.getInstance(this);
    apiService = ApiClient.getInstance_(this);
    initServices();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK level 5, a first back press calls onBackPressed explicitly. The superclass handler
    // always runs afterwards.
    if ((SdkVersionHelper.getSdkInt()< 5)) {
      if (keyCode == KeyEvent.KEYCODE_BACK
          && event.getRepeatCount() == 0) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    rightButton = ((ImageView) hasViews.findViewById(R.id.right_part));
    titleView = ((TextView) hasViews.findViewById(R.id.title));
    tabHost = ((YFragmentTabHost) hasViews.findViewById(R.id.mTabHost));
    leftButton = ((ImageView) hasViews.findViewById(R.id.left_part));
    // The listener is attached only if the layout contains left_part.
    View view_left_part = hasViews.findViewById(R.id.left_part);
    if (view_left_part != null) {
      view_left_part.setOnClickListener(new MeAttentionClickListener(this));
    }
    // Runs after every field is bound and the click listener is attached.
    afterViews();
  }

  @Override
  public void onEvent(final RefreshAccessTokenEvent event) {
    // The token event is handled later on the main thread, by way of the runner and
    // callSuperOnEvent.
    handler_.post(new MeAttentionTokenRunner(this, event));
  }

  @Override
  public void onEvent(final ErrorMessage event) {
    handler_.post(new MeAndItAttentionErrorTask(this, event));
  }

  /**
   * These helpers hold the actual super calls, because a runner object cannot call super on this
   * activity.
   */
  private void superOnEvent(ErrorMessage event) {
    super.onEvent(event);
  }

  private void superOnEvent(RefreshAccessTokenEvent event) {
    super.onEvent(event);
  }
}
