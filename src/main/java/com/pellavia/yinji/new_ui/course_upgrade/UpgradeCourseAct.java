/*
 * Shows, in a pull-to-refresh list, the courses that the course passed in the launch extras can be
 * upgraded to. createPresenter stores the presenter. initAfterPresenter reads the course id and
 * asks the presenter for the list. The presenter answers through showCourses, showEmpty and
 * finishRefresh, and each pull repeats the same request. Tapping an item's upgrade button opens a
 * web page for that item, and initData opens a popup with the upgrade_course_rule text.
 */
package com.pellavia.yinji.new_ui.course_upgrade;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.pellavia.yinji.R;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.new_base.activity.MvpActivity;
import com.pellavia.yinji.new_enum.WebReFreshType;
import com.pellavia.yinji.new_pop.confirm.ConfirmListener;
import com.pellavia.yinji.new_pop.confirm.ConfirmPop;
import com.pellavia.yinji.new_widget.EmptyView;
import com.pellavia.yinji.video.view.DividerItemDecoration2;
import com.pellavia.yinji.utils.SmartRefreshHelper;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import web.WebLauncher;

public class UpgradeCourseAct extends MvpActivity<UpgradeCoursePresenter> implements UpgradeCourseView {

    /**
     * Extras key under which callers pass the source course id; it is read in initAfterPresenter.
     */
    public static final String COURSE_ID = "courseId";
    @BindView(R.id.srlUpgradeCourse)
    SmartRefreshLayout srlUpgradeCourse;
    @BindView(R.id.rvUpgradeCourse)
    RecyclerView rvUpgradeCourse;

    private UpgradeCoursePresenter presenter;
    private UpgradeCourseAdapter adapter;
    /**
     * Starts empty, so the request and the web link carry an empty id when no extras are given.
     */
    private String courseId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_course;
    }

    @Override
    protected void initAfterBind() {
        setTitleText("升级课程");
        setSubtitleTextWithColor("规则", ContextCompat.getColor(getContext(), R.color.color_001111));
    }

    @Override
    protected void initView() {
        setupRefresh();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        rvUpgradeCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        int size = (int) getResources().getDimension(R.dimen.margin_middle);
        rvUpgradeCourse.addItemDecoration(new DividerItemDecoration2(this, 0,
                size, getResources().getColor(R.color.color_f4f6fa),
                true));
        // The adapter starts with an empty list; rows arrive later through showCourses.
        List<CourseEntity.ListBean> list = new ArrayList<>();
        adapter = new UpgradeCourseAdapter(R.layout.item_rv_upgrade_course, list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that ViewUtils.isFastClick flags are dropped, so a rapid double tap does
                // not launch the page twice.
                if (ViewUtils.isFastClick()) {
                    return;
                }

                CourseEntity.ListBean bean = (CourseEntity.ListBean) adapter.getItem(position);
                // The adapter also registers clicks on the whole item container, so this id check
                // limits the action to the upgrade button.
                if (view.getId() == R.id.tvUpgrade) {
                    if (bean != null) {
                        Bundle bundle = new Bundle();
                        // The link joins the base address, the item id and the source course id as
                        // a query; for example, item id 42 with courseId 7 gives
                        // .../upgradeCourse/42?id=7.
                        String url = "https://m.learning.example".concat("/upgradeCourse/").concat(bean.getId())
                                .concat("?id=").concat(courseId);
                        bundle.putString("url", url);
                        WebLauncher.INSTANCE.launch(true, bundle, UpgradeCourseAct.this, url, WebReFreshType.NONE.getType(), false, "", null);
                    }
                }
            }
        });
        rvUpgradeCourse.setAdapter(adapter);
        // Installs the empty view and clears the data, so the list shows the empty state until a
        // load returns courses.
        showEmpty();
    }

    private void setupRefresh() {
        srlUpgradeCourse.setRefreshHeader(new ClassicsHeader(getContext()));
        srlUpgradeCourse.setRefreshFooter(new ClassicsFooter(getContext()));
        SmartRefreshHelper.with(srlUpgradeCourse)
                .setRefreshCallback(new SmartRefreshHelper.RefreshCallback() {
                    @Override
                    public void onRefresh() {
                        // Each pull reloads with the same courseId, and the presenter's callbacks
                        // end the refresh animation.
                        presenter.loadUpgradeCourse(UpgradeCourseAct.this, courseId);
                    }
                });
    }

    @Override
    protected void initAfterPresenter() {
        // Extras may be missing; courseId then stays empty and the load still runs with it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            courseId = bundle.getString(COURSE_ID, "");
        }
        presenter.loadUpgradeCourse(this, courseId);
    }

    @Override
    protected void initData() {
        showRuleDialog();
    }

    private void showRuleDialog() {
        String title = getResources().getString(R.string.upgrade_course_rule);
        ConfirmPop confirmPop = new ConfirmPop(getContext());
        // Both buttons are hidden and outside taps do not dismiss the popup, so closing goes
        // through onCloseClick below.
        confirmPop.setContentText(title).setTitleText("\u06f0 \u89c4\u5219 \u06f0")
                .setContentText(title).setCancelVisibility(8)
                .setSureVisibility(8)
                .setOutSideDismiss(false)
                .showPopupWindow();
        confirmPop.setListener(new ConfirmListener() {

            @Override
            public void onSureClick() {

            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCloseClick() {
                confirmPop.dismiss();
            }
        });
    }

    @Override
    @Nullable
    protected UpgradeCoursePresenter createPresenter() {
        // Kept in a field because the refresh callback and initAfterPresenter call it directly.
        presenter = new UpgradeCoursePresenter();
        return presenter;
    }

    @Override
    public void showCourses(List<CourseEntity.ListBean> courses) {
        // Replaces the rows and ends the refresh as successful; the adapter must already exist
        // from initView.
        adapter.setNewData(courses);
        srlUpgradeCourse.finishRefresh(true);
    }

    @Override
    public void finishRefresh() {
        // Ends the refresh as failed; the presenter calls this before showEmpty when no courses
        // come back.
        srlUpgradeCourse.finishRefresh(false);
    }

    @Override
    public void showEmpty() {
        // Each call installs a new EmptyView with the no-courses text, and null data clears any
        // rows so that view shows.
        EmptyView view = new EmptyView(getContext());
        view.setDescription("暂无可升级课程");
        adapter.setEmptyView(view);
        adapter.setNewData(null);
    }
}
