/*
 * Builds a Dialog through chained calls that only record options; the window is not touched until
 * show(). show() first sets the holder's root as the content and attaches the stored click
 * listeners. Then it applies the background colour, dim amount and gravity, sets a wrap-content
 * size, and displays the dialog. Each layout call adds one more inflated view to the same root.
 */
package com.pellavia.yinji.anydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * A dialog configured by chained calls: content layout, background colour, dim amount, gravity,
 * cancel behaviour and click listeners on views of the content; {@link #show()} applies them.
 */
public class AnyDialog extends Dialog {

    private final AnyDialogViewHolder holder;
    private int backgroundColor = -1;
    /**
     * A separate flag is needed because -1, the field's default, is itself a valid colour (opaque
     * white), so it cannot mark "unset".
     */
    private boolean backgroundColorSet;
    /**
     * Any negative value leaves the window's own dim; show applies the amount only when it is >=
     * 0.
     */
    private float dimAmount = -1f;
    private int gravity = -1;

    private AnyDialog(Context context) {
        super(context);
        // Window features must be requested before any content is set, and the constructor runs
        // before show's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        holder = new AnyDialogViewHolder(this);
    }

    public static AnyDialog with(Context context) {
        return new AnyDialog(context);
    }

    /** Inflates the layout into the dialog's root. */
    public AnyDialog layout(@LayoutRes int layoutId) {
        // Inflating with attachToRoot false lets the root supply layout params; the view is then
        // added explicitly on the next line.
        View content = LayoutInflater.from(getContext()).inflate(layoutId, holder.getRootLayout(), false);
        holder.getRootLayout().addView(content);
        holder.setContentView(content);
        return this;
    }

    public AnyDialog backgroundColor(int color) {
        backgroundColor = color;
        backgroundColorSet = true;
        return this;
    }

    public AnyDialog dimAmount(float amount) {
        dimAmount = amount;
        return this;
    }

    public AnyDialog gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public AnyDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AnyDialog onClick(@IdRes int id, DialogClickListener listener) {
        holder.addClickListener(id, listener);
        return this;
    }

    @Override
    public void show() {
        setContentView(holder.getRootLayout());
        // Listeners are attached after the content is set, so that the views they target are in
        // the dialog's content.
        holder.applyClickListeners();
        Window window = getWindow();
        if (window != null) {
            if (backgroundColorSet) window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            if (dimAmount >= 0f) window.setDimAmount(dimAmount);
            if (gravity != -1) window.setGravity(gravity);
            // Without this the window keeps the dialog's default width rather than wrapping its
            // content.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }
}
