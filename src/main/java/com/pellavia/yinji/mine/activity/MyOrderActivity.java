/*
 * Shows the user's orders in three swipeable tabs, one list fragment per order status, and opens
 * on the tab matching the status passed in the starting intent. readStatusExtra sets initialTab,
 * initView builds matching title and fragment lists, and setupViewPager wires them to the pager
 * and the tab strip. Coming back to this screen after it was stopped replaces it with a fresh copy
 * showing all orders, without transition animation.
 */
package com.pellavia.yinji.mine.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.mine.fragment.MyOrdersFragment;
import com.pellavia.yinji.new_base.presenter.BasePresenter2;
import com.pellavia.yinji.new_ui.FragmentListPagerAdapter;
import com.pellavia.yinji.new_enum.MyOrderStatus;
import com.pellavia.yinji.widget.CommonTopTabLayout;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;
import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 我的订单列表页面
 */
@AndroidEntryPoint
public class MyOrderActivity extends HiltMvpActivity<BasePresenter2> implements CancelAdapt {
    @BindView(R.id.tab_layout)
    CommonTopTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Titles and fragments are parallel lists: the title at index i labels the fragment at index
     * i, so both must change together.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * 滑动到哪个页面 下标
     */
    private int initialTab;

    private boolean loaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initAfterBind() {
        // initialTab must be read before setupViewPager runs, or the pager opens on tab 0.
        readStatusExtra();
        setTitleText("\u6211\u7684\u8ba2\u5355");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initAfterPresenter() {

    }

    @Override
    protected void initView() {
        // Clearing first keeps a repeated initView from adding a second set of tabs.
        tabTitles.clear();
        tabTitles.add("\u5168\u90e8");
        tabTitles.add("\u5f85\u4ed8\u6b3e");
        tabTitles.add("\u5df2\u5b8c\u6210");

        fragments.clear();
        fragments.add(MyOrdersFragment.newInstance(MyOrderStatus.ALL.getValue()));
        fragments.add(MyOrdersFragment.newInstance(MyOrderStatus.WAIT_PAYMENT.getValue()));
        fragments.add(MyOrdersFragment.newInstance(MyOrderStatus.COMPLETE.getValue()));

        setupViewPager();
    }

    @Override
    @Nullable
    protected BasePresenter2 createPresenter() {
        // Returns no presenter; nothing in this class uses one.
        return null;
    }

    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        // A missing pager or an empty list skips all setup; the tab layout itself is not checked.
        if (viewPager == null || fragments.isEmpty() || tabTitles.isEmpty()) {
            return;
        }

        // 创建Adapter
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        // After the adapter is set, the tab strip is bound, the pager moves to initialTab, and the
        // offscreen limit becomes fragments.size() - 1. For three tabs that is 2, so all three
        // fragments stay alive once created.
        viewPager.setAdapter(adapter);

        // 绑定TabLayout和ViewPager
        tabLayout.setTitles(viewPager, tabTitles);

        // 从 initialTab 开始显示
        viewPager.setCurrentItem(initialTab);

        // 设置预加载
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    public void readStatusExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key reads as 0. A status matching no branch leaves initialTab unchanged (0
            // unless set earlier), and the assemble status also opens the all tab.
            int status = bundle.getInt("status_order");
            if (status == MyOrderStatus.ALL.getValue()) {
                initialTab = 0;
            } else if (status == MyOrderStatus.WAIT_PAYMENT.getValue()) {
                initialTab = 1;
            } else if (status == MyOrderStatus.COMPLETE.getValue()) {
                initialTab = 2;
            } else if (status == MyOrderStatus.ASSEMBLE.getValue()) {
                initialTab = 0;
            }
        }
    }

    /**
     * 以"全部"状态重新打开本页面
     */
    public void restartWithAllOrders() {
        Bundle bundle = new Bundle();
        bundle.putInt("status_order", MyOrderStatus.ALL.getValue());
        // Starts a new copy with the all status and then finishes this one; overriding the
        // transition with 0, 0 removes the animations.
        startActivityWithBundle(MyOrderActivity.class, bundle);
        finish();

        overridePendingTransition(0, 0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every return from the stopped state, such as leaving and coming back, replaces this
        // screen with a new one on the all tab, so the tab the user had chosen is not kept.
        restartWithAllOrders();
    }

    @Override
    public void finish() {
        super.finish();
        // 无动画退出
        overridePendingTransition(0, 0);
    }
}
