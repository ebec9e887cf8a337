/*
 * Extends HospitalFragment with its lifecycle wiring. On create it registers for view callbacks,
 * fills app, settingsStore and dataService from their getInstance methods, and inits the event
 * bus. Once the view exists it binds listView and calls setUpViews. It reposts both event types to
 * the main looper before running the superclass handlers.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.HospitalEvent;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HospitalFragment_
  extends HospitalFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Set in onCreateView. Until then findViewById returns null.
   */
  private View rootView;
  private final OnViewChangedNotifier notifier;
  /**
   * Bound to the main looper in the constructor, so every reposted event handler runs on the UI
   * thread.
   */
  Handler handler;

  public final View findViewById(int id) {
    View v_res = null;
    if(this.rootView == null) {
      v_res = null;
    }
    else {
      v_res = this.rootView.findViewById(id);
    }

    return v_res;
  }

  /**
   * Swaps in this fragment's notifier around initServices and super.onCreate, so the listener
   * registration lands on it. It then restores the notifier that was current before.
   */
  public void onCreate(Bundle savedInstanceState) {
         OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
         this.initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

  /**
   * If the superclass supplies no view, it inflates fragment_zj_doctor without attaching it to the
   * container.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if(this.rootView == null) {
      this.rootView = inflater.inflate(R.layout.fragment_zj_doctor, container, false);
    }

    return rootView;
  }

  private void initServices(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
      app = TybApplication_.getInstance();
      settingsStore = SnappyCache.getInstance(this.getActivity());
      dataService = ApiClient.getInstance_(this.getActivity());
      this.initEventBus();
  }

  /**
   * Notifies only after super.onViewCreated has run and rootView is stored, so onViewChanged's
   * lookups succeed.
   */
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.notifier.notifyViewChanged(this);
  }

  public void onViewChanged(HasViews hasViews) {
    // Binds listView before setUpViews runs.
    listView = (Pull2RefreshListView) hasViews.findViewById(R.id.listView);
    this.setUpViews();
  }

  public HospitalFragment_(){
    this.notifier = new OnViewChangedNotifier();
    this.handler = new Handler(Looper.getMainLooper());
  }

  /**
   * Two nested posts delay the handler by two passes through the main queue. Anything queued
   * before the second post runs before this error.
   */
  public void onEvent(final ErrorMessage error) {
      this.handler.post(new Runnable() {
          public void run() {
              HospitalFragment_.this.handler.post(new Runnable() {
                  public void run() {
                      HospitalFragment_.super.onEvent(error);
                  }
              });
          }
      });
    }

  /**
   * One post moves the page handling onto the main thread.
   */
  public void onEvent(final HospitalEvent event) {
      this.handler.post(new Runnable() {
          public void run() {
              HospitalFragment_.super.onEvent(event);
          }
      });
    }
  }
