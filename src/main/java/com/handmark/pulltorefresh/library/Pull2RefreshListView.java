/*
 * A ListView with a pull-down refresh header and a load-more footer, both driven from its own
 * touch and scroll callbacks. onTouchEvent moves headState through DONE, PULL_2_REFRESH,
 * RELEASE_2_REFRESH and REFRESHING, shifting the header's top padding with the drag and calling
 * OnRefreshListener on release. onScroll records visible positions, which onScrollStateChanged
 * uses to start OnLoadListener when the last row is shown and scrolling stops. Callers must call
 * onRefreshComplete and onLoadComplete to return to the idle states. The last refresh time is kept
 * in LastTimePrefs under the context's class name, and with doRefreshOnUIChanged set, attach and
 * focus changes put the header straight into the refreshing state.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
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

public class Pull2RefreshListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header states. headState is not set in init, so as an int field it starts at 0
     * (RELEASE_2_REFRESH) until autoRefreshHeader, a touch or onRefreshComplete assigns it.
     */
    private static final int RELEASE_2_REFRESH = 0; // 释放后刷新
    private static final int PULL_2_REFRESH = 1; // 下拉刷新
    private static final int REFRESHING = 2; // 正在刷新
    private static final int DONE = 3; // 完成
    private int headState;

    /**
     * Footer states. footState starts at 0, which matches none of them, until initFooter sets it.
     */
    private static final int FOOTER_MORE = 1; // footerView正在加载更多
    private static final int FOOTER_CLICK_LOAD_MORE = 2; // footerView显示点击加载
    private static final int FOOTER_AUTO_HIDE = 3; // 隐藏FooterView
    private int footState;

    /**
     * Finger travel is divided by this to get the header offset; with a 60 px header the finger
     * must move 180 px to reach RELEASE_2_REFRESH.
     */
    private static final int RATIO = 3;
    private LayoutInflater inflater;
    private int touchStartY;
    // 第一个可见项的索引
    private int firstVisibleItem;
    // 最后一个可见项的索引（扣除头尾）
    private int lastVisibleItem;
    // 列表最后一项的索引（扣除头尾）
    private int lastVisibleLimit;
    private boolean isScrollingDown;
    // 头部View
    private LinearLayout headView;
    private TextView tipsTextView;
    private TextView lastUpdatedTextView;
    private ImageView arrowImageView;
    private ProgressBar headProgressBar;
    // 尾部View
    private View footerView;
    private ProgressBar footerProgressBar;
    private TextView loadMoreTextView;
    /**
     * Setting either listener also turns on canRefresh or canLoadMore.
     */
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    // 是否能进行加载更多
    boolean canLoadMore = false;
    /**
     * True once a drag has begun while position 0 was the first visible row; touchStartY is only
     * meaningful while this is set.
     */
    private boolean touchStarted;
    // 是否进入过松开刷新状态，回到下拉刷新状态时用于播放箭头回转动画
    private boolean releaseTriggered;
    /**
     * Built by initAnimation; flipUpAnimation turns the arrow when release-to-refresh is reached
     * and flipDownAnimation turns it back.
     */
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    // 整个header布局的高度值
    private int headHeight;
    private int headWidth;
    // 还要判断是否能够刷新，可能某些界面只想要滑动加载更多，不想要下拉刷新
    boolean canRefresh = false;
    // 滑动到底部时是否自动加载更多
    private boolean autoLoadMore = false;
    private SimpleDateFormat dateFormat;
    // 刷新完成后是否把listview移动到第一行
    private boolean moveToFirstItemAfterRefresh = false;
    // UI改变的时候是否进行刷新(比如窗口切换的时候就可以进行刷新)
    private boolean doRefreshOnUIChanged = false;
    /**
     * 0 means no refresh was ever recorded. Loaded in init, saved on detach and set to the current
     * time in onRefreshComplete.
     */
    private long lastUpdateTimeMillis = 0;
    /**
     * Written by autoRefreshHeader as milliseconds since the saved refresh time.
     */
    long timeDiffMillis = 0;
    /**
     * Set only by autoRefreshHeader and cleared by onRefreshComplete and onDetachedFromWindow; it
     * tells the focus callbacks that a refresh is shown but its callback may still be owed.
     */
    boolean isRefreshing = false;
    // 该listview的标签，主要用于多listview的时候打印区分log
    String label;
    // 使用共享preference的名字
    private String sharedPrefName = "";
    // 窗口发生变化的时候刷新的任务
    Runnable autoRefreshTask = new AutoRefreshTask(this);
    /**
     * Both tasks are removed on detach and when focus is gained; autoRefreshTask is posted on
     * attach or on focus loss.
     */
    Runnable pendingTask = new DetachTask(this);
    // 窗口获得焦点时是否允许触发刷新
    private boolean allowWindowRefresh = true;

    public Pull2RefreshListView(Context context) {
        super(context);
        // Every constructor runs the same init after the superclass is set up.
        init(context);
    }

    public Pull2RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Pull2RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    // 初始化配置 上拉加载更多
    public void setCanLoadMore(boolean isCanLoadMore) {
        canLoadMore = isCanLoadMore;
        // The footer count check keeps a second footer from being added; turning the flag off
        // removes the footer, and turning it on again with no footer left inflates a new one.
        if (canLoadMore && getFooterViewsCount() == 0) {
            initFooter();
        } else if (null != footerView && !canLoadMore) {
            removeFooterView(footerView);
        }
    }

    //是否能进行下拉刷新
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    // 是否能自动加载更多
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    // 刷新完成后是否移动到第一行
    public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
        this.moveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
    }

    // UI改变的时候是否进行刷新(比如窗口切换的时候就可以进行刷新)
    public void setDoRefreshOnUIChanged(boolean doRefreshOnUIChanged) {
        this.doRefreshOnUIChanged = doRefreshOnUIChanged;
    }

    public String getLabel() {
        return label;
    }

    // 设置该PullView的标签
    public void setLabel(String label) {
        this.label = label;
    }

    private void init(Context context) {
        // The key is the context's class name, so every view created from the same activity class
        // shares one saved time.
        sharedPrefName = context.getClass().getName();
        Log.e("Pull2RefreshListView", "mSharedPrefName --- >" + sharedPrefName);
        LastTimePrefs prefs = new LastTimePrefs(getContext(), sharedPrefName);
        // A default of 0 marks "never refreshed", which formatLastUpdate and autoRefreshHeader
        // turn into "刚刚更新".
        lastUpdateTimeMillis = prefs.getLong(
                "lastSaveTime", 0l);
        Log.e("Pull2RefreshListView", "mLastUpdateTimeMillis --- >" + lastUpdateTimeMillis);

        setCacheColorHint(context.getResources().getColor(R.color.transparent));
        // 去除listView 的原始长按事件
        setOnLongClickListener(null);
        inflater = LayoutInflater.from(context);
        // inflater must be assigned first because initHeader inflates the header with it;
        // initFooter reuses it later.
        initHeader();
        // The list listens to its own scrolling to keep firstVisibleItem and the last-row indices
        // current.
        setOnScrollListener(this);
        // 0 selects the default 250 ms duration.
        initAnimation(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The last refresh time is written back under the same key init reads, so the next view
        // for this context class starts from it.
        LastTimePrefs prefs = new LastTimePrefs(getContext(), sharedPrefName);
        prefs.putLong("lastSaveTime", lastUpdateTimeMillis);
        prefs.save();

        // Posted tasks are cancelled so nothing runs against a detached view.
        removeCallbacks(autoRefreshTask);
        removeCallbacks(pendingTask);
        // Clearing the flag lets the next onAttachedToWindow call autoRefreshHeader again.
        isRefreshing = false;
    }

    /**
     * On focus gain a refresh that is already showing gets its callback fired; on focus loss the
     * refreshing header is shown and autoRefreshTask is posted. Nothing happens unless
     * doRefreshOnUIChanged is set.
     */
    @Override
    protected void onFocusChanged(boolean pGainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(pGainFocus, direction, previouslyFocusedRect);
        if (doRefreshOnUIChanged) {
            if (pGainFocus) {
                //窗口切换回来恢复之前的刷新任务
                if (isRefreshing) {
                    // Blocks onWindowFocusChanged from firing the same refresh a second time;
                    // onRefreshComplete sets it back to true.
                    allowWindowRefresh = false;
                    triggerRefresh();
                    System.out.println(label + " --->>> 刷新啦 ~~~  onFocusChanged__pGainFocus = " + pGainFocus);

                }
                // Cancelled after the refresh has been fired, so a task posted at the earlier
                // focus loss does not run now.
                removeCallbacks(autoRefreshTask);
                removeCallbacks(pendingTask);
            } else {
                //失去焦点时显示刷新头部并开启刷新任务
                if (!isRefreshing) autoRefreshHeader();
                if (!isRefreshing) post(autoRefreshTask); // 开启刷新任务
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean pHasWindowFocus) {
        super.onWindowFocusChanged(pHasWindowFocus);
        if (doRefreshOnUIChanged) {
            // Fires only while a refresh is showing and the focus path has not already fired it.
            if (pHasWindowFocus && isRefreshing && allowWindowRefresh) {
                if (isFocused()) { // 是焦点窗口就进行刷新
                    triggerRefresh();
                    System.out.println(label + " --->>> 刷新啦 ~~~  onWindowFocusChanged___pHasWindowFocus = " + pHasWindowFocus);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs whenever no refresh is in progress: with doRefreshOnUIChanged it shows the
        // refreshing header, otherwise it hides the header in the DONE state.
        if (!isRefreshing) autoRefreshHeader();
        if (doRefreshOnUIChanged && !isRefreshing) {
            System.out.println(label + " --->>> onAttachedToWindow and 开启了自动刷新线程");
            post(autoRefreshTask); // 开启刷新任务
        }
    }

    private void initHeader() {
        // Inflated with no parent, so it has no layout params and measureView falls back to
        // MATCH_PARENT by WRAP_CONTENT.
        headView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_head, null);
        arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
        arrowImageView.setMinimumWidth(70);
        arrowImageView.setMinimumHeight(50);

        headProgressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
        tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
        lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
        // The header is measured before it is attached so headHeight is known; -headHeight is the
        // top padding that hides it.
        measureView(headView);
        // 定义listView headerView的长度和宽度，对此后下拉距离的控制有作用
        headHeight = headView.getMeasuredHeight();
        headWidth = headView.getMeasuredWidth();
        // The header row is added as not selectable.
        addHeaderView(headView, null, false);
    }

    /**
     * The argument is in seconds. For example, 90 gives "1分钟前更新" and 7200 gives "2小时前更新".
     * From one day on it gives the date of the last update; with none saved yet, "刚刚更新".
     */
    private String formatLastUpdate(long seconds) {
        String formatTime = "刚刚更新";
        // Zero elapsed seconds or no saved time both give "刚刚更新".
        if (seconds == 0 || lastUpdateTimeMillis <= 0) {
            formatTime = "刚刚更新";
        } else if (seconds < 60) {
            formatTime = seconds + "秒前更新";
        } else if (seconds >= 60 && seconds < 60 * 60) {
            // Integer division drops the remainder: 3599 seconds gives 59 minutes.
            formatTime = seconds / 60 + "分钟前更新";
        } else if (seconds >= 60 * 60 && seconds < 60 * 60 * 24) {
            formatTime = seconds / 3600 + "小时前更新";
        } else if (seconds >= 24 * 60 * 60) {
            // From one day on, the label shows the month and day of the saved time rather than an
            // elapsed count.
            dateFormat = new SimpleDateFormat("MM-dd");
            formatTime = dateFormat.format(new Date(lastUpdateTimeMillis)) + " 前更新";
        }
        return formatTime;
    }

    // 初始化底部FooterView控件
    private void initFooter() {
        // Inflates the footer, hidden until a load-more state shows it, and picks the starting
        // footState from autoLoadMore as it is at that moment.
        footerView = inflater.inflate(R.layout.pull_to_refresh_load_more, null);
        footerView.setVisibility(View.GONE);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
        loadMoreTextView = (TextView) footerView.findViewById(R.id.load_more);
        footerView.setOnClickListener(new LoadMoreClickListener(this));
        addFooterView(footerView);

        if (autoLoadMore) {
            footState = FOOTER_AUTO_HIDE;
        } else {
            footState = FOOTER_CLICK_LOAD_MORE;
        }
    }


    private void initAnimation(int TIME) {
        // A non-positive argument gives the 250 ms default.
        int rotateAnimDuration = TIME <= 0 ? 250 : TIME;
        LinearInterpolator lir = new LinearInterpolator();
        // Turns about the view's centre from 0 to -180 degrees; setFillAfter keeps the arrow at
        // the end angle until clearAnimation is called.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(lir);
        flipUpAnimation.setDuration(rotateAnimDuration);
        flipUpAnimation.setFillAfter(true);

        // The reverse turn, from -180 back to 0, used when the drag drops back below the
        // threshold.
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(lir);
        flipDownAnimation.setDuration(rotateAnimDuration);
        flipDownAnimation.setFillAfter(true);
    }

    /**
     * Measures a view that is not attached yet. Width gets an UNSPECIFIED spec from a 0 parent
     * spec, so the view picks its own width; height is exact when the layout params give a
     * positive size, otherwise UNSPECIFIED so the view reports its content height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Records where the list is for the touch and load-more logic; the positions here count the
     * header and footer.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // The -2 assumes one header and one footer. With 1 header, 10 rows and 1 footer, total is
        // 12 and the limit is 10; when 9 items show from position 3, last is 3 + 9 - 2 = 10, equal
        // to the limit, so the bottom is reached.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount - 2;
        this.lastVisibleLimit = totalItemCount - 2;
        if (totalItemCount > visibleItemCount) {
            isScrollingDown = true;
        } else {
            isScrollingDown = false;
        }
    }

    /**
     * Starts load-more when the last data row is visible, scrolling has stopped, no load is
     * running and load-more is enabled.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 当显示最后一条索引并滑动状态为SCROLL_STATE_IDLE空闲的时候
        if (lastVisibleItem == lastVisibleLimit && scrollState == SCROLL_STATE_IDLE
                && footState != FOOTER_MORE && canLoadMore
        ) {
            if (autoLoadMore) {
                // The two branches differ only in that, with refresh enabled, no load starts while
                // the header is refreshing.
                if (canRefresh) { // 允许下拉刷新 就拿headstate 作判断
                    if (headState == REFRESHING) { // 正在刷新时不加载更多
                        return;
                    }
                    // 显示加载更多
                    footerView.setVisibility(View.VISIBLE);
                    // FOOTER_MORE makes this method and onTouchEvent stand aside until
                    // onLoadComplete changes it.
                    footState = FOOTER_MORE;
                    // startLoadMore runs before updateFooterState, so if the listener calls
                    // onLoadComplete at once, updateFooterState then shows the completed state.
                    startLoadMore();
                    updateFooterState();
                } else {
                    // 显示加载更多
                    footerView.setVisibility(View.VISIBLE);
                    footState = FOOTER_MORE;
                    startLoadMore();
                    updateFooterState();
                }
            } else {
                // With auto load off, reaching the bottom only shows the tap-to-load prompt.
                Log.d("Pull2RefreshListView", "显示 ---- 》点击加载 ---> 加载中...");
                // 显示点击加载
                footState = FOOTER_CLICK_LOAD_MORE;
                updateFooterState();
            }
        }
    }

    // 刷新footerView的按钮状态
    private void updateFooterState() {
        // Nothing changes while load-more is off, and a footState of 0 matches no case.
        if (canLoadMore) {
            switch (footState) {
                // 加载更多转圈
                case FOOTER_MORE:
                    if (!loadMoreTextView.getText().equals(R.string.p2refresh_doing_end_refresh)) {
                        loadMoreTextView.setText(R.string.p2refresh_doing_end_refresh);
                        loadMoreTextView.setVisibility(View.VISIBLE);
                        footerProgressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                // 点击加载更多
                case FOOTER_CLICK_LOAD_MORE:
                    loadMoreTextView.setText(R.string.p2refresh_end_click_load_more);
                    loadMoreTextView.setVisibility(View.VISIBLE);
                    footerProgressBar.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                    break;
                case FOOTER_AUTO_HIDE:  // 隐藏FooterView
                    footerView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    // 如果当前处于刷新状态，再次触发刷新回调
    public void triggerRefresh() {
        // Only acts while the header is already REFRESHING; it fires the callback again and clears
        // the drag flags but leaves headState, so onRefreshComplete is still needed.
        if (headState == REFRESHING) {
            notifyRefresh();
            touchStarted = false;
            releaseTriggered = false;
        }
    }

    /**
     * Only watches the gesture to drive the header; every event still goes to super, so the list
     * scrolls normally. Only DOWN, UP and MOVE are handled here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With refresh off, or while the footer is loading, the header is never dragged.
        if (!canRefresh) return super.onTouchEvent(event);
        // 正在加载更多的时候，不能继续移动head
        if (canLoadMore && footState == FOOTER_MORE) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:   // down 事件
                // A drag can only begin while position 0, the header row, is the first visible
                // item; a second DOWN during a drag moves the start point.
                if (firstVisibleItem == 0 && !touchStarted) {
                    touchStarted = true;
                    touchStartY = (int) event.getY();
                } else if (firstVisibleItem == 0 && touchStarted) {
                    // 已在触摸过程中，重置起点Y
                    touchStartY = (int) event.getY();
                }
                break;

            // 手指抬起
            case MotionEvent.ACTION_UP:   // up 事件
                // Releasing in PULL_2_REFRESH hides the header; releasing in RELEASE_2_REFRESH
                // starts the refresh and calls the listener. Because PULL is checked first and
                // sets DONE, one release never takes both steps.
                if (headState != REFRESHING) {
                    if (headState == DONE) {
                    }
                    if (headState == PULL_2_REFRESH) {
                        headState = DONE;
                        updateHeaderState();
                    }
                    if (headState == RELEASE_2_REFRESH) {
                        headState = REFRESHING;
                        updateHeaderState();
                        notifyRefresh();
                    }
                }
                touchStarted = false;
                releaseTriggered = false;
                break;
            case MotionEvent.ACTION_MOVE:   // move 事件
                int currentY = (int) event.getY();

                // A drag can also start partway through a gesture, once the list has scrolled back
                // to the top; the start point is taken there so the header does not jump.
                if (!touchStarted && firstVisibleItem == 0) {
                    touchStarted = true;
                    touchStartY = currentY;
                }
                // 如果处于刷新状态就不需要再继续改变了，直到刷新状态变为initial状态才重置
                if (REFRESHING != headState && touchStarted) {
                    if (headState == RELEASE_2_REFRESH) {
                        // setSelection(0) keeps the header row pinned at the top while it is
                        // dragged.
                        setSelection(0);
                        // 往上推了，推到了屏幕足够掩盖head的程度，但是还没有推到全部掩盖的地步
                        if (((currentY - touchStartY) / RATIO < headHeight)
                                && (currentY - touchStartY) > 0) {
                            // Backing off below the threshold: with a 60 px header, a 150 px drag
                            // gives 150 / 3 = 50, under 60, so the state returns to PULL_2_REFRESH
                            // and the arrow flips back.
                            headState = PULL_2_REFRESH;
                            updateHeaderState();
                        } else if (currentY - touchStartY <= 0) { // 一下子推到顶了
                            headState = DONE;
                            updateHeaderState();
                        }
                    }
                    // 还没有到达显示松开刷新的时候
                    if (headState == PULL_2_REFRESH) {
                        setSelection(0);
                        // 下拉到可以进入RELEASE_2_REFRESH的状态
                        if ((currentY - touchStartY) / RATIO >= headHeight) {
                            // A 180 px drag over a 60 px header gives exactly 60, reaching the
                            // threshold; releaseTriggered makes a later return to PULL_2_REFRESH
                            // play the flip-down animation.
                            headState = RELEASE_2_REFRESH;
                            releaseTriggered = true;
                            updateHeaderState();
                        } else if (currentY - touchStartY <= 0) { // 一下子推到顶了
                            headState = DONE;
                            updateHeaderState();
                        }

                    }
                    // DONE状态下
                    if (headState == DONE) {
                        // DONE is checked after the other two states, so a move that turns DONE
                        // into PULL_2_REFRESH only gets its padding here and can reach
                        // RELEASE_2_REFRESH on a later move.
                        if (currentY - touchStartY > 0) {
                            headState = PULL_2_REFRESH;
                            updateHeaderState();
                        }
                    }
                    // 更新headView的size
                    if (headState == PULL_2_REFRESH) {
                        // Top padding grows from -headHeight with a third of the drag: a 60 px
                        // header dragged 90 px gets -30, so half of it shows.
                        headView.setPadding(0, -1 * headHeight + (currentY - touchStartY) / RATIO, 0, 0);
                    }
                    // 更新headView的paddingTop
                    if (headState == RELEASE_2_REFRESH) {
                        // Same formula past the threshold; padding turns positive, leaving a gap
                        // above the header.
                        headView.setPadding(0, (currentY - touchStartY) / RATIO - headHeight, 0, 0);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Applies the visuals for headState. PULL and RELEASE padding comes from onTouchEvent, while
     * REFRESHING and DONE set their own padding (0 and -headHeight).
     */
    private void updateHeaderState() {
        switch (headState) {
            case RELEASE_2_REFRESH: // 释放刷新
                arrowImageView.setVisibility(View.VISIBLE);
                headProgressBar.setVisibility(View.GONE);
                tipsTextView.setVisibility(View.VISIBLE);
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                arrowImageView.clearAnimation();
                arrowImageView.startAnimation(flipUpAnimation);
                tipsTextView.setText(R.string.p2refresh_release_refresh);
                break;
            case PULL_2_REFRESH:// 下拉刷新
                headProgressBar.setVisibility(View.GONE);
                tipsTextView.setVisibility(View.VISIBLE);
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                // Elapsed seconds since the saved refresh time.
                lastUpdatedTextView.setText(formatLastUpdate((System.currentTimeMillis() - lastUpdateTimeMillis) / 1000));
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(View.VISIBLE);
                // The flip-down only plays after RELEASE_2_REFRESH was reached, and the flag is
                // cleared so it plays once.
                if (releaseTriggered) {
                    releaseTriggered = false;
                    arrowImageView.clearAnimation();
                    arrowImageView.startAnimation(flipDownAnimation);
                    tipsTextView.setText(R.string.p2refresh_pull_to_refresh);
                } else {
                    tipsTextView.setText(R.string.p2refresh_pull_to_refresh);
                }
                break;
            case REFRESHING:// 正在刷新
                showRefreshingHeader();
                break;
            case DONE:// 初始状态
                headView.setPadding(0, -1 * headHeight, 0, 0);
                headProgressBar.setVisibility(View.GONE);
                arrowImageView.clearAnimation();
                arrowImageView.setImageResource(R.drawable.arrow);
                tipsTextView.setText(R.string.p2refresh_pull_to_refresh);
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    // 显示正在刷新的头部
    private void showRefreshingHeader() {
        // Zero padding shows the header at its full measured height.
        headView.setPadding(0, 0, 0, 0);
        headProgressBar.setVisibility(View.VISIBLE);
        arrowImageView.clearAnimation();
        arrowImageView.setVisibility(View.GONE);
        tipsTextView.setText(R.string.p2refresh_doing_head_refresh);
        lastUpdatedTextView.setVisibility(View.VISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        // A null listener is ignored and keeps any earlier one; a non-null one turns refresh on
        // even after setCanRefresh(false).
        if (null == refreshListener) {
            return;
        }
        this.refreshListener = refreshListener;
        canRefresh = true;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        if (null == loadListener) {
            return;
        }
        this.loadListener = loadListener;
        canLoadMore = true;
        // A footer is only created when none exists yet.
        if (canLoadMore && getFooterViewsCount() == 0) {
            initFooter();
        }
    }

    // 下拉刷新的回调接口
    public interface OnRefreshListener {
        void onRefresh();
    }

    // 自动加载更多下一页的回调接口
    public interface OnLoadListener {
        void onLoadMore();
    }

    // 通知外部进行刷新
    private void notifyRefresh() {
        // With no listener nothing is called, but headState stays REFRESHING until
        // onRefreshComplete.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    // 刷新完成后必须调用此接口，使得View从刷新状态回到初始状态
    public void onRefreshComplete() {
        // Stamps the refresh time, hides the header through DONE, clears isRefreshing and lets the
        // window-focus path fire again.
        lastUpdateTimeMillis = System.currentTimeMillis();
        headState = DONE;
        updateHeaderState();
        isRefreshing = false;

        if (moveToFirstItemAfterRefresh) {
            // firstVisibleItem is reset here so a new drag can start before onScroll reports the
            // new position.
            firstVisibleItem = 0;
            setSelection(0);
        }
        allowWindowRefresh = true;
    }

    // 加载更多数据
    final void startLoadMore() {
        // Without a load listener nothing happens, not even the footer text; with one, the text
        // and spinner are shown before the callback.
        if (loadListener != null) {
            loadMoreTextView.setText(R.string.p2refresh_doing_end_refresh);
            loadMoreTextView.setVisibility(View.VISIBLE);
            footerProgressBar.setVisibility(View.VISIBLE);
            loadListener.onLoadMore();
        }
    }

    // 加载更多后的必须的回调
    public void onLoadComplete() {
        // Returns footState to the same value initFooter chose, leaving FOOTER_MORE so scrolling
        // and dragging can load or refresh again.
        if (autoLoadMore) {
            footState = FOOTER_AUTO_HIDE;
        } else {
            footState = FOOTER_CLICK_LOAD_MORE;
        }
        updateFooterState();
    }

    // 窗体发生改变时自动调用的刷新函数
    public void autoRefreshHeader() {
        // 上次记录的更新时间
        long LastSaveTime = lastUpdateTimeMillis;
        // With doRefreshOnUIChanged, shows the header fully open in REFRESHING and sets
        // isRefreshing without calling the listener; the callback is later fired through
        // triggerRefresh from the focus handlers. Otherwise it hides the header and sets DONE.
        if (doRefreshOnUIChanged) {
            headProgressBar.setVisibility(View.VISIBLE);
            arrowImageView.clearAnimation();
            arrowImageView.setVisibility(View.GONE);
            tipsTextView.setText(R.string.p2refresh_doing_head_refresh);
            // Uses the copy taken before this branch, so the elapsed time is measured against the
            // saved refresh time.
            timeDiffMillis = System.currentTimeMillis() - LastSaveTime;
            long TheTimeDiffSeconds = timeDiffMillis / 1000;
            System.out.println(label + "___TimeDiffSeconds = " + TheTimeDiffSeconds);
            // The branches differ only in the time label: no saved time gives "刚刚更新", otherwise a
            // saved time 45 minutes back gives 2700 seconds and "45分钟前更新".
            if (LastSaveTime <= 0) {
                System.out.println(label + "__第一次进入应用,显示正在刷新。 _LastSaveTime == -1........");
                lastUpdatedTextView.setText("刚刚更新");
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                headView.setPadding(0, 0, 0, 0);
                headView.invalidate();
                headState = REFRESHING;
                isRefreshing = true;

                // setSelection(0) scrolls the list so the opened header is on screen.
                setSelection(0);
            } else {
                System.out.println(label + "__直接显示正在刷新 _LastSaveTime >= mUpdateIntervalMillis ........");
                lastUpdatedTextView.setText(formatLastUpdate(TheTimeDiffSeconds));
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                headView.setPadding(0, 0, 0, 0);
                headView.invalidate();
                headState = REFRESHING;
                isRefreshing = true;
                // setSelection(0) 会强制显示HeaderView。
                setSelection(0);
            }
        } else {
            System.out.println(label + " 没有开启自动下拉刷新........");
            // The header is hidden by hand before updateHeaderState, which for DONE sets the same
            // padding and resets the arrow and text.
            headView.setPadding(0, -1 * headHeight, 0, 0);
            headView.invalidate();
            headState = DONE;
            updateHeaderState();
        }
    }
}
