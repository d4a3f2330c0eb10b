/*
 * Lists the courses the server marks as hidden and lets the user restore them. Pages of 20 are
 * requested through CoursePresenter and appended to courseList, and the adapter is handed that
 * same list. The refresh layout's load-more footer asks for the next page. Tapping a row's action
 * sends hide=false for that course through CourseHidePresenter, then initData clears the list and
 * reloads from page 1. The callback in loadData calls the adapter, so it needs the adapter that
 * initView creates.
 */
package com.pellavia.yinji.video.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.video.view.DividerItemDecoration2;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.video.adapter.MyRecyclerBinAdapter;
import com.pellavia.yinji.video.presenter.CourseHidePresenter;
import com.pellavia.yinji.video.presenter.CoursePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 回收站
 */
public class RecyclerBinActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds every page loaded so far, in order. Adapter positions index straight into it, as
     * onActionClick does with courseList.get(position).
     */
    private List<CourseEntity.ListBean> courseList = new ArrayList<>();
    /**
     * Number of the last page requested; 0 means none yet. loadData pre-increments it, so the
     * first request is page 1.
     */
    private int pageIndex = 0;
    private MyRecyclerBinAdapter adapter;

    private void loadData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("current", "1");
        param.put("hide", true);//	是否屏蔽课程可传（true:屏蔽 false:没有屏蔽）
        param.put("length", 20);
        // Pre-increment: the first call asks for page 1, the next load-more asks for page 2. On
        // failure the else branch decrements it, so a retry asks for the same page again.
        param.put("page", ++pageIndex);
        CoursePresenter.getCourses(this, param, new CoursePresenter.CourseCallback() {
            @Override
            public void onResult(BaseEntity<CourseEntity> courseEntity) {
                if (courseEntity != null && courseEntity.getObjectData(CourseEntity.class) != null) {
                    List<CourseEntity.ListBean> list = courseEntity.getObjectData(CourseEntity.class).getList();
                    if (list != null) {
                        // A short page ends the list. For example, 7 items stops further
                        // load-more, while exactly 20 keeps the footer active even if the next
                        // page is empty.
                        if (list.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }
                        // Appends rather than replaces, so rows from earlier pages stay in place.
                        courseList.addAll(list);
                    }
                    // Runs even when the page's list is null, so the adapter is re-given the
                    // current list.
                    refreshAdapter(courseList);
                } else {
                    // A null response or null payload counts as a failed load: undo the page
                    // increment and end the footer's loading state as unsuccessful.
                    pageIndex--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Passes the same list object to the adapter rather than a copy. Null is ignored.
     */
    private void refreshAdapter(List<CourseEntity.ListBean> courseList) {
        if (courseList != null) {
            adapter.setItems(courseList);
        }
    }

    @Override
    protected void initAfterBind() {
        setTitleText("已删除课程");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_bin;
    }

    @Override
    protected void initData() {
        // Resets paging before reloading. Without the clear, a reload after a restore would append
        // page 1 again after the old rows.
        pageIndex = 0;
        courseList.clear();
        loadData();
    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more gesture requests the next page via the pageIndex increment.
                loadData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(RecyclerBinActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a divider margin_middle thick, drawn in color_line, between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, 0,
                (int) getResources().getDimension(R.dimen.margin_middle), getResources().getColor(R.color.color_line), true));
        adapter = new MyRecyclerBinAdapter(RecyclerBinActivity.this);
        adapter.setOnActionClickListener(new MyRecyclerBinAdapter.OnActionClickListener() {
            @Override
            public void onActionClick(int position) {
                // Drops repeated taps that ViewUtils judges too fast, so one restore is not sent
                // twice.
                if (ViewUtils.isFastClick()){
                    return;
                }
                if (courseList.get(position) != null){
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("hide", false);
                    // Only the course's getIdForHide value and hide=false are sent. The callback
                    // does not inspect baseEntity: it always shows the restored toast and reloads
                    // from page 1.
                    CourseHidePresenter.setHideStatus(RecyclerBinActivity.this, courseList.get(position).getIdForHide(), param, new CourseHidePresenter.HideCallback() {
                        @Override
                        public void onResult(BaseEntity<Object> baseEntity) {
                            ToastUtil.showToast("课程已恢复");
                            initData();
                        }
                    });
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
