/*
 * Pairs a TabHost with a FragmentManager: each tab's own content is an empty placeholder, and the
 * real content is a fragment placed in containerId when its tab is chosen. setup must run before
 * addTab, which uses the context and manager that setup stores. On every change, one transaction
 * hides or removes the previous tab's fragment and shows or creates the new one. The outside
 * listener given to setOnTabChangedListener is told afterward.
 */
package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.HashMap;

/**
 * A TabHost whose tabs are fragments shown in a container of the activity. The fragment of a tab
 * is created the first time its tab is selected. With saveStates, a fragment left behind is only
 * hidden and keeps its views and data; without it, it is removed and made anew on return.
 */
public class XFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    /**
     * Keyed by tab tag; adding a second tab with the same tag replaces the first entry.
     */
    private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private boolean saveStates;
    /**
     * The tab whose fragment is showing; it is null until the first change.
     */
    private TabInfo lastTab;
    private OnTabChangeListener onTabChangeListener;

    static final class TabInfo {
        final String tag;
        final Class<?> fragmentClass;
        final Bundle args;
        /**
         * Null until the tab is first shown, and again after a removal when saveStates is off; it
         * can also hold a fragment found in the manager by tag.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }

    public XFragmentTabHost(Context context) {
        super(context);
    }

    public XFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSaveStates(boolean saveStates) {
        this.saveStates = saveStates;
    }

    /**
     * Tabs and tab content come from the layout when it has them (android:id/tabs and
     * android:id/tabcontent); otherwise a tab row and an empty content frame are added.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost.setup needs views with the ids tabs and tabcontent, so a layout without them
        // gets both built here first. The content frame is 0 by 0 because fragments show in
        // containerId instead.
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            tabWidget.setOrientation(TabWidget.HORIZONTAL);
            layout.addView(tabWidget, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            FrameLayout content = new FrameLayout(context);
            content.setId(android.R.id.tabcontent);
            layout.addView(content, new LinearLayout.LayoutParams(0, 0));
            addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // The host listens to itself through super, while the overridden setter only stores the
        // outside listener, so a later caller can't unhook the fragment switching.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                // Placeholder that takes no space, since the tab's fragment is shown in the
                // container.
                View view = new View(context);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), fragmentClass, args);
        // A fragment with this tag may already be in the manager, for instance after the activity
        // is recreated; it is reused and hidden so that only the selected tab's fragment shows.
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            fragmentManager.beginTransaction().hide(info.fragment).commit();
        }
        tabs.put(tabSpec.getTag(), info);
        // Comes after tabs.put so that onTabChanged can find this tab if adding it selects it.
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = tabs.get(tabId);
        // Choosing the tab already shown, or a tag not added through this class, makes no
        // transaction, but the outside listener is still told.
        if (newTab != null && newTab != lastTab) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (lastTab != null && lastTab.fragment != null) {
                if (saveStates) {
                    transaction.hide(lastTab.fragment);
                } else {
                    // The reference is cleared so that returning to the tab builds a new fragment
                    // from its class and args.
                    transaction.remove(lastTab.fragment);
                    lastTab.fragment = null;
                }
            }
            if (newTab.fragment == null) {
                newTab.fragment = Fragment.instantiate(context, newTab.fragmentClass.getName(), newTab.args);
                // The tag is what addTab looks up after recreation.
                transaction.add(containerId, newTab.fragment, newTab.tag);
            } else {
                transaction.show(newTab.fragment);
            }
            lastTab = newTab;
            // commit only schedules the transaction; the manager applies it later on the main
            // thread.
            transaction.commit();
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }
}
