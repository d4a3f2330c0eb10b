/*
 * Shows the user's upgradable courses with pull-to-refresh and load-more. The activity owns one
 * mutable request map, fills it with paging defaults and passes it to the presenter on every load.
 * The presenter overwrites page, timestamp and total in that map, then calls back through the view
 * methods at the bottom to replace or append rows and to close the refresh or load-more state. A
 * rule popup is shown on entry, and tapping a row's upgrade button opens the upgrade screen for
 * that course's id.
 */
package com.pellavia.yinji.new_ui.course_upgrade.list;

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
import com.pellavia.yinji.new_pop.confirm.ConfirmListener;
import com.pellavia.yinji.new_pop.confirm.ConfirmPop;
import com.pellavia.yinji.new_ui.course_upgrade.UpgradeCourseAct;
import com.pellavia.yinji.new_widget.EmptyView;
import com.pellavia.yinji.video.view.DividerItemDecoration2;
import com.pellavia.yinji.utils.SmartRefreshHelper;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//我的可升级课程
public class MyUpgradeCourseAct extends MvpActivity<MyUpgradeCoursePresenter> implements MyUpgradeCourseView {
    @BindView(R.id.srlUpgradeCourseList)
    SmartRefreshLayout srlUpgrade;
    @BindView(R.id.rvUpgradeCourseList)
    RecyclerView rvUpgrade;

    /**
     * Kept from createPresenter so the refresh callbacks and onRestart can call it directly.
     */
    private MyUpgradeCoursePresenter presenter;

    private CourseAdapter adapter;
    /**
     * One map is shared by every request and is changed in place by the presenter, so keys set
     * here persist from page to page.
     */
    private final HashMap<String, Object> requestParams = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_course_list;
    }

    @Override
    protected void initAfterBind() {
        setTitleText("可升级课程列表");
        setSubtitleTextWithColor("规则", ContextCompat.getColor(getContext(), R.color.color_001111));
    }

    @Override
    protected void initView() {
        initRefresh();
        initRecyclerView();
    }

    private void initRecyclerView(){
        rvUpgrade.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUpgrade.addItemDecoration(new DividerItemDecoration2(this,
                0,
                (int) getResources().getDimension(R.dimen.margin_middle),
                getResources().getColor(R.color.color_f4f6fa),
                true));

        // Starts empty; showEmptyView at the end of this method then installs the placeholder
        // before any data arrives.
        List<CourseEntity.ListBean> courseList = new ArrayList<>();
        adapter = new CourseAdapter(R.layout.item_rv_my_upgrade_course, courseList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when isFastClick reports a rapid repeat, so one burst of taps
                // opens the upgrade screen at most once.
                if (ViewUtils.isFastClick()) {
                    return;
                }

                CourseEntity.ListBean item = (CourseEntity.ListBean) adapter.getItem(position);
                if (view.getId() == R.id.tvUpgradeCourse) {// 升级课程按钮
                    // A null item or one without an id shows an error toast instead of navigating.
                    if (item != null && item.getId() != null) {
                        Bundle bundle = new Bundle();
                        // The course id is passed as a string under the "courseId" key.
                        bundle.putString("courseId", item.getId());
                        openActivity(UpgradeCourseAct.class, bundle);
                    } else {
                        ToastUtil.show("数据异常");
                    }
                }
            }
        });
        rvUpgrade.setAdapter(adapter);

        showEmptyView();
    }

    private void initRefresh() {
        srlUpgrade.setRefreshHeader(new ClassicsHeader(getContext()));
        srlUpgrade.setRefreshFooter(new ClassicsFooter(getContext()));
        SmartRefreshHelper refreshHelper = SmartRefreshHelper.with(srlUpgrade);
        refreshHelper.setRefreshCallback(new SmartRefreshHelper.RefreshCallback() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1, because the presenter resets its page
                // counter when the flag is true.
                presenter.loadList(MyUpgradeCourseAct.this, requestParams, true);
            }
        });
        refreshHelper.setLoadMoreCallback(new SmartRefreshHelper.LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                // Load-more requests the presenter's next page and sends along the timestamp and
                // total captured from the first page.
                presenter.loadList(MyUpgradeCourseAct.this, requestParams, false);
            }
        });
    }

    @Override
    protected void initAfterPresenter() {
        // These are defaults. Because this first load passes false, the presenter overwrites
        // "page", "timestamp" and "total" with its own fields, and timestamp and total are still
        // zero before any response.
        requestParams.put("length", 20);
        requestParams.put("page", 1);
        requestParams.put("countTotal", false);
        requestParams.put("timestamp","");
        requestParams.put("total", 0);
        requestParams.put("pageMaxLength", 20);
        requestParams.put("current", "1");
        // The first load takes the load-more path, with page still at 1.
        presenter.loadList(this, requestParams, false);
    }

    @Override
    protected void initData() {
        // The rule popup opens each time data init runs.
        showRuleDialog();
    }

    private void showRuleDialog() {
        String upgradeRule = getResources().getString(R.string.upgrade_course_rule);

        ConfirmPop confirmPop = new ConfirmPop(getContext());
        // Both action buttons are hidden and outside taps are ignored, so in this code the popup
        // is dismissed only through the close callback below.
        confirmPop.setContentText(upgradeRule)
                .setTitleText("۰ 规则 ۰")
                .setContentText(upgradeRule)
                .setCancelVisibility(View.GONE)
                .setSureVisibility(View.GONE)
                 .setOutSideDismiss(false).showPopupWindow();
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
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1 whenever the activity comes back from the stopped state, for example
        // on returning from the upgrade screen.
        presenter.loadList(this, requestParams, true);
    }

    @Nullable
    @Override
    protected MyUpgradeCoursePresenter createPresenter() {
        // Stored in the field as well as returned, because the callbacks above use the field.
        presenter = new MyUpgradeCoursePresenter();
        return presenter;
    }

    @Override
    public void showEmptyView() {
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setDescription("暂无可升级课程");
        // Setting null data clears the rows so the adapter shows the placeholder. The presenter
        // also calls this when the first page comes back empty or cannot be read.
        adapter.setEmptyView(emptyView);
        adapter.setNewData(null);
    }

    @Override
    public void showFirstPage(List<CourseEntity.ListBean> list) {
        adapter.setNewData(list);
        // A refreshed page that is not the last: the refresh ends successfully and the list jumps
        // to the top so the new first page is visible.
        srlUpgrade.finishRefresh(true);
        rvUpgrade.scrollToPosition(0);
    }

    @Override
    public void finishRefresh() {
        // Ends the refresh and marks no more data, which blocks load-more. The presenter calls it
        // for an empty first page on refresh and when a refresh fails.
        srlUpgrade.finishRefreshWithNoMoreData();
    }

    @Override
    public void appendList(List<CourseEntity.ListBean> list) {
        adapter.addData(list);
        // Called for the final page on load-more: rows are appended and the footer is closed with
        // no more data.
        srlUpgrade.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void refreshList(List<CourseEntity.ListBean> list) {
        adapter.setNewData(list);
        // A refresh whose page is also the last: rows are replaced and further loading is blocked.
        srlUpgrade.finishRefreshWithNoMoreData();
    }

    @Override
    public void appendLastPage(List<CourseEntity.ListBean> list) {
        adapter.addData(list);
        // A page that is not the last on load-more: rows are appended and load-more ends
        // successfully, so the footer can trigger again.
        srlUpgrade.finishLoadMore(true);
    }

    @Override
    public void finishLoadMoreFailed() {
        // Load-more failed, but more data is still allowed, so the next pull can try again.
        srlUpgrade.finishLoadMore(false);
    }

    @Override
    public void finishLoadMore() {
        // Closes load-more with no more data. It is used for an empty first load and for an empty
        // final page.
        srlUpgrade.finishLoadMoreWithNoMoreData();
    }
}
