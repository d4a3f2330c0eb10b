/*
 * Wraps an AlertDialog around one custom view, set up through a Builder that collects size,
 * padding, gravity, window flags and cancelability. build hands the Builder to the private
 * constructor, which creates the dialog at once. show then applies the Builder settings to the
 * window each time it is displayed, and setClickListener wires views inside the content view.
 */
package com.pellavia.yinji.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.pellavia.yinji.R;
import com.pellavia.yinji.utis.DensityUtils;

public class CustomDialog {
    /**
     * The Builder itself, read again on every show.
     */
    private final Builder params;
    private final AlertDialog dialog;
    private final View contentView;
    /**
     * Used to load the transparent window background.
     */
    private Context context;

    /**
     * Has an effect only when a content view was given to the Builder.
     */
    public void setClickListener(int resId, View.OnClickListener listener) {
        if (null != contentView) {
            contentView.findViewById(resId).setOnClickListener(listener);
        }
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (null != dialog) {
            dialog.show();
            // Cancelability is applied after show, to the back key and outside touches alike.
            dialog.setCancelable(params.cancelable);
            dialog.setCanceledOnTouchOutside(params.cancelable);
            final Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(params.gravity);
                // -1 is the Builder default and means no extra flags.
                if (params.flags != -1) {
                    window.addFlags(params.flags);
                }
                window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent));
                // Only horizontal padding reaches the decor view; top and bottom are zero.
                window.getDecorView().setPadding(params.paddingLeft, 0, params.paddingRight, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Zero means unset: width falls back to -1, MATCH_PARENT, and height to -2,
                // WRAP_CONTENT.
                int width = params.width == 0 ? -1 : params.width;
                int height = params.height == 0 ? -2 : params.height;
                lp.width = width;
                lp.height = height;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * The Builder is kept, so setter calls after build still change what show applies, except the
     * view, which is fixed here.
     */
    private CustomDialog(Builder params) {
        context = params.context;
        contentView = params.customView;
        this.params = params;
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context);
        builder.setView(params.customView);
        dialog = builder.create();
    }

    /**
     * Collects settings in pixels; the Res setters read dimension resources and the Dp setters
     * convert through DensityUtils.dp2px.
     */
    public final static class Builder {
        private Context context;
        private int width;
        private int height;
        private int paddingLeft;
        private int paddingRight;
        private View customView;
        private int gravity;
        /**
         * -1 means no window flags are added.
         */
        private int flags = -1;
        /**
         * False by default, so the dialog can't be canceled unless this is set.
         */
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * The last of setHeightRes, setHeightDp and setHeight wins; 0 means wrap content.
         */
        public Builder setHeightRes(int heightRes) {
            this.height = context.getResources().getDimensionPixelOffset(heightRes);
            return this;
        }

        public Builder setHeightDp(int DP) {
            this.height = DensityUtils.dp2px(DP);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setPaddingLeftDp(int DP) {
            this.paddingLeft = DensityUtils.dp2px(DP);
            return this;
        }

        public Builder setPaddingRightDp(int DP) {
            this.paddingRight = DensityUtils.dp2px(DP);
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        /**
         * Inflates with no parent and replaces any view from setCustomView, and the reverse.
         */
        public Builder setCustomLayout(int customLayout) {
            this.customView = LayoutInflater.from(context)
                    .inflate(customLayout, null);
            return this;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        /**
         * The last width setter wins; 0 means match parent.
         */
        public Builder setWidthRes(int widthRes) {
            this.width = context.getResources().getDimensionPixelOffset(widthRes);
            return this;
        }

        public Builder setWidthDp(int DP) {
            this.width = DensityUtils.dp2px(DP);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
