/*
 * Lists the feed panels of one patient and opens a matching screen when a row is tapped.
 * loadArguments must run before initViews, because initViews issues the first loadFeedPanel with
 * the stored patientId. Results come back as a FeedPanelEvent, which replaces the adapter's panel
 * list. Failures come back as an ErrorMessage, which swaps the list for an error page only while
 * nothing is listed yet. The adapter and patientId are the state that the refresh, event and click
 * paths share.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.FeedPanelAdapter;
import com.bradatra.tangyoubang.model.FeedPanelEvent;
import com.bradatra.tangyoubang.model.protocol.FeedPanel;
import com.bradatra.tangyoubang.ui.GroupMessageActivity_;
import com.bradatra.tangyoubang.ui.LikeMeActivity_;
import com.bradatra.tangyoubang.ui.MeAndItAttentionFansActivity_;
import com.bradatra.tangyoubang.ui.MyAttentionActivity_;
import com.bradatra.tangyoubang.ui.MyMessageActivity_;
import com.bradatra.tangyoubang.ui.ReplyMeActivity_;
import com.bradatra.tangyoubang.ui.TangYouInfoActivity_;
import com.bradatra.tangyoubang.ui.TangyouBroadCastActivity_;
import com.bradatra.tangyoubang.ui.TangyouClinicActivity_;
import com.bradatra.tangyoubang.ui.TangyoubangTeamActivity_;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The message tab: one row per feed panel of the patient (team, groups, direct messages,
 * broadcasts, replies, likes, followers ...), with its latest news and unread count. Pulling down
 * reloads the panels; a tap opens the panel's own screen, chosen by panel_type.
 */
@EFragment(R.layout.fragment_feed_panel)
public class BaseFeedFragment extends BaseEventFragment implements Pull2RefreshListView.OnRefreshListener, AdapterView.OnItemClickListener {

    @ViewById(R.id.title)
    TextView titleView;
    @ViewById(R.id.tv_error_info)
    TextView errorInfoView;
    @ViewById(R.id.error_view)
    LinearLayout errorView;
    @ViewById(R.id.igv_error_refresh)
    ImageView errorRefreshIcon;
    @ViewById(R.id.refresh_list_view)
    Pull2RefreshListView listView;
    @ViewById(R.id.left_part)
    ImageView leftIcon;
    @ViewById(R.id.right_part)
    ImageView rightIcon;

    /**
     * Stays null when there are no arguments or no "patient_id" key, and is then passed on as null
     * to every load and to the type 11 screen.
     */
    String patientId;
    /**
     * Created only in initViews, so both onEvent handlers depend on initViews having run first.
     */
    private FeedPanelAdapter adapter;

    /**
     * The tab's arguments carry the patient whose panels are listed.
     */
    void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            patientId = args.getString("patient_id");
        }
    }

    @Override
    public void initViews() {
        titleView.setText("消息");
        leftIcon.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        adapter = new FeedPanelAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        errorRefreshIcon.setOnClickListener(new ToggleClickListener(this));
        // The first load starts as soon as the views are wired; its result arrives through
        // onEvent.
        dataService.loadFeedPanel(patientId);
    }

    @Override
    public void onRefresh() {
        // Reloads the same patient; the pull spinner keeps spinning until an onEvent handler calls
        // onRefreshComplete.
        dataService.loadFeedPanel(patientId);
    }

    @UiThread
    public void onEvent(FeedPanelEvent event) {
        // Hides any error page left by a failed load, so a successful retry brings the list back.
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // The new list replaces the old one outright; nothing is merged.
        adapter.panels = event.list;
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    /**
     * A failed connection (128, 129) with no panels shown yet shows the error page with a retry.
     */
    @UiThread
    @Override
    public void onEvent(ErrorMessage error) {
        // The spinner stops on every error, even when the error page stays hidden because panels
        // are already listed.
        listView.onRefreshComplete();
        if (adapter.getCount() == 0 && (error.error == 128 || error.error == 129)) {
            listView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorInfoView.setText(error.desc);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list's pull header.
        if (position < 1 || position > adapter.getCount()) {
            return;
        }
        FeedPanel panel = adapter.getPanel(position - 1);
        Intent intent = null;
        // A type with no case here, such as 7, leaves intent null, so the tap does nothing.
        switch (panel.panel_type) {
        case 3:
        case 4:
            intent = new Intent(getActivity(), MyAttentionActivity_.class);
            break;
        case 5:
            intent = new Intent(getActivity(), TangyoubangTeamActivity_.class);
            break;
        case 6:
            intent = new Intent(getActivity(), GroupMessageActivity_.class);
            break;
        case 11:
            intent = new Intent(getActivity(), TangYouInfoActivity_.class);
            // Types 11 and 17 are the only ones that pass extras to the opened screen.
            intent.putExtra("patient_id", patientId);
            break;
        case 12:
            intent = new Intent(getActivity(), MyMessageActivity_.class);
            break;
        case 13:
            intent = new Intent(getActivity(), TangyouBroadCastActivity_.class);
            break;
        case 14:
            intent = new Intent(getActivity(), TangyouClinicActivity_.class);
            break;
        case 15:
            intent = new Intent(getActivity(), ReplyMeActivity_.class);
            break;
        case 16:
            intent = new Intent(getActivity(), LikeMeActivity_.class);
            break;
        case 17:
            intent = new Intent(getActivity(), MeAndItAttentionFansActivity_.class);
            intent.putExtra("actor_id", app.settingsPrefs.getActorId().get());
            // selected_type is passed as the string "1", not as an int.
            intent.putExtra("selected_type", "1");
            break;
        default:
            break;
        }
        if (intent != null) {
            // Runs only when a panel type matched, just before the new screen starts.
            unregisterEvents();
            startActivity(intent);
        }
    }
}
