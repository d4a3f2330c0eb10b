/*
 * Lists a course's files page by page. onPreInit reads the course id, name and playback expiry
 * from the intent extras, and initData resets paging and loads the first page. The load-more
 * footer loads each following page, appending to files and handing the whole list to the adapter.
 * A tapped file opens FilesDetailsActivity with the course id, the file's id and name, and the
 * expiry.
 */
package com.pellavia.yinji.video.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.video.view.DividerItemDecoration2;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.video.adapter.CourseFilesAdapter;
import com.pellavia.yinji.video.moudle.FilesEntity;
import com.pellavia.yinji.video.presenter.FilePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class CourseFilesActivity extends BaseActivity implements CourseFilesAdapter.CourseFileClickListener, CancelAdapt {

    @BindView(R.id.rc_files)
    RecyclerView rcFiles;
    private CourseFilesAdapter adapter;
    private String courseId;
    private String courseName;
    private String playbackExpiredTime;
    /**
     * Holds every page loaded so far. onItemClick indexes it by adapter position, so it must stay
     * in step with what the adapter shows.
     */
    private List<FilesEntity.ListBean> files = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Number of the last page requested. It is 0 before any load, since loadFiles pre-increments
     * it.
     */
    private int pageIndex=0;

    @Override
    protected void initAfterBind() {
        setTitleText(""+courseName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_files;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            courseId = extras.getString("courseId");
            courseName = extras.getString("courseName");
            // The extra key is spelled "playbackExpird", and the same key is reused when passing
            // the value on in onItemClick.
            playbackExpiredTime = extras.getString("playbackExpird");
        }
    }

    @Override
    protected void initData() {
        // Resetting both here means a repeated initData starts again from page 1 instead of
        // appending to old results.
        pageIndex=0;
        files.clear();
        loadFiles();
    }

    private void loadFiles() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", "1");
        // Page size 20 is also the threshold below: a full page keeps load-more enabled, and a
        // shorter one ends it. Example: pages of 20 and then 7 items show 27 files, and the footer
        // then reports no more data.
        params.put("length", 20);
        // A failed request gives its page number back, so the next load asks for the same page
        // again.
        params.put("page",++ pageIndex);
        FilePresenter.getVirtualPacks(this, courseId, params, new FilePresenter.VirtualPacksCallback() {
            @Override
            public void onResult(BaseEntity<FilesEntity> filesEntity) {
                // A null response or null data counts as a failed load, and the footer is told the
                // load did not succeed.
                if (filesEntity==null||filesEntity.getObjectData(FilesEntity.class)==null){
                    pageIndex--;
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                List<FilesEntity.ListBean> list = filesEntity.getObjectData(FilesEntity.class).getList();
                if (list != null) {
                    if (list.size()<20){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        refreshLayout.finishLoadMore(true);
                    }
                    // New items are appended, and the full accumulated list is passed to the
                    // adapter each time.
                    files.addAll(list);
                    adapter.setFiles(files);
                } else {
                    pageIndex--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each pull at the footer requests the page after pageIndex.
                loadFiles();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcFiles.setLayoutManager(layoutManager);
        rcFiles.addItemDecoration(new DividerItemDecoration2(this, 0,
                (int) getResources().getDimension(R.dimen.line_1dp), getResources().getColor(R.color.color_line),true));
        adapter = new CourseFilesAdapter(this);
        adapter.setOnItemClickListener(this);
        rcFiles.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        // Taps arriving too soon after the previous one are ignored.
        if (ViewUtils.isFastClick()) return;
        Bundle bundle=new Bundle();
        bundle.putString("courseId",courseId);
        // The "courseName" key carries the tapped file's name here, not the course name read in
        // onPreInit.
        bundle.putString("courseName",files.get(position).getName());
        bundle.putString("playbackExpird",playbackExpiredTime);
        bundle.putString("fileId",files.get(position).getId());
        bundle.putInt(FilesDetailsActivity.EXTRA_SHOW_TYPE,FilesDetailsActivity.TYPE_FILE_LIST);
        startActivityWithBundle(FilesDetailsActivity.class,bundle);
    }
}
