/*
 * Extends GroupMessageActivity to supply its dependencies, bind its views and click handlers, and
 * move its event callbacks onto the main thread. onCreate installs this instance's view-change
 * notifier and assigns the application, cache and API client before the superclass onCreate runs,
 * then sets the layout. Every setContentView overload then calls onViewChanged, which looks up the
 * views, attaches the listeners and finally calls afterViews. Each onEvent override posts the
 * matching superclass handler to a main-looper Handler, so those handlers run on the UI thread
 * whichever thread delivers the event.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.TopicListEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupMessageActivity_
    extends GroupMessageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier means listeners registered during init_ and the
        // superclass onCreate attach to it; the previous notifier is put back as soon as they
        // finish.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, so view binding and afterViews happen only after init_ and the superclass
        // onCreate have completed.
        setContentView(R.layout.activity_group_message);
    }

    /**
     * Registers this object for view-change callbacks, then assigns the shared instances;
     * initServices comes last, once app, dataStore and apiService are all set.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        dataStore = SnappyCache.getInstance(this);
        apiService = ApiClient.getInstance_(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the content is in place, so onViewChanged can find the
        // views of the new layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the first back press (repeat count 0) is routed to onBackPressed;
        // the key event is still passed to the superclass afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread.
     */
    Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onEvent(final ErrorMessage msg) {
        // The caller returns at once and the superclass handler runs later on the UI thread, in
        // posting order with the other events.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                GroupMessageActivity_.super.onEvent(msg);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent event) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                GroupMessageActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final TopicListEvent event) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                GroupMessageActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout lacks the id, and each cast assumes the layout's
        // widget type for that id.
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.refresh_list_view));
        rightPart = ((ImageView) hasViews.findViewById(R.id.right_part));
        {
            View view = hasViews.findViewById(R.id.left_part);
            // The click listener is attached only when the view exists.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        GroupMessageActivity_.this.onBackClick();
                    }
                });
            }
        }
        {
            AdapterView view = ((AdapterView) hasViews.findViewById(R.id.refresh_list_view));
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the row position is passed on; the parent, row view and row id are
                        // dropped.
                        GroupMessageActivity_.this.onItemClick(position);
                    }
                });
            }
        }
        // Runs after every view field and listener is bound, so it can rely on them.
        afterViews();
    }

    // Entry points for the posted tasks to reach the superclass event handlers
    void superOnEvent(ErrorMessage msg) {
        super.onEvent(msg);
    }

    void superOnEvent(RefreshAccessTokenEvent event) {
        super.onEvent(event);
    }

    void superOnEvent(TopicListEvent event) {
        super.onEvent(event);
    }

}
