/*
 * Shows the user's courses as two swipeable tabs, each a MyCourseFragment built with type 1 or 2,
 * and the top-bar text opens RecyclerBinActivity. A boolean "jointGroup" extra, read in onPreInit,
 * makes initData call showGroupPopByKey(null) once the root view can run posted work. Every
 * onResume throws away and rebuilds both fragments and the pager adapter, keeping the page that
 * was selected.
 */
package com.pellavia.yinji.video.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.BaseFragment;
import com.pellavia.yinji.home.adapter.FragmentTitleAdapter;
import com.pellavia.yinji.video.fragment.MyCourseFragment;
import com.pellavia.yinji.widget.MySlidingTabLayout;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

public class MyCourseActivity extends BaseActivity implements CancelAdapt {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tab_layout)
    MySlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * False when the extra is absent, since getBoolean defaults to false, and then no group popup
     * is shown.
     */
    private boolean jointGroup;


    @Override
    protected void initAfterBind() {
        setTitleText("全部课程");
        setSubtitleTextWithIcon(R.mipmap.icon_recycler_bin, " 课程回收",
                getResources().getColor(R.color.black));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }


    @Override
    public void onPreInit() {
        super.onPreInit();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            jointGroup = bundle.getBoolean("jointGroup");
        }
    }

    @Override
    protected void initData() {
        if (jointGroup) {
            // Posting defers the call until the root view has been attached and its queue runs,
            // rather than showing it mid-setup.
            llRoot.post(new Runnable() {
                @Override
                public void run() {
                    showGroupPopByKey(null);
                }
            });
        }
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void onSubtitleClick() {
        super.onSubtitleClick();
        startActivityByClass(RecyclerBinActivity.class);
    }

    /**
     * Both lists are cleared before refilling, so repeated onResume calls never add duplicate
     * tabs; each call makes fresh fragment instances and a new adapter.
     */
    private void refreshPages(int position) {
        titles.clear();
        titles.add("付费课");
        titles.add("免费课");

        fragments.clear();
        fragments.add(MyCourseFragment.newInstance(1));
        fragments.add(MyCourseFragment.newInstance(2));

        // The lists were just filled, so in practice only a missing viewPager stops the setup
        // here.
        if (viewPager == null || fragments.isEmpty() || titles.isEmpty())
            return;

        viewPager.setAdapter(new FragmentTitleAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(position + 1);
        viewPager.setCurrentItem(position);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the pager has no adapter and reports item 0; later resumes pass the
        // page the user left, e.g. returning from the second tab calls refreshPages(1).
        if (viewPager != null)
            refreshPages(viewPager.getCurrentItem());
        else
            refreshPages(0);
    }



}
