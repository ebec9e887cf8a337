/*
 * Subclass of PerfectInfoActivity that does the actual wiring at runtime: it fills the app, API
 * and cache fields, binds the annotated views, attaches the click handlers and moves event
 * handling onto the main thread. onCreate sets up services before the parent's onCreate, then
 * inflates the layout. Each setContentView call sends a view-changed notice that reaches
 * onViewChanged, which looks up the views, sets the listeners and then calls afterViews. The three
 * onEvent overrides post to a main-looper Handler before running the parent's handlers.
 */
package com.bradatra.tangyoubang.ui;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.RefreshAccessTokenEvent;
import com.bradatra.tangyoubang.model.RegisterEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PerfectInfoActivity_ extends PerfectInfoActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners that onViewChanged is reached through; each setContentView override
     * notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the Runnables it runs execute on the UI thread whichever thread
     * posted them.
     */
    private android.os.Handler handler_ = new android.os.Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this activity's own while init_ runs, so the
        // registration in init_ lands on onViewChangedNotifier_; the previous one is restored
        // right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app, apiService and dataStore are set before any parent
        // code in onCreate can use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers the notifier, which calls onViewChanged; views are
        // therefore bound only after this line.
        setContentView(R.layout.activity_perfect_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = TybApplication_.getInstance();
        apiService = ApiClient.getInstance_(this);
        dataStore = SnappyCache.getInstance(this);
        initServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // On SDK levels below 5, a first (non-repeated) back press is routed to onBackPressed;
        // super.onKeyDown still runs in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled by id lookup; an id missing from the layout leaves its field null.
        nicknameEdit = ((EditText) hasViews.findViewById(R.id.editNickname));
        leftPart = ((ImageView) hasViews.findViewById(R.id.left_part));
        titleView = ((TextView) hasViews.findViewById(R.id.title));
        perfectButton = ((Button) hasViews.findViewById(R.id.btnPerfect));
        {
            View view = hasViews.findViewById(R.id.left_part);
            // The click listener is set only when the view exists, so a layout without the back
            // button skips it.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectInfoActivity_.this.onBackClicked();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnPerfect);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PerfectInfoActivity_.this.onSubmitClicked();
                    }
                }
                );
            }
        }
        // Runs after every view field and listener is set, so code reached from it can use the
        // views.
        afterViews();
    }

    @Override
    public void onEvent(final ErrorMessage errorMessage ) {
        // Always queued, even when called on the main thread, so the parent handler runs on a
        // later turn of the message loop.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                PerfectInfoActivity_.super.onEvent(errorMessage);
            }
        });
    }

    @Override
    public void onEvent(final RefreshAccessTokenEvent refreshAccessTokenEvent ) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                PerfectInfoActivity_.super.onEvent(refreshAccessTokenEvent);
            }
        });
    }

    @Override
    public void onEvent(final RegisterEvent event ) {
        // The parent's RegisterEvent handler edits preferences and starts an activity, which this
        // post keeps on the UI thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                PerfectInfoActivity_.super.onEvent(event);
            }
        });
    }

}
