/*
 * Shows a confirmation dialog for turning calendar sync on or off, with title, description, notice
 * and button labels taken from string resources. The two public entry points differ only in the
 * strings they pass to showDialog. The callback gets onConfirm from the confirm button and
 * onCancel from the cancel button, the back key or a touch outside. A button tap dismisses rather
 * than cancels, so each path reports once.
 */
package com.pellavia.yinji.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseActivity;

public final class CalendarSyncDialogs {
    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Static helpers only; never instantiated.
     */
    private CalendarSyncDialogs() {
    }

    public static void showEnableDialog(@NonNull BaseActivity activity, @NonNull ConfirmCallback callback) {
        showDialog(
                activity,
                R.string.course_calendar_sync_dialog_title,
                R.string.course_calendar_sync_dialog_description,
                R.string.course_calendar_sync_dialog_notice,
                R.string.course_calendar_sync_dialog_cancel,
                R.string.course_calendar_sync_dialog_confirm,
                callback
        );
    }

    public static void showDisableDialog(@NonNull BaseActivity activity, @NonNull ConfirmCallback callback) {
        showDialog(
                activity,
                R.string.course_calendar_sync_disable_dialog_title,
                R.string.course_calendar_sync_disable_dialog_description,
                R.string.course_calendar_sync_disable_dialog_notice,
                R.string.course_calendar_sync_disable_dialog_cancel,
                R.string.course_calendar_sync_disable_dialog_confirm,
                callback
        );
    }

    private static void showDialog(
            @NonNull BaseActivity activity,
            @StringRes int titleRes,
            @StringRes int descriptionRes,
            @StringRes int noticeRes,
            @StringRes int cancelRes,
            @StringRes int confirmRes,
            @NonNull ConfirmCallback callback
    ) {
        // Returns without showing and without calling the callback when the activity is going
        // away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.CenterDialogTheme);
        // Inflated with no parent, so the root's own layout size is not used; the window size is
        // set below instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_course_calendar_sync_confirm, null);

        ((TextView) view.findViewById(R.id.tvTitle)).setText(titleRes);
        ((TextView) view.findViewById(R.id.tvDescription)).setText(descriptionRes);
        ((TextView) view.findViewById(R.id.tvNotice)).setText(noticeRes);
        ((TextView) view.findViewById(R.id.tvCancel)).setText(cancelRes);
        ((TextView) view.findViewById(R.id.tvConfirm)).setText(confirmRes);

        view.findViewById(R.id.tvCancel).setOnClickListener(v -> onCancelClick(dialog, callback, v));

        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> onConfirmClick(dialog, callback, v));

        dialog.setContentView(view);
        // Back key and outside touches cancel the dialog, which reaches onCancel through the
        // cancel listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(
                dialogInterface -> onDismissCancel(callback, dialogInterface)
        );
        dialog.show();
        // Width comes from a dimension resource and height wraps content, applied after show; with
        // no window the default size stays.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(
                    activity.getResources()
                            .getDimensionPixelSize(R.dimen.course_calendar_sync_dialog_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
    }

    /**
     * Dismissing does not fire the cancel listener, so onCancel runs only once here.
     */
    private static void onCancelClick(Dialog dialog, ConfirmCallback callback, View view) {
        dialog.dismiss();
        callback.onCancel();
    }

    private static void onConfirmClick(Dialog dialog, ConfirmCallback callback, View view) {
        dialog.dismiss();
        callback.onConfirm();
    }

    /**
     * Runs for cancellation by back key or outside touch.
     */
    private static void onDismissCancel(ConfirmCallback callback, DialogInterface dialogInterface) {
        callback.onCancel();
    }
}
