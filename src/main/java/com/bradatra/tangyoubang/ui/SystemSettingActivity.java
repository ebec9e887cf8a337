/*
 * Builds the settings screen: every row and every share-sheet button sends its click to onClick,
 * which opens another screen, starts a share intent or calls apiService. Server replies come back
 * through the onEvent overloads, which close loadingDialog and update the Weibo and QQ bind
 * labels. Bind state lives in the label text itself, seeded by fetchBandUser during setup.
 * currentIndex remembers which bind row was last tapped, so a later bind or unbind reply changes
 * that row's label. Weibo binding runs through SinaAuthListener and QQ binding through a Tencent
 * login.
 */
package com.bradatra.tangyoubang.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.BindEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.model.VersionEvent;
import com.bradatra.tangyoubang.model.protocol.BandUser;
import com.bradatra.tangyoubang.storage.TokenStore;
import com.bradatra.tangyoubang.util.AlarmScheduler;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.UpdateChecker;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_system_setting)
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {
	
	@ViewById(R.id.left_part)
	ImageView leftPart;
	
	@ViewById(R.id.title) 
	TextView titleView;
	
	@ViewById(R.id.layerAccount)
	View layerAccount;
	
	@ViewById(R.id.layerSina)
	View layerSina;
	
	@ViewById(R.id.layerQQ)
	View layerQQ;
	
	@ViewById(R.id.layerFeedBack)
	View layerFeedBack;
	
	@ViewById(R.id.layerVersion)
	View layerVersion;
	
	@ViewById(R.id.layerAboutUs)
	View layerAboutUs;
	
	@ViewById(R.id.layerRecommend)
	View layerRecommend;
	
	@ViewById(R.id.layerDisclaimer)
	View layerDisclaimer;
	
	@ViewById(R.id.layerExit)
	View layerExit;

	@ViewById(R.id.txtVersion)
	TextView txtVersion;

	@ViewById(R.id.txtSinaBind)
	TextView txtSinaBind;

	@ViewById(R.id.txtQQbind)
	TextView txtQQBind;
	
	@Bean
	AlarmScheduler accountService;

	private SinaAuthListener weiboAuthListener;
	private Oauth2AccessToken weiboAccessToken;
	private WeiboAuth weiboAuth;
	private String savedAccount, savedPassword;
	public QQAuth qqAuth;
	private Tencent tencent;
	/**
	 * Holds the layout id of the last tapped bind row, layerSina or layerQQ; it stays zero until
	 * one is tapped, and while zero, bind and unbind replies change no label.
	 */
	private int currentIndex;
	/**
	 * The share sheet most recently built by showBottomDialog; btnCancel dismisses only this one.
	 */
	private Dialog bottomDialog;
	/**
	 * Last account state from the server; null until onEvent(BandUser) receives a non-null user,
	 * and while null, an unbind tap returns without doing anything.
	 */
	private BandUser bandUser;

	/**
	 * Wires every row and the back arrow to onClick, shows the version as "V" plus the version
	 * name, and creates the QQ and Tencent clients that the QQ row needs. It then shows the
	 * spinner and asks for the account's bind state, whose reply arrives in onEvent(BandUser).
	 */
	@Override
	public void setupViews() {
		leftPart.setOnClickListener(this);
		titleView.setText(R.string.system_setting);
		layerAccount.setOnClickListener(this);
		layerSina.setOnClickListener(this);
		layerQQ.setOnClickListener(this);
		layerFeedBack.setOnClickListener(this);
		layerVersion.setOnClickListener(this);
		layerAboutUs.setOnClickListener(this);
		layerRecommend.setOnClickListener(this);
		layerDisclaimer.setOnClickListener(this);
		layerExit.setOnClickListener(this);


		txtVersion.setText("V" + app.readVersionName());
		
		savedAccount = app.settingsPrefs.getAccount().get();
		savedPassword = app.settingsPrefs.getPassword().get();
		
		//qq微博接入
		qqAuth = QQAuth.createInstance(app.tencentAppId, this);
		tencent = Tencent.createInstance(app.tencentAppId, this);
		
		loadingDialog.show();
		apiService.fetchBandUser();
	}

	/**
	 * An error value above zero shows the server's desc and leaves the labels as they are. Zero or
	 * a negative value counts as success and marks the row named by currentIndex as bound; for
	 * example, after tapping layerQQ only txtQQBind changes.
	 */
	@UiThread
	public void onEvent(BindEvent event){
		loadingDialog.dismiss();
		if(event.error > 0){
			Toast.makeText(SystemSettingActivity.this, event.desc, Toast.LENGTH_LONG).show();
		}else{
			if(currentIndex == R.id.layerSina){
				txtSinaBind.setTextColor(getResources().getColor(R.color.black));
				txtSinaBind.setText(R.string.already_bind);
			}else if(currentIndex == R.id.layerQQ){
				txtQQBind.setTextColor(getResources().getColor(R.color.black));
				txtQQBind.setText(R.string.already_bind);
			}
		}
	}

	/**
	 * A null user only closes the spinner. Labels are switched to bound here and never reset, so a
	 * false flag leaves that label as it was.
	 */
	@UiThread
	public void onEvent(BandUser user){
		loadingDialog.dismiss();
		if(user != null){
			bandUser = user;
			if(user.is_band_weibo){
				txtSinaBind.setTextColor(getResources().getColor(R.color.black));
				txtSinaBind.setText(R.string.already_bind);
			}
			if(user.is_band_qq){
				txtQQBind.setTextColor(getResources().getColor(R.color.black));
				txtQQBind.setText(R.string.already_bind);
			}
		}
	}

	/**
	 * Reply to an unbind call: any non-null result marks the row in currentIndex as unbound in
	 * deep gray, while a null result only closes the spinner.
	 */
	@UiThread
	public void onEvent(ResultStatus result){
		loadingDialog.dismiss();
		if(result != null){
			if(currentIndex == R.id.layerSina){
				txtSinaBind.setTextColor(getResources().getColor(R.color.deep_gray));
				txtSinaBind.setText(R.string.no_bind);
			}else if(currentIndex == R.id.layerQQ){
				txtQQBind.setTextColor(getResources().getColor(R.color.deep_gray));
				txtQQBind.setText(R.string.no_bind);
			}
		}
	}
	
	/**
	 * Closes the spinner and prints the raw reply without changing any view.
	 */
	@UiThread
	public void onEvent(String json){
		loadingDialog.dismiss();
		System.out.println(json);
	}

	/**
	 * Builds a new untitled dialog anchored to the bottom of the window, holding layView at full
	 * width and content height. It stores the dialog in bottomDialog without showing it, so the
	 * caller can wire buttons first.
	 */
	private void showBottomDialog(View layView){
		  bottomDialog = new Dialog(this);
		  RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		  bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  Window window = bottomDialog.getWindow();
		  window.setWindowAnimations(R.anim.push_bottom_in);
          window.setGravity(Gravity.BOTTOM);
          window.setWindowAnimations(R.style.mystyle);  //添加动画
		  
          bottomDialog.addContentView(layView, params);
	}
	
	/*
	 * 显示推荐给好友Dialog
	 */
	private void showRecommendDialog(){
		  // Inflates the share sheet and routes its seven buttons to this activity's onClick,
		  // where the share cases handle them.
		  View layView = LayoutInflater.from(this).inflate(R.layout.dialog_recommend_layout, null);
		  showBottomDialog(layView);
			layView.findViewById(R.id.btnqq).setOnClickListener(this);
			layView.findViewById(R.id.btnweibo).setOnClickListener(this);
			layView.findViewById(R.id.btnweinxinfriends).setOnClickListener(this);
			layView.findViewById(R.id.btnweixin).setOnClickListener(this);
			layView.findViewById(R.id.btnMail).setOnClickListener(this);
			layView.findViewById(R.id.btnSms).setOnClickListener(this);
			layView.findViewById(R.id.btnCancel).setOnClickListener(this);
		  
		  bottomDialog.show();
	}
	
	/**
	 * Asset URI of the app icon, passed as the share image to the QQ and Weibo share screens.
	 */
	private String defaultIconUrl = "file:///android_asset/app_icon.png";
	@Override
	public void onClick(View v) {
		// One handler serves the settings rows, the back arrow and the share-sheet buttons,
		// because all of them register this activity as their listener.
		switch (v.getId()) {
			case R.id.layerAccount:{
				Intent intent = new Intent(this, LocalAccountActivity_.class);
				startActivity(intent);
				break;
			}
			case R.id.layerSina:{
				currentIndex = R.id.layerSina;
				// Bind state is read from the label: text equal to already_bind starts an unbind,
				// and any other text starts Weibo authorization.
				if(getString(R.string.already_bind).equals(txtSinaBind.getText().toString())){
					//解绑
					if(bandUser == null){
						return;
					}
					// An account without a native account is refused with a toast that says a
					// third-party account cannot be unbound.
					if(!bandUser.have_native_account){
						Toast.makeText(this, "此账号是第三方账号,不能解绑!", Toast.LENGTH_SHORT).show();
						return;
					}
					loadingDialog.show();
					apiService.unbindWeibo();
				}else{
					//绑定
					weiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY", "http://www.oauth-redirect.example",
							"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
					// Authorization reports to SinaAuthListener, which saves the token and sends
					// the bind request.
					weiboAuthListener = new SinaAuthListener();
					weiboAuth.anthorize(weiboAuthListener);
				}
				break;
			}
			case R.id.layerQQ:{
				currentIndex = R.id.layerQQ;
				// Same label test and unbind checks as the Weibo row, applied to the QQ label.
				if(getString(R.string.already_bind).equals(txtQQBind.getText().toString())){
					//解绑QQ
					if(bandUser == null){
						return;
					}
					if(!bandUser.have_native_account){
						Toast.makeText(this, "此账号是第三方账号,不能解绑!", Toast.LENGTH_SHORT).show();
						return;
					}
					loadingDialog.show();
					apiService.unbindQq();
				}else{
					//绑定QQ
					SystemSettingJsonCallback tLoginListener = new SystemSettingJsonCallback(SystemSettingActivity.this);
					String scope = "all";
					String appid = "YOUR_QQ_APP_ID";
					//QQ登录接入
					tencent.loginWithOEM(this, scope, tLoginListener, appid, appid, "xxxx");
				}
				break;
			}
			case R.id.layerFeedBack:{
				Intent intent = new Intent(this, FeedBackActivity_.class);
				startActivity(intent);
				break;
			}
			case R.id.layerVersion:{
				// While the update service is running, no new check is made and a "downloading
				// update" toast is shown; otherwise the version reply arrives in
				// onEvent(VersionEvent).
				if(AndroidUtils.isServiceRunning(this, "com.bradatra.tangyoubang.services.UpdateAppService")){
					Toast.makeText(this, "下载更新中...", Toast.LENGTH_LONG).show();
				}else{
					loadingDialog.show();
					apiService.fetchVersion("android", app.channelName, false);
				}
				break;
			}
			case R.id.layerAboutUs:{
				Intent intent = new Intent(this, AboutUsActivity_.class);
				startActivity(intent);
				break;
			}
			case R.id.layerRecommend:{
				//推荐
				showRecommendDialog();
				
				break;
			}
			case R.id.layerDisclaimer:{
				// The disclaimer is shown as a web page, with the title and page address passed as
				// extras to WebViewActivity_.
				Intent intent = new Intent(this, WebViewActivity_.class);
				intent.putExtra("title", getResources().getString(R.string.disclaimer));
				intent.putExtra("html_url", "http://files.sugar-helper.example/htmls/disclaimer.html");
				startActivity(intent);
				break;
			}
			case R.id.layerExit:{
				//退出登录
				showLogoutDialog();
				break;
			}
			case R.id.left_part:{//返回
				finish();
				break;
			}
			case R.id.btnCancel:{
				// Guards against a tap when no sheet was built or the sheet is already closed.
				if(bottomDialog != null && bottomDialog.isShowing()){
					bottomDialog.dismiss();
				}
				break;
			}
			case R.id.btnqq:{
				Intent intent = new Intent(this, QQShareActivity.class);
				intent.putExtra("local_img_url", defaultIconUrl);
				intent.putExtra("title", "好友推荐");
				startActivity(intent);
				break;
			}
			case R.id.btnweibo:{
				Intent intent = new Intent(this, WBShareActivity.class);
				intent.putExtra("img_url", defaultIconUrl);
				intent.putExtra("title", "好友推荐");
				startActivity(intent);
				break;
			}
			case R.id.btnweinxinfriends:{
				// The two WeChat buttons differ only in the whitchShare extra, 0 here and 1 below,
				// which WXShareActivity_ reads.
				Intent intent = new Intent(this, WXShareActivity_.class);
				intent.putExtra("title", "好友推荐");
				intent.putExtra("whitchShare", 0);
				startActivity(intent);
				break;
			}
			case R.id.btnweixin:{
				Intent intent = new Intent(this, WXShareActivity_.class);
				intent.putExtra("title", "好友推荐");
				intent.putExtra("whitchShare", 1);
				startActivity(intent);
				break;
			}
			case R.id.btnSms:{//通过sms短信分享
				// "smsto:" with no number leaves the recipient for the user to choose, and the
				// message body is prefilled from sms_content.
				Uri uri = Uri.parse("smsto:");  
			    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);  
			    sendIntent.putExtra("sms_body", getString(R.string.sms_content));  
			    startActivity(sendIntent);
				break;
			}
			case R.id.btnMail:{
				// Sent through a chooser, which lets the user pick a mail app and shows its own
				// notice when none is installed.
				Intent email = new Intent(android.content.Intent.ACTION_SEND);
				// The message/rfc822 type limits the chooser to apps that handle mail.
				email.setType("message/rfc822");
                //设置邮件默认地址  
                email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"test@mail.example"});  
                //设置邮件默认标题  
                email.putExtra(android.content.Intent.EXTRA_SUBJECT, "test");  
                //设置要默认发送的内容  
                email.putExtra(android.content.Intent.EXTRA_TEXT, "test content");  
                //调用系统的邮件系统  
                startActivity(Intent.createChooser(email, "发送邮件"));
				break;
			}
			default:
				break;
		}

	}
	/** 退出登录 */
    public void showLogoutDialog(){
    	// The confirm and cancel actions are handled by listener objects that are given this
    	// activity; building the dialog itself changes nothing.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出登录");
		builder.setMessage("退出登录后不会删除历史数据，下次登录依然使用本账号， 请记住您的账号和密码。");
		builder.setPositiveButton("确定", new SystemSettingLogoutClickListener(this));
		builder.setNegativeButton("取消", new SystemSettingCancelClickListener(this));
		builder.create().show();
    }
    
	/**
	 * Closes the spinner and passes result.version to UpdateChecker, which decides what to show.
	 */
	@UiThread
	public void onEvent(VersionEvent result){
		loadingDialog.dismiss();
		UpdateChecker.checkUpdate(result.version, false);
	}
	
	/**
	 * Receives the outcome of Weibo authorization started from the Sina row.
	 */
	class SinaAuthListener implements WeiboAuthListener{

		@Override
		public void onComplete(Bundle values) {
			// A valid session is saved with TokenStore before the uid, token and expiry are sent
			// to the server. An invalid one shows "failed", plus the returned code when there is
			// one.
			weiboAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (weiboAccessToken.isSessionValid()) {
                TokenStore.saveAccessToken(SystemSettingActivity.this, weiboAccessToken);
                apiService.bindWeibo(weiboAccessToken.getUid(),
                		weiboAccessToken.getToken(), weiboAccessToken.getExpiresTime());
            } else {
                String code = values.getString("code");
                String message = "失败";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: "+code;
                }
                Toast.makeText(SystemSettingActivity.this, message, Toast.LENGTH_LONG).show();
            }
		}
		@Override
		public void onCancel() {
			Toast.makeText(SystemSettingActivity.this, "请求被取消", Toast.LENGTH_LONG).show();
		}
		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(SystemSettingActivity.this, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
		
	}
	
	/**
	 * Prints the QQ login response as JSON and ignores cancel and error.
	 */
	@SuppressWarnings("unused")
	class TencentLoginListener implements IUiListener {

	      @Override
	      public void onComplete(Object response) {
	              logResponse((JSONObject) response);
	      }

	      @Override
	      public void onCancel() {
	      }

	      @Override
	      public void onError(UiError arg0) {
	      }

	      protected void logResponse(JSONObject json) {
	    	  System.out.println("json==>" + json.toString());
	      }
	}
	
}
