/*
 * Process-wide loading spinner: one lazily created instance and one static AlertDialog, shown with
 * a transparent background and not cancelable by the user. A static showing flag blocks a second
 * show until dismiss clears it.
 */
package com.pellavia.yinji.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.pellavia.yinji.R;

public class LoadingDialog {
    private static AlertDialog dialog;
    public static LoadingDialog instance;
    private static boolean showing = false;

    private LoadingDialog() {
    }

    /**
     * Double-checked creation under the class lock.
     */
    public static LoadingDialog getInstance() {
        if (null == instance) {
            synchronized (LoadingDialog.class) {
                if (null == instance) {
                    instance = new LoadingDialog();
                    return instance;
                }
            }
        }
        return instance;
    }

    /**
     * Errors from dismissing are swallowed, and the flag is cleared in any case.
     */
    public void dismiss() {
        if (null != dialog) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
            }
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }


    public void show(Context context) {
        // The context is cast to Activity; nothing is shown when it is null or finishing.
        if (null != context && !((Activity) context).isFinishing()) {
            if (isShowing()) {
                return;
            }

            dialog = new AlertDialog.Builder(context, R.style.loading_progressBar_style).create();
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            Window window = dialog.getWindow();
            if (null != window) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The content view is set after show.
            dialog.setContentView(view);
            showing = true;
        }
    }
}
