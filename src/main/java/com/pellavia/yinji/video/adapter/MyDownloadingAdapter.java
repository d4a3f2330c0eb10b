/*
 * Shows download tasks in a RecyclerView list. Each row has a name, a size label, a progress bar,
 * a status label and either a start/pause button or a checkbox, depending on the adapter's mode.
 * bind fills a row from the base class's items, and the integer status code is mapped to icon, bar
 * colour and label by updateButtonState and statusText. A tap on the download button passes a
 * fast-click filter and then a storage-permission request, whose callback runs handleDownloadClick
 * to pause, reset or reschedule the task. The constructor's context is cast to BaseActivity, and
 * on one dialog path to DownloadActivity, so it must be such an activity.
 */
package com.pellavia.yinji.video.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.AppConstants;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.mine.activity.SettingActivity;
import com.pellavia.yinji.new_utils.permission.PermissionManager;
import com.pellavia.yinji.utils.FileHelper;
import com.pellavia.yinji.utils.NetworkUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.UserSettings;
import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.video.activity.DownloadActivity;
import com.pellavia.yinji.video.download.manage.DownloadConstants;
import com.pellavia.yinji.video.download.manage.DownloaderWrapper;
import com.pellavia.yinji.video.download.util.DownloadDatabase;
import com.pellavia.yinji.widget.CustomDialog;

import kotlin.Unit;

public class MyDownloadingAdapter extends BaseRecyclerAdapter<DownloaderWrapper> {
    /**
     * Holds the constructor's context for inflating, resource lookups, toasts, dialogs and the
     * activity casts in the click handler.
     */
    private Context activityContext;
    /**
     * With 0 the download button shows, and with 1 the checkbox shows; any other value leaves
     * visibility as the recycled row last had it.
     */
    private int mode;
    /**
     * May be null, in which case checkbox taps do nothing.
     */
    private OnCheckListener checkListener;

    public MyDownloadingAdapter(Context context) {
        super(context);
        activityContext = context;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it; RecyclerView attaches it later.
        View view = LayoutInflater.from(activityContext).inflate(R.layout.item_my_downloading, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_empty_downloading;
    }


    final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ib_checkbox)
        ImageButton ibCheckbox;
        @BindView(R.id.ib_download)
        ImageButton ibDownload;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.pg_download)
        ProgressBar pgDownload;
        @BindView(R.id.tv_download_status)
        TextView tvDownloadStatus;
        @BindView(R.id.tv_progress)
        TextView tvProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Status codes not listed here change nothing, so a recycled row keeps the icon and bar
         * colour of its previous task. Green bars mark downloading and the 10–12/400 group; orange
         * marks waiting, paused and failed.
         */
        private void updateButtonState(int status) {
            switch (status) {
                case 10:   // 等待解压
                case 11:  // 解压中
                case 12:  // 解压成功
                case 400:  // 已完成
                    ibDownload.setBackgroundResource(R.mipmap.icon_download_action_pending);
                    ibDownload.setContentDescription("处理中");
                    pgDownload.setProgressDrawable(activityContext.getResources().getDrawable(R.drawable.shape_progressbar_green));
                    break;
                case 100:  // 等待下载
                    ibDownload.setBackgroundResource(R.mipmap.icon_download_action_pending);
                    ibDownload.setContentDescription("等待下载");
                    pgDownload.setProgressDrawable(activityContext.getResources().getDrawable(R.drawable.shape_progressbar_orange));
                    break;
                case 200:  // 正在下载
                    ibDownload.setBackgroundResource(R.mipmap.icon_download_action_pause);
                    ibDownload.setContentDescription("暂停下载");
                    pgDownload.setProgressDrawable(activityContext.getResources().getDrawable(R.drawable.shape_progressbar_green));
                    break;
                case 300:  // 暂停下载
                    ibDownload.setBackgroundResource(R.mipmap.icon_download_action_download);
                    ibDownload.setContentDescription("开始下载");
                    pgDownload.setProgressDrawable(activityContext.getResources().getDrawable(R.drawable.shape_progressbar_orange));
                    break;
                case 500:  // 下载失败
                case 13:  // 解压失败
                    ibDownload.setBackgroundResource(R.mipmap.icon_download_action_download);
                    ibDownload.setContentDescription("重新下载");
                    pgDownload.setProgressDrawable(activityContext.getResources().getDrawable(R.drawable.shape_progressbar_orange));
                    break;
            }
        }

        /**
         * Returns early when the list or the slot is null, so the recycled views keep whatever
         * they showed before.
         */
        public void bind(final int position) {
            if (items == null || items.get(position) == null) {
                return;
            }
            final DownloaderWrapper task = items.get(position);
            if (mode == 0) {
                ibCheckbox.setVisibility(View.GONE);
                ibDownload.setVisibility(View.VISIBLE);
            } else if (mode == 1) {
                ibCheckbox.setVisibility(View.VISIBLE);
                ibDownload.setVisibility(View.GONE);
            }
            tvName.setText(task.getCoverImage());
            long currentSize = task.getBytesDone(); // 已下载大小
            long totalSize = task.getSpeed(); // 总大小
            int status = task.getStatus();
            // The percentage multiplies before dividing to keep integer precision, e.g. 30 MB of
            // 120 MB gives 30*100/120 = 25. A total of 0 or less gives 0 and avoids dividing by
            // zero.
            int progress = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
            // Completed (400) and the extraction codes below 100 count as fully downloaded: for
            // example, a status of 11 with 50 of 120 MB shows 120/120 and a full bar, whatever
            // bytesDone reports.
            if (status == 400 || status < 100) {
                currentSize = totalSize;
                progress = 100;
            }
            final String size = FileHelper.formatFileSize(currentSize) + "/" + FileHelper.formatFileSize(totalSize);
            tvProgress.setText(size);
            pgDownload.setMax(100);
            // Uses the same test as above, so in that case both branches set 100.
            if (status == 400 || status < 100) {
                pgDownload.setProgress(100);
            } else {
                pgDownload.setProgress(progress);
            }
            updateButtonState(status);
            // Only a running download (200) gets the live speed appended. statusText(200) is
            // empty, so the label is the formatted speed followed by "/s".
            if (status == 200) {
                tvDownloadStatus.setText(statusText(task.getStatus()) + FileHelper.formatFileSize(task.getCurrentSpeed()) + "/s");
            } else {
                tvDownloadStatus.setText(statusText(task.getStatus()));
            }
            ibCheckbox.setSelected(task.isPaused());
            // New listeners are installed on every bind so they capture this row's task and
            // position.
            ibDownload.setOnClickListener(new View.OnClickListener() {
                /**
                 * 处理下载按钮点击事件
                 * @param task 下载器包装对象
                 * @return always null
                 */
                private Unit handleDownloadClick(DownloaderWrapper task) {
                    // Stops the tap when usable space is known to be under 100 MiB (104,857,600
                    // bytes). A result of 0 or less skips this check and the tap proceeds.
                    long freeSpace = FileHelper.getExternalUsableSpace(activityContext);
                    if (freeSpace > 0 && freeSpace < 100 * 1024 * 1024) {
                        ToastUtil.showToast("储存空间不足，请清理后重试");
                        return null;
                    }

                    // Running (200) and waiting (100) tasks are paused, and 12 only shows a toast.
                    // A 13 shows a toast and resets progress, while 300 and 500 restart subject to
                    // the network checks. Codes 10, 11 and 400 fall through with no action.
                    switch (task.getStatus()) {
                        case 200:
                            task.pauseDownload();
                            break;
                        case 12:
                            Toast.makeText(activityContext, "解压成功", Toast.LENGTH_SHORT).show();
                            break;
                        case 13:
                            Toast.makeText(activityContext, "解压失败，文件重新加入下载队列", Toast.LENGTH_SHORT).show();
                            task.resetProgress();
                            break;
                        case 100:
                            task.pauseDownload();
                            break;
                        case 300:
                        case 500:
                            // A type of 0 only shows a toast, and 2 opens one of two dialogs
                            // depending on the mobile-data setting. Any other value restarts the
                            // download at once.
                            int netType = NetworkUtils.getNetworkType(activityContext);
                            // 0: no network, 2: mobile network
                            if (netType == 0) {
                                ToastUtil.showToast("网络异常，请检查网络");
                            } else if (netType == 2) {
                                // Even with mobile downloads allowed, the user must confirm.
                                // Confirming makes the same two calls as the non-mobile branch
                                // below, and declining does nothing.
                                if (UserSettings.isMobileNetDownload()) {
                                    new CustomDialog.Builder(activityContext)
                                            .setMessage("正在使用非wifi网络下载，继续下载将消耗流量")
                                            .setPositiveButton("继续下载",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            task.updateStatus(DownloadConstants.DOWNLOAD_STATUS_PENDING);
                                                            DownloadDatabase.scheduleDownloads(task.getUrl());
                                                        }
                                                    })
                                            .setNegativeButton("暂不下载",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                        }
                                                    })
                                            .create().show();
                                } else {
                                    // With mobile downloads disallowed, the dialog offers to open
                                    // SettingActivity. That path casts the context to
                                    // DownloadActivity, so it needs that activity type.
                                    new CustomDialog.Builder(activityContext)
                                            .setMessage("当前设置为仅wifi下允许下载")
                                            .setPositiveButton("更改设置",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            ((DownloadActivity) activityContext).startActivityByClass(SettingActivity.class);
                                                        }
                                                    })
                                            .setNegativeButton("暂不下载",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    })
                                            .create().show();
                                }
                            } else {
                                // Marks the wrapper pending first, then asks DownloadDatabase to
                                // schedule downloads for this task's URL.
                                task.updateStatus(DownloadConstants.DOWNLOAD_STATUS_PENDING);
                                DownloadDatabase.scheduleDownloads(task.getUrl());
                            }

                            break;
                    }
                    // Returning null satisfies the Kotlin Unit return type required by the
                    // permission callback lambda.
                    return null;
                }

                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are dropped before any permission request is made.
                    if (ViewUtils.isFastClick()) {
                        return;
                    }
                    // PermissionManager is a Kotlin object reached through INSTANCE. It receives
                    // the request code, the context cast to BaseActivity, the storage permission
                    // list, and a callback that runs handleDownloadClick for this row's task.
                    PermissionManager permissionManager = PermissionManager.INSTANCE;
                    permissionManager.requestPermission(
                            AppConstants.STORAGE_PERMISSION_REQUEST,
                            (BaseActivity) activityContext,
                            permissionManager.getStoragePermissions(),
                            () -> handleDownloadClick(task)
                    );
                }
            });
            ibCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after binding still receives
                    // taps.
                    if (checkListener != null) {
                        checkListener.onCheck(position);
                    }
                }
            });
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so the button/checkbox switch applies at
     * once.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setOnCheckListener(OnCheckListener listener) {
        checkListener = listener;
    }

    /**
     * Receives the adapter position that was captured when the tapped row was bound.
     */
    public interface OnCheckListener {
        void onCheck(int position);
    }

    /**
     * Only 200 maps to an empty label, since bind appends the speed to it. Code 500 and every
     * unlisted code share the weak-network retry text, and each other label ends in padding
     * spaces.
     */
    private String statusText(int status) {
        switch (status) {
            case 200:   // 正在下载
                return "";
            case 300:  // 暂停下载
                return "已暂停   ";
            case 400:  // 已完成
                return "已完成   ";
            case 13:  // 解压失败
                return "下载完成  解压失败  ";
            case 12:  // 解压成功
                return "下载完成  解压完成  ";
            case 11:  // 解压中
                return "下载完成  处理中   ";
            case 10:  // 等待解压
                return "下载完成  等待解压  ";
            case 100:  // 等待下载
                return "等待中   ";
            case 500:  // 下载失败
                return "网络较弱，请重试   ";
            default:
                return "网络较弱，请重试   ";
        }
    }

}
