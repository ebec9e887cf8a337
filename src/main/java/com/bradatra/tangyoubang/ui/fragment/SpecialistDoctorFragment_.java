/*
 * Extends SpecialistDoctorFragment with its lifecycle wiring. While this fragment's notifier is
 * current during onCreate, it fills app, dataService and settingsStore and inits the event bus.
 * When the view exists it binds listView, installs the item click listener that feeds
 * onDoctorClick, and calls setUpViews. Both event handlers are reposted to the main looper before
 * the superclass runs them.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.ApiClient;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.TybApplication_;
import com.bradatra.tangyoubang.model.SpecialistDoctorEvent;
import com.bradatra.tangyoubang.model.protocol.SpecialistDoctor;
import com.bradatra.tangyoubang.storage.SnappyCache;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpecialistDoctorFragment_
  extends SpecialistDoctorFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Set in onCreateView. findViewById returns null before that.
   */
  private View rootView;
  private final OnViewChangedNotifier notifier;
  /**
   * Created on the main looper, so the reposted handlers run on the UI thread.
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
   * This fragment's notifier is current only during initServices and super.onCreate. The previous
   * notifier is put back afterwards.
   */
  public void onCreate(Bundle savedInstanceState) {
         OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
         this.initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

  /**
   * If the superclass returns no view, it inflates fragment_yk_doctor unattached to the container.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if(this.rootView == null) {
      this.rootView = inflater.inflate(R.layout.fragment_yk_doctor, container, false);
    }

    return rootView;
  }

  private void initServices(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
      app = TybApplication_.getInstance();
      dataService = ApiClient.getInstance_(this.getActivity());
      settingsStore = SnappyCache.getInstance(this.getActivity());
      this.initEventBus();
  }

  /**
   * Notifies after rootView exists, so the lookups in onViewChanged find the list.
   */
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.notifier.notifyViewChanged(this);
  }

  public void onViewChanged(HasViews hasViews) {
    listView = (Pull2RefreshListView) hasViews.findViewById(R.id.listView);
    // Only this second lookup is null-checked. A layout without the id skips the click listener,
    // but setUpViews still runs.
    View view = hasViews.findViewById(R.id.listView);
      if(view != null) {
        ((AdapterView)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
          public void onItemClick(AdapterView parendView, View view, int position, long id) {
            // Casts the adapter's item at the tapped position to SpecialistDoctor and hands it to
            // onDoctorClick.
            SpecialistDoctorFragment_.this.onDoctorClick((SpecialistDoctor)parendView.getAdapter()
                    .getItem(position));
          }});
    }
    this.setUpViews();
  }

  /**
   * The notifier and handler exist before any lifecycle or event callback can use them.
   */
  public SpecialistDoctorFragment_(){
    this.notifier = new OnViewChangedNotifier();
    this.handler = new Handler(Looper.getMainLooper());
  }

  /**
   * Two nested posts delay the error handler by two passes through the main queue, behind anything
   * queued before the inner post.
   */
  public void onEvent(final ErrorMessage error) {
      this.handler.post(new Runnable() {
          public void run() {
              SpecialistDoctorFragment_.this.handler.post(new Runnable() {
                  public void run() {
                      SpecialistDoctorFragment_.super.onEvent(error);
                  }
              });
          }
      });
    }

  /**
   * A single post runs the page handler on the main thread in posting order.
   */
  public void onEvent(final SpecialistDoctorEvent event) {
      this.handler.post(new Runnable() {
          public void run() {
              SpecialistDoctorFragment_.super.onEvent(event);
          }
      });
    }
  }
