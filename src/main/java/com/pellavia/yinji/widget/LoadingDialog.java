/*
 * Wraps a plain Dialog as a small loading indicator with a message. The setters forward to that
 * dialog and return this for chaining, and show and dismiss control it.
 */
package com.pellavia.yinji.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellavia.yinji.R;

public class LoadingDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout rootLayout;
    private TextView messageView;

    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.loading_progressBar_style);
        View layout = View.inflate(context, R.layout.dialog_loading, null);
        rootLayout = layout.findViewById(R.id.loadingRoot);
        messageView = layout.findViewById(R.id.loadingMsg);
        // This LoadDialog-styled dialog receives the layout and is the one shown. Back cancels it,
        // but touches outside do not.
        dialog = new Dialog(context, R.style.LoadDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // A dim amount of 0 leaves the screen behind it undarkened.
        dialog.getWindow().setDimAmount(0f);
        dialog.setContentView(layout);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(100), dpToPx(100)));
    }

    public int dpToPx(int dpVal) {
        // Rounds to the nearest pixel: 100dp at density 2.625 gives 262.5 + 0.5, which truncates
        // to 263.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public LoadingDialog setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        dialog.setOnCancelListener(onCancelListener);
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public LoadingDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public LoadingDialog setCanceledOnTouchOutside2(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public LoadingDialog setMessage(String title) {
        // A null or empty message falls back to the default loading text.
        if (TextUtils.isEmpty(title)) {
            title =  "正在加载";
        }
        messageView.setText(title);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
