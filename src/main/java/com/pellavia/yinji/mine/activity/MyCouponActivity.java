/*
 * Builds a three-page coupon screen: a ViewPager of CouponFragment pages, each made from a status
 * code, under a CommonTopTabLayout whose titles come from a parallel list. No presenter is used;
 * createPresenter returns null and initAfterPresenter does nothing.
 */
package com.pellavia.yinji.mine.activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pellavia.yinji.R;
import com.pellavia.yinji.mine.fragment.CouponFragment;
import com.pellavia.yinji.new_base.activity.MvpActivity;
import com.pellavia.yinji.new_base.presenter.BasePresenter2;
import com.pellavia.yinji.new_ui.FragmentListPagerAdapter;
import com.pellavia.yinji.widget.CommonTopTabLayout;

import java.util.ArrayList;

/**
 * 我的优惠券: one CouponFragment per coupon status (1 unused, 2 used, 3 expired) under a tab bar.
 */
public class MyCouponActivity extends MvpActivity<BasePresenter2> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initAfterBind() {
        setTitleText("我的优惠券");
    }

    @Override
    protected void initView() {
        // Titles pair with fragments by index, so both lists must keep the same order and length.
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add("未使用");
        tabTitles.add("已使用");
        tabTitles.add("已过期");

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The states that MyCouponAdapter tells apart: 6 not used, 2 used, 4 expired.
        for (int status : new int[]{6, 2, 4}) {
            fragments.add(CouponFragment.newInstance(status));
        }

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages the limit is 2, so all three pages are created at once and none is
        // destroyed when swiping between tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        CommonTopTabLayout tabLayout = findViewById(R.id.tab_layout);
        // Runs after setAdapter, so the pager it receives already holds all three pages.
        tabLayout.setTitles(viewPager, tabTitles);
    }

    @Override
    @Nullable
    protected BasePresenter2 createPresenter() {
        // The screen has no presenter, so any use of the presenter in this activity would meet
        // null.
        return null;
    }

    @Override
    protected void initAfterPresenter() {
    }
}
