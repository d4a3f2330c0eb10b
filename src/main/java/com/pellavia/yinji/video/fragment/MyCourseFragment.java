/*
 * Shows a paged list of the user's courses in a RecyclerView and lets the user open, pin or unpin,
 * or hide a course. The course type passed to newInstance picks which CoursePresenter query
 * loadCourses runs. Each load-more pull on the footer requests the next 20-row page and appends it
 * to the shared courses list that the adapter shows. onResume and the popup actions reset the
 * list: they raise loadGeneration, zero pageIndex and clear courses, then load again, so replies
 * to older requests are ignored. initView must run before any reply arrives, since the callbacks
 * use refreshLayout and adapter.
 */
package com.pellavia.yinji.video.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.BaseFragment;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.video.adapter.MyCourseAdapter;
import com.pellavia.yinji.video.presenter.ActionPresenter;
import com.pellavia.yinji.video.presenter.CourseHidePresenter;
import com.pellavia.yinji.video.presenter.CoursePresenter;
import com.pellavia.yinji.widget.HintPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * The fragment is its own item-click and action listener for MyCourseAdapter. CancelAdapt is a
 * marker interface from the autosize library that opts this screen out of its size adaptation.
 */
public class MyCourseFragment extends BaseFragment implements
        MyCourseAdapter.MyCourseItemClickListener, MyCourseAdapter.CourseActionListener,
        CancelAdapt {

    /**
     * Every row loaded since the last reset, in page order. The same list object is passed to the
     * adapter after each page, and positions from adapter callbacks index into it.
     */
    private ArrayList<CourseEntity.ListBean> courses = new ArrayList<>();
    private MyCourseAdapter adapter;
    /**
     * Last page number requested. It is pre-incremented before each request, so 0 means the next
     * request asks for page 1, and it is decremented again when that request returns no data.
     */
    private int pageIndex = 0;
    /**
     * Incremented whenever the list is reset, so responses to requests sent before the reset are
     * dropped.
     */
    private int loadGeneration = 0;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_course)
    RecyclerView rcCourse;
    /**
     * Kept in a field so the action callbacks can dismiss it; each onMoveToTop replaces it with a
     * new window.
     */
    private HintPopupWindow menuPopup;

    /**
     * Read from the "type" argument: 1 loads through searchCourses, 2 through getMyFreeCourses,
     * and any other value makes loadCourses send nothing.
     */
    private int courseType;


    /**
     * Requests the page after pageIndex and appends its rows. The row count of the reply decides
     * the footer state. For 45 courses, pages 1 and 2 bring 20 rows each and call
     * finishLoadMore(true); page 3 brings 5 rows and calls finishLoadMoreWithNoMoreData, leaving
     * 45 rows.
     */
    private void loadCourses() {
        // Captured now and compared in the callback. A reset while the request is in flight raises
        // loadGeneration and turns the reply into a no-op.
        final int generation = loadGeneration;

        if (courseType == 1) {
            HashMap<String, Object> parme = new HashMap<>();
            parme.put("current", "1");
            parme.put("hide", false);
            parme.put("length", 20);
            parme.put("page", ++pageIndex);
            CoursePresenter.searchCourses((BaseActivity) getHostActivity(), parme, new CoursePresenter.CourseCallback() {
                @Override
                public void onResult(BaseEntity<CourseEntity> entity) {
                    if (generation != loadGeneration) {
                        return;
                    }
                    // With a null response or null payload, nothing is added and pageIndex steps
                    // back so the same page is requested again.
                    if (entity == null || null == entity.getObjectData(CourseEntity.class)) {
                        pageIndex--;
                        refreshLayout.finishLoadMore(false);
                        return;
                    }
                    List<CourseEntity.ListBean> courses = entity.getObjectData(CourseEntity.class).getList();
                    // An empty page adds no rows, ends load-more and shows the current list.
                    if (null == courses || 0 == courses.size()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        adapter.setItems(MyCourseFragment.this.courses);
                        return;
                    }

                    // A full page of 20 may have more behind it, so only a shorter page ends
                    // load-more.
                    if (courses.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }

                    // The local list shadows the field, so the field is reached through
                    // MyCourseFragment.this.
                    MyCourseFragment.this.courses.addAll(courses);


                    adapter.setItems(MyCourseFragment.this.courses);
                }
            });
        } else if (courseType == 2) {
            // Same request parameters and reply handling as the type-1 branch, sent through
            // getMyFreeCourses.
            HashMap<String, Object> parme = new HashMap<>();
            parme.put("current", "1");
            parme.put("hide", false);
            parme.put("length", 20);
            parme.put("page", ++pageIndex);
            CoursePresenter.getMyFreeCourses((BaseActivity) getHostActivity(), parme, new CoursePresenter.CourseCallback() {
                @Override
                public void onResult(BaseEntity<CourseEntity> entity) {
                    if (generation != loadGeneration) {
                        return;
                    }
                    if (entity == null || null == entity.getObjectData(CourseEntity.class)) {
                        pageIndex--;
                        refreshLayout.finishLoadMore(false);
                        return;
                    }
                    List<CourseEntity.ListBean> courses = entity.getObjectData(CourseEntity.class).getList();

                    if (null == courses || 0 == courses.size()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        adapter.setItems(MyCourseFragment.this.courses);
                        return;
                    }

                    if (courses.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }

                    MyCourseFragment.this.courses.addAll(courses);
                    adapter.setItems(MyCourseFragment.this.courses);
                }
            });


        }

    }

    /**
     * Stores the course type in the arguments under "type", which onViewInflated reads back.
     * Unlike constructor fields, arguments are kept when the fragment is re-created.
     */
    public static MyCourseFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MyCourseFragment fragment = new MyCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        courseType = getArguments().getInt("type");
    }

    /**
     * Opens a bottom popup for the row at position; a position past the list end does nothing.
     * moveToTop sets the popup's top label and the flag sent when option 0 is picked. Option 0
     * submits the pin action, and option 1 hides the course through CourseHidePresenter. In both
     * cases the callback dismisses the popup, shows a toast and reloads from page 1, whatever the
     * reply holds.
     */
    @Override
    public void onMoveToTop(int position, final boolean moveToTop) {
        if (courses.size() <= position || courses.get(position) == null) {
            return;
        }
        menuPopup = new HintPopupWindow(getHostActivity(),
                courses.get(position).isCouldDelete(), new HintPopupWindow.OnOptionClickListener() {
            @Override
            public void onOptionSelected(int selection) {
                if (selection == 0) {
                    HashMap<String, Object> mapParme = new HashMap<>();
                    mapParme.put("courseId", courses.get(position).getId());
                    mapParme.put("moveToTop", moveToTop);
                    ActionPresenter.submitAction((BaseActivity) getHostActivity(), mapParme, new ActionPresenter.ActionCallback() {
                        @Override
                        public void onResult(BaseEntity<Object> entity) {
                            menuPopup.dismiss();
                            if (moveToTop) {
                                ToastUtil.showToast("置顶成功");
                            } else {
                                ToastUtil.showToast("取消置顶成功");
                            }
                            reloadCourses();
                        }
                    });


                } else if (selection == 1) {
                    HashMap<String, Object> parme = new HashMap<>();
                    parme.put("hide", true);
                    // Hiding uses getIdForHide rather than getId, and sends hide true in the body.
                    CourseHidePresenter.setHideStatus((BaseActivity) getHostActivity(), courses.get(position).getIdForHide(), parme, new CourseHidePresenter.HideCallback() {
                        @Override
                        public void onResult(BaseEntity<Object> entity) {
                            menuPopup.dismiss();
                            ToastUtil.showToast("课程已移入回收站");
                            reloadCourses();
                        }
                    });

                }
            }
        });
        if (moveToTop) {
            menuPopup.setTopText("置顶");
        } else {
            menuPopup.setTopText("取消置顶");
        }
        menuPopup.showAtLocation(llRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The generation bump must come before loadCourses, which captures it. Replies to earlier
     * requests are then dropped, and only the reply to this new page-1 request is applied.
     */
    private void reloadCourses() {
        loadGeneration++;
        pageIndex = 0;
        courses.clear();
        loadCourses();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(getHostContext()));
        // Each pull on the footer loads the next page through loadCourses.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadCourses();
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getHostContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rcCourse.setLayoutManager(llm);
        adapter = new MyCourseAdapter(getHostContext());
        adapter.setOnItemClickListener(this);
        adapter.setActionListener(this);
        rcCourse.setAdapter(adapter);
    }

    /**
     * Ignores rapid repeat taps and positions outside the list, and blocks expired courses with a
     * toast. Otherwise it opens KnowledgeActivity with the course id as a string and false.
     */
    @Override
    public void onItemClick(int position) {
        if (ViewUtils.isFastClick()) {
            return;
        }

        if (courses == null || position >= courses.size()) {
            return;
        }
        if (courses.get(position).isExpired()) {
            ToastUtil.showToast("该课程已过期");
            return;
        }

        KnowledgeActivity.start(getHostActivity(), courses.get(position).getId() + "", false);
    }

    /**
     * Reloads from page 1 on every resume with the same steps as reloadCourses. Returning to the
     * screen therefore shows fresh data and drops replies still in flight.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadGeneration++;
        pageIndex = 0;
        courses.clear();
        loadCourses();
    }
}
