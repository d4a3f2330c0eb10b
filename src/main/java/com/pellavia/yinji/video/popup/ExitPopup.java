/*
 * Shows a full-screen, centred popup inflated from a layout that has a cancel button and a confirm
 * button. Cancel dismisses the popup. Confirm only calls the registered ExitListener and leaves
 * the popup open, so the caller must dismiss it. The constructor inflates the layout, builds the
 * window, wires both buttons, then sets focus and animation.
 */
package com.pellavia.yinji.video.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pellavia.yinji.R;

/**
 * Description: 视频播放退出
 */
public class ExitPopup {

    protected Context context;

    private PopupWindow popupWindow;

    private View contentView;

    private ExitListener listener;

    public ExitPopup(Context context) {
        this(context, 0, 0);
    }

    public ExitPopup(Context context, int divideWidth, int divideHeight) {
        this.context = context;
        // Inflating with a null parent drops the root's layout_ attributes, so the PopupWindow's
        // match-parent size decides the popup's size.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_exit, null);
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        bindListeners();
        setupWindow();
    }

    private void setupWindow() {
        // A focusable popup takes input focus and key events. Animation style 0 shows and hides it
        // with no transition.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(0);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
    }

    private void bindListeners() {
        contentView.findViewById(R.id.cancel_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.confirm_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing and the popup stays visible.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    private boolean isShowing() {
        return popupWindow.isShowing();
    }


    public void dismiss() {
        // The guards turn repeated calls, or calls before any show, into no-ops.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Deprecated
    public void setTransparentBackground(boolean setTransparent) {
        if (setTransparent) {
            // An empty ColorDrawable gives the popup a transparent background, and null removes
            // the background entirely.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        } else {
            popupWindow.setBackgroundDrawable(null);
        }
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    public void show(View rootView) {
        // Returning early means repeated calls keep the single visible popup in place.
        if (isShowing()) {
            return;
        }
        // rootView only identifies the window to attach to. The popup is centred in that window
        // with no offset.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    public interface ExitListener {
        void onConfirm();
    }
}
