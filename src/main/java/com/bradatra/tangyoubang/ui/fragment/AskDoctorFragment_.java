/*
 * Subclass of AskDoctorFragment that supplies its dependencies, binds its views and moves its
 * event handlers onto the main thread. onCreate runs init_ to fill app, settingsStore and
 * dataService and to copy the shared event bus. onCreateView keeps the root view that findViewById
 * searches, and onViewCreated fires onViewChanged. onViewChanged looks up the views, attaches the
 * tab click listeners and ends by calling setUpViews. Each onEvent override posts the parent's
 * handler to the main looper, the Integer one after a 600 ms delay.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.CheckJoinHospitalEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AskDoctorFragment_ extends AskDoctorFragment implements HasViews, OnViewChangedListener
{

    private View contentView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swaps in this instance's notifier so that the registerOnViewChangedListener call inside
        // init_ lands on onViewChangedNotifier_. The previous notifier is put back after
        // super.onCreate, so an outer registration in progress is not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the injected fields and eventBus are already set
        // when the parent's onCreate and later lifecycle steps use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id)
    {
        // Returns null until onCreateView has stored the root view, so any lookup made earlier
        // finds nothing.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent supplies no view, fragment_ask_doctor1 is inflated without being
        // attached; the container only provides layout params.
        if (contentView == null)
        {
            contentView = inflater.inflate(R.layout.fragment_ask_doctor1, container, false);
        }
        return contentView;
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app must be assigned before initEventBus, which reads app.eventBus into the shared
        // static field.
        app = TybApplication_.getInstance();
        settingsStore = SnappyCache.getInstance(getActivity());
        dataService = ApiClient.getInstance_(getActivity());
        initEventBus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment as the HasViews, so lookups go through contentView
        // after the parent's onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        doctorTab = (ImageView) hasViews.findViewById(R.id.iv_yk_doctor);
        rightIcon = (ImageView) hasViews.findViewById(R.id.right_part);
        hospitalTab = (ImageView) hasViews.findViewById(R.id.iv_choice_hospital);
        indicator = (ImageView) hasViews.findViewById(R.id.iv_indicate);
        container = (FrameLayout) hasViews.findViewById(R.id.view_indicate);
        leftIcon = (ImageView) hasViews.findViewById(R.id.left_part);
        titleView = (TextView) hasViews.findViewById(R.id.title);
        pager = (ViewPager) hasViews.findViewById(R.id.viewpager);
        View view_doctor = hasViews.findViewById(R.id.iv_yk_doctor);
        // Each listener is attached only when its view exists in the layout. All three views route
        // to onTabClick, which tells them apart by the clicked view.
        if (view_doctor != null)
        {
            view_doctor.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onTabClick(view);
                }
            });
        }
        View view_choice_hospital = hasViews.findViewById(R.id.iv_choice_hospital);
        if (view_choice_hospital != null)
        {
            view_choice_hospital.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onTabClick(view);
                }
            });
        }
        View view_right_part = hasViews.findViewById(R.id.right_part);
        if (view_right_part != null)
        {
            view_right_part.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onTabClick(view);
                }
            });
        }
        // setUpViews must run after every field above is bound, because it registers on the bus
        // and calls initViews.
        setUpViews();
    }

    @Override
    public void onEvent(final ErrorMessage error)
    {
        // Posting lets the parent's handler touch views whatever thread the bus delivered the
        // event on.
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                AskDoctorFragment_.super.onEvent(error);
            }
        });
    }

    @Override
    public void onEvent(final CheckJoinHospitalEvent result)
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                AskDoctorFragment_.super.onEvent(result);
            }
        });
    }

    @Override
    public void onEvent(final Integer index)
    {
        // An Integer index is handed to the parent's handler 600 ms later, on the main thread.
        mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                AskDoctorFragment_.super.onEvent(index);
            }
        }, 600);
    }
}
