/*
 * Builds the ask-a-doctor screen: a ViewPager with two tabs, a sliding indicator image under them,
 * a scan button in the title bar, and a second page that exists only when the user has not joined
 * a hospital. initViews sets up the title bar, measures the indicator, installs a custom scroller
 * and moves the indicator under the left tab. It then asks the data service for the join status
 * and posts an adapter holding only the specialist page. The CheckJoinHospitalEvent reply either
 * appends a HospitalFragment as page 1 or makes the hospital tab open a talk screen instead. A
 * successful scan result or an Integer event also switch to the joined state, and all these
 * handlers share hasHospital, currentPage and the adapter's fragment list.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.CheckJoinHospitalEvent;
import com.bradatra.tangyoubang.ui.MainActivity;
import com.bradatra.tangyoubang.ui.SaoyisaoActivity_;
import com.bradatra.tangyoubang.ui.ZJDoctorTalkActivity_;
import com.bradatra.tangyoubang.ui.view.FixedDurationScroller;
import com.bradatra.tangyoubang.util.AndroidUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_ask_doctor1)
public class AskDoctorFragment extends BaseEventFragment {

	@ViewById
	TextView titleView;
	@ViewById(R.id.left_part)
	ImageView leftIcon;
	@ViewById
	ImageView rightIcon;

	@ViewById
	ImageView doctorTab, hospitalTab, indicator;

	@ViewById
	FrameLayout container;

	@ViewById
	ViewPager pager;

	/**
	 * The CheckJoinHospitalEvent handler appends to this adapter's fragment list, so a page added
	 * there appears after notifyDataSetChanged.
	 */
	private DoctorPagerAdapter pagerAdapter;

	/**
	 * Decides what a click on the hospital tab does: true opens the talk activity, false scrolls
	 * the pager to page 1.
	 */
	private boolean hasHospital;

	private int screenWidth;

	private int indicatorWidth;

	/**
	 * Page the indicator currently sits under; onPageSelected reads it as the animation's start
	 * point before overwriting it.
	 */
	private int currentPage = 0;
	
	private MainActivity mainActivity;

	@Override
	public void initViews() {
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(R.drawable.sweep_d);
		rightIcon.setOnTouchListener(new SweepIconTouchListener(this));
		mainActivity = (MainActivity)getActivity();
		leftIcon.setVisibility(View.GONE);
		titleView.setText("问医生");

		// Measuring with UNSPECIFIED specs gives the indicator's natural width before layout has
		// run, and the offset maths below needs that width.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		indicator.measure(w, h);
		indicatorWidth = indicator.getMeasuredWidth();
		
		pager.setOnPageChangeListener(new TabPageChangeListener());

		setupScroller();

		screenWidth = AndroidUtils.getScreenWidth(getActivity());

		doctorTab.setImageResource(R.drawable.icon_yk_doctor_seleted);

		// With two tabs, each half the screen wide, screenWidth/4 is the centre of the left tab,
		// and subtracting half the indicator width centres the indicator under it. For a 1080 px
		// screen and a 40 px indicator the offset is 270 - 20 = 250 px, and fill-after keeps the
		// indicator there.
		TranslateAnimation tranAnimation = new TranslateAnimation(0,
				screenWidth / 4.0F - indicatorWidth / 2.0F, 0, 0);
		tranAnimation.setFillAfter(true);
		tranAnimation.setDuration(100);

		indicator.startAnimation(tranAnimation);

		// The reply arrives later as a CheckJoinHospitalEvent and decides whether a second page is
		// added.
		dataService.checkJoinHospital();

		// Only the specialist page exists at first, so getCount is 1 until a not-joined reply
		// appends the hospital page.
		SpecialistDoctorFragment_ specialistDoctorFragment = new SpecialistDoctorFragment_();

		List<Fragment> fragments = new ArrayList<>();
		
		fragments.add(specialistDoctorFragment);

		pagerAdapter = new DoctorPagerAdapter(getActivity()
				.getSupportFragmentManager(), fragments);

		// The tab's own fragment transaction is still running here, and the pager adds its pages
		// through the same manager, so the adapter is set once that transaction is done.
		pager.post(new Runnable() {
			@Override
			public void run() {
				pager.setAdapter(pagerAdapter);
				pager.setCurrentItem(0);
			}
		});
		
		pager.setOffscreenPageLimit(0);
	}

	public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		/**
		 * Moves the indicator between the two centred offsets, starting from currentPage, and
		 * swaps the tab images between their selected and unselected forms. With the 1080/40
		 * example it runs from 250 to 790 px going right and from 790 to 250 px going left.
		 */
		@Override
		public void onPageSelected(int position) {
			Animation tranAnimation = null;
			switch (position) {
			case 0:
				doctorTab.setImageResource(R.drawable.icon_yk_doctor_seleted);
				if (currentPage == 1) {
					// Runs from the right tab's centred offset back to the left tab's centred offset.
					tranAnimation = new TranslateAnimation(
							screenWidth / 4.0F * 3.0F - indicatorWidth / 2.0F, screenWidth / 4.0F
									- indicatorWidth / 2.0F, 0, 0);
					
					hospitalTab
							.setImageResource(R.drawable.icon_choice_un_selete_hospital);
				}

				break;
			case 1:
				hospitalTab.setImageResource(R.drawable.icon_choice_hospital_seleted);
				if (currentPage == 0) {
					tranAnimation = new TranslateAnimation(
							screenWidth / 4.0F - indicatorWidth / 2.0F, screenWidth / 4.0F * 3.0F
									- indicatorWidth / 2.0F, 0, 0);
					doctorTab.setImageResource(R.drawable.icon_yk_doctor);
				}
				break;
			default:
				break;
			}
			// Recorded after the animation is chosen, so the next selection knows where the
			// indicator starts.
			currentPage = position;

			tranAnimation.setFillAfter(true);
			tranAnimation.setDuration(100);

			indicator.startAnimation(tranAnimation);
		}

	}

	/***
	 * 是否已加入医院的回调
	 */
	@UiThread
	public void onEvent(CheckJoinHospitalEvent checkJoinHospitalEvent) {
		// Any status other than 0 or 1 leaves the pages, the icons and hasHospital untouched.
		if (checkJoinHospitalEvent.status == 0) {// 已经加入了 医院
			hasHospital = true;
			rightIcon.setVisibility(View.GONE);
			hospitalTab.setOnTouchListener(new HospitalTabTouchListener(this));
			hospitalTab
					.setImageResource(R.drawable.icon_my_hospital_un_seleted);
		} else if (checkJoinHospitalEvent.status == 1) {// 未加入医院

			hasHospital = false;
			HospitalFragment hospitalFragment = new HospitalFragment_();
			hospitalFragment.setParentFragment(this);
			// Appends to the adapter's backing list, so the pager gains page 1; because
			// hasHospital is false, a hospital tab click then scrolls to it.
			pagerAdapter.fragments.add(hospitalFragment);
			pagerAdapter.notifyDataSetChanged();

			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setImageResource(R.drawable.sweep_d);
		}
	}
	
	
	/**
	 * Replaces ViewPager's private mScroller field with a FixedDurationScroller through
	 * reflection. If the field is missing or cannot be set, the exception is swallowed and the
	 * pager keeps its own scroller.
	 */
	private void setupScroller(){
		try{
			Class<?> viewpager = ViewPager.class;
			Field scroller = viewpager.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			FixedDurationScroller mScroller = new FixedDurationScroller(
					pager.getContext());
			scroller.set(pager, mScroller);
		}catch(NoSuchFieldException e){
					
		}catch(IllegalArgumentException e){
			
		}catch(IllegalAccessException e){
			
		}
	}
	
	/**
	 * Dispatches on the id of the clicked view; views with other ids are not bound to this method.
	 */
	@Click({R.id.iv_yk_doctor,R.id.iv_choice_hospital, R.id.right_part})
	public void onTabClick(View view){
		switch(view.getId()){
		case R.id.iv_yk_doctor:
			 pager.setCurrentItem(0);
			break;
		case R.id.iv_choice_hospital:
            if (hasHospital) {
                hospitalTab.setImageResource(R.drawable.icon_my_hospital_un_seleted);
                unregisterEvents();
				startActivity(new Intent(getActivity(), ZJDoctorTalkActivity_.class));
			} else {
				pager.setCurrentItem(1);
			}
			break;
		case R.id.right_part:
            rightIcon.setImageResource(R.drawable.icon_sweep_un_seleted);
            Intent intent = new Intent(getActivity(), SaoyisaoActivity_.class);
			// Request code 17 ties this launch to the check in onActivityResult.
			startActivityForResult(intent, 17);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a RESULT_OK reply to request 17 switches to the joined state: the pager returns to
		// page 0, the scan icon hides and the hospital tab gets a new touch listener. A cancelled
		// scan changes nothing.
		if (requestCode == 17) {
			if (Activity.RESULT_OK == resultCode) {

			    hasHospital = true;
			    pager.setCurrentItem(0);
			    rightIcon.setVisibility(View.GONE);
			    hospitalTab.setImageResource(R.drawable.icon_my_hospital_un_seleted);
                hospitalTab.setOnTouchListener(new HospitalTabTouchListenerSecond(this));
			}
		}
	}

	/**
	 * Pages come straight from the list handed to the constructor, so getItem and getCount follow
	 * whatever that list holds when the pager asks.
	 */
	public class DoctorPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;

		public DoctorPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}
	}

	/**
	 * Applies the same joined state as a successful scan, 600 ms after the event arrives, whatever
	 * the Integer's value.
	 */
	@UiThread(delay = 600L)
	public void onEvent(Integer logon) {
		hasHospital = true;
		pager.setCurrentItem(0);
		rightIcon.setVisibility(View.GONE);
		hospitalTab.setImageResource(R.drawable.icon_my_hospital_un_seleted);
		hospitalTab.setOnTouchListener(new HospitalTabTouchListenerThird(this));
	}
}
