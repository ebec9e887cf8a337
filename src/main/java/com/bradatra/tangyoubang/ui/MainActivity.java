/*
 * Hosts the app's five-tab home screen and routes push notifications to the screen each one
 * targets. setupViews loads the cached diabetes profile and asks ActivityStack to finish every
 * activity except MainActivity_. It then builds the tabs with the profile's patient id and
 * diabetes type, starts an update check and registers a receiver for in-app push broadcasts. When
 * the activity is launched from an opened notification, setupViews dispatches on the payload's
 * "type" field. handleNotification does the same for broadcasts that arrive while the app is
 * running, and re-launches this activity with flag extras when no instance exists so that
 * setupViews can finish the routing. Version results come back through onEvent(VersionEvent),
 * which hands them to UpdateChecker.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;

import cn.jpush.android.api.JPushInterface;

import com.bradatra.tangyoubang.ActivityStack;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.VersionEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.storage.BaseCache;
import com.bradatra.tangyoubang.ui.fragment.AskDoctorFragment_;
import com.bradatra.tangyoubang.ui.fragment.CircleListFragment_;
import com.bradatra.tangyoubang.ui.fragment.BaseFeedFragment_;
import com.bradatra.tangyoubang.ui.fragment.MoreFragment_;
import com.bradatra.tangyoubang.ui.fragment.MissionTaskFragment_;
import com.bradatra.tangyoubang.ui.view.XFragmentTabHost;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.JsonUtils;
import com.bradatra.tangyoubang.util.UpdateChecker;

import java.util.HashMap;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main1)
public class MainActivity extends BaseActivity {
	@ViewById(R.id.mTabHost)
	public XFragmentTabHost tabHost;
	@ViewById(R.id.fragment_container)
	public FrameLayout fragmentContainer;
	@ViewById(R.id.tabs_fragment)
	public FrameLayout tabsFragmentContainer;
	private LayoutInflater inflater;
	/**
	 * tabTitles, tabFragments and tabIcons are parallel arrays indexed by tab position. setupTabs
	 * loops over tabFragments.length, so the other two must be at least as long. Index 2 is the
	 * ask-doctor tab that onActivityResult selects.
	 */
	private String[] tabTitles = {"任务", "消息", "问医生", "圈子", "更多"};
	@SuppressWarnings("rawtypes")
	private Class[] tabFragments = {
			MissionTaskFragment_.class, BaseFeedFragment_.class, AskDoctorFragment_.class,
			CircleListFragment_.class, MoreFragment_.class };
	private int[] tabIcons = { R.drawable.tab_task_d,
			R.drawable.tab_message_d, R.drawable.tab_ask_doctor_d,
			R.drawable.tab_circle_d, R.drawable.tab_more_d };
	/**
	 * Filled in setupViews before setupTabs runs. setupTabs reads it for every tab, and
	 * handleNotification reads it for type "1", so both need it already loaded.
	 */
	private DiabetesProfile diabetesProfile;
	
	//JPush
	public static boolean isForeground = false;
    private MessageReceiver messageReceiver;
    
	@Override
	public void setupViews() {
		this.initServices();
		// Must come before setupTabs, because each tab's argument bundle is built from this
		// profile.
		this.diabetesProfile = this.dataStore.getObject(
				MainActivity.this, BaseCache.CacheKey.DIABETESPROFILE,
				DiabetesProfile.class);
		//关闭所有activity，只剩下当前activity
		ActivityStack.getInstance().finishAllExcept(MainActivity_.class);
		this.setupTabs();
		
		//check app update
		checkAppUpdate();
		
		//register JPush message receiver
		registerMessageReceiver();
		
		// The flag is set either by whatever opened the notification or by handleNotification's
		// re-launch branches. The payload "type" is checked first, and the jpush_* boolean extras
		// act as fallbacks for the same routes.
		if (getIntent().getBooleanExtra("action_notification_opened", false)) {
			Bundle extras = getIntent().getExtras();
			HashMap<String, Object> dataMap = JsonUtils.parseMap(extras
					.getString(JPushInterface.EXTRA_EXTRA));
			String type = JsonUtils.getString(dataMap, "type");
			// Type "5" or the jpush_private_doctor flag leads to ZJDoctorTalkActivity_. If that
			// chat is on top and in the foreground, the whole extras bundle is rebroadcast to it;
			// otherwise the chat is started.
			if (type.equals("5")
					|| getIntent().getBooleanExtra("jpush_private_doctor", false)) {
				if (AndroidUtils.isTopActivity(MainActivity.this,
						"com.bradatra.tangyoubang.ui.ZJDoctorTalkActivity_")
						&& ZJDoctorTalkActivity_.isForeground) {
					Intent msgIntent = new Intent(
							"private.doctor.message.received");
					msgIntent.putExtras(extras);
					// Restricts delivery of the broadcast to receivers inside this app's own
					// package.
					msgIntent.setPackage(getPackageName());
					sendBroadcast(msgIntent);
				} else {
					startActivity(new Intent(MainActivity.this, ZJDoctorTalkActivity_.class));
				}
			} else if (type.equals("7")
					|| getIntent().getBooleanExtra("jpush_yk_doctor", false)) {
				if (AndroidUtils.isTopActivity(MainActivity.this,
						"com.bradatra.tangyoubang.ui.YKDoctorTalkActivity_")
						&& YKDoctorTalkActivity_.isForeground) {
					Intent msgIntent = new Intent(
							"yk.doctor.message.received");
					msgIntent.putExtras(extras);
					msgIntent.setPackage(getPackageName());
					sendBroadcast(msgIntent);
				} else {
					Intent msgIntent = new Intent(MainActivity.this,
							YKDoctorTalkActivity_.class);
					msgIntent.putExtra("doctor_id",
							JsonUtils.getInt(dataMap, "doctor_id"));
					msgIntent.putExtra("doctor_name",
							JsonUtils.getString(dataMap, "doctor_name"));
					startActivity(msgIntent);
				}
			} else if (type.equals("8")
					|| getIntent().getBooleanExtra("jpush_app_update", false)) {
				if (!AndroidUtils.isServiceRunning(this,
						"com.bradatra.tangyoubang.services.UpdateAppService")) {
					apiService.fetchVersion("android", app.channelName,
							false);
				}
			} else {
				// Any other type goes to handleNotification. Through MainActivity_, that call runs
				// on the main thread 400 ms later.
				handleNotification(extras);
			}
		}
	}
	
	/**
	 * The receiver is kept in a field so onDestroy can unregister the same instance. It listens
	 * only for the in-app push action, at system-high priority.
	 */
	public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.bradatra.tangyoubang.jpush.message");
        registerReceiver(messageReceiver, filter);
    }
	
	/**
	 * Returns without doing anything when the extras JSON is empty. Types "5", "7" and "8" act at
	 * once when a MainActivity_ is on top or on the stack. Otherwise they re-launch MainActivity_
	 * with the bundle and a jpush_* flag, so setupViews repeats the routing. Types "1", "2", "3",
	 * "4" and "6" only build an intent, which is started at the end. Unrecognised types do
	 * nothing.
	 */
	@UiThread(delay = 400)
	public void handleNotification(Bundle bundle) {
		Intent intent = null;
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		if (!TextUtils.isEmpty(extras)) {
			HashMap<String, Object> dataMap = JsonUtils.parseMap(extras);
			String type = JsonUtils.getString(dataMap, "type");
			if (type.equals("5")) {
				if (AndroidUtils.isTopActivity(this,
						"com.bradatra.tangyoubang.ui.MainActivity_")
						|| ActivityStack.getInstance().hasActivity(
								MainActivity_.class)) {
					if (AndroidUtils.isTopActivity(MainActivity.this,
							"com.bradatra.tangyoubang.ui.ZJDoctorTalkActivity_")
							&& ZJDoctorTalkActivity_.isForeground) {
						Intent msgIntent = new Intent(
								"private.doctor.message.received");
						msgIntent.putExtras(bundle);
						msgIntent.setPackage(getPackageName());
						sendBroadcast(msgIntent);
					} else {
						startActivity(new Intent(MainActivity.this, ZJDoctorTalkActivity_.class));
					}
				} else {
					// Re-launch path: setupViews on the new instance sees
					// action_notification_opened and jpush_private_doctor and takes the type-5
					// branch.
					Intent msgIntent = new Intent(this, MainActivity_.class);
					msgIntent.putExtras(bundle);
					msgIntent.putExtra("action_notification_opened", true);
					msgIntent.putExtra("jpush_private_doctor", true);
					// NEW_TASK lets the activity start from a context that may not be in a task,
					// and CLEAR_TOP removes activities above an existing MainActivity_ instance.
					msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(msgIntent);
				}
			} else if (type.equals("1")) {
				intent = new Intent(this, TangYouInfoActivity_.class);
				// The patient id comes from the cached profile, not from the notification payload.
				intent.putExtra("patient_id", this.diabetesProfile.patient_id);
			} else if (type.equals("2")) {
				intent = new Intent(this, TopicDetailsActivity_.class);
				intent.putExtra("topic_id",
						JsonUtils.getString(dataMap, "topic_id"));
				intent.putExtra("post_id",
						JsonUtils.getString(dataMap, "post_id"));
			} else if (type.equals("3")) {
				intent = new Intent(this, MyMessageInfoActivity_.class);
				intent.putExtra("target_actor_id",
						JsonUtils.getString(dataMap, "target_actor_id"));
				intent.putExtra("target_actor_name",
						JsonUtils.getString(dataMap, "target_actor_name"));
			} else if (type.equals("4")) {
				intent = new Intent(this, QuestionDetailActivity_.class);
				intent.putExtra("topic_id",
						JsonUtils.getString(dataMap, "topic_id"));
			} else if (type.equals("6")) {
				intent = new Intent(this, DoctorMainActivity_.class);
				intent.putExtra("doctor_id",
						JsonUtils.getInt(dataMap, "doctor_id"));
			} else if (type.equals("7")) {
				if (AndroidUtils.isTopActivity(this,
						"com.bradatra.tangyoubang.ui.MainActivity_")
						|| ActivityStack.getInstance().hasActivity(
								MainActivity_.class)) {
					if (AndroidUtils.isTopActivity(MainActivity.this,
							"com.bradatra.tangyoubang.ui.YKDoctorTalkActivity_")
							&& YKDoctorTalkActivity_.isForeground) {
						Intent msgIntent = new Intent(
								"yk.doctor.message.received");
						msgIntent.putExtras(bundle);
						msgIntent.setPackage(getPackageName());
						sendBroadcast(msgIntent);
					} else {
						Intent msgIntent = new Intent(MainActivity.this,
								YKDoctorTalkActivity_.class);
						msgIntent.putExtra("doctor_id",
								JsonUtils.getInt(dataMap, "doctor_id"));
						msgIntent.putExtra("doctor_name",
								JsonUtils.getString(dataMap, "doctor_name"));
						startActivity(msgIntent);
					}
				} else {
					Intent msgIntent = new Intent(this, MainActivity_.class);
					msgIntent.putExtras(bundle);
					msgIntent.putExtra("action_notification_opened", true);
					msgIntent.putExtra("jpush_yk_doctor", true);
					msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(msgIntent);
				}
			} else if (type.equals("8")) {
				if (AndroidUtils.isTopActivity(this,
						"com.bradatra.tangyoubang.ui.MainActivity_")
						|| ActivityStack.getInstance().hasActivity(
								MainActivity_.class)) {
					if (!AndroidUtils.isServiceRunning(this,
							"com.bradatra.tangyoubang.services.UpdateAppService")) {
						apiService.fetchVersion("android", app.channelName,
								false);
					}
				} else {
					Intent msgIntent = new Intent(this, MainActivity_.class);
					msgIntent.putExtras(bundle);
					msgIntent.putExtra("action_notification_opened", true);
					msgIntent.putExtra("jpush_app_update", true);
					msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(msgIntent);
				}
			}
		}

		// Only types "1", "2", "3", "4" and "6" assign intent. The other branches start their own
		// activities or send a broadcast directly.
		if (intent != null) {
			this.startActivity(intent);
		}
	}
	
	/**
	 * Does nothing while UpdateAppService is running or while UpdateChecker reports that no check
	 * is due. Otherwise it requests version info with the third argument true.
	 */
	@UiThread
	public void checkAppUpdate() {
		if (!AndroidUtils.isServiceRunning(this,
				"com.bradatra.tangyoubang.services.UpdateAppService")) {
			if (UpdateChecker.isUpdateCheckDue()) {
				apiService.fetchVersion("android", app.channelName, true);
			}
		}
	}
	
	/**
	 * An inner class, so onReceive can call this activity's handleNotification. It re-checks the
	 * action before using the extras.
	 */
	public class MessageReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
			if ("com.bradatra.tangyoubang.jpush.message".equals(intent.getAction())) {
				Bundle extras = intent.getExtras();
				handleNotification(extras);
			}
	    }
	}

	/**
	 * Always dismisses loadingDialog first. An event with no version, or with an empty
	 * latest_version, is then ignored. event.isWidthDay is passed through unchanged as
	 * checkUpdate's second argument.
	 */
	@UiThread
	public void onEvent(VersionEvent event) {
		loadingDialog.dismiss();
		if (event.version != null
				&& !TextUtils.isEmpty(event.version.latest_version)) {
			if (event.isWidthDay) {
				UpdateChecker.checkUpdate(event.version, true);
			} else {
				UpdateChecker.checkUpdate(event.version, false);
			}
		}
	}

	/**
	 * Each tab gets its own Bundle carrying patient_id and diabetes_type. The tab title serves as
	 * the tab's tag. Saved states are turned on for this host.
	 */
	private void setupTabs() {
		this.inflater = LayoutInflater.from(this);
		tabHost.setSaveStates(true);
		tabHost.setup(this, this.getSupportFragmentManager(),
				R.id.fragment_controller);
		int itemsCount = this.tabFragments.length;
		for (int index = 0; index < itemsCount; index++) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(
					this.tabTitles[index]).setIndicator(
					createTabView(index));
			Bundle bundle = new Bundle();
			bundle.putString("patient_id", this.diabetesProfile.patient_id);
			bundle.putString("diabetes_type",
					this.diabetesProfile.diabetes_type);
			tabHost.addTab(tabSpec, this.tabFragments[index], bundle);
			// getChildAt(index) relies on addTab having just appended this tab's indicator at the
			// same position.
			tabHost.getTabWidget().getChildAt(index)
					.setBackgroundResource(R.color.transparent);
		}
	}

	/**
	 * Inflated with a null parent. The indicator shows only the icon, and the title is used only
	 * as the tab tag.
	 */
	private View createTabView(int index) {
		View view = this.inflater.inflate(R.layout.tab_item_view, null);
		ImageView tabImageView = (ImageView) view
				.findViewById(R.id.imageview);
		tabImageView.setImageResource(this.tabIcons[index]);
		return view;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 17 with RESULT_OK switches to tab index 2, which is "问医生" in tabTitles. Any
		// other result leaves the current tab as it is.
		case 17:
			if (resultCode == Activity.RESULT_OK) { // 默认选中问医生选项卡
				tabHost.setCurrentTab(2);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onStart() {
		isForeground = true;
		super.onStart();
	}
	
	@Override
	public void onDestroy() {
		// Unregisters the receiver that registerMessageReceiver stored, after the superclass
		// teardown.
		isForeground = false;
		super.onDestroy();
		unregisterReceiver(messageReceiver);
	}
}
