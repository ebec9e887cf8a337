/*
 * Shows one user's home page: a pull-to-refresh list whose only rows are an inflated header and
 * footer, since the adapter is null. setupViews reads the profile's actor id from the intent and
 * the signed-in actor id from settings, finds the header and footer views, wires their clicks, and
 * attaches them to the list. A pull or onRestart calls refreshData, which requests either the
 * user's own page or another user's page. The resulting PersonalHomePageEvent is stored in
 * homeEvent and drawn by renderHomePage. Whether the two ids match decides edit versus message,
 * check-in versus follow, and which sections show; the checkedIn, following and followedBy flags
 * carry state from events to onClick.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.AddFriendEvent;
import com.bradatra.tangyoubang.model.CheckInRecordEvent;
import com.bradatra.tangyoubang.model.PersonalHomePageEvent;
import com.bradatra.tangyoubang.util.ImageLoader;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 个人主页
 */
@EActivity(R.layout.activity_personal_home_page)
public class PersonalHomePageActivity extends BaseActivity implements View.OnClickListener, Pull2RefreshListView.OnRefreshListener {

    @ViewById
    ImageView backButton;
    @ViewById
    TextView titleView, titleSubtitle;

    @ViewById
    Pull2RefreshListView listView;

    View headerView;
    View footerView;
    LinearLayout personalCenterLayout;

    /**
     * Id of the profile being shown, taken from the "actor_id" extra and overwritten on state
     * restore; every own-versus-other branch compares it with currentActorId.
     */
    private String actorId;
    /**
     * Signed-in user's id, read from settings rather than saved state.
     */
    private String currentActorId;
    /**
     * Stored background index; only 0, 1 and 2 map to a drawable, and any other value leaves the
     * header background as the layout set it.
     */
    private int backgroundLevel;

    private ImageButton actionButton;
    private ImageView userIcon;
    private TextView userName,userAddress,userAge;
    private ImageButton attentionButton;

    private ProgressBar levelProgress;
    private TextView levelNum,rewardNum,healthyCurrencyNum;

    private TextView attentionNum, fansNum;
    private LinearLayout myAttentionLayout;
    private RelativeLayout myFansLayout;
    private TextView newFansView;

    private TextView newReplyMoreView;
    private TextView mottoContent;
    private LinearLayout dynamicLayout;
    private LinearLayout accusedSugarLayout, favoriteLayout, tangyouInfoLayout;

    private LinearLayout activityLayout;
    private ImageButton activityIcon;
    private TextView activityTitle, activityContent;

    /**
     * onClick sends a check-in request only while this is false, so a second tap after checking in
     * does nothing.
     */
    private boolean checkedIn = false;//已签到
    /**
     * Chooses between declineFriendRequest (when true) and requestAddFriend (when false) on the
     * follow button.
     */
    private boolean following = false;//关注
    /**
     * Set only from the page event's relation and passed on as "isAttention" when opening the
     * message screen.
     */
    private boolean followedBy = false;//被关注

    /**
     * Last loaded page; null until the first PersonalHomePageEvent arrives, and read by onClick
     * for names, avatar and motto.
     */
    private PersonalHomePageEvent homeEvent;
    @Override
    public void setupViews() {

        // Null when the extra is absent; refreshData then sends no request, and the own-only
        // sections below stay visible.
        actorId = getIntent().getStringExtra("actor_id");
        currentActorId = app.settingsPrefs.getActorId().get();

        titleView.setText("个人主页");
        titleSubtitle.setVisibility(View.VISIBLE);
        // Placeholder with no count; renderHomePage later prefixes the visitor count.
        titleSubtitle.setText("位访客");

        listView.setCanRefresh(true);
        listView.setDoRefreshOnUIChanged(true);
        listView.setOnRefreshListener(this);

        // Each find method looks up views inside its inflated view, so inflation must come first;
        // personalCenterLayout must also be found before updateBackground, and every listener
        // target before bindClickListeners.
        headerView = LayoutInflater.from(this).inflate(R.layout.personal_center_header_view1, null);
        findHeaderViews();

        footerView = LayoutInflater.from(this).inflate(R.layout.personal_center_food_view1, null);
        findFooterViews();

        bindClickListeners();
        updateBackground();

        // With a null adapter the list shows just these two views, and pull-to-refresh is used
        // only to reload them.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setAdapter(null);

        // Another user's page hides favorites and tangyou info; a null actorId skips this and
        // keeps both.
        if (actorId != null && !actorId.equals(currentActorId)) {
            favoriteLayout.setVisibility(View.GONE);
            tangyouInfoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the saved index every time, so it is called both at setup and after the edit screen
     * returns.
     */
    private void updateBackground() {
        backgroundLevel =  app.settingsPrefs.getPersonalBackgroundSelectedIndex().get();
        if (backgroundLevel == 0) {
            personalCenterLayout.setBackgroundResource(R.drawable.personal_center_bg_0);
        }
        else if (backgroundLevel == 1) {
            personalCenterLayout.setBackgroundResource(R.drawable.personal_center_bg_1);
        }
        else if (backgroundLevel == 2) {
            personalCenterLayout.setBackgroundResource(R.drawable.personal_center_bg_2);
        }
    }

    /**
     * Needs both ids; if either is null nothing is requested and no event arrives to fill the
     * page.
     */
    private void refreshData()
    {
        if (actorId != null && currentActorId != null) {
            if (actorId.equals(currentActorId)) {
                apiService.fetchPersonalHomePage();
            } else {
                apiService.fetchOtherHomePage(actorId);
            }
        }
    }

    /**
     * Every view found here is used later by bindClickListeners or renderHomePage; a missing id in
     * the header layout would surface as a NullPointerException there.
     */
    private void findHeaderViews()
    {
        personalCenterLayout = (LinearLayout) headerView.findViewById(R.id.ll_personal_center);
        actionButton = (ImageButton) headerView.findViewById(R.id.ib_doaction);
        userIcon = (ImageView) headerView.findViewById(R.id.iv_user_icon);
        userName = (TextView) headerView.findViewById(R.id.tv_user_name);
        userAddress = (TextView) headerView.findViewById(R.id.tv_user_address);
        userAge = (TextView) headerView.findViewById(R.id.tv_user_age);
        attentionButton = (ImageButton) headerView.findViewById(R.id.ib_doAction_2);

        levelProgress = (ProgressBar) headerView.findViewById(R.id.pb_level_value);
        levelNum = (TextView) headerView.findViewById(R.id.tv_level_num);
        rewardNum = (TextView) headerView.findViewById(R.id.tv_reward_num);
        healthyCurrencyNum= (TextView) headerView.findViewById(R.id.tv_healthy_currency_num);

        myAttentionLayout = (LinearLayout) headerView.findViewById(R.id.ll_my_attention_view);
        attentionNum = (TextView) headerView.findViewById(R.id.tv_attention_num);
        myFansLayout = (RelativeLayout) headerView.findViewById(R.id.ll_my_fans_view);
        fansNum = (TextView) headerView.findViewById(R.id.tv_fans_num);
        newFansView = (TextView) headerView.findViewById(R.id.tv_new_fans);
    }

    private void findFooterViews()
    {
        mottoContent = (TextView) footerView.findViewById(R.id.tv_motto_content);
        activityLayout = (LinearLayout) footerView.findViewById(R.id.ll_person_activity);
        activityIcon = (ImageButton) footerView.findViewById(R.id.ib_dy_icon);
        dynamicLayout = (LinearLayout) footerView.findViewById(R.id.ll_personal_dynamic);
        activityTitle = (TextView) footerView.findViewById(R.id.tv_activity_title);
        activityContent = (TextView) footerView.findViewById(R.id.tv_new_reply_post_content);
        newReplyMoreView = (TextView) footerView.findViewById(R.id.tv_new_reply_post_more);
        accusedSugarLayout = (LinearLayout) footerView.findViewById(R.id.ll_Accused_sugar_result);
        favoriteLayout = (LinearLayout) footerView.findViewById(R.id.ll_my_favorite);
        tangyouInfoLayout = (LinearLayout) footerView.findViewById(R.id.ll_my_tangyou_info);
    }

    /**
     * onClick dispatches on view id, so each view registered here needs a matching case;
     * backButton's id is left_part.
     */
    private void bindClickListeners()
    {
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        myAttentionLayout.setOnClickListener(this);
        myFansLayout.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);
        newReplyMoreView.setOnClickListener(this);
        accusedSugarLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        tangyouInfoLayout.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Also calls listView.onRefreshComplete(), as the success path does, so the list is treated the same after a
     * failed load.
     */
    @Override
    @UiThread
    public void onEvent(ErrorMessage apiErrorEvent) {
        super.onEvent(apiErrorEvent);
        listView.onRefreshComplete();
    }

    @UiThread
    public void onEvent(final PersonalHomePageEvent event) {
        // Stored before rendering, so onClick can still read it even if renderHomePage throws part
        // way through.
        this.homeEvent = event;
        // Rendering parses several strings as numbers; a null or malformed value throws, is
        // reported here, and leaves the views partly updated.
        try {
            listView.onRefreshComplete();
            renderHomePage(event);
        } catch (Exception e) {
            ErrorUtility.report(e);
        }
    }

    @UiThread
    public void onEvent(final AddFriendEvent event) {
        // Dismissed first because onClick shows the dialog before every follow or unfollow
        // request.
        loadingDialog.dismiss();
        try {
            // Type 17 sets the followed state; any other value is treated as not following.
            if (event.do_action_type == 17) {
                following = true;
                attentionButton.setImageResource(R.drawable.icon_attentioned);
            } else {
                following = false;
                attentionButton.setImageResource(R.drawable.icon_add_attention);
            }
        } catch (Exception e) {
            ErrorUtility.report(e);
        }
    }

    @UiThread
    public void onEvent(final CheckInRecordEvent event) {
        loadingDialog.dismiss();
        try {
            // Any CheckInRecordEvent counts as success; its contents are not read.
            checkedIn = true;
            attentionButton.setImageResource(R.drawable.icon_checked_in);
        } catch (Exception e) {
            ErrorUtility.report(e);
        }
    }

    private void renderHomePage(PersonalHomePageEvent event)
    {
        // For example, visitors_counts 12 gives "12位访客".
        titleSubtitle.setText(event.visitors_counts + "位访客");

        actionButton.setVisibility(View.VISIBLE);
        attentionButton.setVisibility(View.VISIBLE);

        // Relies on actorId being non-null; refreshData ensures that for pages it requested.
        if (actorId.equals(currentActorId)) {
            actionButton.setImageResource(R.drawable.icon_edite);
        }
        else {
            actionButton.setImageResource(R.drawable.icon_direct_messages);
        }

        //签到/关注状态
        if (actorId.equals(currentActorId)) {
            if (event.is_check_in) {
                checkedIn = true;
                attentionButton.setImageResource(R.drawable.icon_checked_in);
            }
            else {
                checkedIn = false;
                attentionButton.setImageResource(R.drawable.icon_check_in);
            }
        }
        else {
            // A null relation on another user's page throws here and is caught in onEvent.
            if (event.relation.following) {
                following = true;
                followedBy = event.relation.followed_by;
                attentionButton.setImageResource(R.drawable.icon_attentioned);
            }
            else {
                following = false;
                followedBy = event.relation.followed_by;
                attentionButton.setImageResource(R.drawable.icon_add_attention);
            }
        }

        // Uses the small avatar URL when present, otherwise the bundled default icon.
        if (event.avatar != null && event.avatar.download_urls != null) {
            ImageLoader.display(this, userIcon, event.avatar.download_urls.small);
        } else {
            userIcon.setImageResource(R.drawable.default_icon);
        }
        userName.setText(event.display_name);

        userAge.setText("糖龄：" + event.diabetes_age_string);
        // Percent progress within the current level: xp 150 with min 100 and max 200 gives
        // (150-100)/(200-100)*100 = 50. The int cast truncates, so 49.9 shows as 49; equal min and
        // max give NaN or infinity, which cast to 0 or Integer.MAX_VALUE.
        double levelXp = (Double.parseDouble(event.xp) - Double.parseDouble(event.rank_level_min_xp_limit)) / (Double.parseDouble(event.rank_level_max_xp_limit) - Double.parseDouble(event.rank_level_min_xp_limit)) * 100;
        levelProgress.setProgress((int) levelXp);

        levelNum.setText("LV" + event.rank_level);
        // Concatenating with "" turns the value into its string form for display.
        rewardNum.setText(event.gold + "");
        healthyCurrencyNum.setText(event.premium + "");

        attentionNum.setText(event.friend_counts);
        fansNum.setText(event.fans_counts);
        if (actorId.equals(currentActorId)) {
            // A parse failure on a null or non-numeric count throws and is caught in onEvent; 3
            // new fans shows "+3", and the badge is never shown on another user's page.
            if (Integer.parseInt(event.new_fans_counts) > 0) {
                newFansView.setVisibility(View.VISIBLE);
                newFansView.setText("+" + event.new_fans_counts);
            }
            else {
                newFansView.setVisibility(View.GONE);
            }
        }
        else {
            newFansView.setVisibility(View.GONE);
        }

        // A missing or empty motto clears the text so an earlier value does not linger after a
        // refresh.
        if (event.user_motto != null && !TextUtils.isEmpty(event.user_motto.motto_content)) {
            mottoContent.setText(event.user_motto.motto_content);
        }
        else {
            mottoContent.setText("");
        }

        // Verbs 6, 7, 9 and 10 show title and content as given, with 9 and 10 sharing one icon;
        // 12, 13 and 18 build the content from name pieces below; any other verb, a null activity
        // or null content hides the block.
        if (event.activity != null && event.activity.activity_content != null && (event.activity.verb == 6 || event.activity.verb == 7
                || event.activity.verb == 9 || event.activity.verb == 10)) {
            activityLayout.setVisibility(View.VISIBLE);
            if (event.activity.verb == 6)
                activityIcon.setImageResource(R.drawable.icon_fitness_task);
            else if (event.activity.verb == 7)
                activityIcon.setImageResource(R.drawable.icon_pulish_topic);
            else if (event.activity.verb == 9)
                activityIcon.setImageResource(R.drawable.icon_pulish_post_or_reply);
            else if (event.activity.verb == 10)
                activityIcon.setImageResource(R.drawable.icon_pulish_post_or_reply);
            activityTitle.setText(event.activity.activity_title);
            activityContent.setText(event.activity.activity_content);
        }
        else if (event.activity != null && event.activity.activity_content != null && event.activity.verb == 13) {
            activityLayout.setVisibility(View.VISIBLE);
            activityIcon.setImageResource(R.drawable.icon_add_group);
            activityTitle.setText(event.activity.activity_title);
            // Order here is by_name, content, name.
            activityContent.setText(event.activity.activity_by_name + event.activity.activity_content + event.activity.activity_name);
        }
        else if (event.activity != null && event.activity.activity_content != null && event.activity.verb == 12) {
            activityLayout.setVisibility(View.VISIBLE);
            activityIcon.setImageResource(R.drawable.icon_pulish_topic);
            activityTitle.setText(event.activity.activity_title);
            // Same pieces as verb 13 but with name first and by_name last.
            activityContent.setText(event.activity.activity_name + event.activity.activity_content + event.activity.activity_by_name);
        }
        else if (event.activity != null && event.activity.activity_content != null && event.activity.verb == 18) {
            activityLayout.setVisibility(View.VISIBLE);
            activityIcon.setImageResource(R.drawable.icon_everyone_like);
            activityTitle.setText(event.activity.activity_title);
            // Only content followed by by_name; activity_name is not used.
            activityContent.setText(event.activity.activity_content + event.activity.activity_by_name);
        }
        else {
            activityLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19 is the request code used when opening the edit screen; the background is reloaded
        // from settings whatever resultCode is.
        if (requestCode == 19) {
            updateBackground();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Saved so the profile id survives recreation; onRestoreInstanceState runs after
        // setupViews, so it replaces the value read from the intent.
        bundle.putString("actor_id", actorId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle)
    {
        super.onRestoreInstanceState(bundle);
        actorId = bundle.getString("actor_id");
        // Re-read from settings rather than saved, so it reflects whoever is signed in now.
        currentActorId = app.settingsPrefs.getActorId().get();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.left_part:
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.ll_my_favorite:
                Intent favoriteIntent = new Intent(this, MyCollectionActivity_.class);
                startActivity(favoriteIntent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.ll_my_tangyou_info:
                Intent tangyouInfoIntent = new Intent(this, TYInfoActivity_.class);
                tangyouInfoIntent.putExtra("actor_id", actorId);
                startActivity(tangyouInfoIntent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.ll_personal_dynamic:
            case R.id.tv_new_reply_post_more:
                // These two branches and the sugar-result branch unregister from the event bus
                // before opening the next screen; the other branches do not.
                unregisterEventBus();
                Intent dynamicIntent = new Intent(this, PersonalDynamicActivity_.class);
                if (homeEvent != null && !TextUtils.isEmpty(homeEvent.display_name)) {
                    dynamicIntent.putExtra("display_name", homeEvent.display_name);
                }
                dynamicIntent.putExtra("actor_id", actorId);
                startActivity(dynamicIntent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.ll_Accused_sugar_result:
                unregisterEventBus();
                Intent sugarIntent = new Intent(this, AccusedSugarResultActivity_.class);
                // Source and source id are fixed values, with only the actor id varying.
                sugarIntent.putExtra("source", "fitness");
                sugarIntent.putExtra("source_id", "1");
                sugarIntent.putExtra("actor_id", actorId);
                startActivity(sugarIntent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.ib_doaction://编辑个人信息/私信
                // Own page opens the edit screen with current avatar, name and motto; another
                // user's page opens the message screen.
                if (actorId.equals(currentActorId)) {
                    Intent editIntent = new Intent(this, PersonalInformationUpdateActivity_.class);
                    if (homeEvent != null && homeEvent.avatar != null && homeEvent.avatar.download_urls != null) {
                        editIntent.putExtra("icon_url", homeEvent.avatar.download_urls.small);
                    }
                    else {
                        editIntent.putExtra("icon_url", "");
                    }
                    editIntent.putExtra("display_name", homeEvent.display_name);
                    if (homeEvent != null && homeEvent.user_motto != null && !TextUtils.isEmpty(homeEvent.user_motto.motto_content)) {
                        editIntent.putExtra("motto_content", homeEvent.user_motto.motto_content);
                    }
                    else {
                        editIntent.putExtra("motto_content", "");
                    }
                    // Request code 19 pairs with the check in onActivityResult that reloads the
                    // background.
                    startActivityForResult(editIntent, 19);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                }
                else {
                    Intent messageInfoIntent = new Intent(this, MyMessageInfoActivity_.class);
                    messageInfoIntent.putExtra("target_actor_id", actorId);
                    messageInfoIntent.putExtra("isAttention", followedBy);
                    messageInfoIntent.putExtra("target_actor_name", homeEvent.display_name);
                    startActivity(messageInfoIntent);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
                break;
            case R.id.ib_doAction_2://签到/关注
                if (actorId.equals(currentActorId)) {
                    // The result arrives as CheckInRecordEvent, whose handler dismisses the dialog
                    // and sets the checked-in icon.
                    if (!checkedIn) {//点击签到
                        loadingDialog.show();
                        apiService.loadCheckInRecords();
                    }
                }
                else {//点击加关注
                    // Either request's result arrives as AddFriendEvent, which dismisses this
                    // dialog and sets the icon from do_action_type.
                    loadingDialog.show();
                    if (following) {//取消加关注
                        apiService.declineFriendRequest(actorId);
                    }
                    else {
                        apiService.requestAddFriend(actorId);
                    }
                }
                break;
            case R.id.ll_my_attention_view://关注
                Intent attentionIntent = new Intent(this, MeAndItAttentionFansActivity_.class);
                attentionIntent.putExtra("actor_id", actorId);
                attentionIntent.putExtra("selected_type", "0");
                // Unlike the fans branch, this one sets NEW_TASK and CLEAR_TOP and plays no
                // transition animation.
                attentionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(attentionIntent);
                break;
            case R.id.ll_my_fans_view://粉丝
                Intent fanIntent = new Intent(this, MeAndItAttentionFansActivity_.class);
                fanIntent.putExtra("actor_id", actorId);
                fanIntent.putExtra("selected_type", "1");
                startActivity(fanIntent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshData();
    }
}
