/*
 * Builds the HTTP headers sent with every request. It reads device model, screen size, app
 * version, channel, OS release, device id and push registration id from the injected application
 * object each time it is called. It also adds fixed platform, app and illness ids, and the stored
 * access token when there is one.
 */
package com.bradatra.tangyoubang.Rest;

import android.util.Log;

import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.Rest.contract.HeadersProvider;
import com.bradatra.tangyoubang.storage.BaseCache;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.springframework.http.HttpHeaders;

@EBean
public class CommHeaders implements HeadersProvider {
	@App
	TybApplication app;
	@Bean
	BaseCache sessionStore;

	@Override
	public HttpHeaders buildCommHeaders() {
		HttpHeaders headers = new HttpHeaders();
		headers.add("User-Agent", android.os.Build.MODEL);
		headers.add("Screen", app.screenSize);
		headers.add("Ver", app.versionName);
		headers.add("Channel", app.channelName);
		headers.add("Osversion", android.os.Build.VERSION.RELEASE);
		headers.add("Platform", "Android");
		headers.add("DeviceId", app.deviceId);
		headers.add("AppId", "1");
		headers.add("IllnessId", "1");
		headers.add("JPushRegId", app.registrationId);
		// The token header is added only when the stored token is both non-null and non-empty, so
		// an empty string leaves the header out.
		if (app.settingsPrefs.getAccessToken().get() != null)
			if (app.settingsPrefs.getAccessToken().get().length() > 0) {
				headers.add("access_token", app.settingsPrefs.getAccessToken().get());
				Log.d("HttpRequestCommHeaders", "access_token added");
			}
		return headers;
	}
}
