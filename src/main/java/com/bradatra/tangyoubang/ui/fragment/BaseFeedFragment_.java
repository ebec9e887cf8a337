/*
 * Subclass of BaseFeedFragment that injects the app, the settings store and the data service,
 * inflates the feed panel layout, binds its views and moves event handling onto the main thread.
 * onCreate runs initState under this fragment's own view-change notifier. When onViewCreated later
 * fires, onViewChanged looks up seven views through findViewById on the root view and then calls
 * initViews.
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
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.FeedPanelEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseFeedFragment_ extends BaseFeedFragment implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside initState land on this fragment's notifier; the
        // previous notifier is restored afterwards so it keeps serving other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView has run there is no root view, so every lookup returns null.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The feed panel layout is inflated only when the superclass supplies no view of its own.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_feed_panel, container, false);
        }
        return rootView;
    }

    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = TybApplication_.getInstance();
        this.settingsStore = SnappyCache.getInstance(getActivity());
        this.dataService = ApiClient.getInstance_(getActivity());
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the view fields, so initViews runs only after the
        // views exist.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.findViewById(R.id.title);
        this.errorInfoView = (TextView) hasViews.findViewById(R.id.tv_error_info);
        this.errorView = (LinearLayout) hasViews.findViewById(R.id.error_view);
        this.errorRefreshIcon = (ImageView) hasViews.findViewById(R.id.igv_error_refresh);
        this.listView = (Pull2RefreshListView) hasViews.findViewById(R.id.refresh_list_view);
        this.leftIcon = (ImageView) hasViews.findViewById(R.id.left_part);
        this.rightIcon = (ImageView) hasViews.findViewById(R.id.right_part);
        this.initViews();
    }

    @Override
    public void onEvent(final ErrorMessage errorMessage) {

    	// Posting twice delays the superclass handler by two turns of the main message queue, so
    	// anything queued on the main thread in between runs first; the handler itself always runs
    	// on the main thread.
    	handler.post(new Runnable(){
			@Override
			public void run() {
				handler.post(new Runnable(){
					@Override
					public void run() {
						BaseFeedFragment_.super.onEvent(errorMessage);					
					}
				});
			}
    	});
    } 
    
    @Override
    public void onEvent(final FeedPanelEvent feedPanelEvent) {
    	
    	// A single post moves the superclass handler onto the main thread, whichever thread
    	// delivered the event.
    	handler.post(new Runnable(){
			@Override
			public void run() {
    			BaseFeedFragment_.super.onEvent(feedPanelEvent);				
			}
    	});
    }   
}
