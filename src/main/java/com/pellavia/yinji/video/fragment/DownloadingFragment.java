/*
 * Shows the unfinished playback and recording downloads as a list and lets the user pause all,
 * start all, select and delete them. refreshData rebuilds the shared downloadTasks list from
 * DownloadDatabase. The paths that change tasks (an EventBus message, the delete dialog, the
 * service broadcast) lead back through refreshData, updateBottomBar and the adapter. Each task's
 * paused flag doubles as the selection mark used by the row check listener, the select-all button
 * and delete. updateMemoryInfo and the network receiver pause every listed task and persist that
 * status when storage runs low, or when a mobile network is in use while downloads are limited to
 * Wi-Fi.
 */
package com.pellavia.yinji.video.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.BaseFragment;
import com.pellavia.yinji.global.moudle.MessageEvent;
import com.pellavia.yinji.mine.activity.SettingActivity;
import com.pellavia.yinji.new_enum.DownloadFileType;
import com.pellavia.yinji.new_utils.permission.PermissionManager;
import com.pellavia.yinji.utils.FileHelper;
import com.pellavia.yinji.utils.LogUtils;
import com.pellavia.yinji.utils.NetworkUtils;
import com.pellavia.yinji.utils.UserSettings;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.video.activity.DownloadActivity;
import com.pellavia.yinji.video.adapter.MyDownloadingAdapter;
import com.pellavia.yinji.video.download.manage.DownloadConstants;
import com.pellavia.yinji.video.download.manage.DownloaderWrapper;
import com.pellavia.yinji.video.download.util.DownloadDatabase;
import com.pellavia.yinji.widget.CustomDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadingFragment extends BaseFragment implements CancelAdapt {

    @BindView(R.id.rc_download)
    RecyclerView rcDownload;
    /**
     * Created in initData. notifyAdapterChanged and updateBottomBar call it without a null check,
     * so both assume initData has already run.
     */
    private MyDownloadingAdapter adapter;
    @BindView(R.id.tv_memory)
    TextView tvMemory;

    @BindView(R.id.ll_bottom1)
    View llBottom1;

    @BindView(R.id.tv_stop_all)
    TextView tvStopAll;
    @BindView(R.id.tv_start_all)
    TextView tvStartAll;
    @BindView(R.id.rl_bottom2)
    View rlBottom2;
    @BindView(R.id.ib_checkbox_all)
    ImageButton ibCheckboxAll;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    /**
     * Registered in initData only when the list is non-empty at that moment, so it can stay null.
     * onDestroy's try block absorbs the failed unregister in that case.
     */
    private PlaybackDoneReceiver playbackReceiver;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it covers the fragment's whole
     * lifetime.
     */
    private NetworkChangeReceiver networkReceiver;
    private PopupWindow popupWindow;
    /**
     * Shared working list. refreshData clears and refills this same instance, and the adapter,
     * buttons, dialogs and both receivers all read or iterate it.
     */
    private List<DownloaderWrapper> downloadTasks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloading;
    }

    /**
     *  加载当前页面数据，处理事件
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleEvent(MessageEvent event) {
        // Only the "download_data_changed" message triggers a rebuild. Because the subscription is
        // sticky, a message posted before registration in onCreate is still delivered.
        if ("download_data_changed".equals(event.getMessage())){
            // Posting to the RecyclerView defers the rebuild and bar update to a later pass of the
            // main loop, instead of running them inside EventBus dispatch.
            rcDownload.post(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                    updateBottomBar();
                }
            });
        }
    }
    @Override
    protected void initData() {
        adapter = new MyDownloadingAdapter(getHostContext());
        adapter.setOnCheckListener(new MyDownloadingAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                // The paused flag serves as the row's selection mark here, so tapping a row flips
                // it.
                boolean select = downloadTasks.get(position).isPaused();
                //修改选择状态(取反)
                downloadTasks.get(position).setPaused(!select);
                notifyAdapterChanged();
                //全选按钮修改状态
                //检测是否全部选中
                boolean isAllSelected = true;
                // Select-all shows as selected only when every task is marked. For example, with
                // three tasks and two marked, marking the third selects it, and unmarking any one
                // clears it again.
                for (DownloaderWrapper task : downloadTasks) {
                    if (!task.isPaused()) {
                        isAllSelected = false;
                        break;
                    }
                }
                ibCheckboxAll.setSelected(isAllSelected);
            }
        });
        // The list must be filled before deciding whether to register the receiver and before
        // handing it to the adapter.
        refreshData();
        if (!downloadTasks.isEmpty()){
            // 注册下载服务广播接收器
            playbackReceiver = new PlaybackDoneReceiver();
            // Listens for the download service broadcast, so that finished downloads refresh this
            // list.
            getHostActivity().registerReceiver(playbackReceiver, new IntentFilter("com.service.action"));
        }
        rcDownload.setAdapter(adapter);
        adapter.setItems(downloadTasks);
        updateBottomBar();
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcDownload.setLayoutManager(layoutManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册 EventBus
        try {
            // A registration failure is swallowed. Registering here also delivers any sticky
            // MessageEvent at once.
            EventBus.getDefault().register(this);
        }catch (Exception e){}
        // 在oncreate()中注册广播接收器
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getHostActivity().registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onDestroy() {
        try {
            // Each unregister is wrapped separately. A receiver that was never registered then
            // cannot stop the other from being removed, or stop super.onDestroy from running.
            getHostContext().unregisterReceiver(playbackReceiver);
        }catch (Exception e){};
        try {
            getHostContext().unregisterReceiver(networkReceiver);
        }catch (Exception e){};
        super.onDestroy();
        // 取消 @Subscribe
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The storage readout is refreshed every time the page returns to the foreground. When
        // space is nearly exhausted, this can also pause all tasks.
        updateMemoryInfo();
    }

    @OnClick({R.id.tv_stop_all, R.id.tv_start_all, R.id.ib_checkbox_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_stop_all:
                //全部停止
                for (DownloaderWrapper task : downloadTasks) {
                    // Stop-all pauses each downloader, sets its in-memory status and writes the
                    // same status to the database. The pause therefore survives a later rebuild by
                    // refreshData.
                    task.pauseDownload();
                    task.getTask().setStatus(DownloadConstants.DOWNLOAD_STATUS_PAUSED);
                    DownloadDatabase.updateTaskStatus(task.getTask(), DownloadConstants.DOWNLOAD_STATUS_PAUSED);
                }
                break;
            case R.id.tv_start_all:
                //全部开始
                if (!ViewUtils.isFastClick()) {
                    PermissionManager.INSTANCE.requestPermission(AppConstants.PERMISSION_DOWNLOAD, (BaseActivity) getHostActivity(),
                            PermissionManager.INSTANCE.getStoragePermissions(),
                            this::startDownloads);
                }
                break;
            case R.id.ib_checkbox_all://全选按钮
                // Every task's mark is set to the opposite of the button's current state, then the
                // button itself flips. One tap marks all tasks and the next clears all.
                boolean selected = ibCheckboxAll.isSelected();
                for (DownloaderWrapper downloadTask : downloadTasks) {
                    downloadTask.setPaused(!selected);
                }
                //修改全选按钮选中状态
                ibCheckboxAll.setSelected(!selected);
                notifyAdapterChanged();
                break;
            case R.id.btn_delete://删除
                //选中的个数
                int count = 0;
                // Counts the marked tasks. With none marked the tap does nothing, so the confirm
                // dialog never opens for an empty selection.
                for (int i = 0; i < downloadTasks.size(); i++) {
                    if (downloadTasks.get(i).isPaused()) {
                        count++;
                    }
                }
                if (count > 0)//选中的个数大于0就表示有选中的
                {
                    showDeleteConfirm(R.layout.view_hint_course_delet);
                }
                break;
        }
    }

    /**
     * 开始下载
     */
    private Unit startDownloads() {
        // Refuses to start when the reported free space is positive but below 104857600, the same
        // bound updateMemoryInfo uses for its normal tier. A value of zero or less skips this
        // check.
        long availableSize = FileHelper.getAvailableSize(getHostContext());
        if (availableSize > 0 && availableSize < 104857600L) {
            ToastUtil.showToast("储存空间不足，请清理后重试");
            return null;
        }
        boolean prepared = true;
        // Starting happens only if at least one task has status 300, 500 or 13. If none does, the
        // method returns without doing anything.
        for (DownloaderWrapper task : downloadTasks) {
            int s = task.getStatus();
            if (s == 300
                    || s == 500
                    || s == 13) {
                prepared = false;
            }
        }
        if (!prepared) {
            // Network type 0 only shows an error toast. Type 2 goes through the mobile-data
            // setting, and any other type starts the downloads at once.
            int networkType = NetworkUtils.getNetworkType(getHostContext());
            if (networkType == 0) {
                ToastUtil.showToast("网络异常，请检查网络");
            } else if (networkType == 2) {
                // With mobile downloads allowed, the user must confirm data use before starting.
                // Otherwise the dialog offers to open SettingActivity, casting the host context to
                // DownloadActivity.
                if (UserSettings.isMobileDownloadAllowed()) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(getHostContext());
                    builder.setMessage("正在使用非wifi网络下载，继续下载将消耗流量");
                    builder.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //全部开始
                            for (DownloaderWrapper task : downloadTasks) {
                                // Each task is marked pending in memory and then queued in
                                // DownloadDatabase by its URL, the same steps as the branch for
                                // other network types.
                                task.updateStatus(DownloadConstants.DOWNLOAD_STATUS_PENDING);
                                DownloadDatabase.scheduleDownloads(task.getUrl());
                            }
                        }
                    });
                    builder.setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(getHostContext());
                    builder.setMessage("当前设置为仅wifi下允许下载");
                    builder.setPositiveButton("更改设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((DownloadActivity) getHostContext()).startActivityByClass(SettingActivity.class);
                        }
                    });
                    builder.setNegativeButton("暂不下载", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
            } else {
                //全部开始
                for (DownloaderWrapper task : downloadTasks) {
                    task.updateStatus(DownloadConstants.DOWNLOAD_STATUS_PENDING);
                    DownloadDatabase.scheduleDownloads(task.getUrl());
                }
            }
        }
        // Returns null because the permission callback is typed as a Kotlin function returning
        // Unit.
        return null;
    }

    /**
     * 底部工具栏切换
     */
    private void updateBottomBar() {
        // The adapter is refreshed before the null check, so the list contents update even when
        // the bottom views are not bound.
        adapter.setItems(downloadTasks);
        if (llBottom1 == null) {
            return;
        }
        if (downloadTasks != null && downloadTasks.size() > 0) {
            // The bar follows the host's editing state: 0 shows the normal bar, 1 shows the
            // editing bar, and any other value leaves both as they were.
            int hostMode = ((DownloadActivity) getHostActivity()).getDownloadingEditState();
            if (hostMode == 0) {
                llBottom1.setVisibility(View.VISIBLE);
                rlBottom2.setVisibility(View.GONE);
            } else if (hostMode == 1) {
                llBottom1.setVisibility(View.GONE);
                rlBottom2.setVisibility(View.VISIBLE);
            }
            tvMemory.setVisibility(View.VISIBLE);
            //第一项可编辑
            ((DownloadActivity) getHostActivity()).setTabEditable(0, true);
        } else {
            // With no tasks, both bars and the storage readout are hidden and the host's first tab
            // is made non-editable.
            llBottom1.setVisibility(View.GONE);
            rlBottom2.setVisibility(View.GONE);
            tvMemory.setVisibility(View.GONE);
            //第一项不可编辑
            ((DownloadActivity) getHostActivity()).setTabEditable(0, false);
        }
    }

    private void refreshData() {
        // Rebuilds in place from a copied snapshot of the database's task map. It keeps only
        // playback and recording types that are not completed, so completed tasks drop out on
        // every refresh.
        downloadTasks.clear();
        List<DownloaderWrapper> downloaders = new ArrayList<>(DownloadDatabase.getTasks().values());
        for (DownloaderWrapper downloader : downloaders) {
            if (downloader.getType() == DownloadFileType.QX_PLAYBACK.getValue()
            || downloader.getType() == DownloadFileType.QX_RECORD.getValue()) {
                int status = downloader.getStatus();
                if (status != DownloadConstants.DOWNLOAD_STATUS_COMPLETED) {
                    downloadTasks.add(downloader);
                }
            }
        }
    }

    /**
     * 切换编辑/非编辑模式
     *
     * @param hostMode
     */
    public void setEditMode(int hostMode) {
        // The adapter may not exist yet, so the mode is forwarded only once initData has run.
        if (adapter != null) {
            adapter.setMode(hostMode);
        }

        if (hostMode == 0)//非编辑模式
        {
            // Leaving edit mode clears every mark and the select-all state. The null checks return
            // early when the views are not bound yet.
            if (llBottom1 == null || rlBottom2 == null || ibCheckboxAll == null) {
                return;
            }
            llBottom1.setVisibility(View.VISIBLE);
            rlBottom2.setVisibility(View.GONE);
            for (DownloaderWrapper task : downloadTasks) {
                task.setPaused(false);
            }
            ibCheckboxAll.setSelected(false);
        } else if (hostMode == 1)//编辑模式
        {
            if (llBottom1 == null || rlBottom2 == null) {
                return;
            }

            llBottom1.setVisibility(View.GONE);
            rlBottom2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新数据
     */
    public void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 实时更新内存数据
     */
    public void updateMemoryInfo() {
        // Free space falls into three tiers. Above 104857600 the text is black, and above 20971520
        // it is red. Any positive value at or below that pauses every task, persists the pause and
        // shows a toast without updating the text, while zero or less does nothing. Example:
        // 50000000 falls in the red tier.
        long totalSize = FileHelper.getTotalSize(getHostContext());
        long availableSize = FileHelper.getAvailableSize(getHostContext());
        if (availableSize > 104857600L) {
            tvMemory.setTextColor(getHostContext().getResources().getColor(R.color.black));
            tvMemory.setText("总空间:" + FileHelper.formatSize(totalSize) + "/可用空间:" + FileHelper.formatSize(availableSize));
        } else if (availableSize > 20971520L) {
            tvMemory.setTextColor(getHostContext().getResources().getColor(R.color.red));
            tvMemory.setText("总空间:" + FileHelper.formatSize(totalSize) + "/可用空间:" + FileHelper.formatSize(availableSize));
        } else if (availableSize > 0) {
            for (DownloaderWrapper task : downloadTasks) {
                task.pauseDownload(); //暂停下载
                task.getTask().setStatus(DownloadConstants.DOWNLOAD_STATUS_PAUSED);
                DownloadDatabase.updateTaskStatus(task.getTask(), DownloadConstants.DOWNLOAD_STATUS_PAUSED);
            }
            ToastUtil.showToast("储存空间不足");
        }
    }

    /**
     * 显示删除确认框
     */

    public void showDeleteConfirm(final int layoutId) {
        // The dialog wording depends on whether every task is marked. If all are marked it asks to
        // delete all tasks, otherwise only the selected ones.
        boolean allSelected = true;
        for (DownloaderWrapper task : downloadTasks) {
            if (!task.isPaused()) {
                allSelected = false;
                break;
            }
        }
        String hint = allSelected ? "确定删除所有的任务吗？" : "确定删除选中的任务吗？";
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        builder.setMessage(hint)
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //删除选中的任务
                        for (int i = 0; i < downloadTasks.size(); i++) {
                            if (downloadTasks.get(i).isPaused()) {
                                DownloadDatabase.removeTask(downloadTasks.get(i).getUrl());
                            }
                        }
                        //刷新页面数据，拉取数据库中数据操作
                        refreshData();
                        //更新储存空间
                        updateMemoryInfo();
                        //更新底部工具栏
                        updateBottomBar();
                        ToastUtil.showToast("删除成功");
                        // Posts "download_data_refreshed" for other subscribers. This fragment
                        // itself reacts only to "download_data_changed".
                        EventBus.getDefault().post(new MessageEvent("download_data_refreshed"));
                    }
                }).show();
    }

    /**
     * 接收下载服务广播，回放/录制下载完成后通知刷新数据
     */
    class PlaybackDoneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Handles any broadcast of the registered action on the UI thread. For each listed
            // playback or recording task already marked completed, it posts
            // "download_data_changed", which handleEvent turns into a rebuild that drops completed
            // tasks, plus "download_data_refreshed". Two completed tasks post each message twice.
            getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (DownloaderWrapper task : downloadTasks) {
                        if (task.getType() == DownloadFileType.QX_PLAYBACK.getValue()
                        || task.getType() == DownloadFileType.QX_RECORD.getValue()) {
                            int status = task.getStatus();
                            if (status == DownloadConstants.DOWNLOAD_STATUS_COMPLETED) {
                                LogUtils.debug("测试 收到广播 下载列表中  千学回放下载已完成刷新数据");
                                EventBus.getDefault().post(new MessageEvent("download_data_changed"));
                                // 刷新数据
                                EventBus.getDefault().post(new MessageEvent("download_data_refreshed"));
                            }
                        }
                    }
                    // The adapter and storage readout refresh even when no task has completed.
                    notifyAdapterChanged();
                    updateMemoryInfo();
                }
            });
        }
    }

    /**
     * 网络变化广播接收器
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only connectivity changes are handled.
            if (action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int type = NetworkUtils.getNetworkType(getHostContext());
                // On network type 2 with downloads limited to Wi-Fi, every listed task is paused
                // and its paused status persisted, the same steps as stop-all.
                if (type == 2 //非wifi网络
                        && !UserSettings.isMobileDownloadAllowed()//仅wifi下允许下载
                        && downloadTasks != null
                        && downloadTasks.size() > 0) {
                    for (DownloaderWrapper downloader : downloadTasks) {
                        downloader.pauseDownload(); //暂停下载
                        downloader.getTask().setStatus(DownloadConstants.DOWNLOAD_STATUS_PAUSED);
                        DownloadDatabase.updateTaskStatus(downloader.getTask(), DownloadConstants.DOWNLOAD_STATUS_PAUSED);
                    }
                }
            }
        }
    }
}
