/*
 * Shows four switches: mobile-network download, mobile-network play, background play and
 * system-calendar sync. initView sets each switch from its stored UserSettings value before
 * attaching a listener, so the initial state does not run listener logic. Turning mobile download
 * off can also pause unfinished QX downloads, using the task map from DownloadDatabase. The
 * calendar switch never keeps a user flip directly: it goes back to the stored value and then
 * shows whatever state CourseSyncManager reports, with its listener detached during each
 * programmatic change. Permission results are passed on to PermissionUtils so requests started
 * from this screen can complete.
 */
package com.pellavia.yinji.mine.activity;

import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.new_enum.DownloadFileType;
import com.pellavia.yinji.new_utils.service.CourseSyncManager;
import com.pellavia.yinji.utils.NetworkUtils;
import com.pellavia.yinji.utils.PermissionUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.UserSettings;
import com.pellavia.yinji.video.download.manage.DownloadConstants;
import com.pellavia.yinji.video.download.manage.DownloaderWrapper;
import com.pellavia.yinji.video.download.util.DownloadDatabase;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * @Description 通用设置界面
 */

public class GeneralSettingActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.sw1)
    Switch aSwitch1;
    @BindView(R.id.sw2)
    Switch aSwitch2;
    @BindView(R.id.sw3)
    Switch aSwitch3;
    @BindView(R.id.swCalendar)
    Switch calendarSyncSwitch;

    /**
     * Kept in a field so updateCalendarSwitch can reattach the same listener after detaching it.
     */
    private CompoundButton.OnCheckedChangeListener calendarSwitchListener;
    /**
     * Reused buffers, cleared at the start of each fill, so tasks from an earlier toggle never
     * carry over.
     */
    private final List<DownloaderWrapper> pausableTasks = new ArrayList<>();
    private final ArrayList<DownloaderWrapper> allTasks = new ArrayList<>();

    private void initBackPlaySwitch() {
        // State and style are set before the listener exists, so this setChecked does not write
        // back to UserSettings.
        setSwitchState(aSwitch3, UserSettings.isAllowBackPlay());
        aSwitch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aSwitch3.setSwitchTextAppearance(GeneralSettingActivity.this, R.style.s_true);
                    if (!UserSettings.isAllowBackPlay()) {
                        UserSettings.setAllowBackPlay(true);
                    }
                } else {
                    aSwitch3.setSwitchTextAppearance(GeneralSettingActivity.this, R.style.s_false);
                    UserSettings.setAllowBackPlay(false);
                }
            }
        });
    }

    /**
     * 同步系统日历
     */
    private void initCalendarSwitch() {
        setSwitchState(calendarSyncSwitch, UserSettings.isSyncSystemCalendar());
        calendarSwitchListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean syncEnabled = UserSettings.isSyncSystemCalendar();
                // No request when the switch already matches the stored flag.
                if (isChecked == syncEnabled) {
                    return;
                }
                // Reverts first, e.g. stored false and user flips on: the switch shows off until
                // the callback reports true.
                updateCalendarSwitch(syncEnabled);
                requestCalendarPermission(isChecked);
            }
        };
        calendarSyncSwitch.setOnCheckedChangeListener(calendarSwitchListener);
    }

    /**
     * 流量下载
     */
    private void initMobileDownloadSwitch() {
        setSwitchState(aSwitch1, UserSettings.isMobileNetDownload());
        aSwitch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aSwitch1.setSwitchTextAppearance(GeneralSettingActivity.this, R.style.s_true);
                    if (!UserSettings.isMobileNetDownload()) {
                        UserSettings.setMobileNetDownload(true);
                    }
                } else {
                    // Tasks are paused only when an unfinished QX task exists and the network type
                    // is 2; the flag is cleared either way.
                    if (hasUnfinishedQxTask() && NetworkUtils.getNetworkType(GeneralSettingActivity.this) == 2) {
                        collectPausableTasks();
                        for (DownloaderWrapper downloader : pausableTasks) {
                            downloader.pauseDownload();
                            // The status is set in memory and then persisted, so both copies agree
                            // the task is paused.
                            downloader.getTask().setStatus(DownloadConstants.DOWNLOAD_STATUS_PAUSED);
                            DownloadDatabase.updateTaskStatus(downloader.getTask(), DownloadConstants.DOWNLOAD_STATUS_PAUSED);
                        }
                        ToastUtil.showToast("您当前为非wifi网络，已为您暂停下载任务");
                    }
                    aSwitch1.setSwitchTextAppearance(GeneralSettingActivity.this, R.style.s_false);
                    UserSettings.setMobileNetDownload(false);
                }
            }
        });
    }

    private void initMobilePlaySwitch() {
        setSwitchState(aSwitch2, UserSettings.isMobileNetPlay());
        aSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    aSwitch2.setSwitchTextAppearance(GeneralSettingActivity.this, R.style.s_true);
                    if (!UserSettings.isMobileNetPlay()) {
                        UserSettings.setMobileNetPlay(true);
                    }
                } else {
                    aSwitch2.setSwitchTextAppearance(GeneralSettingActivity.this, R.style.s_false);
                    UserSettings.setMobileNetPlay(false);
                }
            }
        });
    }

    private boolean isQxTask(DownloaderWrapper task) {
        // True only for the QX_PLAYBACK and QX_RECORD types; other download types are never paused
        // here.
        return task.getType() == DownloadFileType.QX_PLAYBACK.getValue() || task.getType() == DownloadFileType.QX_RECORD.getValue();
    }

    /**
     * Refills allTasks from the database and returns on the first QX task that is neither
     * completed nor paused; every other status counts as unfinished.
     */
    private boolean hasUnfinishedQxTask() {
        allTasks.clear();
        allTasks.addAll(new ArrayList(DownloadDatabase.getTasks().values()));
        for (DownloaderWrapper task : allTasks) {
            if (isQxTask(task) && task.getStatus() != DownloadConstants.DOWNLOAD_STATUS_COMPLETED && task.getStatus() != DownloadConstants.DOWNLOAD_STATUS_PAUSED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same filter as hasUnfinishedQxTask, but it collects every match and iterates over a copy of
     * the map's values.
     */
    private void collectPausableTasks() {
        pausableTasks.clear();
        ArrayList<DownloaderWrapper> snapshot = new ArrayList<>(DownloadDatabase.getTasks().values());
        for (DownloaderWrapper task : snapshot) {
            if (isQxTask(task) && task.getStatus() != DownloadConstants.DOWNLOAD_STATUS_COMPLETED && task.getStatus() != DownloadConstants.DOWNLOAD_STATUS_PAUSED) {
                pausableTasks.add(task);
            }
        }
    }

    private void requestCalendarPermission(boolean targetEnabled) {
        // The callback gets the resulting state, which then drives the switch rather than the
        // user's choice.
        CourseSyncManager.updateSyncState(this, targetEnabled, enabled -> updateCalendarSwitch(enabled));
    }

    private void updateCalendarSwitch(boolean enabled) {
        // Detaching stops setChecked from re-entering onCheckedChanged and sending another sync
        // request.
        calendarSyncSwitch.setOnCheckedChangeListener(null);
        setSwitchState(calendarSyncSwitch, enabled);
        calendarSyncSwitch.setOnCheckedChangeListener(calendarSwitchListener);
    }

    private void setSwitchState(Switch sw, boolean checked) {
        sw.setChecked(checked);
        sw.setSwitchTextAppearance(this, checked ? R.style.s_true : R.style.s_false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initMobileDownloadSwitch();
        initMobilePlaySwitch();
        initBackPlaySwitch();
        initCalendarSwitch();
    }

    @Override
    protected void initAfterBind() {
        setTitleText("通用");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_setting;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.getInstance().handlePermissionResult(this, requestCode, permissions, grantResults);
    }
}
