/*
 * Turns a ListView into a list with a pull-down refresh header and a load-more footer. Touch moves
 * drive the header through four states by changing its top padding. Scroll callbacks record
 * positions so that resting on the last row can start a load. Callers register OnRefreshListener
 * and OnLoadListener, and must call onRefreshComplete and onLoadMoreComplete to reset the header
 * and footer. The last update time is read from LastTimePrefs in init and written on detach. When
 * doRefreshOnUIChanged is on, attach and focus changes show the refreshing header and can notify
 * the refresh listener.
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

/**
 * 监听listView的滚动，和，是否重新刷新等。
 */
public class Pull2RefreshListViewShowNoDataView extends ListView implements
        AbsListView.OnScrollListener {

    // 自动刷新
    private boolean shouldRefreshOnFocus = true;

    // 下拉刷新监听器
    public OnRefreshListener refreshListener;

    /**
     * Set only through setOnLoadListener, which also turns canLoadMore on and adds the footer.
     */
    private OnLoadListener loadListener;

    // 列表内容是否超过一屏
    private boolean isScrollable;

    /**
     * Holds totalItemCount - 2, so it matches lastVisiblePosition (also offset by 2) exactly when
     * the last row, footer included, is on screen.
     */
    private int bottomPosition;
    // 底部视图的实例
    private View footerView;

    // ---------------------head------------------

    // 头部视图的实例
    private LinearLayout headView;

    private ImageView headArrowImageView;

    private ProgressBar headProgressBar;

    private TextView headTipsTextView;

    private TextView headLastUpdatedTextView;

    // 高度
    private int headHeight;

    // 宽度
    private int headWidth;

    /**
     * Set only while the list is at its first item; cleared on ACTION_UP and in startRefresh.
     */
    private boolean isPulling;

    /**
     * Set on reaching HEADER_PULL_REPLY so that the next HEADER_RELEASE_REPLY update plays the
     * reverse arrow flip once.
     */
    private boolean isReadyToRefresh;

    /**
     * Y where the current pull began; the pull distance is measured from it.
     */
    private int touchStartY;

    // 低部条目状态
    private static final int FOOTER_DONE = 1;

    private static final int FOOTER_LOAD_MODE_TOUCH = 2;

    private static final int FOOTER_LOAD_MODE_AUTO = 3;

    // 头部状态
    private static final int HEADER_PULL_REPLY = 0;

    /**
     * Pulled less than the threshold: releasing snaps back.
     */
    private static final int HEADER_RELEASE_REPLY = 1;

    /**
     * Header shows the refreshing look; pull handling is skipped in this state.
     */
    private static final int HEADER_AUTO_REPLY = 2;

    /**
     * Header hidden, the resting state.
     */
    private static final int HEADER_DOWN_ARROW = 3;

    // 头部状态标看
    int headState;

    int footerState;

    // 头部的箭头
    private RotateAnimation flipAnimation;

    private RotateAnimation reverseFlipAnimation;

    /**
     * Recreated each time formatLastUpdateTime takes its day branch.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Updated by onScroll; a pull can only start while this is 0.
     */
    private int firstVisiblePosition;

    private int lastVisiblePosition;

    // 是否可以加载更多
    boolean canLoadMore = false;

    // 是否可以刷新
    boolean canRefresh = false;

    private boolean autoLoadMore = false;

    private boolean moveToFirstItemAfterRefresh = false;

    // 如果是true的话，窗口焦点发生变化了就会重新刷新
    private boolean doRefreshOnUIChanged = false;

    private LayoutInflater inflater;

    // mLastSaveTime
    private long lastUpdateTimeMillis = 0;

    long timeDiffMillis = 0;

    // 是否已经开始刷新了。
    boolean isRefreshing = false;
    // shared preference 文件名
    private String sharedPrefName = "";

    /**
     * Posted to the view's queue and removed on focus gain and on detach.
     */
    Runnable autoRefreshTask = new ShowNoDataViewAutoRefreshTask(this);

    Runnable delayedRefreshTask = new DelayedRefreshTask(this);

    /**
     * Used only in log output.
     */
    String label;

    /**
     * 是否可以加载更多
     */
    public void setCanLoadMore(boolean loadmore){
        // Adds the footer only when no footer view exists yet, so repeated calls never stack
        // footers.
        this.canLoadMore = loadmore;
        if (canLoadMore) {
            if (getFooterViewsCount() == 0) {
                initFooterView();
            }
        }else if (footerView != null && !canLoadMore){
            // Without the flag, the footer text changes to the no-more-content message and the
            // spinner hides; the footer itself stays.
            footerLoadMoreTextView.setText(R.string.p2refresh_doing_nomore_content);
            footerLoadMoreTextView.setVisibility(VISIBLE);
            footerProgressBar.setVisibility(INVISIBLE);
        }
    }

    /**
     * 是否开启下拉刷新数据的功能
     */
    public void setCanRefresh(boolean canfresh){
        // onTouchEvent ignores pulls while this is false.
        this.canRefresh = canfresh;
    }

    /**
     * 是否自动加载更多
     * @param action
     */
    public void setAutoLoadMore(boolean action){
        // Read when the footer is created, on every idle scroll at the bottom, and in
        // onLoadMoreComplete.
        this.autoLoadMore = action;
    }

    /**
     * 刷新完成后，是否自动跳到列表第一条
     * @param action
     */
    public void setMoveToFirstItemAfterRefresh(boolean action){
        this.moveToFirstItemAfterRefresh = action;
    }

    public void setDoRefreshOnUIChanged(boolean action){
        this.doRefreshOnUIChanged = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Pull2RefreshListViewShowNoDataView(Context context) {
        super(context);
        init(context);
    }

    public Pull2RefreshListViewShowNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Pull2RefreshListViewShowNoDataView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The preference name is the host context's class name, so all lists in one context share
        // one saved time.
        sharedPrefName = context.getClass().getName();
        Log.e("Pull2RefreshListView", "mSharedPrefName --- >" + sharedPrefName);
        LastTimePrefs lastTimePrefs = new LastTimePrefs(getContext(), sharedPrefName);
        // A default of 0L means no saved time, and the header then shows "刚刚更新".
        lastUpdateTimeMillis = lastTimePrefs.getLong("lastSaveTime",
                0L);
        Log.e("Pull2RefreshListView", "mLastUpdateTimeMillis --- >" + lastUpdateTimeMillis);

        setCacheColorHint(context.getResources().getColor(R.color.transparent));
        setOnLongClickListener(null);

        inflater = LayoutInflater.from(context);
        initHeaderView();
        // The list listens to its own scroll; replacing this listener from outside stops the
        // position tracking that pulls and loads depend on.
        this.setOnScrollListener(this);
        // 0 falls through to the default of 250 ms.
        initAnimations(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LastTimePrefs lastTimePrefs = new LastTimePrefs(getContext(), sharedPrefName);
        lastTimePrefs.putLong("lastSaveTime", lastUpdateTimeMillis);
        lastTimePrefs.save();
        removeCallbacks(autoRefreshTask);
        removeCallbacks(delayedRefreshTask);
        this.isRefreshing = false;
    }


    @Override
    protected void onFocusChanged(boolean pGainFocus, int pDirection,
                                  Rect pPreviouslyFocusedRect) {
        super.onFocusChanged(pGainFocus, pDirection, pPreviouslyFocusedRect);
        if(doRefreshOnUIChanged){
            // 如果获得焦点
            if (pGainFocus) {
                if (isRefreshing) {
                    shouldRefreshOnFocus = false;
                    startRefresh();
                    System.out
                            .println(label + " --->>> 刷新啦 ~~~  onFocusChanged__pGainFocus = " + pGainFocus);
                }
                // 移除自动刷新数据的线程
                this.removeCallbacks(autoRefreshTask);
                this.removeCallbacks(delayedRefreshTask);
            } else {
                if (!isRefreshing) {
                    beginAutoRefresh();
                }
                if (!isRefreshing) {
                    // 开启自动刷新数据的线程
                    post(autoRefreshTask);

                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean pHasWindowFocus) {
        super.onWindowFocusChanged(pHasWindowFocus);
        if(doRefreshOnUIChanged){
            // 如果有窗口焦点
            if (pHasWindowFocus && isRefreshing && shouldRefreshOnFocus && this.isFocused()) { // 刷新啦
                startRefresh();
                System.out.println(label
                        + " --->>> 刷新啦 ~~~  onWindowFocusChanged___pHasWindowFocus = "
                        + pHasWindowFocus);
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        // Without doRefreshOnUIChanged, beginAutoRefresh only hides the header and sets
        // HEADER_DOWN_ARROW.
        super.onAttachedToWindow();
        if (!isRefreshing) {
            beginAutoRefresh();
        }
        if(doRefreshOnUIChanged){
            if (!isRefreshing) {
                System.out.println(label + " --->>> onAttachedToWindow and 开启了自动刷新线程");
                post(autoRefreshTask);
            }
        }
    }

    /**
     * Inflates the header and measures it before any layout pass, so headHeight is known for the
     * padding math.
     */
    private void initHeaderView() {

        headView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_head,
                null);

        headArrowImageView = (ImageView) headView
                .findViewById(R.id.head_arrowImageView);
        headArrowImageView.setMinimumWidth(70);
        headArrowImageView.setMinimumHeight(50);
        headProgressBar = (ProgressBar) headView
                .findViewById(R.id.head_progressBar);
        headTipsTextView = (TextView) headView
                .findViewById(R.id.head_tipsTextView);
        headLastUpdatedTextView = (TextView) headView
                .findViewById(R.id.head_lastUpdatedTextView);

        // The header has not been laid out yet, so it is measured by hand to get its height.
        measureView(headView);
        headHeight = headView.getMeasuredHeight();
        headWidth = headView.getMeasuredWidth();

        // The header carries no data and cannot be selected; its padding is set later by
        // beginAutoRefresh or updateHeaderState.
        addHeaderView(headView, null, false);

    }

    /**
     * Takes seconds. For example, 45 gives "45秒前更新", 125 gives "2分钟前更新" and 7200 gives "2小时前更新".
     * From one day on, the value is formatted as the month-day date of the last update; with none
     * saved yet it gives "刚刚更新".
     */
    private String formatLastUpdateTime(long timeseconds) {
        String lastUpdateTime = "刚刚更新";
        // A missing saved time wins over any elapsed value, so with lastUpdateTimeMillis at 0 even
        // 7200 gives "刚刚更新".
        if (timeseconds == 0 || lastUpdateTimeMillis <= 0) {

            lastUpdateTime = "刚刚更新";

        } else if (timeseconds < 60) {

            lastUpdateTime = timeseconds + "秒前更新";

        } else if (timeseconds >= 60 && timeseconds < 60 * 60) {

            lastUpdateTime = timeseconds / 60 + "分钟前更新";

        } else if (timeseconds >= (60 * 60) && timeseconds < (60 * 60 * 24)) {

            lastUpdateTime = timeseconds / 3600 + "小时前更新";

        } else if (timeseconds >= (60 * 60 * 24)) {
            // The day branch prints the saved timestamp's month and day, not the elapsed amount.
            dateFormat = new SimpleDateFormat("MM-dd");
            lastUpdateTime = dateFormat.format(new Date(lastUpdateTimeMillis))
                    + " 前更新";
        }
        return lastUpdateTime;
    }

    /**
     * The footer starts GONE and becomes visible only through onScrollStateChanged or
     * updateFooterState.
     */
    private void initFooterView() {
        footerView = inflater.inflate(R.layout.pull_to_refresh_load_more, null);
        footerView.setVisibility(View.GONE);
        footerProgressBar = (ProgressBar) footerView
                .findViewById(R.id.pull_to_refresh_progress);
        footerLoadMoreTextView = (TextView) footerView
                .findViewById(R.id.load_more);
        footerView.setOnClickListener(new FooterClickListener(this));
        addFooterView(footerView);
        // The initial footer mode follows autoLoadMore at creation time.
        if(autoLoadMore){
            footerState = FOOTER_LOAD_MODE_AUTO;
        }else{
            footerState = FOOTER_LOAD_MODE_TOUCH;
        }
    }

    /**
     * Both arrow rotations turn about the view's centre and, with fill-after, stay at their end
     * angle until the animation is cleared.
     */
    private void initAnimations(int duration) {
        if(duration<=0){
            duration = 250;
        }
        LinearInterpolator lir = new LinearInterpolator();
        // 向上转的动画。
        flipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(lir);
        flipAnimation.setDuration(duration);
        flipAnimation.setFillAfter(true);
        // 向下转的动画。
        reverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(lir);
        reverseFlipAnimation.setDuration(duration);
        reverseFlipAnimation.setFillAfter(true);
    }

    /**
     * measure the given view
     * 
     * @param child
     *            the child view to measure,
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // With no params, a full-width, wrap-height default is used.
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);

        int childHeightSpec;
        int lpHeight = params.height;
        // A positive fixed height is measured exactly; anything else is unspecified, so the
        // content decides the height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }

        child.measure(childWidthSpec, childHeightSpec);
    }

    // footer 监听和提示

    private ProgressBar footerProgressBar;

    private TextView footerLoadMoreTextView;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        firstVisiblePosition = firstVisibleItem;
        lastVisiblePosition = firstVisibleItem + visibleItemCount - 2;
        bottomPosition = totalItemCount - 2;
        // True when the list holds more items than fit on screen.
        if (totalItemCount > visibleItemCount) {
            isScrollable = true;
        } else {
            isScrollable = false;
        }

    }

    /**
     * In auto mode FOOTER_DONE is set before the listener is called, so a second idle stop cannot
     * start another load; with refresh on, no load starts while the header is refreshing. In touch
     * mode only the click-to-load footer is shown.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This only fires when scrolling comes to rest with the last row visible and load-more on.
        if (lastVisiblePosition == bottomPosition
                && scrollState == SCROLL_STATE_IDLE
                && canLoadMore && footerView != null) {
            if (footerState != FOOTER_DONE) {
                if (autoLoadMore) {
                    if (canRefresh) {
                        // 头部正在刷新时不加载更多
                        if(headState != HEADER_AUTO_REPLY){
                            footerView.setVisibility(View.VISIBLE);
                            footerState = FOOTER_DONE;
                            notifyLoadListener();
                            updateFooterState();
                        }
                    }else{
                        footerView.setVisibility(View.VISIBLE);
                        footerState = FOOTER_DONE;
                        notifyLoadListener();
                        updateFooterState();
                    }
                } else {
                    Log.d("Pull2RefreshListView", "显示 ---- 》点击加载 ---> 加载中...");
                    footerState = FOOTER_LOAD_MODE_TOUCH;
                    updateFooterState();
                }
            }
        }
    }

    /**
     * Does nothing while canLoadMore is false.
     */
    private void updateFooterState() {
        if (canLoadMore) {
            switch (footerState) {
                // Loading: shows the loading text and the spinner.
                case FOOTER_DONE:
                    if (!footerLoadMoreTextView.getText().equals(
                            R.string.p2refresh_doing_end_refresh)) {
                        footerLoadMoreTextView
                                .setText(R.string.p2refresh_doing_end_refresh);
                        footerLoadMoreTextView.setVisibility(View.VISIBLE);
                        footerProgressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                // Touch mode: shows the click-to-load text, hides the spinner and makes the footer
                // visible.
                case FOOTER_LOAD_MODE_TOUCH:
                    footerLoadMoreTextView
                            .setText(R.string.p2refresh_end_click_load_more);
                    footerLoadMoreTextView.setVisibility(View.VISIBLE);
                    footerProgressBar.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                    break;
                // Auto mode: the footer stays hidden until the next bottom stop.
                case FOOTER_LOAD_MODE_AUTO:
                    footerView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Calls the refresh listener only if the header already shows refreshing, as beginAutoRefresh
     * leaves it; the header look is not changed.
     */
    public void startRefresh() {

        if (headState == HEADER_AUTO_REPLY) {
            notifyRefreshListener();
            isPulling = false;
            isReadyToRefresh = false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (canRefresh) {
            if (canLoadMore && footerState == FOOTER_DONE) {
                return super.onTouchEvent(event);
            } else {

                switch (event.getAction()) {

                    // The checks run in sequence: a partial pull becomes HEADER_DOWN_ARROW before
                    // the full-pull check, so it cannot fall through into a refresh.
                    case MotionEvent.ACTION_UP:
                        if (headState != HEADER_AUTO_REPLY) {
                            if (headState == HEADER_DOWN_ARROW) {

                            }
                            if (headState == HEADER_RELEASE_REPLY) {
                                headState = HEADER_DOWN_ARROW;
                                updateHeaderState();
                            }
                            if (headState == HEADER_PULL_REPLY) {
                                // A full pull shows the refreshing header and notifies the
                                // listener; the header stays in this state until
                                // onRefreshComplete.
                                headState = HEADER_AUTO_REPLY;

                                updateHeaderState();
                                notifyRefreshListener();
                            }
                        }
                        isPulling = false;
                        isReadyToRefresh = false;
                        break;

                    case MotionEvent.ACTION_DOWN:
                        // A second touch during an unfinished pull only moves the start point.
                        if (firstVisiblePosition == 0 && !isPulling) {// 开始拉
                            isPulling = true;
                            touchStartY = (int) event.getY();
                        } else if (firstVisiblePosition == 0 && isPulling) {// 已经再拉，但没拉到头,再次触摸到屏幕
                            touchStartY = (int) event.getY();// 首次记录当前触摸位置
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int tempY = (int) event.getY();
                        // A pull can also begin mid-gesture when the list reaches its top, with
                        // the start reset to the current Y.
                        if (!isPulling && firstVisiblePosition == 0) {// 是第一条，且不能是在拉了
                            isPulling = true;
                            touchStartY = tempY;
                        }
                        if (headState != HEADER_AUTO_REPLY && isPulling) {
                            if (headState == HEADER_PULL_REPLY) {// 下拉一半了，然后又往上拉啊
                                // Keeps the list pinned at its first item while the header is
                                // being pulled.
                                setSelection(0);
                                // Distance is divided by 3. Example: headHeight 60 and a 150 px
                                // move give 50, still under 60, so the state drops back from a
                                // full pull.
                                if ((tempY - touchStartY) / 3 < headHeight
                                        && tempY - touchStartY > 0) {
                                    headState = HEADER_RELEASE_REPLY;
                                    updateHeaderState();
                                }
                                else if (tempY - touchStartY <= 0) {// A little
                                    headState = HEADER_DOWN_ARROW;
                                    updateHeaderState();
                                }

                            }
                            // A move of 210 px gives 70, at least 60, so the state becomes
                            // HEADER_PULL_REPLY and arms the reverse flip.
                            if (headState == HEADER_RELEASE_REPLY) {// 一次性拉到底然后又往上拉啊
                                setSelection(0);
                                if ((tempY - touchStartY) / 3 >= headHeight) {
                                    headState = HEADER_PULL_REPLY;
                                    isReadyToRefresh = true;
                                    updateHeaderState();
                                } else if (tempY - touchStartY <= 0) {// A little
                                    // 负数还往上
                                    headState = HEADER_DOWN_ARROW;
                                    updateHeaderState();
                                }
                            }

                            // Any move below the start point starts a partial pull from the hidden
                            // state.
                            if (headState == HEADER_DOWN_ARROW) {// 刚刚下来
                                if (tempY - touchStartY > 0) {
                                    headState = HEADER_RELEASE_REPLY;
                                    updateHeaderState();
                                }
                            }

                            // The header follows a third of the finger: with headHeight 60 and a
                            // 150 px move the top padding is -60 + 50 = -10.
                            if (headState == HEADER_RELEASE_REPLY) {
                                headView.setPadding(0, -1 * headHeight
                                        + (tempY - touchStartY) / 3, 0, 0);
                            }
                            // Same formula past the threshold: a 210 px move gives 70 - 60 = 10 px
                            // of extra space above the header.
                            if (headState == HEADER_PULL_REPLY) {
                                headView.setPadding(0,
                                        (tempY - touchStartY) / 3 - headHeight,
                                        0, 0);
                            }

                        }
                        break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateHeaderState() {
        switch (headState) {
            // Full pull: flips the arrow and shows the release text.
            case HEADER_PULL_REPLY:
                headArrowImageView.setVisibility(View.VISIBLE);
                headProgressBar.setVisibility(View.GONE);
                headTipsTextView.setVisibility(View.VISIBLE);
                headLastUpdatedTextView.setVisibility(View.VISIBLE);
                headArrowImageView.clearAnimation();
                headArrowImageView.startAnimation(flipAnimation);
                headTipsTextView
                        .setText(R.string.p2refresh_release_refresh);
                break;
            // Partial pull: refreshes the elapsed-time text on every state change into this case.
            case HEADER_RELEASE_REPLY:
                headProgressBar.setVisibility(View.GONE);
                headTipsTextView.setVisibility(View.VISIBLE);
                headLastUpdatedTextView.setVisibility(View.VISIBLE);
                // Elapsed milliseconds become seconds; e.g. 125000 ms gives 125, shown as
                // "2分钟前更新".
                headLastUpdatedTextView.setText(formatLastUpdateTime((System
                        .currentTimeMillis() - lastUpdateTimeMillis) / 1000));

                headArrowImageView.clearAnimation();
                headArrowImageView.setVisibility(View.VISIBLE);
                // The arrow reverses only when backing off from a full pull, not on the first
                // entry from the hidden state.
                if (isReadyToRefresh) {
                    isReadyToRefresh = false;
                    headArrowImageView.clearAnimation();
                    headArrowImageView.startAnimation(reverseFlipAnimation);
                    headTipsTextView
                            .setText(R.string.p2refresh_pull_to_refresh);
                } else {
                    headTipsTextView
                            .setText(R.string.p2refresh_pull_to_refresh);
                }
                break;
            case HEADER_AUTO_REPLY:
                showHeaderRefreshing();
                break;
            // Hides the header by pulling it one header height above the top.
            case HEADER_DOWN_ARROW:// 刚刚下来
                headView.setPadding(0, -1 * headHeight, 0, 0);
                headProgressBar.setVisibility(View.GONE);
                headArrowImageView.clearAnimation();
                headArrowImageView.setImageResource(R.drawable.arrow);
                headTipsTextView
                        .setText(R.string.p2refresh_pull_to_refresh);
                headLastUpdatedTextView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Zero top padding shows the whole header.
     */
    private void showHeaderRefreshing() {
        headView.setPadding(0, 0, 0, 0);
        headProgressBar.setVisibility(View.VISIBLE);
        headArrowImageView.clearAnimation();
        headArrowImageView.setVisibility(View.GONE);
        headTipsTextView
                .setText(R.string.p2refresh_doing_head_refresh);
        headLastUpdatedTextView.setVisibility(View.VISIBLE);
    }

    /**
     * ======================================================== 刷新状态监听
     * ========================================================
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        if (refreshListener != null) {
            this.refreshListener = refreshListener;
            canRefresh = true;
        }
    }

    /**
     * A null listener is ignored; otherwise load-more turns on and the footer is added once.
     */
    public void setOnLoadListener(OnLoadListener loadListener) {
        if (loadListener != null) {
            this.loadListener = loadListener;
            canLoadMore = true;
            if (canLoadMore) {
                if (getFooterViewsCount() == 0) {
                    initFooterView();
                }
            }
        }
    }

    private void notifyRefreshListener() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * 由外部调用，刷新完成，重置数据。
     */
    public void onRefreshComplete() {
        lastUpdateTimeMillis = System.currentTimeMillis();

        headState = HEADER_DOWN_ARROW;
        updateHeaderState();
        isRefreshing = false;
        if(moveToFirstItemAfterRefresh){
            // Resetting the position lets a new pull start at once, without waiting for an
            // onScroll callback.
            firstVisiblePosition = 0;
            setSelection(0);
        }
        // Re-enables the refresh from onWindowFocusChanged.
        shouldRefreshOnFocus = true;
    }

    /**
     * With no load listener nothing changes, not even the footer text.
     */
    final void notifyLoadListener() {
        if (loadListener != null) {
            footerLoadMoreTextView.setText(R.string.p2refresh_doing_end_refresh);
            footerLoadMoreTextView.setVisibility(View.VISIBLE);
            footerProgressBar.setVisibility(View.VISIBLE);
            loadListener.onLoad();
        }
    }

    /**
     * 由外部调用，加载更多完成，重置底部状态。
     */
    public void onLoadMoreComplete() {
        if(autoLoadMore){
            footerState = FOOTER_LOAD_MODE_AUTO;
        }else{
            footerState = FOOTER_LOAD_MODE_TOUCH;
        }
        updateFooterState();
    }

    /**
     * 下拉刷新，监听器。
     */
    public interface OnRefreshListener {
        public void onRefresh();
    }

    /**
     * 底部加载更多的监听
     */
    public interface OnLoadListener {
        public void onLoad();
    }

    /**
     * 显示自动刷新时的头部状态
     */
    public void beginAutoRefresh() {

        long lastSaveTime = lastUpdateTimeMillis;
        if(doRefreshOnUIChanged){
            headProgressBar.setVisibility(View.VISIBLE);
            headArrowImageView.clearAnimation();
            headArrowImageView.setVisibility(View.GONE);
            headTipsTextView.setText(R.string.p2refresh_doing_head_refresh);
            timeDiffMillis = System.currentTimeMillis() - lastSaveTime;
            // Example: 7,200,000 ms gives 7200 s, shown as "2小时前更新".
            long timeDiffSeconds = timeDiffMillis / 1000;
            System.out.println(label + "___TimeDiffSeconds = " + timeDiffSeconds);

            // With no saved time the text is set directly; otherwise both branches differ only in
            // the elapsed-time text.
            if (lastSaveTime <= 0) {
                System.out.println(label + "__第一次进入应用,显示正在刷新。 _LastSaveTime == -1........");
                headLastUpdatedTextView.setText("刚刚更新");
                headLastUpdatedTextView.setVisibility(VISIBLE);
                headView.setPadding(0, 0, 0, 0);
                headView.invalidate();

                headState = HEADER_AUTO_REPLY;
                isRefreshing = true;
                setSelection(0);

            } else {
                System.out.println(label + "__直接显示正在刷新 _LastSaveTime >= mUpdateIntervalMillis ........");
                headLastUpdatedTextView.setText(formatLastUpdateTime(timeDiffSeconds));
                headLastUpdatedTextView.setVisibility(VISIBLE);
                headView.setPadding(0, 0, 0, 0);
                headView.invalidate();

                headState = HEADER_AUTO_REPLY;
                isRefreshing = true;
                setSelection(0);
            }

        }else{
            System.out.println(label + " 没有开启自动下拉刷新........");
            // With auto refresh off, the header is hidden and set to the resting state.
            headView.setPadding(0, -1 * headHeight, 0, 0);
            headView.invalidate();

            headState = HEADER_DOWN_ARROW;
            updateHeaderState();
        }

    }

}
