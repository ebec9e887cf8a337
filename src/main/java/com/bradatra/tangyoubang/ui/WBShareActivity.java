/*
 * Shares a title, text, link and thumbnail through the installed Weibo client. onCreate reads the
 * intent extras and calls initShareApi, which registers the app and, if the client is present,
 * sends a multi-message or a single-message request depending on the API level the client reports.
 * Weibo returns the result in an intent, which handleWeiboResponse hands to onResponse. onResponse
 * shows a toast and finishes the activity.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.util.ImageLoader;
import com.bradatra.tangyoubang.util.BitmapUtils2;

public class WBShareActivity extends Activity implements IWeiboHandler.Response {
	/** 微博微博分享接口实例 */
	private IWeiboShareAPI shareApi;
	/**
	 * Filled from the title, html_url, img_url and content extras. Each one stays null if absent,
	 * and a null value joins the share text as the word null.
	 */
	private String title;
	private String htmlUrl;
	private String imgUrl;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			htmlUrl = intent.getStringExtra("html_url");
			imgUrl = intent.getStringExtra("img_url");
			content = intent.getStringExtra("content");
		}
		// initShareApi both registers the app and sends the request, so the share goes out from
		// onCreate.
		initShareApi();

		if (savedInstanceState != null) {
			shareApi.handleWeiboResponse(getIntent(), this); // 当 Activity 被重新初始化时（该 Activity
														// 处于后台时，可能会由于内存不足被杀掉了），需要调用此方法。
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Weibo returns its result in a new intent, and handling it with this activity as the
		// callback leads to onResponse.
		shareApi.handleWeiboResponse(intent, this);
	}

	private boolean weiboInstalled = false;

	private void initShareApi() {
		shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		shareApi.registerApp(); // 将应用注册到微博客户端

		weiboInstalled = shareApi.isWeiboAppInstalled();

		// When no client is installed, the activity finishes without sending anything.
		if (!weiboInstalled) {
			Toast.makeText(this, "请安装微博客户端", Toast.LENGTH_LONG).show();
			finish();
		} else {
			dispatchShare();
		}
	}

	/** 根据微博客户端是否支持API，来调用微博分享接口 */
	private void dispatchShare() {
		if (shareApi.isWeiboAppSupportAPI()) {
			int supportApi = shareApi.getWeiboAppSupportAPI();
			// For example, a reported level of 10351 sends text plus an image, while 10350 takes
			// the single-message path.
			if (supportApi >= 10351) {
				sendMultiMessage();
			} else {
				sendSingleMessage();
			}

		} else {
			// This branch only shows a toast and leaves the activity open.
			Toast.makeText(this, "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本。",
					Toast.LENGTH_SHORT).show();
		}
	}

	/** 创建图文混合消息 */
	private void sendMultiMessage() {
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.imageObject = buildImageObject(imgUrl);
		// With title A, content B and link u, the text is A, then a newline, then B:u.
		message.textObject = buildTextObject(title + "\n" + content + ":" + htmlUrl);

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The transaction id is the current time in milliseconds, as a string.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;

		shareApi.sendRequest(request);
	}

	private void sendSingleMessage() {
		WeiboMessage message = new WeiboMessage();
		message.mediaObject = buildImageObject(imgUrl);
		message.mediaObject = buildTextObject(title + "\n" + content + ":" + htmlUrl);

		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = message;

		shareApi.sendRequest(request);
	}

	private TextObject buildTextObject(String text) {
		TextObject textObject = new TextObject();
		textObject.text = text;
		return textObject;
	}

	private ImageObject buildImageObject(String url) {

		ImageObject imageObject = new ImageObject();
		// The image is loaded into a throwaway view and its drawable is read back. If no drawable
		// is set or it is not a BitmapDrawable, the resulting exception selects the app icon, as
		// does an OutOfMemoryError while scaling.
		ImageView iv = new ImageView(this);
		try {
			ImageLoader.display(this, iv, imgUrl);
			BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
			Bitmap second = bd.getBitmap();
			// Passes the source's own aspect ratio, so a 400 by 200 bitmap gives 2.0, along with
			// 114.
			Bitmap scaled = BitmapUtils2.cropAndScale(second,
					second.getWidth() * 1.0f / second.getHeight(), 114);
			imageObject.setImageObject(scaled);
		} catch (OutOfMemoryError error) {
			imageObject.setImageObject(((BitmapDrawable) this.getResources().getDrawable(
					R.drawable.app_icon)).getBitmap());
		} catch (Exception e) {
			imageObject.setImageObject(((BitmapDrawable) this.getResources().getDrawable(
					R.drawable.app_icon)).getBitmap());
		}
		return imageObject;
	}

	@Override
	public void onResponse(BaseResponse response) {
		// Codes 0, 1 and 2 show the success, cancel and failure toasts, the last one including
		// errMsg. Any other code shows nothing, and the activity finishes in every case.
		switch (response.errCode) {
		case 0:
			Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this,
					"分享失败" + "Error Message: " + response.errMsg, Toast.LENGTH_LONG)
					.show();
			break;
		}
		finish();
	}
}
