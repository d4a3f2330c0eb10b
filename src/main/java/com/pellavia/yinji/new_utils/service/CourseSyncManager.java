/*
 * Drives the on/off switch for course calendar sync from an activity: updateSyncState shows a
 * confirm dialog, then requests both calendar permissions, then either fetches the course list
 * through CourseCalendarApi or goes straight to cancelling. The actual calendar writes are sent to
 * CourseSyncCalendarService as intents that carry a task type and, for a sync, a serializable
 * course list. The shared state is the UserSettings sync flag. Every outcome reports back through
 * SyncStateListener: success paths report the new state, while a cancelled dialog, a denied
 * permission or a network error reports the stored flag through notifyState, so a UI toggle can be
 * reset.
 */
package com.pellavia.yinji.new_utils.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pellavia.yinji.dialog.CalendarSyncDialogs;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.new_beans.CourseCalendarEntity;
import com.pellavia.yinji.new_utils.http.CourseCalendarApi;
import com.pellavia.yinji.utils.CollectionUtils;
import com.pellavia.yinji.utils.PermissionUtils;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.utils.UserSettings;

import java.util.ArrayList;
import java.util.List;

public final class CourseSyncManager {
    /**
     * Reports the stored flag instead of a fixed value, so a toggle flipped by the user snaps back
     * to whatever is saved.
     */
    private static void notifyState(SyncStateListener listener) {
        listener.onStateChanged(UserSettings.isSyncSystemCalendar());
    }

    public interface SyncStateListener {
        void onStateChanged(boolean enabled);
    }
    public interface CancelSyncCallback {
        void onSuccess();
        void onDenied();
    }
    public interface SyncCallback {
        void onPermissionDenied();
        void onNetworkError();
        /**
         * willSync is false when the fetch returned no courses; sync is still enabled in that
         * case.
         */
        void onSynced(boolean willSync);
    }

    private static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
    };

    /**
     * All members are static, so no instances are made.
     */
    private CourseSyncManager(){};
    /**
     * 1. 更新同步状态并触发相关操作
     *
     * @param activity      宿主 Activity，用于弹窗及权限申请
     * @param enable        要切换的目标状态
     * @param listener      状态变更回调，方便通知 UI
     */
    public static void updateSyncState(@NonNull BaseActivity activity,
                                       boolean enable,
                                       @NonNull SyncStateListener listener) {
        if (enable) {
            enableSync(activity, listener);
        } else {
            disableSync(activity, listener);
        }
    }

    private static void disableSync(BaseActivity activity,SyncStateListener listener) {
        CalendarSyncDialogs.showDisableDialog(activity, new CalendarSyncDialogs.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Toasts on this path say that sync was turned off, or that it could not be turned
                // off without calendar permission.
                requestPermissionAndCancelSync(activity, new CancelSyncCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast("已关闭日历同步");
                        listener.onStateChanged(false);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast("未获得日历权限，无法关闭同步");
                        notifyState(listener);
                    }
                });
            }

            @Override
            public void onCancel() {
                notifyState(listener);
            }
        });

    }

    private static void enableSync(BaseActivity activity,SyncStateListener listener) {
        CalendarSyncDialogs.showEnableDialog(activity, new CalendarSyncDialogs.ConfirmCallback() {
            @Override
            public void onConfirm() {
                requestPermissionAndSync(activity, new SyncCallback() {
                    @Override
                    public void onSynced(boolean willSync) {
                        // Both outcomes report true to the listener, because fetchAndSyncCourses
                        // has already saved the flag as on, even when the course list is empty.
                        // The toast says either that syncing has started or that auto sync is on
                        // with nothing to sync.
                        ToastUtil.showToast(willSync ? "正在同步到系统日历" : "已开启自动同步，暂无可同步日程");
                        listener.onStateChanged(true);
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtil.showToast("未获得日历权限，无法同步");
                        notifyState(listener);
                    }

                    @Override
                    public void onNetworkError() {
                        // A failed fetch leaves the flag as it was, so notifyState reports the
                        // earlier state.
                        ToastUtil.showToast("网络异常，请稍后重试。");
                        notifyState(listener);
                    }
                });
            }

            @Override
            public void onCancel() {
                notifyState(listener);
            }
        });
    }

    private static void fetchAndSyncCourses(BaseActivity activity,SyncCallback callback) {
        CourseCalendarApi.fetchCourseCalendar(activity, new CourseCalendarApi.CourseCalendarCallback() {
            @Override
            public void onResult(BaseEntity<CourseCalendarEntity> wrapper) {
                // A null wrapper is treated like an empty list, which sends it to the
                // onSynced(false) branch.
                List<CourseCalendarEntity> courses = (wrapper == null ? null : wrapper.getArrayData(CourseCalendarEntity.class));
                // The flag is saved as on before the empty check, so sync stays enabled even with
                // no courses to write.
                UserSettings.setSyncSystemCalendar(true);
                if (CollectionUtils.isEmpty(courses)) {
                    callback.onSynced(false);
                    return;
                }
                // The copy gives startSyncService the ArrayList it requires, whatever List type
                // getArrayData returns.
                ArrayList<CourseCalendarEntity> payload = new ArrayList<>(courses);
                startSyncService(activity,payload);
                // This fires once the intent has been started, not after the service has written
                // the events.
                callback.onSynced(true);
            }

            @Override
            public void onError() {
                callback.onNetworkError();
            }
        });
    }

    public static void requestPermissionAndCancelSync(@NonNull BaseActivity activity,
                                                      @NonNull com.pellavia.yinji.new_utils.service.CourseSyncManager.CancelSyncCallback callback) {
        PermissionUtils.getInstance().requestPermissions(activity, CALENDAR_PERMISSIONS, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // 成功获得权限时的业务逻辑
                UserSettings.setSyncSystemCalendar(false);
                com.pellavia.yinji.new_utils.service.CourseSyncManager.startCancelSyncService(activity);
                callback.onSuccess();
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        });
    }

    public static void requestPermissionAndSync(@NonNull BaseActivity activity,
                                                @NonNull com.pellavia.yinji.new_utils.service.CourseSyncManager.SyncCallback callback) {
        PermissionUtils.getInstance().requestPermissions(activity, CALENDAR_PERMISSIONS, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // The course fetch starts only after both calendar permissions are granted.
                fetchAndSyncCourses(activity,callback);
            }

            @Override
            public void onDenied() {
                callback.onPermissionDenied();
            }
        });
    }

    /**
     * 4. 发起课程（日历）同步服务
     * @param context       Context 用于启动Service
     * @param payload      要同步的数据
     */
    public static void startSyncService(@NonNull Context context,
                                        @NonNull ArrayList<CourseCalendarEntity> payload) {
        Intent intent = new Intent(context, CourseSyncCalendarService.class);
        Bundle bundle = new Bundle();
        bundle.putString(CourseSyncCalendarService.KEY_TASK_TYPE, CourseSyncCalendarService.VALUE_DO_SYNC);
        // The list goes into the Bundle as a Serializable, so each CourseCalendarEntity must also
        // be serializable for the intent to be delivered.
        bundle.putSerializable(CourseSyncCalendarService.KEY_COURSE_DATA,payload);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    public static void startCancelSyncService(@NonNull Context context) {
        Intent intent = new Intent(context, CourseSyncCalendarService.class);
        Bundle bundle = new Bundle();
        // No course data is attached; the service only needs the task type to delete events.
        bundle.putString(CourseSyncCalendarService.KEY_TASK_TYPE, CourseSyncCalendarService.VALUE_CANCEL_SYNC);
        intent.putExtras(bundle);
        context.startService(intent);
    }
}
