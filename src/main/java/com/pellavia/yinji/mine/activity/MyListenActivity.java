/*
 * Shows the user's trial-listening sections in a paged list with load-more, and either plays a
 * chosen section or opens its course. loadListenData asks the presenter for one page. It flattens
 * each course's sections into the shared sections list, stamping each with its course id and name,
 * and hands the whole list to the adapter. The page counter and the sections list are the state
 * shared by loading and taps, and the position given to onItemAction is used directly as an index
 * into sections. Playing goes through a network check, sometimes a confirming dialog, and then
 * playSection.
 */
package com.pellavia.yinji.mine.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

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
import com.pellavia.yinji.mine.adapter.MyListenAdapter;
import com.pellavia.yinji.mine.moudle.ListenEntity;
import com.pellavia.yinji.mine.presenter.MyListenPresenter;
import com.pellavia.yinji.new_ui.course_detail.CourseDetailActivity;
import com.pellavia.yinji.new_utils.SectionPlayer;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.utils.UserSettings;
import com.pellavia.yinji.utils.NetworkUtils;
import com.pellavia.yinji.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Registers itself with the adapter as the item listener in initView, so row taps arrive in
 * onItemAction as a type and a position.
 */
public class MyListenActivity extends BaseActivity implements MyListenAdapter.OnItemActionListener, CancelAdapt {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_listen)
    RecyclerView rcListen;
    private MyListenAdapter adapter;
    /**
     * Every section loaded so far across all pages, in arrival order, and cleared only in
     * initData. Positions passed to onItemAction index into this list, and the whole list is
     * handed to the adapter after each page.
     */
    private List<ListenEntity.ListBean.SectionsBean> sections = new ArrayList<>();
    /**
     * Number of the last page requested, where 0 means none yet. It rises before each request and
     * falls back by one when a request brings no list.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_listen;
    }

    @Override
    protected void initAfterBind() {
        setTitleText("\u6211\u7684\u8bd5\u542c");
    }

    @Override
    protected void initData() {
        // Resets paging so the next request asks for page 1 and the list starts empty.
        page = 0;
        sections.clear();
        loadListenData();
    }

    private void loadListenData() {
        // Each request asks for 20 items, and the callback's size test uses the same 20 to decide
        // whether more pages exist.
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", "1");
        params.put("length", 20);
        // Pre-increment: the first call sends 1 and each load-more sends the next number. The
        // count moves on when the request is sent and steps back if no list comes back.
        params.put("page", ++page);
        MyListenPresenter.loadListenList(MyListenActivity.this, params, new MyListenPresenter.ListenCallback() {
            @Override
            public void onResult(BaseEntity<ListenEntity> listenEntityBaseEntity) {
                if (listenEntityBaseEntity != null && listenEntityBaseEntity.getObjectData(ListenEntity.class) != null) {
                    ListenEntity listenEntity = listenEntityBaseEntity.getObjectData(ListenEntity.class);
                    List<ListenEntity.ListBean> list = listenEntity.getList();
                    if (list != null) {
                        // A short page ends paging: 15 courses returned means no more data and the
                        // footer stops loading more, while exactly 20 leaves it open. The count is
                        // of courses, not of their sections, and an empty list also ends paging.
                        if (list.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }
                        for (ListenEntity.ListBean bean : list) {
                            String id = bean.getId();
                            String name = bean.getName();
                            // This local list hides the field, which is why the add below spells
                            // out MyListenActivity.this.sections. The local goes out of scope
                            // after the loop, so the refreshSections call below receives the
                            // field.
                            List<ListenEntity.ListBean.SectionsBean> sections = bean.getSections();
                            if (sections != null && sections.size() > 0) {
                                for (ListenEntity.ListBean.SectionsBean sectionsBean : sections) {
                                    // Copies the parent course's id and name onto each section so
                                    // a type 1 tap can open the course from the section alone.
                                    sectionsBean.setCourseId(id);
                                    sectionsBean.setCourseName(name);
                                    MyListenActivity.this.sections.add(sectionsBean);
                                }
                            }
                        }
                        // Passes the whole accumulated list, not just this page, so the adapter is
                        // reset to everything loaded so far.
                        refreshSections(sections);
                    } else {
                        // A response with data but no list counts as a failed load: the page
                        // number is rolled back and the footer reports failure.
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                } else {
                    // Only a null response or missing data reaches here. The page count steps
                    // back so the same page is asked for again.
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Load-more calls loadListenData again, which bumps page, so reaching the end fetches the
        // page after the last one requested.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadListenData();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rcListen.setLayoutManager(manager);
        // The load callback uses adapter and refreshLayout, so both must be set up before any
        // response arrives.
        adapter = new MyListenAdapter(this);
        adapter.setOnItemActionListener(this);
        rcListen.setAdapter(adapter);
    }

    @Override
    public void onItemAction(int type, final int position) {
        // Ignores rapid repeat taps so one tap cannot start two plays or open the course twice.
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (sections.get(position) == null) {
            return;
        }
        // Type 0 plays the section and type 1 opens its course; any other type does nothing.
        if (type == 0) {
            // 0: 无网络, 2: 移动网络
            int netState = NetworkUtils.getNetworkType(this);
            if (netState == 0) {
                ToastUtil.show("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            } else if (netState == 2) {
                // On mobile data a dialog is shown before every play. If mobile playback is
                // already allowed it only asks to continue; otherwise its confirm button first
                // saves the permission, so later taps take the first branch.
                boolean allowMobilePlay = UserSettings.isMobileNetPlay();
                if (allowMobilePlay) {
                    CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(this);
                    dialogBuilder.setMessage("\u6b63\u5728\u4f7f\u7528\u975ewifi\u7f51\u7edc\u89c2\u770b\uff0c\u7ee7\u7eed\u89c2\u770b\u5c06\u6d88\u8017\u624b\u673a\u6d41\u91cf")
                            .setPositiveButton("\u7ee7\u7eed\u89c2\u770b", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    playSection(position);
                                }
                            })
                            .setNegativeButton("\u6682\u4e0d\u89c2\u770b", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();
                } else {
                    CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(this);
                    dialogBuilder.setMessage("\u5f53\u524d\u8bbe\u7f6e\u4e3a\u4ec5wifi\u4e0b\u5141\u8bb8\u89c2\u770b\uff0c\u7ee7\u7eed\u89c2\u770b\u5c06\u6d88\u8017\u624b\u673a\u6d41\u91cf")
                            .setPositiveButton("\u5141\u8bb8\u5e76\u7ee7\u7eed\u89c2\u770b", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UserSettings.setMobileNetPlay(true);
                                    playSection(position);
                                }
                            })
                            .setNegativeButton("\u6682\u4e0d\u89c2\u770b", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create()
                            .show();
                }
            } else {
                // Any network state other than 0 or 2 plays without asking.
                playSection(position);
            }
        } else if (type == 1) {
            // Uses the course id stamped on the section during loading.
            CourseDetailActivity.start(this, sections.get(position).getCourseId() + "");
        }
    }

    private void playSection(int position) {
        // Reads the section again by position at play time, since this may run later from a dialog
        // button.
        ListenEntity.ListBean.SectionsBean sectionsBean = sections.get(position);
        if (sectionsBean == null) {
            return;
        }
        String sectionId = sectionsBean.getId();
        // A null or empty section id stops the play with a toast instead of calling the player.
        if (TextUtils.isEmpty(sectionId)) {
            ToastUtil.show("sectionId\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // The third argument is a fixed string sent with every play started from this screen.
        SectionPlayer.INSTANCE.play(this, sectionId, "\u6211\u7684\u8bd5\u542c\u5165\u53e3");
    }

    /**
     * 刷新数据
     *
     * @param sections 新数据
     */
    private void refreshSections(List<ListenEntity.ListBean.SectionsBean> sections) {
        // A null list leaves the adapter's current data as it is.
        if (sections != null) {
            adapter.setData(sections);
        }
    }
}
