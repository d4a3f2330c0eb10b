/*
 * Lets several callers share one loading spinner built with AnyDialog from the dialog_loading
 * layout, transparent, undimmed, centered and not cancelable by the user.
 */
package com.pellavia.yinji.dialog;

import android.content.Context;
import android.view.Gravity;

import com.pellavia.yinji.R;
import com.pellavia.yinji.anydialog.AnyDialog;

/**
 * A reference-counted loading dialog. Each show() adds one and each release() removes one, and
 * the dialog closes at zero. dismiss() closes it at once and zeroes the count.
 */
public class LoadingDialogController {
    private final Context context;
    private AnyDialog dialog;
    private int count = 0;

    private LoadingDialogController(Context context) {
        this.context = context;
    }

    public static LoadingDialogController create(Context context) {
        return new LoadingDialogController(context);
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        count = 0;
    }
    /**
     * A release with no matching show still calls dismiss, which sets the count back to 0.
     */
    public void release() {
        count --;
        if (count <= 0) {
            dismiss();
        }
    }

    public AnyDialog getDialog() {
        return dialog;
    }

    /**
     * False after dismiss, since the dialog reference is cleared.
     */
    public boolean isDialogShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        }
        return false;
    }

    public void show() {
        // A new dialog is built only when the count is zero or below; later calls just add to it.
        // Two shows and one release leave it open with count 1.
        if (count <= 0) {
            count = 0;
            dialog = AnyDialog.with(context)
                    .layout(R.layout.dialog_loading)
                    .backgroundColor(0)
                    .dimAmount(0.0F)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .gravity(Gravity.CENTER);
            dialog.show();
        }
        count ++;
    }
}
