/*
 * AndroidAnnotations-generated subclass that wires MainActivity up at runtime. onCreate installs
 * its own view notifier while the superclass creates itself, then sets the layout. setContentView
 * fires the notifier, which calls onViewChanged to bind the three view fields and then afterViews.
 * Each @UiThread method of MainActivity is overridden here to post a runner to a main-looper
 * Handler. Each runner calls back through a static callSuper* entry point into a private super*
 * helper, which finally runs the original body on the main thread. handleNotification is delayed
 * by 400 ms.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.VersionEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.ui.view.XFragmentTabHost;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {
  /**
   * Per-instance notifier that carries onViewChanged callbacks for this activity's views.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted runners run on the UI thread whichever thread called the
   * override.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  // Entry points for the posted runnables to reach the superclass implementations
  static void callSuperCheckAppUpdate(MainActivity_ activity_) {
    activity_.superCheckAppUpdate();
  }

  static void callSuperHandleNotification(MainActivity_ activity_, Bundle bundle) {
    activity_.superHandleNotification(bundle);
  }

  static void callSuperOnEvent(MainActivity_ activity_, ErrorMessage event) {
    activity_.superOnEvent(event);
  }

  static void callSuperOnEvent(MainActivity_ activity_, RefreshAccessTokenEvent event) {
    activity_.superOnEvent(event);
  }

  static void callSuperOnEvent(MainActivity_ activity_, VersionEvent event) {
    activity_.superOnEvent(event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in before init_ and super.onCreate so that any listener registered
    // during them attaches to this activity's notifier. The previous notifier is then restored.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the notifier is restored; its override calls notifyViewChanged, which leads to
    // onViewChanged.
    setContentView(R.layout.activity_main1);
  }

  /**
   * Registers this activity as a view listener, injects app, apiService and dataStore, then calls
   * initServices.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = TybApplication_.getInstance();
    apiService = ApiClient.getInstance_(this);
    dataStore = SnappyCache.getInstance(this);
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
    // On SDK levels below 5, a first, non-repeated back press calls onBackPressed. In every case
    // the superclass handler still runs.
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
    // Binds the injected view fields by id before afterViews, so code running from afterViews sees
    // them set.
    tabHost = ((XFragmentTabHost) hasViews.findViewById(R.id.mTabHost));
    fragmentContainer = ((FrameLayout) hasViews.findViewById(R.id.fragment_container));
    tabsFragmentContainer = ((FrameLayout) hasViews.findViewById(R.id.tabs_fragment));
    afterViews();
  }

  @Override
  public void onEvent(final ErrorMessage event) {
    handler_.post(new MainErrorRunner(this, event));
  }

  @Override
  public void onEvent(final RefreshAccessTokenEvent event) {
    handler_.post(new MainTokenRunner(this, event));
  }

  /**
   * Posted without delay, so the update check runs on the next main-loop pass.
   */
  @Override
  public void checkAppUpdate() {
    handler_.post(new MainRunner(this));
  }

  @Override
  public void handleNotification(final Bundle bundle) {
    // The 400 ms delay matches delay = 400 on MainActivity.handleNotification.
    handler_.postDelayed(new MainBundleRunner(this, bundle), 400);
  }

  @Override
  public void onEvent(final VersionEvent event) {
    handler_.post(new MainVersionRunner(this, event));
  }

  /**
   * Private helpers that hold the actual super calls, since a runner object cannot call super on
   * this activity itself.
   */
  private void superCheckAppUpdate() {
    super.checkAppUpdate();
  }

  private void superHandleNotification(Bundle bundle) {
    super.handleNotification(bundle);
  }

  private void superOnEvent(ErrorMessage event) {
    super.onEvent(event);
  }

  private void superOnEvent(RefreshAccessTokenEvent event) {
    super.onEvent(event);
  }

  private void superOnEvent(VersionEvent event) {
    super.onEvent(event);
  }
}
