/*
 * Binds ExerciseSearchActivity to its layout and injects its services. onCreate swaps in this
 * instance's view notifier, runs init_ to register for view changes and set app, apiService and
 * dataStore before calling initServices, and then runs the base onCreate. Setting the layout
 * triggers onViewChanged, which looks up the tab group, buttons and list, wires the back icon and
 * list row clicks, and calls afterViews. Item, category, error and token-refresh events are
 * reposted to the main looper so the base handlers update views on the UI thread.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.storage.SnappyCache;
import com.bradatra.tangyoubang.model.ExerciseCategoryEvent;
import com.bradatra.tangyoubang.model.ExerciseItemEvent;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExerciseSearchActivity_
    extends ExerciseSearchActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in init_ and calls onViewChanged whenever a content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler used to move event handling onto the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is installed
        // first and the previous one restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Until this call, listView, titleGroup and the buttons are null.
        setContentView(R.layout.activity_food_search);
    }

    private void init_(Bundle savedInstanceState) {
        // No intent extras are read here; the base class reads them from getIntent in setupViews.
        OnViewChangedNotifier.registerOnViewChangedListener(this);        
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);        
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any content replacement rebinds the view fields and
        // listeners.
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
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Before API level 5 onBackPressed is not dispatched by the platform, so it is
                // called here once per press.
                if ((SdkVersionHelper.getSdkInt()<5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed(); 
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((Pull2RefreshListView) hasViews.findViewById(R.id.list));
        rightButton = ((RadioButton) hasViews.findViewById(R.id.right_btn));
        titleGroup = ((RadioGroup) hasViews.findViewById(R.id.title_group));
        leftButton = ((RadioButton) hasViews.findViewById(R.id.left_btn));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        {
            View view = hasViews.findViewById(R.id.left_part);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        ExerciseSearchActivity_.this.onBackClick();
                    }
                });
            }
        }
        {
            // The list is looked up again as a plain AdapterView to attach the row listener; the
            // raw position is passed on and onListItemClick itself subtracts the offset.
            AdapterView adapterView = ((AdapterView) hasViews.findViewById(R.id.list));
            if (adapterView!= null) {
                adapterView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
                        ExerciseSearchActivity_.this.onListItemClick(position);
                    }
                });
            }
        }
        // Called once all fields and listeners are set.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage message) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ExerciseSearchActivity_.super.onEvent(message);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent refreshEvent) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ExerciseSearchActivity_.super.onEvent(refreshEvent);
            }
        });
    }

    @Override
    public void onEvent(final ExerciseCategoryEvent event) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ExerciseSearchActivity_.super.onEvent(event);
            }
        });
    }

    @Override
    public void onEvent(final ExerciseItemEvent event) {
        // Posting makes delivery asynchronous: the list is filled after this method returns, and
        // events are handled in the order they were posted.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ExerciseSearchActivity_.super.onEvent(event);
            }
        });
    }

    // Entry points for the posted tasks to reach the superclass event handlers
    void superOnEvent(ErrorMessage message) {
        super.onEvent(message);
    }

    void superOnEvent(RefreshAccessTokenEvent refreshEvent) {
        super.onEvent(refreshEvent);
    }

    void superOnEvent(ExerciseCategoryEvent event) {
        super.onEvent(event);
    }

    /**
     * Calls the base handler directly on the current thread, skipping the post.
     */
    void superOnEvent(ExerciseItemEvent event) {
        super.onEvent(event);
    }

}
