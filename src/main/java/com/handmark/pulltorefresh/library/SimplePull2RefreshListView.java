/*
 * A ListView that adds a header row and a footer row which the user drags to start a top refresh
 * or a bottom load. onTouchEvent drives two separate state machines, one for the header and one
 * for the footer, with states pull, release, refreshing and done. It compares a third of the drag
 * distance with the measured row height. Each transition calls updateHeaderState or
 * updateFooterState, which set padding and widget visibility. onScroll records the visible range
 * that decides whether a drag counts as being at the top or the bottom. After a release past the
 * threshold, the registered listener is called, and the caller must then call onRefreshFinished,
 * which returns the rows to done and stamps lastSaveTime.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimplePull2RefreshListView extends ListView implements
		AbsListView.OnScrollListener {

	/**
	 * Header states. headState holds one of these four values.
	 */
	private final static int RELEASE_To_REFRESH = 0;
	private final static int PULL_To_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	
	/**
	 * Footer states use the separate values 4 to 7, so a footer code never equals a header code.
	 */
	private final static int LOAD_RELEASE_To_REFRESH = 4;
	private final static int LOAD_PULL_To_REFRESH = 5;
	private final static int LOAD_REFRESHING = 6;
	private final static int LOAD_DONE = 7;

	/**
	 * Set to DONE or REFRESHING by restoreLastUpdated, which runs when the view attaches.
	 */
	private int headState;
	private int footerState = LOAD_DONE;

	private LayoutInflater inflater;

	private LinearLayout headerView;
	private TextView headLastUpdatedText;
	private ProgressBar headProgressBar;

	private View footerView;
	private ProgressBar footerProgressBar;
	private TextView footerTipsText;
	private TextView footerLastUpdatedText;
	private ImageView arrowImage;

	private RotateAnimation flipAnimation;
	private RotateAnimation reverseFlipAnimation;

	/**
	 * Set when a gesture starts or reaches the top or bottom of the list. A later ACTION_UP clears
	 * them, and so does onRefreshFinished.
	 */
	private boolean headPulling;
	private boolean footerPulling;

	/**
	 * Measured once when each row is inflated. Using the negative of a height as padding hides
	 * that row.
	 */
	private int headHeight;
	private int footerHeight;

	/**
	 * Drag origin shared by header and footer. When both rows qualify on the same event, the
	 * footer branch writes it last, with the same Y.
	 */
	private int touchStartY;

	/**
	 * Set when a drag crosses into the release state. updateFooterState uses it to play the
	 * reverse arrow animation when the drag falls back to pull.
	 */
	private boolean refreshPending;

	/**
	 * Filled by onScroll with the header and footer already subtracted, so lastVisibleItem equals
	 * totalItemCount exactly when the footer row is the last one on screen.
	 */
	private int firstVisibleItem;
	private int lastVisibleItem;
	private int totalItemCount;

	private SimpleDateFormat dateFormat;

	private TopRefreshListener topRefreshListener;
	
	private BottomRefreshListener bottomRefreshListener;
	private boolean scrollable;
	private boolean canBottomRefresh = false;
	private boolean canTopRefresh = false;
	/** 在onFocusChanged里刷新 */
	private boolean refreshOnUiChange = false;

	/**
	 * Epoch milliseconds of the last finished refresh, where 0 means nothing has been saved.
	 * elapsedSinceSave is the millisecond gap computed by restoreLastUpdated.
	 */
	private long lastSaveTime = 0;
	long elapsedSinceSave = 0;
	/**
	 * The context's class name, used as the LastTimePrefs key so that each screen keeps its own
	 * last-update time.
	 */
	private String pageKey = "";
	/**
	 * Cleared when a focus gain finishes a refresh. While it is false, onWindowFocusChanged stops
	 * finishing refreshes.
	 */
	private boolean refreshOnFocus = true;
	/**
	 * 用来标记头部是否已处于刷新状态
	 */
	boolean headRefreshed = false;

	public SimplePull2RefreshListView(Context context) {
		super(context);
		initView(context);
	}

	public SimplePull2RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SimplePull2RefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * initView already adds a footer, so enabling usually just sets the flag. Disabling removes
	 * the row, but the footer fields keep their references.
	 */
	public void setCanBottomRefresh(boolean val) {
		canBottomRefresh = val;
		if (canBottomRefresh && getFooterViewsCount() == 0) {
			initFooterView();
		} else if (footerView != null && !canBottomRefresh) {
			removeFooterView(footerView);
		}
	}

	public void setCanTopRefresh(boolean val) {
		canTopRefresh = val;
	}

	public void setDoRefreshOnUIChanged(boolean val) {
		refreshOnUiChange = val;
	}

	/**
	 * The saved time is loaded before any text is formatted. The inflater must be set before the
	 * two init calls, and a duration of 0 makes initAnimations use its 250 ms default.
	 */
	private void initView(Context context) {

		pageKey = context.getClass().getName();

		lastSaveTime = new LastTimePrefs(getContext(), pageKey).getLong("lastSaveTime", 0);
		// 解决透明度问题。
		this.setCacheColorHint(context.getResources().getColor(
				R.color.transparent));
		
		// 不响应长按
		this.setOnLongClickListener(null);

		inflater = LayoutInflater.from(context);
		initHeaderView();
		initFooterView();
		this.setOnScrollListener(this);
		// 箭头翻转动画
		initAnimations(0);
	}

	/**
	 * Measures a view that has not been attached yet, so its height is known before layout. A
	 * parent spec of 0 is unspecified with size 0. A positive layout height is measured exactly,
	 * for example 120 gives EXACTLY 120. WRAP_CONTENT or MATCH_PARENT is measured unspecified, so
	 * the view takes its content height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec
					.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Inflated without a parent, so the view has no layout params and measureView applies its
	 * MATCH_PARENT by WRAP_CONTENT default. The false flag added with the header makes the row
	 * non-selectable.
	 */
	private void initHeaderView() {

		headerView = (LinearLayout) inflater.inflate(
				R.layout.simple_pull_to_refresh_head,
				null);

		headProgressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		headLastUpdatedText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		measureView(headerView);
		headHeight = headerView.getMeasuredHeight();
		addHeaderView(headerView, null, false);
	}

	/**
	 * Each call inflates and adds another footer and repoints every footer field at it. For this
	 * reason callers check getFooterViewsCount first.
	 */
	private void initFooterView() {

		footerView = inflater.inflate(R.layout.simple_pull_to_refresh_load_more,
				null);

		// The footer layout reuses the head_ ids for its arrow, progress bar and texts.
		arrowImage = (ImageView) footerView.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.head_progressBar);
		footerTipsText = (TextView) footerView.findViewById(R.id.head_tipsTextView);
		footerLastUpdatedText = (TextView) footerView
				.findViewById(R.id.head_lastUpdatedTextView);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		addFooterView(footerView, null, false);
	}

	/**
	 * @see android.view.View#onFocusChanged(boolean, int,
	 *      android.graphics.Rect)
	 */
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		// With refreshOnUiChange set, gaining focus finishes a header left in the refreshing state
		// and drops the pending runnables. Losing focus shows the header as refreshing again, both
		// directly and through a posted runnable, and the runnable does nothing once headRefreshed
		// is true.
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (refreshOnUiChange) {
			if (gainFocus) {
				if (headRefreshed) {
					refreshOnFocus = false;
					onRefreshFinished();
				}
				removeCallbacks(showHeaderRunnable);
				removeCallbacks(hideFooterRunnable);
			} else {
				if (!headRefreshed) {
					this.restoreLastUpdated();
				}

				if (!headRefreshed) {
					post(showHeaderRunnable);
				}

			}
		}
	}

	/**
	 * @see android.view.View#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Finishes the refresh on window focus only while refreshOnFocus is still true and this
		// view itself holds focus.
		super.onWindowFocusChanged(hasWindowFocus);

		if (refreshOnUiChange) {
			if (hasWindowFocus) {
				if (headRefreshed && refreshOnFocus && this.isFocused()) {
					onRefreshFinished();
				}
			}
		}
	}

	/**
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	protected void onAttachedToWindow() {
		// Restores the header on every attach unless it is already marked refreshed. With
		// refreshOnUiChange set, this shows it expanded in the refreshing state.
		super.onAttachedToWindow();

		if (!headRefreshed)
			restoreLastUpdated();

		if (refreshOnUiChange) {

			if (!headRefreshed) {
				post(showHeaderRunnable);
			}

		}
	}

	/**
	 * @see android.view.View#onDetachedFromWindow()
	 */
	@Override
	protected void onDetachedFromWindow() {
		// Persists lastSaveTime under pageKey and clears headRefreshed, so the next attach
		// restores the header again.
		super.onDetachedFromWindow();

		LastTimePrefs lastTime= new LastTimePrefs(getContext(), pageKey);
		lastTime.putLong("lastSaveTime", lastSaveTime);
		lastTime.save();

		removeCallbacks(showHeaderRunnable);
		removeCallbacks(hideFooterRunnable);
		headRefreshed = false;
	}

	/**
	 * elapsed is in seconds. 0 shows the just-updated text, below 60 shows seconds, below 3600
	 * shows whole minutes (125 gives 2), and below 86400 shows whole hours (7300 gives 2).
	 * Negative values take the seconds branch. From one day on it shows the date of the last
	 * update, and with nothing saved yet the just-updated text.
	 */
	private String formatLastUpdated(long elapsed) {

		String lastUpdated = "刚刚更新";

		// lastSaveTime of zero or below means no time has been saved, so elapsed time is ignored.
		// For example, elapsed 200000 with a saved time gives that time's month and day.
		if (elapsed == 0 || lastSaveTime <= 0) {
			lastUpdated = "刚刚更新";
		} else if (elapsed < 60) {
			lastUpdated = elapsed + "秒前更新";
		} else if (elapsed >= 60 && elapsed < 3600) {
			lastUpdated = (elapsed / 60) + "分钟前更新";
		} else if (elapsed >= 3600 && elapsed < (3600 * 24)) {
			lastUpdated = (elapsed / 3600) + "小时前更新";
		} else if (elapsed >= (3600 * 24)) { // 大于一天的直接显示日期
			dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINESE);
			lastUpdated = dateFormat.format(new Date(lastSaveTime)) + " 前更新";
		}
		return lastUpdated;
	}

	/**
	 * Both rotations turn around the arrow's centre. setFillAfter keeps the arrow at its end
	 * angle: flip turns 0 to -180 on entering release, and reverse turns it back on returning to
	 * pull.
	 */
	private void initAnimations(int duration) {

		if (duration <= 0) {
			duration = 250;
		}
		LinearInterpolator linearInterpolator = new LinearInterpolator();

		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(linearInterpolator);
		flipAnimation.setDuration(duration);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(linearInterpolator);
		reverseFlipAnimation.setDuration(duration);
		reverseFlipAnimation.setFillAfter(true);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiblesItem,
			int visibleItemCount, int totalItemCount) {

		// Positions count the header at 0 and the footer last. For example, 10 items give a total
		// of 12; with first 3 and 9 visible, lastVisibleItem is 10 and totalItemCount is 10, so
		// the footer is on screen.
		this.firstVisibleItem = firstVisiblesItem;
		this.lastVisibleItem = firstVisiblesItem + visibleItemCount - 2;
		this.totalItemCount = totalItemCount - 2; // 补偿头部和尾部的item
		// The comparison uses the raw parameter, which shadows the field, so the header and footer
		// rows are included.
		if (totalItemCount > visibleItemCount) {
			scrollable = true;
		} else {
			scrollable = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When scrolling stops with the footer row on screen, the footer is made visible.
        if (lastVisibleItem == totalItemCount && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing unless a side is refreshing. It stamps lastSaveTime, returns each refreshing
	 * side to its done state, and clears the drag flags so the next touch starts fresh.
	 */
	public void onRefreshFinished() {
		if ( (headState == REFRESHING || footerState == LOAD_REFRESHING)) {
			lastSaveTime = System.currentTimeMillis();
			if (headState == REFRESHING) {
				headState = DONE;
				updateHeaderState();
			}
			if (footerState == LOAD_REFRESHING) {
				footerState = LOAD_DONE;
				updateFooterState();
			}
            headPulling = false;
            footerPulling = false;
            refreshPending = false;            
        }
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While the footer is loading, every touch goes straight to ListView, so no new pull can
		// start.
		if (canTopRefresh || canBottomRefresh) {
			if (canBottomRefresh) {
				if (footerState == LOAD_REFRESHING) {
					return super.onTouchEvent(event);
				}
			}
			switch (event.getAction()) {

			// A press at the top or bottom marks a pull and records its origin. In a short list
			// both rows can qualify at once.
			case MotionEvent.ACTION_DOWN:
				if ((firstVisibleItem == 0) && !headPulling) {
					headPulling = true;
					touchStartY = (int) event.getY();
				} else if ((firstVisibleItem == 0) && headPulling) {
					touchStartY = (int) event.getY();
				}
				if ((lastVisibleItem == totalItemCount)
						&& !footerPulling) {
					footerPulling = true;
					touchStartY = (int) event.getY();
				} else if ((lastVisibleItem == totalItemCount)
						&& footerPulling) {
					touchStartY = (int) event.getY();
				}
				break;

			case MotionEvent.ACTION_UP:

				// Release handling: a pull that never crossed the threshold collapses to done. A
				// drag in the release state starts refreshing and calls the listener.
				if ((headState != REFRESHING) && (headState != DONE)) {
					if ((headState == PULL_To_REFRESH)) {
						headState = DONE;
						updateHeaderState();
					}
					if ((headState == RELEASE_To_REFRESH)) {
						headState = REFRESHING;
						updateHeaderState();
						notifyTopRefresh();
					}
				}

				if ((footerState != LOAD_REFRESHING)
						&& (footerState != LOAD_DONE)) {
					if ((footerState == LOAD_PULL_To_REFRESH)) {
						footerState = LOAD_DONE;
						updateFooterState();
					}
					if ((footerState == LOAD_RELEASE_To_REFRESH)) {
						footerState = LOAD_REFRESHING;
						updateFooterState();
						notifyBottomRefresh();
					}
				}
				headPulling = false;
				footerPulling = false;
				refreshPending = false;
				break;

			case MotionEvent.ACTION_MOVE:

				// A third of the drag is compared with the row height. For example, with
				// headHeight 60 the finger must move down 180 px to reach release. A move also
				// starts a pull when the list scrolls to the top mid-gesture.
				int touchCurrentY = (int) event.getY();

				if ((!headPulling) && (firstVisibleItem == 0)) {
					headPulling = true;
					touchStartY = touchCurrentY;
				}
				if ((!footerPulling) && lastVisibleItem == totalItemCount) {
					footerPulling = true;
					touchStartY = touchCurrentY;
				}

				if (headState != REFRESHING && headPulling) {

					if (headState == RELEASE_To_REFRESH) {
						// Selecting position 0 keeps the list pinned at the header while it is
						// dragged.
						SimplePull2RefreshListView.this.setSelection(0);
						if (((touchCurrentY - touchStartY) / 3 < headHeight)
								&& (touchCurrentY - touchStartY > 0)) {
							headState = PULL_To_REFRESH;
							updateHeaderState();
						} else if ((touchCurrentY - touchStartY) <= 0) {
							headState = DONE;
							updateHeaderState();
						}
					}
					if (headState == PULL_To_REFRESH) {
						SimplePull2RefreshListView.this.setSelection(0);

						if ((touchCurrentY - touchStartY) / 3 >= headHeight) {
							headState = RELEASE_To_REFRESH;
							refreshPending = true;
							updateHeaderState();
						} else if ((touchCurrentY - touchStartY) <= 0) {
							headState = DONE;
							updateHeaderState();
						}

					}
					// A downward drag from done enters pull. The padding step below then applies
					// within the same event.
					if ((headState == DONE) && (touchCurrentY - touchStartY > 0)) {
						headState = PULL_To_REFRESH;
						updateHeaderState();
					}

					// The top padding follows the finger. For example, headHeight 60 and a 90 px
					// drag give 30 - 60 = -30, so half the header shows.
					if (headState == PULL_To_REFRESH) {
						headerView.setPadding(
								0,
								(headHeight * (-1))
										+ (touchCurrentY - touchStartY) / 3, 0,
								0);
					}

					if (headState == RELEASE_To_REFRESH) {
						headerView.setPadding(0,
								(touchCurrentY - touchStartY) / 3 - headHeight,
								0, 0);
					}

				}

				// 尾部拉动时状态的转变

				if ((footerState != LOAD_REFRESHING) && footerPulling) {

					// Mirror of the header logic, with upward distance measured as touchStartY -
					// touchCurrentY. The selected position is first visible plus visible count
					// from the last onScroll.
					if (footerState == LOAD_RELEASE_To_REFRESH) {
						SimplePull2RefreshListView.this.setSelection(lastVisibleItem
								+ 2);

						if (((touchStartY - touchCurrentY) / 3 < footerHeight)
								&& (touchStartY - touchCurrentY > 0)) {
							footerState = LOAD_PULL_To_REFRESH;
							updateFooterState();
						} else if ((touchStartY - touchCurrentY) <= 0) {
							footerState = LOAD_DONE;
							updateFooterState();
						}

					}

					if (footerState == LOAD_PULL_To_REFRESH) {
						SimplePull2RefreshListView.this.setSelection(lastVisibleItem
								+ 2);

						if ((touchStartY - touchCurrentY) / 3 >= footerHeight) {
							footerState = LOAD_RELEASE_To_REFRESH;
							refreshPending = true;
							updateFooterState();

						} else if ((touchStartY - touchCurrentY) <= 0) {
							footerState = LOAD_DONE;
							updateFooterState();
						}

					}

					if ((footerState == LOAD_DONE)
							&& (touchStartY - touchCurrentY > 0)) {
						footerState = LOAD_PULL_To_REFRESH;
						updateFooterState();
					}

					// Bottom padding grows with an upward drag. For example, footerHeight 50 and a
					// 60 px drag give 20 - 50 = -30.
					if (footerState == LOAD_PULL_To_REFRESH) {
						footerView
								.setPadding(
										0,
										0,
										0,
										(footerHeight * (-1))
												+ (touchStartY - touchCurrentY)
												/ 3);
					}
					if (footerState == LOAD_RELEASE_To_REFRESH) {
						footerView
								.setPadding(
										0,
										0,
										0,
										(touchStartY - touchCurrentY) / 3
												- footerHeight);
					}
				}
				break;
			}
		}
		// Each event is still passed to ListView, so normal scrolling continues alongside the pull
		// handling.
		return super.onTouchEvent(event);

	}

	/**
	 * Maps headState onto the header widgets. Pull refreshes the elapsed text in seconds, and done
	 * collapses the row with a negative top padding. Release and pull leave padding to
	 * onTouchEvent.
	 */
	private void updateHeaderState() {
		switch (headState) {
		case RELEASE_To_REFRESH:
			headProgressBar.setVisibility(View.VISIBLE);
			headLastUpdatedText.setVisibility(View.VISIBLE);
			break;
		case PULL_To_REFRESH:
			headProgressBar.setVisibility(View.VISIBLE);
			headLastUpdatedText.setVisibility(View.VISIBLE);
			headLastUpdatedText
					.setText(this
							.formatLastUpdated((System.currentTimeMillis() - lastSaveTime) / 1000));

			// Leaving release for pull consumes the pending flag.
			if (refreshPending) {
				refreshPending = false;
			}
			break;
		case REFRESHING:
			showHeaderLoading();
			break;
		case DONE:
			headerView.setPadding(0, headHeight * -1, 0, 0);
			headProgressBar.setVisibility(View.GONE);
			headLastUpdatedText.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Maps footerState onto the footer widgets. Release flips the arrow, refreshing shows the
	 * spinner, and done collapses the row with a negative top padding of its height.
	 */
	private void updateFooterState() {

		switch (footerState) {
		case LOAD_RELEASE_To_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			footerProgressBar.setVisibility(View.GONE);

			footerTipsText.setVisibility(View.VISIBLE);
			footerLastUpdatedText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipAnimation);

			footerTipsText.setText(R.string.p2refresh_release_refresh);
			break;
		case LOAD_PULL_To_REFRESH:
			footerProgressBar.setVisibility(View.GONE);
			footerTipsText.setVisibility(View.VISIBLE);
			footerLastUpdatedText.setVisibility(View.VISIBLE);
			footerLastUpdatedText
					.setText(this
							.formatLastUpdated((System.currentTimeMillis() - lastSaveTime) / 1000));
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// The reverse animation plays only when pull is reached from release, that is, when
			// refreshPending was set. An entry from done shows the arrow without animating.
			if (refreshPending) {
				refreshPending = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(reverseFlipAnimation);
				footerTipsText.setText(R.string.p2refresh_pull_to_refresh);
				break;
			} else {
				footerTipsText.setText(R.string.p2refresh_pull_to_refresh);
			}
			break;
		case LOAD_REFRESHING:
			showFooterLoading();
			break;
		case LOAD_DONE:
			footerView.setPadding(0, footerHeight * -1, 0, 0);

			footerProgressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.arrow);
			footerTipsText.setText(R.string.p2refresh_pull_to_refresh);
			footerLastUpdatedText.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Zero padding shows the full header while it loads.
	 */
	private void showHeaderLoading() {
		headerView.setPadding(0, 0, 0, 0);

		headProgressBar.setVisibility(View.VISIBLE);
		headLastUpdatedText.setVisibility(View.VISIBLE);
	}

	/**
	 * The footer loading view hides the arrow and shows the progress bar, with the row at full
	 * height.
	 */
	private void showFooterLoading() {

		footerView.setPadding(0, 0, 0, 0);

		footerProgressBar.setVisibility(View.VISIBLE);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.GONE);
		footerTipsText.setText(R.string.p2refresh_doing_head_refresh);
		footerLastUpdatedText.setVisibility(View.VISIBLE);
	}

	/*
	 * interface定义的回调接口，通过它的set方法中建立对应关系， 然后在需要的时候，用它的方法来响应对应的事件。
	 */
	public interface TopRefreshListener {
		public void onRefresh();
	}

	public interface BottomRefreshListener {
		public void onRefresh();
	}

	/**
	 * @param topRefreshListener
	 *            设置更新监听，不为null的时候表示可以更新
	 */
	public void setOnTopRefreshListener(TopRefreshListener topRefreshListener) {
		if (topRefreshListener != null) {
			this.topRefreshListener = topRefreshListener;
			canTopRefresh = true;
		}
	}
	/**
	 * A non-null listener turns bottom refresh on and adds a footer only if none exists.
	 */
	public void setOnBottomRefreshListener(BottomRefreshListener bottomRefreshListener) {
		if (bottomRefreshListener != null) {
			this.bottomRefreshListener = bottomRefreshListener;
			this.canBottomRefresh = true;
			if (canBottomRefresh && this.getFooterViewsCount() == 0) {
				initFooterView();
			}
		}
	}

	private void notifyTopRefresh() {
		if (topRefreshListener != null) {
			topRefreshListener.onRefresh();
		}
	}
	private void notifyBottomRefresh() {
		if (bottomRefreshListener != null) {
			bottomRefreshListener.onRefresh();
		}
		
	}

	/**
	 * With refreshOnUiChange set, shows the header fully expanded in the REFRESHING state with the
	 * elapsed text, marks it refreshed and scrolls to the top. A saved time of -1 shows the fixed
	 * just-updated text instead. No listener is called. Without the flag, the header collapses to
	 * DONE.
	 */
	public void restoreLastUpdated() {

		long lastTime = this.lastSaveTime;

		if (this.refreshOnUiChange) {
			headProgressBar.setVisibility(View.VISIBLE);

			elapsedSinceSave = System.currentTimeMillis() - lastTime;
			long elapsed = elapsedSinceSave / 1000;

			if (lastTime == -1) {

				headLastUpdatedText.setText("刚刚更新");
				headLastUpdatedText.setVisibility(View.VISIBLE);
				headerView.setPadding(0, 0, 0, 0);
				headerView.invalidate();

				headState = REFRESHING;
				headRefreshed = true;
				SimplePull2RefreshListView.this.setSelection(0);
			} else {

				headLastUpdatedText.setText(this.formatLastUpdated(elapsed));
				headLastUpdatedText.setVisibility(View.VISIBLE);
				headerView.setPadding(0, 0, 0, 0);
				headerView.invalidate();

				headState = REFRESHING;
				headRefreshed = true;
				SimplePull2RefreshListView.this.setSelection(0);
			}

		} else {
			headerView.setPadding(0, headHeight * -1, 0, 0);
			headerView.invalidate();

			headState = DONE;
			updateHeaderState();
		}

	}

	/**
	 * Posted on attach and on focus loss. It rechecks headRefreshed because the header may have
	 * been restored before it runs.
	 */
	Runnable showHeaderRunnable = new Runnable() {

		@Override
		public void run() {
			if (!headRefreshed)
				restoreLastUpdated();
		}
	};

	/**
	 * Finishes the refresh only if the header is currently marked refreshed. It is removed
	 * together with showHeaderRunnable on focus gain and on detach.
	 */
	Runnable hideFooterRunnable = new Runnable() {

		@Override
		public void run() {
			if (headRefreshed)
				SimplePull2RefreshListView.this.onRefreshFinished();
		}
	};

}
