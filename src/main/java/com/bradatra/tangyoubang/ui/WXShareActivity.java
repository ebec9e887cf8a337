/*
 * Shares a web page link with a title, description and thumbnail through WeChat. onCreate reads
 * the intent extras, including the whitchShare target, creates the API and registers the app if
 * WeChat is installed. onStart then sends the request when registration succeeded and finishes the
 * activity. onResp maps WeChat's result code to a toast.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.util.ImageLoader;
import com.bradatra.tangyoubang.util.BitmapUtils2;

import org.androidannotations.annotations.EActivity;

@EActivity
public class WXShareActivity extends Activity implements IWXAPIEventHandler {

	private String appId = "YOUR_WECHAT_APP_ID";
	private IWXAPI api;
	/**
	 * Holds the registerApp result. It stays false when WeChat is missing, and onStart treats that
	 * as a failed registration.
	 */
	private boolean flag;
	private String title;
	private String htmlUrl;
	private String imgUrl;
	private String content;
	private int shareScene;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			htmlUrl = intent.getStringExtra("html_url");
			imgUrl = intent.getStringExtra("img_url");
			content = intent.getStringExtra("content");
			// The whitchShare extra chooses the target and defaults to 0 when absent.
			shareScene = intent.getIntExtra("whitchShare",0);
		}
		api = WXAPIFactory.createWXAPI(this, appId);
		if (api.isWXAppInstalled()) {
			flag = api.registerApp(appId);
			api.handleIntent(getIntent(), this); // 在此处直接处理微信的回调
		} else {
			Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs after onCreate, so the registration result is already known here.
		if (flag) {
			shareWebpage();
		} else {
			Toast.makeText(this, "微信注册失败", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	private void shareWebpage() {

		try {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = htmlUrl;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = content;
			ImageView iv = new ImageView(this);
			ImageLoader.display(this, iv, imgUrl);
			Bitmap second = ((BitmapDrawable) iv.getDrawable()).getBitmap();
			try {
				Bitmap scaled = BitmapUtils2.cropAndScale(second,
						second.getWidth() * 1.0f / second.getHeight(), 114);
				// The second argument says whether cropAndScale returned a bitmap different from
				// the loaded one; both app-icon fallbacks pass false.
				msg.thumbData = BitmapUtils2.bitmapToBytes(scaled, scaled != second);
			} catch (OutOfMemoryError e) {
				msg.thumbData = BitmapUtils2.bitmapToBytes(
						((BitmapDrawable) this.getResources().getDrawable(
								R.drawable.app_icon)).getBitmap(), false);
			} catch (Exception e) {
				msg.thumbData = BitmapUtils2.bitmapToBytes(
						((BitmapDrawable) this.getResources().getDrawable(
								R.drawable.app_icon)).getBitmap(), false);
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			
			
			// A value of 1 shares to a chat session. Any other value, including the default 0,
			// posts to the timeline.
			if (shareScene == 1) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}else {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			}
			api.sendReq(req);

			// Finishes right after sending. If anything above throws, the stack trace is printed
			// and the activity stays open.
			finish();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		String result;

		// Codes other than the three listed show errcode_unknown.
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "errcode_success";
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "errcode_cancel";
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "errcode_deny";
			break;
		default:
			result = "errcode_unknown";
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}

	private String buildTransaction(final String type) {
		// For the type webpage, the id is webpage followed by the current millisecond count; a
		// null type gives the count alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
