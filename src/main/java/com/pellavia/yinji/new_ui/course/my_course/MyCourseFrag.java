/*
 * Shows one tab of the user's courses as a paged list and lets the user open, pin or hide a
 * course. The tab type comes from the fragment arguments and decides the refresh, empty-view and
 * swipe behaviour. A query map is built in initData and passed by reference to MyCoursePresenter,
 * which writes paging fields into it and calls back through the MyCourseView methods to fill the
 * adapter and end the refresh or load-more state. EventBus events keep the tabs in step: a hide
 * toggle posts a refresh event, and the free and paid tabs answer it by reloading.
 */
package com.pellavia.yinji.new_ui.course.my_course;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.mine.moudle.GroupEntity;
import com.pellavia.yinji.new_base.fragment.MvpFragment;
import com.pellavia.yinji.new_enum.ChoiceStatus;
import com.pellavia.yinji.new_ui.course_knowledge_list.KnowledgeNavigator;
import com.pellavia.yinji.new_widget.EmptyView;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;

import bean.BindGroupEvent;
import bean.RefreshCourseEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourseFrag extends MvpFragment<MyCoursePresenter> implements MyCourseView {

    /**
     * Argument key for the tab type, whose value is one of the four tab constants below.
     */
    public static final String TYPE_KEY = "type";

    /**
     * FREE is also used as the query key sent to the server while the free filter is on.
     */
    public static final String FREE = "free";

    public static final String PAID = "paid";

    public static final String EXPIRED = "expired";

    public static final String HIDE = "hide";

    @BindView(R.id.rvMyCourseFrag)
    RecyclerView rvMyCourseFrag;

    @BindView(R.id.srlMyCourseFrag)
    SmartRefreshLayout srlMyCourseFrag;

    /**
     * Request parameters shared with the presenter, which overwrites page, timestamp, total and
     * countTotal on each load, so filters placed here carry over to every later page.
     */
    private HashMap<String, Object> queryParams = new HashMap<>();

    /**
     * Stays FREE when the fragment has no arguments or no type.
     */
    private String courseType = FREE;

    private NMyCourseAdapter adapter;

    private MyCoursePresenter presenter;
    private BaseActivity scope;

    /**
     * The last row the user tapped, kept so a later group-bind event can clear its group-update
     * flag.
     */
    private CourseEntity.ListBean selectedItem;

    /**
     * The type is read back in initData, so a tab made with the bare constructor falls back to
     * FREE.
     */
    public static MyCourseFrag newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        MyCourseFrag fragment = new MyCourseFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_course;
    }

    private void startRefreshing() {
        srlMyCourseFrag.autoRefresh();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException; the activity is
        // the subscription scope for every presenter call.
        scope = (BaseActivity) context;
    }

    @Override
    public MyCoursePresenter createPresenter() {
        // Kept in a field so listeners can call it; reloadCourses and filterCourses do nothing
        // while it is still null.
        presenter = new MyCoursePresenter();
        return presenter;
    }

    public void onRetry() {

    }

    @Override
    public void showCourses(List<CourseEntity.ListBean> courses) {
        // Used for a first page with more pages after it: it replaces the rows, ends the refresh
        // as successful and scrolls back to the top.
        adapter.setNewData(courses);
        srlMyCourseFrag.finishRefresh(true);
        rvMyCourseFrag.scrollToPosition(0);
    }

    @Override
    public void finishRefreshing() {
        srlMyCourseFrag.finishRefresh();
    }

    @Override
    public void appendCourses(List<CourseEntity.ListBean> courses) {
        // The last page was appended, so the footer switches to its no-more-data state.
        adapter.addData(courses);
        srlMyCourseFrag.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void replaceCourses(List<CourseEntity.ListBean> courses) {
        adapter.setNewData(courses);
        srlMyCourseFrag.finishRefreshWithNoMoreData();
        rvMyCourseFrag.scrollToPosition(0);
    }

    @Override
    public void appendCoursesHasMore(List<CourseEntity.ListBean> courses) {
        adapter.addData(courses);
        srlMyCourseFrag.finishLoadMore(true);
    }

    @Override
    public void finishLoadMoreNoMore() {
        // Passes false as the success flag when a later page came back empty but the server did
        // not mark the end.
        srlMyCourseFrag.finishLoadMore(false);
    }

    @Override
    public void finishLoadMore() {
        srlMyCourseFrag.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showEmpty() {
        // The empty view is attached before the data is cleared so the adapter has it to show; its
        // image and text are then set per tab, and any other tab value keeps the generic text.
        EmptyView emptyView = new EmptyView(getHostActivity());
        emptyView.setDescription("暂无数据");
        adapter.setEmptyView(emptyView);
        adapter.setNewData(null);
        if (Objects.equals(courseType, HIDE)) {
            emptyView.setIvEmpty(R.drawable.bg_empty_hide);
            emptyView.setDescription("你暂无隐藏课程");
        } else if (Objects.equals(courseType, EXPIRED)) {
            emptyView.setIvEmpty(R.drawable.bg_empty_expired);
            emptyView.setDescription("你暂无到期课程");
        } else if (Objects.equals(courseType, FREE) || Objects.equals(courseType, PAID)) {
            emptyView.setLlEmptyCourseVisibility(View.VISIBLE);
            emptyView.setIvEmpty(R.drawable.bg_empty_course);
            emptyView.setDescription("快来跟着示例学堂名师开始学习吧！");
        }
    }

    public void filterCourses(String type, String categoryId) {
        // Example: type FREE with categoryId "ALL" sends free=true and no categoryId; type PAID
        // with categoryId "7" removes free and sends categoryId=7.
        if (FREE.equals(type)) {
            queryParams.put(FREE, true);
        } else {
            queryParams.remove(FREE);
        }
        if (ChoiceStatus.ALL.name().equals(categoryId)) {
            // 清除分类
            queryParams.remove("categoryId");
        } else {
            queryParams.put("categoryId", categoryId);
        }
        // Before the presenter exists nothing is sent, but the updated map is still used by the
        // next load.
        if (presenter != null) {
            startRefreshing();
            // true replaces the list, which resets the presenter to page one.
            presenter.loadCourses(scope, queryParams, true, null);
        }
    }

    private boolean isFreeOrPaidTab() {
        return FREE.equals(courseType) || PAID.equals(courseType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load uses append mode on the empty adapter at page one, so its rows arrive
        // through the append callbacks.
        presenter.loadCourses(scope, queryParams, false,
                MyCourseFrag::onTotalReceived);
    }

    private static void onTotalReceived(int total) {

    }

    /**
     * Only free and paid tabs start the refresh animation here before requesting page one again.
     */
    public void reloadCourses() {
        if (presenter != null) {
            if (isFreeOrPaidTab()) {
                startRefreshing();
            }
            presenter.loadCourses(scope, queryParams, true, null);
        }
    }

    @Override
    public void initData() {
        // Starting paging values; page, timestamp, total and countTotal are overwritten by the
        // presenter before each request, and "current" is not changed anywhere in this class.
        queryParams.put("length", 20);
        queryParams.put("page", 1);
        queryParams.put("countTotal", false);
        queryParams.put("timestamp", "");
        queryParams.put("total", 0);
        queryParams.put("pageMaxLength", 20);
        queryParams.put("current", "1");

        Bundle args = getArguments();
        if (args != null) {
            // Read before the refresh layout and adapter are set up, because both depend on the
            // tab type.
            courseType = args.getString(TYPE_KEY, FREE);
        }
        setupRefreshLayout();
        setupRecyclerView();
    }

    private void setupRefreshLayout() {
        // Free and paid tabs have no pull-to-refresh and reload through filters and events
        // instead; load-more is on for every tab.
        if (isFreeOrPaidTab()) {
            srlMyCourseFrag.setEnableRefresh(false);
        } else {
            srlMyCourseFrag.setRefreshHeader(new ClassicsHeader(getHostActivity()));
            srlMyCourseFrag.setEnableRefresh(true);
        }
        srlMyCourseFrag.setEnableLoadMore(true);
        srlMyCourseFrag.setRefreshFooter(new ClassicsFooter(getHostActivity()));
        srlMyCourseFrag.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadCourses();
            }
        });
        srlMyCourseFrag.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false appends at the presenter's current page and sends the saved timestamp and
                // total.
                MyCourseFrag.this.presenter.loadCourses(scope, queryParams, false, null);
            }
        });
    }

    private void setupRecyclerView() {
        rvMyCourseFrag.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        List<CourseEntity.ListBean> courses = new ArrayList<>();
        // The adapter takes courseType to decide swipe-to-hide and the pin button, so the type
        // must be known before this runs.
        adapter = new NMyCourseAdapter(
                R.layout.item_rv_my_course_frag, courses, courseType);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CourseEntity.ListBean item = (CourseEntity.ListBean) adapter.getItem(position);
                // Recorded before the checks, so even an ignored tap changes which row BindGroup
                // later updates.
                selectedItem = item;
                if (item == null) {
                    return;
                }
                if (ViewUtils.isFastClick()) {
                    return;
                }
                if (item.isExpired()) {
                    ToastUtil.showToast("该课程已过期");
                    return;
                }
                // Closes an open swipe menu on the tapped row before acting on the tap.
                EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) adapter.getViewByPosition(position,
                        R.id.easySwipeMenuLayoutMyCourse);
                if (easySwipeMenuLayout != null) {
                    easySwipeMenuLayout.resetStatus();
                }

                int id = view.getId();
                if (id == R.id.itemContainerMyCourse) {
                    openCourseDetail(item);
                } else if (id == R.id.ivSetTop) {
                    showSetTopDialog(item);
                } else if (id == R.id.rightMenuMyCourse) {
                    // Sends the opposite of the current hidden flag; the result comes back in
                    // onHideToggled.
                    presenter.updateHidden(scope, item.getId(), !item.isHidden());
                }
            }
        });
        adapter.bindToRecyclerView(rvMyCourseFrag);
    }

    private void openCourseDetail(CourseEntity.ListBean data) {
        KnowledgeNavigator.openKnowledge(scope,
                data.getId(),
                false,
                data.getChapterShowType());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshCourseEvent(RefreshCourseEvent event) {
        // Only free and paid tabs react; hide and expired tabs ignore this broadcast.
        if (event != null) {
            if (isFreeOrPaidTab()) {
                LogUtils.log("刷新听课-全部课程列表");
                reloadCourses();
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onGroupLoaded(GroupEntity.ListBean detail, String courseId) {
        scope.showGroupPopup(detail, courseId);
    }

    private void onSetTopChoice(boolean isTop, CourseEntity.ListBean item,
                                DialogInterface dialogInterface, int which) {
        // The dialog offers only the opposite action, so choosing it flips the pinned flag: a
        // pinned course sends moveToTop=false.
        boolean isNextTop = !isTop;
        HashMap<String, Object> params = new HashMap<>();
        params.put("courseId", item.getId());
        params.put("moveToTop", isNextTop);
        presenter.updateTopStatus(scope, params, isNextTop);
    }

    private void showSetTopDialog(CourseEntity.ListBean item) {
        if (item != null && scope != null) {
            boolean originTop = item.isMovedToTop();
            // A single option whose label follows the current pinned state.
            String[] items = new String[]{originTop ? "取消置顶" : "置顶"};
            new AlertDialog
                    .Builder(scope).setItems(items,
                    (dialogInterface, which) ->
                            onSetTopChoice(originTop, item, dialogInterface, which)).show();
        }
    }

    @Override
    public void onHideToggled(boolean isHidden) {
        if (isHidden) {
            ToastUtil.showToast("课程已隐藏");
        } else {
            ToastUtil.showToast("课程已恢复");
        }
        // Reloads this tab, then posts RefreshCourseEvent so the free and paid tabs reload too.
        reloadCourses();
        RefreshCourseEvent event = new RefreshCourseEvent();
        event.post();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindGroup(BindGroupEvent event) {
        // Clears the group-update flag on the last tapped row and redraws all rows so its warning
        // goes away.
        if (selectedItem != null) {
            selectedItem.setGroupUpdate(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSetTopToggled(boolean isSetTop) {
        if (isSetTop) {
            ToastUtil.showToast("置顶成功");
        } else {
            ToastUtil.showToast("取消置顶成功");
        }
        reloadCourses();
    }
}
