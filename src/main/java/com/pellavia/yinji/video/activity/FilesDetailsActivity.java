/*
 * Lists the downloadable files for one of four sources, chosen by the show type in the launching
 * intent, and lets the user download, pause or open each file. onPreInit copies the intent extras
 * into fields, initAfterBind picks between the title bar and the search bar, and initView wires up
 * the list, the load-more footer and the search controls. initData fetches the first page and
 * starts a 500 ms loop that refreshes the adapter. Every loader appends to the shared files list,
 * and page tracks the last requested page. Item clicks dispatch on each file's status to the
 * download manager, the network checks or a viewer.
 */
package com.pellavia.yinji.video.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.mine.activity.SettingActivity;
import com.pellavia.yinji.new_enum.FileExtType;
import com.pellavia.yinji.new_enum.RefreshOrLoadType;
import com.pellavia.yinji.new_utils.AdapterUtilsKt;
import com.pellavia.yinji.utils.FileShareHelper;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.video.view.DividerItemDecoration2;
import com.pellavia.yinji.utils.FileHelper;
import com.pellavia.yinji.utils.UserSettings;
import com.pellavia.yinji.utils.NetworkUtils;
import com.pellavia.yinji.video.adapter.FilesDetailsAdapter;
import com.pellavia.yinji.video.moudle.FileDetailsEntity;
import com.pellavia.yinji.video.moudle.MessageFileDetailsEntity;
import com.pellavia.yinji.video.mydownload.DownloadTasksManager;
import com.pellavia.yinji.video.mydownload.DownloadTask;
import com.pellavia.yinji.video.presenter.FilePresenter;
import com.pellavia.yinji.widget.CustomDialog;

import bean.SelectedPositionEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class FilesDetailsActivity extends BaseActivity implements FilesDetailsAdapter.FileItemClickListener, CancelAdapt {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rc_files)
    RecyclerView rcFiles;

    /**
     * Show types select the loader in initData and loadByType and the header in initAfterBind;
     * types 2, 3 and 4 get a titled toolbar, and any other value, TYPE_COURSE included, gets the
     * search bar instead.
     */
    public static int TYPE_COURSE = 1;
    public static int TYPE_FILE_LIST = 2;
    public static int TYPE_FILE_ARRAY = 3;
    public static int TYPE_GIFT_PACK = 4;
    /**
     * Intent extra keys; EXTRA_DOCUMENT_IDS is also reused as the request parameter name for the
     * joined id list.
     */
    public static String EXTRA_SHOW_TYPE = "showType";
    public static String EXTRA_DOCUMENT_IDS = "documentIds";

    @BindView(R.id.clSearch)
    ConstraintLayout clSearch;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.etPut)
    EditText etPut;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    /**
     * Replaced on each showFileOptionsPopup call and dismissed by that popup's own buttons.
     */
    private PopupWindow fileOptionsPopup;
    // =================================================================
    private String courseId;
    private String courseName;
    private String fileId;
    private String playbackExpired;
    /**
     * Optional id filter from the intent; when it is non-null it is joined and sent with file-list
     * and gift-pack requests.
     */
    private ArrayList<String> documentIds;

    // =================================================================
    private int showType = TYPE_FILE_LIST;
    private FilesDetailsAdapter adapter;
    /**
     * Single backing list for every loader: pages are appended to it, course refreshes clear it,
     * and item clicks index into it by adapter position, so it has to stay in step with what the
     * adapter shows.
     */
    private List<FileDetailsEntity.ListBean> files = new ArrayList<>();

    private static final int MSG_REFRESH_ADAPTER = 1;
    /**
     * Drives the adapter polling that initData starts and onDestroy stops.
     */
    private final FilesDetailsActivity.RefreshHandler handler = new FilesDetailsActivity.RefreshHandler(this);

    /**
     * Holds the activity weakly so that pending delayed messages do not keep a finished activity
     * alive; once the activity is collected, messages are dropped and the loop stops.
     */
    private static class RefreshHandler extends Handler {

        WeakReference<FilesDetailsActivity> activityRef = null;

        public RefreshHandler(FilesDetailsActivity activity) {
            activityRef = new WeakReference<FilesDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            FilesDetailsActivity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == MSG_REFRESH_ADAPTER) {
                    activity.adapter.refreshIfIdle();
                    // Re-posting itself is what keeps the polling going, so the loop runs until
                    // onDestroy removes the queued messages.
                    activity.handler.sendEmptyMessageDelayed(MSG_REFRESH_ADAPTER, 500);
                }
            }
        }
    }

    @Override
    protected void initAfterBind() {
        // A null course name is shown as the text "null" because of the string concatenation.
        if (showType == TYPE_FILE_LIST || showType == TYPE_FILE_ARRAY ||
            showType == TYPE_GIFT_PACK) {
            setTitleText(courseName + "");
            clSearch.setVisibility(View.GONE);
        } else {
            getToolbar().setVisibility(View.GONE);
            clSearch.setVisibility(View.VISIBLE);
        }
    }

    private boolean mobileWarningShown = false;

    /**
     * Dispatches on the clicked file's status: 1 or 2 pauses its task, 0, 3 or 4 starts a download
     * after the network checks, 10 shows a please-wait toast, 5 opens the downloaded file, and any
     * other status is ignored.
     */
    @Override
    public void onItemClick(int position) {
        if (ViewUtils.isFastClick()) return;

        // Guards against a position beyond the current list, for example a click that arrives
        // after a course refresh has replaced the results.
        if (files == null || files.size() <= position) return;

        FileDetailsEntity.ListBean bean = files.get(position);
        if (bean == null) return;

        int status = bean.getStatus();

        switch (status) {
        case 1:
        case 2:
            pauseDownload(bean);
            return;

        case 0:
        case 3:
        case 4:
            // 判断网络状况
            int network = NetworkUtils.getNetworkType(this);
            // Network type 0 stops with a toast, type 2 goes through the mobile-download setting,
            // and any other type downloads straight away.
            if (network == 0) {
                ToastUtil.showToast("网络异常，请检查网络");
            } else if (network == 2) {
                if (UserSettings.isMobileDownloadEnabled()) {
                    // The prompt appears only above 5 * 1024 * 1024 = 5,242,880 bytes: a 6 MB file
                    // prompts the first time, while a 3 MB file downloads directly.
                    if (bean.getFileSize() > 5 * 1024 * 1024 && !mobileWarningShown) {
                        new CustomDialog.Builder(this).setMessage("正在使用非wifi网络下载，继续下载将消耗手机流量")
                            .setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downloadFile(bean);
                                }
                            })
                            .setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // do nothing
                                }
                            })
                            .create()
                            .show();

                        // Recorded as soon as the dialog is shown, before the user answers, so
                        // later large files in this activity instance download without a prompt.
                        mobileWarningShown = true;
                    } else {
                        downloadFile(bean);
                    }
                } else {
                    // With mobile downloads turned off, no download starts; the dialog only offers
                    // to open SettingActivity.
                    new CustomDialog.Builder(this).setMessage("当前设置为仅wifi下允许下载")
                        .setPositiveButton("更改设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivityByClass(SettingActivity.class);
                            }
                        })
                        .setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .create()
                        .show();
                }
            } else {
                downloadFile(bean);
            }

            return;

        case 10:
            ToastUtil.showToast("加载中，请稍等");
            return;

        case 5:
            openDownloadedFile(bean);
            return;
        }
    }

    /**
     * Fetches the next page for the file-list type. Because page is pre-incremented and initData
     * resets it to 0, the first request asks for page 1. On a null response or a null list, page
     * is decremented so the next load-more retries the same page.
     */
    private void loadFileList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", "1");
        params.put("length", 20);
        params.put("page", ++page);

        if (documentIds != null) {
            String s = AdapterUtilsKt.joinList(documentIds);
            params.put(EXTRA_DOCUMENT_IDS, s);
        }

        FilePresenter.getVirtualPackDocuments(this, fileId, params, new FilePresenter.FileDetailsCallback() {
            @Override
            public void onResult(BaseEntity<FileDetailsEntity> entity) {
                if (entity != null && entity.getObjectData(FileDetailsEntity.class) != null) {
                    FileDetailsEntity object = entity.getObjectData(FileDetailsEntity.class);
                    List<FileDetailsEntity.ListBean> list = object.getList();
                    if (list != null) {
                        // Pages hold 20 items: a full page of 20 keeps load-more enabled for page
                        // 2, while 7 items marks the end of the data.
                        if (list.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }

                        // Appends rather than replaces, then hands the whole accumulated list to
                        // the adapter.
                        files.addAll(list);
                        adapter.setItems(files);
                    } else {
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                } else {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Course search: REFRESH restarts at page 1 and, on success, clears the list before adding the
     * results, while LOAD asks for the next page. The search box's current text is sent as the
     * filter, so editing it and pressing search starts a fresh result set.
     */
    private void loadCourseFiles(RefreshOrLoadType type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("length", 20);
        if (type == RefreshOrLoadType.LOAD) {
            params.put("page", ++page);
        } else {
            page = 1;
            params.put("page", page);
        }
        params.put("courseId", courseId);
        params.put("search", etPut.getText().toString());

        FilePresenter.getDocumentSearch(this, params, new FilePresenter.FileDetailsCallback() {
            @Override
            public void onResult(BaseEntity<FileDetailsEntity> entity) {
                if (entity != null && entity.getObjectData(FileDetailsEntity.class) != null) {
                    FileDetailsEntity object = entity.getObjectData(FileDetailsEntity.class);
                    List<FileDetailsEntity.ListBean> list = object.getList();
                    if (list != null) {
                        if (list.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }

                        // Cleared only after a non-null list arrives, so a failed refresh leaves
                        // the old results visible.
                        if (type == RefreshOrLoadType.REFRESH) {
                            files.clear();
                        }
                        files.addAll(list);
                        adapter.setItems(files);
                    } else {
                        // Only LOAD moved page forward, so only LOAD rolls it back; REFRESH
                        // already set it to 1.
                        if (type == RefreshOrLoadType.LOAD) page--;
                        refreshLayout.finishLoadMore(false);
                    }
                } else {
                    if (type == RefreshOrLoadType.LOAD) page--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Loads the whole section as one array response with no paging parameters and appends the
     * result to files.
     */
    private void loadFileArray() {
        FilePresenter.getSectionFileDetails(this, fileId, new FilePresenter.ListCallback() {
            @Override
            public void onResult(BaseEntity<FileDetailsEntity.ListBean> entity) {
                if (entity != null && entity.getArrayData(FileDetailsEntity.ListBean.class) != null) {
                    List<FileDetailsEntity.ListBean> list = entity.getArrayData(FileDetailsEntity.ListBean.class);
                    if (list != null) {
                        files.addAll(list);
                        adapter.setItems(files);
                    }
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Works like loadFileList, but sends the gift-pack request with the pack id taken from the
     * fileId field, and titles the screen with the name returned in the response.
     */
    private void loadGiftPackFiles(String fileId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", "1");
        params.put("length", 20);
        params.put("page", ++page);
        params.put("giftPackId", this.fileId);

        if (documentIds != null) {
            String s = AdapterUtilsKt.joinList(documentIds);
            params.put(EXTRA_DOCUMENT_IDS, s);
        }

        FilePresenter.getMessageFiles(this, params, new FilePresenter.MessageFilesCallback() {

            @Override
            public void onResult(BaseEntity<MessageFileDetailsEntity> entity) {
                if (entity != null && entity.getObjectData(MessageFileDetailsEntity.class) != null) {
                    MessageFileDetailsEntity object = entity.getObjectData(MessageFileDetailsEntity.class);
                    String name = object.getName();
                    // Replaces the title set in initAfterBind on every successful page.
                    setTitleText(name);

                    List<FileDetailsEntity.ListBean> list = object.getList();
                    if (list != null) {
                        if (list.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore(true);
                        }

                        files.addAll(list);
                        adapter.setItems(files);
                    } else {
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                } else {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * Registers or reuses a DownloadTasksManager task keyed by the file id, then looks it up again
     * to get its URL and local path. It then starts the download with FileDownloader, which
     * reports progress up to 100 times and retries twice on its own. Each argument is concatenated
     * with "" to make it a String, so a null becomes the text "null".
     */
    private void downloadFile(FileDetailsEntity.ListBean bean) {
        DownloadTasksManager.getInstance()
            .getOrCreateTask(bean.getId() + "",
                             bean.getName() + "",
                             playbackExpired + "",
                             bean.getUrl() + "");
        DownloadTask downloadTask = DownloadTasksManager.getInstance().findTaskById(bean.getId() + "");

        // If the lookup finds no task, nothing is started and a toast asks the user to retry.
        if (downloadTask != null) {
            FileDownloader.getImpl()
                .create(downloadTask.getUrl())
                .setPath(downloadTask.getPath())
                .setCallbackProgressTimes(100)
                .setAutoRetryTimes(2)
                .setListener(null)
                .start();
        } else {
            ToastUtil.showToast("加入下载队列出错，请重试");
        }
    }

    /**
     * Does nothing if no task is found or extType is empty. PDF, MP3 and WORD ignore case. Any
     * other type does nothing.
     */
    private void openDownloadedFile(FileDetailsEntity.ListBean listBean) {
        listBean.getType();
        DownloadTask task = DownloadTasksManager.getInstance().findTaskById(listBean.getId());
        if (task == null) return;

        // The viewer screens receive the display name, the task's local path and a human-readable
        // size.
        Bundle bundle = new Bundle();
        bundle.putString("name", listBean.getName());
        bundle.putString("path", task.getPath());
        bundle.putString("size", FileHelper.formatFileSize(listBean.getFileSize()));

        String extType = listBean.getExtType();
        if (!TextUtils.isEmpty(extType)) {
            if (FileExtType.PDF.getType().equalsIgnoreCase(extType)) {
                startActivityWithBundle(PdfPlayerActivity.class, bundle);
            } else if (FileExtType.MP3.getType().equalsIgnoreCase(extType)) {
                startActivityWithBundle(MusicPlayerActivity.class, bundle);
            } else if(FileExtType.WORD.getType().equalsIgnoreCase(extType)) {
                // WORD files are not opened in a viewer; the share and delete popup is shown
                // instead.
                showFileOptionsPopup(R.layout.view_hint_file_delet, listBean.getName(),
                        FileHelper.formatFileSize(listBean.getFileSize()), task.getPath());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_files_details;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            courseId = bundle.getString("courseId");
            courseName = bundle.getString("courseName");
            playbackExpired = bundle.getString("playbackExpird");
            fileId = bundle.getString("fileId");
            documentIds = bundle.getStringArrayList(EXTRA_DOCUMENT_IDS);
            // Bundle.getInt returns 0 for a missing key, and 0 matches none of the type constants,
            // so no loader runs in initData and the search bar is shown.
            showType = bundle.getInt(EXTRA_SHOW_TYPE);
        }
    }

    /**
     * Last page number requested; initData resets it to 0 and a course refresh sets it to 1.
     */
    private int page = 0;

    @Override
    protected void initData() {
        // Resetting page to 0 makes the first pre-incremented request ask for page 1.
        page = 0;
        files.clear();

        if (showType == TYPE_FILE_LIST) {
            loadFileList();
        } else if (showType == TYPE_GIFT_PACK) {
            loadGiftPackFiles(fileId);
        } else if (showType == TYPE_FILE_ARRAY) {
            loadFileArray();
        }

        DownloadTasksManager.getInstance().initialize(new WeakReference<>(this));

        handler.sendEmptyMessageDelayed(MSG_REFRESH_ADAPTER, 500);
    }

    @Override
    public void onSetup() {
        if (adapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.refreshIfIdle();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Also refreshes when the screen comes back, in addition to the polling loop.
        super.onResume();
        if (adapter != null) {
            adapter.refreshIfIdle();
        }
    }

    /**
     * Pauses by the task's database id; a file with no registered task is ignored.
     */
    private void pauseDownload(FileDetailsEntity.ListBean listBean) {
        DownloadTask task = DownloadTasksManager.getInstance()
            .findTaskById(listBean.getId());

        if (task != null) {
            FileDownloader.getImpl().pause(task.getDbId());
        }
    }

    @Override
    protected void initView() {
        ViewUtils.setRoundBackground(etPut,"#F4F6FA",4.0F);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadByType(RefreshOrLoadType.LOAD);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcFiles.setLayoutManager(layoutManager);
        rcFiles.addItemDecoration(new DividerItemDecoration2(this,
                                                             0,
                                                             (int) this.getResources().getDimension(R.dimen.line_1dp),
                                                             this.getResources().getColor(R.color.color_line),
                                                             true));
        // The activity is both the adapter's context and its click listener, so clicks reach
        // onItemClick with the adapter position.
        adapter = new FilesDetailsAdapter(this);
        adapter.setOnItemClickListener(this);
        rcFiles.setAdapter(adapter);


        etPut.addTextChangedListener(new FilesDetailsActivity.SearchTextWatcher());
        ivBack.setOnClickListener(v -> onBackClick(v));
        tvSearch.setOnClickListener(v -> onSearchClick(v));
        ivDelete.setOnClickListener(v -> onClearClick(v));
    }

    /**
     * Routes load-more and search to the loader for showType. The file-array type already has
     * everything after its single load, so it only closes the open indicator. Any unmatched type,
     * 0 included, falls back to loadFileList.
     */
    private void loadByType(RefreshOrLoadType type) {
        if (showType == TYPE_COURSE) {
            loadCourseFiles(type);
        } else if (showType == TYPE_FILE_ARRAY) {
            if (type == RefreshOrLoadType.REFRESH) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        } else if (showType == TYPE_GIFT_PACK) {
            loadGiftPackFiles(fileId);
        } else {
            loadFileList();
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSearchClick(View v) {
        etPut.clearFocus();
        // Searching always starts again from page 1 with the box's current text.
        loadByType(RefreshOrLoadType.REFRESH);
    }

    private void onClearClick(View v) {
        // Setting null empties the box, which fires SearchTextWatcher and hides the clear button.
        etPut.setText(null);
    }

    /**
     * Shows the clear button only while the search box has text; typing does not start a search.
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!"".equals(s.toString())) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Dims the window to 0.2 alpha while a bottom, full-width popup for a downloaded file is open;
     * the dismiss listener restores full opacity however the popup closes. Share passes the path
     * to FileShareHelper, delete removes the local file, and cancel only dismisses.
     */
    public void showFileOptionsPopup(final int resource, final String fileName,String size,final String filePath) {
        ViewUtils.setBackgroundAlpha(this, 0.2f);
        View popupView = LayoutInflater.from(this).inflate(resource, null, false);
        ImageView iv = popupView.findViewById(R.id.iv_file);
        TextView tvName = popupView.findViewById(R.id.tv_file_name);
        TextView tvSize = popupView.findViewById(R.id.tv_file_size);

        LinearLayout share = popupView.findViewById(R.id.ll_share);
        LinearLayout delet = popupView.findViewById(R.id.ll_delet);

        iv.setImageResource(R.mipmap.icon_word);
        tvName.setText(fileName);
        tvSize.setText(size);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileShareHelper.getInstance().shareFile(FilesDetailsActivity.this, filePath);
                // The click handlers read fileOptionsPopup when they run, after the assignment below.
                fileOptionsPopup.dismiss();
            }
        });

        delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File sharelocalFile = new File(filePath);
                // On success, posts SelectedPositionEvent before closing; a failed delete keeps
                // the popup open so the user can retry or cancel.
                if(sharelocalFile.delete()){
                    new SelectedPositionEvent().post();
                    ToastUtil.showToast("已删除文件");
                    fileOptionsPopup.dismiss();
                }else {
                    ToastUtil.showToast("删除失败，请重试");
                }
            }
        });

        popupView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileOptionsPopup.dismiss();
            }
        });

        fileOptionsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        fileOptionsPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        fileOptionsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.setBackgroundAlpha(FilesDetailsActivity.this, 1.0f);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending polling messages so the loop stops and no message reaches this destroyed
        // activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
