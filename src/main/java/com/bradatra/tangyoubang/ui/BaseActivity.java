/*
 * Gives each activity its injected application, cache, API client, the shared event bus and a
 * loading dialog, and fixes the lifecycle order they rely on. initServices runs after injection;
 * afterViews registers on the bus, calls setupViews and pushes the activity onto ActivityStack,
 * and onDestroy removes it. onStart and onStop register and unregister the activity on the bus and
 * start and stop session tracking, while onResume and onPause notify JPush. Error events dismiss
 * the loading dialog and then, by error code, refresh the token, reopen login or show a toast;
 * token events are saved to account prefs.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bradatra.tangyoubang.ActivityStack;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.SocialApiClient;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.storage.BaseCache;
import com.bradatra.tangyoubang.storage.AccountPrefs.AccountPrefsEditor;
import com.bradatra.tangyoubang.util.LoadingDialog;
import com.bradatra.tangyoubang.util.ToastUtils;

import stats.agent.core.session.SessionTracker;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

/**
 *
 * 所有Activity的基类
 *
 */
@EActivity
public abstract class BaseActivity extends FragmentActivity {
    public String tag = this.getClass().getName();

    @App
    protected TybApplication app;
    /**
     * Static, so every activity shares one bus; each initServices call reassigns it from
     * app.eventBus.
     */
    public static EventBus eventBus;
    @Bean
    protected BaseCache dataStore;
    @Bean
    protected SocialApiClient apiService;
    public LoadingDialog loadingDialog;

    public abstract void setupViews();

    @AfterInject
    public void initServices() {
        // Requires app to be injected first, or this throws a NullPointerException.
        eventBus = app.eventBus;
        loadingDialog = new LoadingDialog(this);

    }

    @AfterViews
    public void afterViews() {
        // The guard matters because greenrobot EventBus throws when an already registered
        // subscriber registers again, and onStart registers too.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        setupViews();
        // Pushed each time afterViews runs and removed again in onDestroy.
        ActivityStack.getInstance().push(this);
    }

    @UiThread
    public void onEvent(ErrorMessage error) {
        loadingDialog.dismiss();

        // A 401 triggers a token refresh request instead of a toast.
        if (error.error == 401) {
            refreshToken();
        } else if (error.error == 21323 || error.error == 21312) {
            // Skipped on the login screen itself so it does not reopen itself; from MainActivity_
            // the flags clear the activities above it.
            if (!(this instanceof NativeLoginActivity_)) {
                Intent i2 = new Intent(this, NativeLoginActivity_.class);
                if (this instanceof MainActivity_) {
                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(i2);
                finish();
            }
        } else if (error.error == 20120) {
            // The instanceof check also covers subclasses of LoginActivity.
            if (!(this instanceof LoginActivity)) {
                Toast.makeText(this, error.desc, Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d(tag, "************" + this + "错误提示");
            // Any other code shows desc as a toast unless the code is 40001 or desc is null.
            if (error.error != 40001 && error.desc != null) {
                Toast.makeText(this, error.desc, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @UiThread
    public void onEvent(RefreshAccessTokenEvent result) {
        // All five token fields go into one editor, and apply writes them asynchronously.
        AccountPrefsEditor editor = app.settingsPrefs.editor()
                .actorId().put(result.actor_id)
                .actorType().put(result.actor_type)
                .accessToken().put(result.access_token)
                .expiresIn().put(result.expires_in)
                .refreshToken().put(result.refresh_token);
        editor.apply();
        loadingDialog.dismiss();

    }

    /**
     * 刷新AccessToken
     */
    public void refreshToken() {
        // Sends the stored refresh token, client id and secret with the OAuth grant type string.
        apiService.refreshToken("refresh_token", app.settingsPrefs.getRefreshToken().get(),
                app.settingsPrefs.getClientId().get(), app.settingsPrefs.getClientSecret().get());
    }

    @Override
    protected void onStop() {
        super.onStop();
        SessionTracker.getInstance().stopSession();
        // A stopped activity receives no bus events until onStart registers it again.
        if (eventBus.isRegistered(this)) {
            Log.d(tag, "**********" + this + "取消事件");
            eventBus.unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SessionTracker.getInstance().startSession();
        TybApplication.getInstance().setCurrentActivity(this);
        if (!eventBus.isRegistered(this)) {
            Log.d(tag, "**********" + this + "注册事件");
            eventBus.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }


    /**
     * Milliseconds of the last back press on MainActivity_; it starts at 0, so the first press
     * always shows the toast.
     */
    long lastBackPressTime;

    //按两次返回键退出程序

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (this instanceof MainActivity_) {
                // Example: a press at 10000 ms stores 10000; a press at 11500 gives 1500, which is
                // not above 2000, so the app finishes and kills its process; a press at 12500
                // gives 2500 and shows the toast again.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    ToastUtils.makeToast(this, "请再按一次退出糖友帮!", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            } else {
                finish();
                if (! (this instanceof MainActivity_)) {
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }

            // Consumes the back key so the superclass does not handle it again.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Lets a subclass stop receiving events before it opens another screen.
     */
    public void unregisterEventBus() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }
}
