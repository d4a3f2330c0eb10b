/*
 * Shows a paged list of course study materials, loaded 20 at a time through FilePresenter,
 * appending each page to courseFiles and giving the whole list to the adapter. initData resets to
 * page 0 and loads the first page, and each pull-up for more calls loadFiles again. Tapping a row
 * opens CourseFilesActivity with that item's id, name and formatted expiry time. Before setup,
 * expired downloaded documents are cleaned.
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
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.video.view.DividerItemDecoration2;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.video.adapter.CourseFilesAdapter;
import com.pellavia.yinji.video.moudle.FilesEntity;
import com.pellavia.yinji.video.mydownload.ExpiredDownloadCleaner;
import com.pellavia.yinji.video.presenter.FilePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class FilesCourseActivity extends BaseActivity implements  CourseFilesAdapter.CourseFileClickListener, CancelAdapt {
    private CourseFilesAdapter adapter;
    /**
     * Rows from all pages loaded so far; onItemClick indexes it by adapter position, so it has to
     * hold the same items the adapter was given.
     */
    private List<FilesEntity.ListBean> courseFiles = new ArrayList<>();
    /**
     * Last page requested: loadFiles pre-increments it, so the first request sends page 1, and a
     * failed load decrements it so the next try asks for the same page again.
     */
    private int pageNumber = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_files)
    RecyclerView rcFiles;

    @Override
    public void onPreInit(){
       super.onPreInit();
        ExpiredDownloadCleaner.cleanExpiredDocuments();
    }
    @Override
    protected void initData() {
        // Resetting both the counter and the rows makes the load below request page 1 into an
        // empty list.
        pageNumber = 0;
        courseFiles.clear();
        loadFiles();
    }

    @Override
    protected void initView() {

        // Only load-more is wired here; the footer shows its progress and a pull-up requests the
        // next page.
        refreshLayout.setRefreshFooter(new ClassicsFooter(FilesCourseActivity.this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadFiles();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcFiles.setLayoutManager(manager);
        rcFiles.addItemDecoration(new DividerItemDecoration2(this, 0, (int) getResources().getDimension(R.dimen.line_1dp), getResources().getColor(R.color.color_line), true));
        adapter = new CourseFilesAdapter(this);
        adapter.setOnItemClickListener(this);
        rcFiles.setAdapter(adapter);
    }

    @Override
    protected void initAfterBind() {
        setTitleText("学习资料");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_files_course;
    }

    @Override
    public void onItemClick(int position) {
        // Returns early when isFastClick() is true, so such a tap opens nothing.
        if(ViewUtils.isFastClick()){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseFiles.get(position).getId());
        bundle.putString("courseName", courseFiles.get(position).getName());
        // The expiry time is passed as a "yyyy-MM-dd HH:mm:ss" string under the key
        // "playbackExpird", spelled as the receiving screen reads it.
        bundle.putString("playbackExpird", DateUtils2.formatDate(courseFiles.get(position).getExpiredTime(),"yyyy-MM-dd HH:mm:ss"));
        startActivityWithBundle(CourseFilesActivity.class,bundle);
    }
    /**
     * 获取文件列表
     */
    private void loadFiles() {
        HashMap<String, Object> params = new HashMap<>();
        // "current" stays "1" on every call while "page" advances; "length" 20 matches the
        // end-of-data check below.
        params.put("current","1");
        params.put("length",20);
        // Example: the first call sends page 1 and the second page 2; if page 2 fails, pageNumber
        // drops back to 1 and the next pull-up sends 2 again.
        params.put("page",++pageNumber);

        FilePresenter.getVirtualPackCourses(FilesCourseActivity.this, params, new FilePresenter.VirtualPackCoursesCallback() {
            @Override
            public void onResult(BaseEntity<FilesEntity> result) {
                if(result!=null && result.getObjectData(FilesEntity.class)!=null){
                    List<FilesEntity.ListBean> list = result.getObjectData(FilesEntity.class).getList();
                    // A null list leaves the data unchanged, gives the page number back and ends
                    // load-more.
                    if(list!=null){
                        // A page shorter than 20 ends paging: 13 rows marks no more data, while
                        // exactly 20 allows another load, and an empty next page then ends it.
                        if(list.size()<20){//加载完所有数据
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            refreshLayout.finishLoadMore(true);
                        }
                        courseFiles.addAll(list);
                        // The adapter receives the whole accumulated list, not only the new page.
                        adapter.setFiles(courseFiles);
                    }else{
                        pageNumber--;
                        refreshLayout.finishLoadMore(false);
                    }

                }else{
                    // A null result or no data object is treated like a null list: the page number
                    // is rolled back and load-more ends as failed.
                    pageNumber--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }
}
