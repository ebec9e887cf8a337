/*
 * Keeps one process-wide application object. onCreate publishes it through the static instance,
 * takes the default EventBus, builds a Handler on the main looper and records the version name,
 * screen size and device id in public fields. Other code reads these values after onCreate; before
 * it runs, getInstance returns null and the fields still hold their initial values. The favourites
 * maps and the current activity are plain fields that callers read and replace directly.
 */
package com.bradatra.tangyoubang;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.bradatra.tangyoubang.model.FavoritesEvent;
import com.bradatra.tangyoubang.storage.AccountPrefs;
import com.bradatra.tangyoubang.storage.KeepSharePrefs;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The application: holds the event bus, the preferences and the values sent with every request.
 */
@EApplication
public class TybApplication extends Application {

	private static TybApplication instance;
	public static EventBus eventBus;

	@Pref
	public AccountPrefs settingsPrefs;
	@Pref
	public KeepSharePrefs keepSharePrefs;

	public Handler mainHandler;
	public String versionName;
	public String channelName = "official";
	public String tencentAppId = "tyb";
	public String screenSize;
	public String deviceId;
	public String registrationId = "";

	/** Favourite pages by cursor: articles, doctors, questions. */
	public Map<String, FavoritesEvent> favoritesById = new HashMap<String, FavoritesEvent>();
	public Map<String, FavoritesEvent> favoritesByTag = new HashMap<String, FavoritesEvent>();
	public Map<String, FavoritesEvent> favoritesByUser = new HashMap<String, FavoritesEvent>();

	private Activity currentActivity;

	public static TybApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		eventBus = EventBus.getDefault();
		mainHandler = new Handler(Looper.getMainLooper());
		versionName = readVersionName();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Width and height in pixels are joined by "*", so a 1080 by 1920 display gives
		// "1080*1920".
		screenSize = metrics.widthPixels + "*" + metrics.heightPixels;
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String readVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package gives an empty version name rather than null.
			return "";
		}
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}
}
