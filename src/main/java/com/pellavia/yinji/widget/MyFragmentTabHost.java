/*
 * Hosts the main screen's bottom tabs, each with one fragment shown in the container given to
 * setup. setup must run before addTab, because addTab reads the fragment manager and context that
 * setup stores. The host registers itself as TabHost's change listener, and the overridden setter
 * keeps an outside listener in a field instead. Each tab change commits one transaction that adds
 * the chosen fragment the first time, shows it after that and hides every other fragment that
 * already exists.
 */
package com.pellavia.yinji.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab host of the main screen: one fragment per bottom tab, shown in the container given to
 * setup. A tab's fragment is added the first time its tab is chosen; switching tabs hides the old
 * fragment and shows the new one, so the tab screens keep their views and get onHiddenChanged.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    /**
     * Tabs in the order addTab was called; onTabChanged searches it by tag.
     */
    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the tab is first chosen, unless the manager restored a fragment with this
         * tag.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public MyFragmentTabHost(Context context) {
        this(context, null);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Takes the TabHost listener slot for this host itself; it goes through super because the
        // override below only stores a listener.
        super.setOnTabChangedListener(this);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // When the layout has no TabWidget, builds the column that TabHost.setup expects: the tab
        // row and a tabcontent frame of size 0 by 0, since the pages are fragments in containerId.
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            TabWidget tabWidget = new TabWidget(context);
            tabWidget.setId(android.R.id.tabs);
            tabWidget.setOrientation(TabWidget.HORIZONTAL);
            column.addView(tabWidget, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            FrameLayout tabContent = new FrameLayout(context);
            tabContent.setId(android.R.id.tabcontent);
            column.addView(tabContent, new LinearLayout.LayoutParams(0, 0));
            addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // TabHost.setup looks up android.R.id.tabs and tabcontent, so the views above must exist
        // before this call.
        super.setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost wants content for each tab, so it gets an empty View; the real page is the
        // fragment.
        tabSpec.setContent(tag -> new View(context));
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // A fragment that the manager restored with the activity belongs to its tab again.
        info.fragment = manager.findFragmentByTag(info.tag);
        tabs.add(info);
        // When this is the first tab, TabHost makes it current, which runs onTabChanged and so
        // adds its fragment at once.
        addTab(tabSpec);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    @Override
    public void onTabChanged(String tabId) {
        // All adds, shows and hides go into one transaction, so the switch appears as a single
        // step.
        FragmentTransaction transaction = manager.beginTransaction();
        // Example with tabs A, B and C where only A has been shown: choosing C hides A, skips B
        // because it has no fragment, and adds C.
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                if (tab.fragment == null) {
                    // Creates the fragment through the manager's FragmentFactory from the class
                    // given to addTab.
                    tab.fragment = manager.getFragmentFactory().instantiate(context.getClassLoader(), tab.clss.getName());
                    tab.fragment.setArguments(tab.args);
                    // The tag lets addTab find this fragment again through findFragmentByTag after
                    // the activity is recreated.
                    transaction.add(containerId, tab.fragment, tab.tag);
                } else {
                    transaction.show(tab.fragment);
                }
            } else if (tab.fragment != null) {
                transaction.hide(tab.fragment);
            }
        }
        // commit runs the transaction later, on the main thread, and must not be called after the
        // activity has saved its state.
        transaction.commit();
        // The outside listener hears of the change only after the transaction is committed.
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }
}
