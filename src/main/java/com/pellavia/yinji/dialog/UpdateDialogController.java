/*
 * Drives the app update flow: checkUpdate stores the context, prepares a progress dialog and asks
 * AppUpdater for an update. When one is found, a prompt shows the new version and notes, and
 * confirming starts the download, whose listener moves the progress bar and closes it with a toast
 * on finish, failure, error or cancel. forceUpdate, set from the update callback, decides whether
 * the prompt offers a cancel button. checkUpdate must run first, since it sets the context,
 * updateManager and progressDialog the other methods use.
 */
package com.pellavia.yinji.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.pellavia.yinji.R;
import com.pellavia.yinji.update.AppUpdater;
import com.pellavia.yinji.update.UpdateCallback;
import com.pellavia.yinji.update.UpdateListener;
import com.pellavia.yinji.utils.ToastUtil;

import com.pellavia.yinji.AppConstants;

public class UpdateDialogController {


    private AppUpdater updateManager;
    private ProgressDialog progressDialog;
    /**
     * Every end state of the download resets and closes the progress dialog through
     * dismissProgress.
     */
    private UpdateListener downloadListener = new UpdateListener() {


        @Override
        public void onProgress(int progress) {
            // Progress is out of the maximum of 100 set in createProgressDialog.
            progressDialog.setProgress(progress);
        }

        @Override
        public void onError() {
            ToastUtil.showToast("apk下载异常");
            dismissProgress();
        }

        @Override
        public void onFailed() {
            ToastUtil.showToast("apk下载失败");
            dismissProgress();
        }

        @Override
        public void onFinish(String apkFilePath) {
            ToastUtil.showToast("apk下载完成");
            Log.e("tag", "newest apk download finish. apkPath: " + apkFilePath);
            dismissProgress();
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast("apk下载取消");
            dismissProgress();
        }

        @Override
        public void onStart() {
            // The progress dialog appears only once the download reports that it started.
            progressDialog.show();
        }
    };
    private Context context;
    private boolean forceUpdate;

    private void showUpdateDialog(String content) {
        // Not cancelable, so only the buttons close it. A forced update shows no cancel button.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.UpdateDialogStyle).setTitle("发现新版本")
                .setIcon(R.mipmap.icon_logo)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Closes the prompt, then downloads from the fixed constant URL with the
                        // shared listener.
                        updateManager.startDownload(AppConstants.DOWNLOAD_URL, downloadListener);
                    }
                })
                .setNegativeButton(forceUpdate ? null : "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        dialog.show();

        // 设置对话框宽度
        Window window = dialog.getWindow();
        // Centering and width are applied after show.
        window.setGravity(Gravity.CENTER);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes();
        Point point = new Point();
        d.getSize(point);
        // On a 1080-pixel-wide display this gives 864.
        lp.width = (int) (point.x * 0.8); // 宽度为屏幕宽度的80%
        window.setAttributes(lp);
    }

    /**
     * Progress is reset to 0 even when the dialog isn't showing, so the next download starts from
     * zero.
     */
    private void dismissProgress() {
        progressDialog.setProgress(0);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void createProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("示例应用");
        progressDialog.setMessage("下载中, 请稍等...");
        progressDialog.setMax(100);
        progressDialog.setIcon(R.mipmap.icon_logo);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 水平进度条
        progressDialog.setCancelable(false); // 不可返回
        progressDialog.setCanceledOnTouchOutside(false); // 点击外部不可取消
        // Asks AppUpdater to cancel the running download.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                updateManager.cancelDownload();
            }
        }); // 设置取消按钮
    }

    /**
     * Keeps the context for later dialogs and builds a new progress dialog on each call.
     */
    public void checkUpdate(Context context) {
        this.context = context;
        createProgressDialog();
        updateManager = AppUpdater.getInstance();
        updateManager.checkUpdate(context, new UpdateCallback() {
            @Override
            public void onUpdateFound(String newVersion, String updateInfo, boolean isForceUpdate) {
                // Stored before showUpdateDialog, which reads it when choosing the buttons.
                forceUpdate = isForceUpdate;
                String versionTip = "最新版: V" + newVersion;
                String content = versionTip + "\n" + updateInfo;
                showUpdateDialog(content);
            }

            @Override
            public void onNoUpdate() {
                // Resets the progress dialog and closes it if it is open.
                dismissProgress();
            }
        });
    }
}
