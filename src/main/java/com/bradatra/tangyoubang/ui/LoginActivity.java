/*
 * Runs the social-login screen: a tap on the Weibo or QQ row gets a third-party token, which is
 * sent to the backend through apiService. The backend's replies come back as events that this
 * activity chains together. A RegisterEvent stores the issued credentials and requests the
 * diabetes profile. The DiabetesProfile then picks the next screen or requests missions, and a
 * MissionsEvent opens the main screen. loginType records which provider was tapped, so that an
 * ErrorMessage with code 20120 can fetch that provider's user info; the other two rows open local
 * login and registration.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.model.MissionsEvent;
import com.bradatra.tangyoubang.model.RegisterEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.BaseCache;
import com.bradatra.tangyoubang.storage.TokenStore;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener{
    @ViewById(R.id.layerSina)
    View sinaLayer;
    @ViewById(R.id.layerTencent)
    View tencentLayer;
    @ViewById(R.id.layerYK)
    View ykLayer;
    @ViewById
    View txtRegistNew;
    /**
     * Kept as a field because onActivityResult must forward the SSO result to the same handler
     * that started authorize; it is null until the Weibo row is first tapped.
     */
    private SsoHandler ssoHandler;
    private WeiboAuth weiboAuth;
    private UsersAPI usersApi;
    /**
     * Receives the reply to the Weibo users/show request made in the error 20120 branch.
     */
    private RequestListener userInfoListener = new LoginWeiboListener(this);
    @Override
    public void setupViews() {
        ykLayer.setOnClickListener(this);
        tencentLayer.setOnClickListener(this);
        sinaLayer.setOnClickListener(this);
        txtRegistNew.setOnClickListener(this);
        userName = app.settingsPrefs.getClientId().get();
        userPassword = app.settingsPrefs.getClientSecret().get();
        qqAuth = QQAuth.createInstance(app.tencentAppId,TybApplication.getInstance().getApplicationContext());
        tencent = Tencent.createInstance(app.tencentAppId,this);
    }
    /**
     * Set to 1 by a Weibo tap and 2 by a QQ tap, and 0 before either; only the error 20120 branch
     * reads it.
     */
    private int loginType;
    private Tencent tencent;
    /**
     * Static, so it is shared by every instance of this activity and replaced each time setupViews
     * runs.
     */
    public static QQAuth qqAuth;
    private UserInfo qqUserInfo;
    String userName;
    String userPassword;
    @UiThread
    public void onEvent(RegisterEvent event) {
        // Save the issued access token and actor info
        app.settingsPrefs.editor()
                .accessToken().put(event.access_token)
                .actorId().put(event.actor_id)
                .actorType().put(event.actor_type)
                .expiresIn().put(event.expires_in)
                .apply();
        apiService.fetchDiabetesProfile(event.actor_id);
    }
    @Override
    @UiThread
    public void onEvent(ErrorMessage message) {
        // The base handler runs first, and the dialog is then dismissed whatever the error code.
        super.onEvent(message);
        loadingDialog.dismiss();
        // Error 20120: look up the third-party account's user info
        if(message.error == 20120){
            // With loginType still 0 (no provider tapped), neither branch runs, so 20120 gets only
            // the base handling.
            if(this.loginType == 1){
                usersApi = new UsersAPI(weiboToken);
                long uid = 0;
                // weiboToken is set only by WeiboAuthCallback.onComplete, so this branch relies on
                // a finished Weibo authorization; parseLong throws NumberFormatException if the
                // uid is not a decimal number.
                uid = Long.parseLong(weiboToken.getUid());
                usersApi.show(uid, userInfoListener);
            }else if(this.loginType == 2){
                // Builds the user-info request from the static qqAuth's current token and reports
                // to a new LoginQqListener.
                qqUserInfo = new UserInfo(this, qqAuth.getQQToken());
                LoginQqListener qqListener = new LoginQqListener(this);
                qqUserInfo.getUserInfo(qqListener);
            }
        }

    }
    @UiThread
    public void onEvent(DiabetesProfile profile) {
        Intent intent = null;
        // A null or empty patient_id skips both the cache and the tutorial check and goes to
        // CreateInfoActivity_.
        if(profile.patient_id != null && !profile.patient_id.equals("")){
            // Cached under the DIABETESPROFILE key only when there is a patient_id.
            dataStore.putObject(this, BaseCache.CacheKey.DIABETESPROFILE, profile);
            // tutorial must be non-null here. Values "1", "2" and "3" pick the screen to resume;
            // any other value keeps the dialog and this activity while the missions are
            // fetched.
            if(profile.tutorial.equals("1")){
                loadingDialog.dismiss();
                intent = new Intent(this, FenXingTiZhengActivity_.class);
                intent.putExtra("patient_id",profile.patient_id);
                intent.putExtra("relation_ship",profile.relation_type);

            }else if(profile.tutorial.equals("2")){
                loadingDialog.dismiss();
                intent = new Intent(this, MedicineUseActivity_.class);
                intent.putExtra("patient_id",profile.patient_id);
                intent.putExtra("relation_ship",profile.relation_type);

            }else if(profile.tutorial.equals("3")){
                loadingDialog.dismiss();
                intent = new Intent(this, HabitHistoryActivity_.class);
                intent.putExtra("patient_id",profile.patient_id);
                intent.putExtra("relation_ship",profile.relation_type);

            }else{
                // Returns before the shared navigation below; the dialog stays up, and
                // onEvent(MissionsEvent) is the handler that later dismisses it and opens
                // MainActivity_.
                apiService.postMissions(profile.patient_id);
                return;
            }
        }else{
            loadingDialog.dismiss();
            intent = new Intent(this, CreateInfoActivity_.class);
        }
        if(intent != null){
            // finish() takes the login screen off the back stack, and the override after it
            // applies the slide animation to this switch.
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }
    @UiThread
    public void onEvent(MissionsEvent profile) {
        loadingDialog.dismiss();
        Intent intent = new Intent(this, MainActivity_.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    /**
     * Shared by both Tencent listeners, which post their results to it as messages.
     */
    Handler handler = new LoginQqHandler(this);
    /**
     * Weibo SSO callback; the result reaches it through ssoHandler, which onActivityResult feeds.
     */
    class WeiboAuthCallback implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // parseAccessToken reads the token, uid and expiry from the returned bundle; an
            // invalid session falls through to the error toast.
            weiboToken = Oauth2AccessToken.parseAccessToken(values);
            if (weiboToken.isSessionValid()) {
                // The token is saved to TokenStore and kept in weiboToken, which the error 20120
                // branch reads later.
                TokenStore.saveAccessToken(LoginActivity.this, weiboToken);
                loadingDialog.show();
                // Sends the stored client id and secret with the Weibo uid, the token and the
                // expiry time, converted to decimal text.
                apiService.loginWeibo(userName, userPassword, weiboToken.getUid(), weiboToken.getToken(), String.valueOf(weiboToken.getExpiresTime()));

            } else {

                // A rejected reply may carry a code, which is appended to the toast only when it
                // is present.
                String code = values.getString("code");
                String message = "失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(LoginActivity.this, message,
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "请求被取消",
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(LoginActivity.this,
                    "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }

    }


    @Override
    public void onClick(View v) {
        // Each case matches one of the four bound rows; any other id is ignored.
        switch (v.getId()) {
            case R.id.layerTencent:
                loginType = 2;
                // A still-valid QQ session skips the SDK login and goes straight to the backend
                // with the existing token; otherwise the OEM login runs with retry enabled on its
                // listener.
                if(!qqAuth.isSessionValid()){
                    tencent.loginWithOEM(this, "all", new TencentLoginListener("all", true), "10000144","10000144","xxxx");
                }else{
                    QQToken qqToken = qqAuth.getQQToken();
                    loadingDialog.show();
                    // The expiry is sent in seconds, as getExpireTimeInSecond gives it, converted
                    // to text.
                    apiService.loginQq(userName, userPassword, qqToken.getOpenId(), qqToken.getAccessToken(), String.valueOf(qqToken.getExpireTimeInSecond()));
                }
                break;
            case R.id.layerSina:
                loginType = 1;
                // A new WeiboAuth and SsoHandler are made on every tap, replacing the pair that
                // onActivityResult forwards to.
                weiboAuth = new WeiboAuth(LoginActivity.this,
                        "YOUR_WEIBO_APP_KEY",
                        "http://www.redirect.example",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");

                ssoHandler = new SsoHandler(LoginActivity.this,
                        weiboAuth);
                ssoHandler.authorize(new WeiboAuthCallback());
                break;
            case R.id.layerYK:
                // Local login and registration open over this screen without finish(), so Back
                // returns here.
                startActivity(new Intent(this,NativeLoginActivity_.class));
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.txtRegistNew:
                startActivity(new Intent(this, RegistActivity_.class));
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            default:
                break;
        }
    }
    Oauth2AccessToken weiboToken;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Once ssoHandler exists, every activity result is passed to it; before the first Weibo
        // tap there is nothing to forward to.
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }
    /**
     * Turns a QQ reply into a handler message with what 0, whose obj is 0 when ret is 0 and 1
     * otherwise; the raw JSON travels under "response".
     */
    class TencentAuthListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            JSONObject response = (JSONObject) o;
            try {
                int ret = response.getInt("ret");
                if (ret == 0) {
                    android.os.Message msg = handler.obtainMessage(0, Integer.valueOf(0));
                    Bundle data = new Bundle();
                    data.putString("response", o.toString());
                    msg.setData(data);
                    handler.sendMessage(msg);
                } else {
                    android.os.Message msg = handler.obtainMessage(0, Integer.valueOf(1));
                    Bundle data = new Bundle();
                    data.putString("response", o.toString());
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            } catch (JSONException e) {
            }
        }
        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(UiError uiError) {
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Listener for loginWithOEM; scope and shouldRetry are fixed when the instance is created.
     */
    class TencentLoginListener implements IUiListener {
        final LoginActivity activity = LoginActivity.this;
        String scope = "all";
        private Boolean shouldRetry = false;
        public TencentLoginListener(String scope,boolean shouldRetry){
            this.scope = scope;
            this.shouldRetry = shouldRetry;
        }
        @Override
        public void onComplete(Object o) {
            JSONObject response = (JSONObject) o;
            try {
                int ret = response.getInt("ret");
                // ret 0 posts what 0 with the scope as obj. ret 100030 posts nothing and runs
                // LoginReAuthRunner on the UI thread only when shouldRetry is set, and any other
                // ret posts what 1. A reply without an int "ret" posts nothing.
                if (ret == 0) {
                    android.os.Message msg = handler.obtainMessage(0, this.scope);
                    Bundle data = new Bundle();
                    data.putString("response", o.toString());
                    msg.setData(data);
                    handler.sendMessage(msg);
                }else if (ret == 100030){
                    if(this.shouldRetry){
                        Runnable r=new LoginReAuthRunner(this);
                        LoginActivity.this.runOnUiThread(r);
                    }
                } else {
                    android.os.Message msg = handler.obtainMessage(1, this.scope);
                    Bundle data = new Bundle();
                    data.putString("response", o.toString());
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            } catch (JSONException e) {
            }
        }
        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(UiError uiError) {
            Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }
}
