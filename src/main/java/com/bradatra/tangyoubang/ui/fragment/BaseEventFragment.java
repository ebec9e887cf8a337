/*
 * Base fragment for screens that talk through one EventBus, taken from the application object
 * after injection and held in a static field so that every instance shares it. setUpViews
 * registers the fragment and then calls the subclass's initViews. onStart registers again if
 * needed and starts a tracking session, while onStop stops the session and unregisters.
 * unregisterEvents lets a subclass drop both itself and its host activity from the bus, for
 * example before it launches another screen.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.support.v4.app.Fragment;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.SocialApiClient;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.storage.BaseCache;

import stats.agent.core.session.SessionTracker;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public abstract class BaseEventFragment extends Fragment
{
    @App
    TybApplication app;

    @Bean
    public SocialApiClient dataService;

    @Bean
    BaseCache settingsStore;

    /**
     * Static: each initEventBus call overwrites it with app.eventBus, and every subclass instance
     * reads the same bus.
     */
    public static EventBus eventBus;

    @AfterInject
    public void initEventBus()
    {
        eventBus = app.eventBus;
    }

    public abstract void initViews();

    @AfterViews
    public void setUpViews()
    {
        // As BaseActivity.afterViews: registered before initViews sends its first requests, so an
        // answer that comes back before onStart is not lost.
        if (!eventBus.isRegistered(this))
        {
            eventBus.register(this);
        }
        initViews();
    }


    @UiThread
    public void onEvent(ErrorMessage error)
    {

    }

    @Override
    public void onStop()
    {
        super.onStop();
        SessionTracker.getInstance().stopSession();
        // Registration is guarded in both directions, so repeated start and stop cycles never
        // register or unregister twice.
        if (eventBus.isRegistered(this))
        {
            eventBus.unregister(this);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        SessionTracker.getInstance().startSession();
        if (!eventBus.isRegistered(this))
        {
            eventBus.register(this);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    public void unregisterEvents()
    {
        if (eventBus.isRegistered(this))
        {
            eventBus.unregister(this);
        }
        if (eventBus.isRegistered(getActivity()))
        {
            eventBus.unregister(getActivity());
        }

    }
}
