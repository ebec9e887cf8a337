/*
 * Subclass of MissionTaskFragment that wires it into the AndroidAnnotations view-binding
 * lifecycle. onCreate injects the service singletons and registers for view callbacks,
 * onCreateView keeps the root view, and onViewCreated fires the notifier so that onViewChanged can
 * look up the widgets and call setUpViews. findViewById searches only the kept root, so widget
 * lookup works only after onCreateView. The four event handlers re-post the parent's handlers onto
 * the main looper, so the parent handles these events on the UI thread whichever thread delivered
 * them.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.CollectionMissionEvent;
import com.bradatra.tangyoubang.model.MissionRecoredEvent;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.util.DialogHolder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MissionTaskFragment_ extends MissionTaskFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Root returned from onCreateView; findViewById searches only inside it and returns null while
     * it is unset.
     */
    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(final Bundle bundle)
    {
        // The fragment's own notifier is made current while initDependencies registers this
        // listener, so the registration attaches to onViewChangedNotifier_; the previous notifier
        // is put back afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app, settingsStore, dataService and missionService are
        // already assigned when the parent's onCreate runs.
        initDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(final int id)
    {
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
         // The parent's view wins; the fragment_task1 layout is inflated only when the parent
         // returns null.
         rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_task1, container,
                    false);
        }
        return rootView;
    }

    /**
     * 注册视图监听并初始化依赖
     */
    private void initDependencies(final Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        settingsStore = SnappyCache.getInstance(getActivity());
        dataService = ApiClient.getInstance_(getActivity());
        missionService = DialogHolder
                .getInstance(getActivity());
        initEventBus();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Fires after rootView is set, which is what lets onViewChanged find widgets through
        // findViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(final HasViews hasViews)
    {
        welcomeText = (TextView) hasViews.findViewById(R.id.title);
        placeholderImage = (ImageView) hasViews.findViewById(R.id.left_part);
        errorRefreshImage = (ImageView) hasViews.findViewById(R.id.igv_error_refresh);
        missionList = (Pull2RefreshListView) hasViews.findViewById(R.id.listView);
        errorView = (LinearLayout) hasViews.findViewById(R.id.error_view);
        moreText = (TextView) hasViews.findViewById(R.id.tv_left_part);
        errorInfoText = (TextView) hasViews.findViewById(R.id.tv_error_info);
        emptyLayout = (LinearLayout) hasViews.findViewById(R.id.loading_view);
        // Runs only after all eight widget fields are assigned; a widget missing from the layout
        // leaves its field null.
        setUpViews();
    }

    @Override
    public void onEvent(final ErrorMessage response)
    {
        // Posted twice: the outer runnable runs on a later main-loop turn and queues the inner
        // one, so the parent's error handling runs one turn later still, behind anything queued in
        // between.
        handler.post(
                new Runnable()
                {
                    @Override
                    public void run() {
                        handler.post(
                                new Runnable()
                                {
                                    @Override
                                    public void run() {
                                        MissionTaskFragment_.super.onEvent(response);
                                    }

                                }
                        );
                    }
                }
        );
    }

    @Override
    public void onEvent(final CollectionMissionEvent event)
    {
        handler.post(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MissionTaskFragment_.super.onEvent(event);
                    }

                }
        );
    }

    @Override
    public void onEvent(final MissionRecoredEvent event)
    {
        handler.post(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MissionTaskFragment_.super.onEvent(event);
                    }

                }
        );
    }

    @Override
    public void onEvent(final FitnessToolRecord response)
    {
        handler.post(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        MissionTaskFragment_.super.onEvent(response);
                    }

                }
        );
    }
}
