/*
 * Shows two tabs, a followed list and a fans list, for the actor named in the intent's actor_id
 * extra. Tab labels and icons change depending on whether that actor equals the logged-in actor id
 * in settingsPrefs. A selected_type of "0" opens the first tab and any other value opens the
 * second. Tab titles double as tab tags, so onTabChanged puts the new tag straight into the title
 * bar.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.ui.fragment.FansListFragment_;
import com.bradatra.tangyoubang.ui.fragment.FriendListFragment_;
import com.bradatra.tangyoubang.ui.view.YFragmentTabHost;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/*
 * 关注 -> tab1
 * 粉丝 -> tab2
 * actor_id -> param1
 * selected_type -> param2
 */
@EActivity(R.layout.activity_me_and_it_attention)
public class MeAndItAttentionFansActivity extends BaseActivity implements
		TabHost.OnTabChangeListener {
	@ViewById(R.id.mTabHost)
	public YFragmentTabHost tabHost;
	@ViewById(R.id.title)
	TextView titleView;
	@ViewById(R.id.left_part)
	ImageView leftButton;
	@ViewById(R.id.right_part)
	ImageView rightButton;

	private LayoutInflater inflater;
	/**
	 * Index 0 is the followed tab and index 1 the fans tab, in the same order as tabFragments and
	 * the icon arrays.
	 */
	private String[] myTabTitles = { "我的关注", "我的粉丝" };
	private String[] theirTabTitles = { "TA的关注", "TA的粉丝" };
	@SuppressWarnings("rawtypes")
	private Class[] tabFragments = { FriendListFragment_.class, FansListFragment_.class };
	private int[] myTabIcons = { R.drawable.tab_me_attention_d,
			R.drawable.tab_me_fans_d };
	private int[] theirTabIcons = { R.drawable.tab_it_attention_d,
			R.drawable.tab_it_fans_d };
	/**
	 * Both are read from the intent in setupViews. Later code calls equals on each of them, so the
	 * extras are expected to be present.
	 */
	private String actorId;
	private String selectedType;

	@Override
	public void setupViews() {
		this.initServices();
		this.actorId = getIntent().getStringExtra("actor_id");
		this.selectedType = getIntent().getStringExtra("selected_type");
		// updateTitle runs after setupTabs, so the title is set from selected_type directly rather
		// than only through onTabChanged.
		setupTabs();
		updateTitle();
	}

	private void updateTitle() {
		// "0" picks the followed label, and any other value picks the fans label.
		if (this.selectedType.equals("0")) {
			if (this.actorId.equals(app.settingsPrefs.getActorId().get())) {
				this.titleView.setText(this.myTabTitles[0]);
			} else {
				this.titleView.setText(this.theirTabTitles[0]);
			}
		} else {
			if (this.actorId.equals(app.settingsPrefs.getActorId().get())) {
				this.titleView.setText(this.myTabTitles[1]);
			} else {
				this.titleView.setText(this.theirTabTitles[1]);
			}
		}
	}

	/**
	 * Finishes the activity and plays the push_left slide pair as it closes.
	 */
	@Click(R.id.left_part)
	public void onBackClicked() {
		this.finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	private void setupTabs() {
		this.inflater = LayoutInflater.from(this);
		// Unlike MainActivity's host, this host keeps no saved tab states.
		tabHost.setSaveStates(false);
		// The listener is attached before the tabs are added, so later tab selections update the
		// title.
		tabHost.setOnTabChangedListener(this);
		tabHost.setup(this,
				this.getSupportFragmentManager(), R.id.fragment_controller);
		int itemsCount = this.tabFragments.length;
		for (int index = 0; index < itemsCount; index++) {
			TabHost.TabSpec tabSpec = null;
			if (this.actorId.equals(app.settingsPrefs.getActorId().get())) {
				tabSpec = tabHost
						.newTabSpec(this.myTabTitles[index]).setIndicator(
								createTabView(index));
			} else {
				tabSpec = tabHost
						.newTabSpec(this.theirTabTitles[index]).setIndicator(
								createTabView(index));
			}
			Bundle bundle = new Bundle();
			// Both fragments get the same actor_id and nothing else.
			bundle.putString("actor_id", this.actorId);
			tabHost.addTab(tabSpec, this.tabFragments[index],
					bundle);
			tabHost.getTabWidget().getChildAt(index).setBackgroundResource(R.color.transparent);
		}
		// Same rule as updateTitle: "0" selects tab 0, and anything else selects tab 1.
		if (this.selectedType.equals("0")) {
			tabHost.setCurrentTab(0);
		} else {
			tabHost.setCurrentTab(1);
		}
	}
	
	private View createTabView(int index) {
		View view = this.inflater.inflate(R.layout.tab_item_view, null);
		ImageView tabImageView = (ImageView) view
				.findViewById(R.id.imageview);
		if (this.actorId.equals(app.settingsPrefs.getActorId().get())) {
			tabImageView.setImageResource(this.myTabIcons[index]);
		} else {
			tabImageView.setImageResource(this.theirTabIcons[index]);
		}
		return view;
	}

	@Override
	public void onTabChanged(String tabId) {
		this.titleView.setText(tabId);
	}
}
