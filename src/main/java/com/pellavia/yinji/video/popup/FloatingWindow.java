/*
 * Shows a fixed-size popup that hosts a view and can be dragged with one finger. On each
 * single-finger move, the popup is re-centred under the finger and marked as moved. A down that
 * ViewUtils.isDoubleClick reports as a double click goes to the double-click listener. attach()
 * adds the hosted view and, on the next layout pass, pads the inner layout so the view sits
 * horizontally centred at the video's aspect ratio. show() places the popup at window coordinates
 * and does nothing if it is already visible.
 */
package com.pellavia.yinji.video.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pellavia.yinji.R;
import com.pellavia.yinji.utils.ViewUtils;

/**
 * Description: 浮窗
 */
public class FloatingWindow {

    private PopupWindow popupWindow;

    private Context context;

    private View contentView;

    private float lastRawX;

    private float lastRawY;

    /**
     * The first single-finger move sets this flag, and nothing here clears it. Callers read it
     * through isMoved.
     */
    private boolean moved = false;

    /**
     * A move with more than one pointer sets this flag. Only a single-pointer down clears it, and
     * drags are ignored while it is set.
     */
    private boolean multiTouch = false;

    private RelativeLayout floatingLayout;

    private FloatingDoubleClickListener doubleClickListener;

    /**
     * The size is in pixels. 400 x 225 is exactly 16:9, because 400 × 9 = 225 × 16 = 3600.
     */
    private static final int WIDTH = 400;

    private static final int HEIGHT = 225;

    private View hostView;

    public FloatingWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_floating, null);
        popupWindow = new PopupWindow(contentView, WIDTH, HEIGHT);

        floatingLayout = contentView.findViewById(R.id.floating_layout);
        contentView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                if(event.getPointerCount() == 1){
                                    multiTouch = false;
                                }
                                if(!multiTouch) {
                                    lastRawX = event.getRawX();
                                    lastRawY = event.getRawY();
                                }
                                if(ViewUtils.isDoubleClick()){
                                    if(doubleClickListener != null){
                                        doubleClickListener.doubleClick();
                                    }
                                }
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                if(event.getPointerCount() > 1){
                                    multiTouch = true;
                                }
                                if(!multiTouch) {
                                    float newX = event.getRawX();
                                    int dx = (int) (newX - lastRawX);
                                    lastRawX = event.getRawX();
                                    float newY = event.getRawY();
                                    int dy = (int) (newY - lastRawY);
                                    lastRawY = event.getRawY();
                                    // Example: the finger now at (600, 800) puts the top-left at
                                    // (600 - 200, 800 - 112) = (400, 688). HEIGHT / 2 truncates
                                    // 112.5 to 112.
                                    popupWindow.update((int) lastRawX - WIDTH / 2, (int) lastRawY - HEIGHT / 2, -1, -1, true);
                                    moved = true;
                                }
                                break;
                            }
                        }
                        // Returning true claims the whole gesture, so later moves reach this
                        // listener.
                        return true;
                    }
                });
    }

    public void attach(View content, int videoWidth, int videoHeight){
        hostView = content;
        if(floatingLayout != null){
            // The listener runs once, after floatingLayout has been measured. It removes itself so
            // the layout pass triggered by the padding change does not run it again.
            floatingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    floatingLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int containerHeight = floatingLayout.getHeight();
                    int containerWidth = floatingLayout.getWidth();
                    int newWidth;
                    // If either video dimension is zero, the width falls back to 16:9.
                    if(videoWidth != 0 && videoHeight != 0){
                        // Multiplying before dividing keeps integer precision. For example, a 225
                        // px tall container and a 1080 x 1920 video give 225 × 1080 / 1920 = 126,
                        // truncated.
                        newWidth = containerHeight * videoWidth / videoHeight;
                    }else{
                        newWidth = containerHeight * 16 / 9;
                    }
                    // Continuing the example, a 400 px wide container gives equal side padding of
                    // (400 - 126) / 2 = 137.
                    int left = (containerWidth - newWidth) / 2;
                    int right = left;
                    /* 调整子视图居中 */
                    floatingLayout.setPadding(left, 0, right, 0);
                }
            });
            // The listener was registered before this add, so it is already in place for the
            // layout pass that follows.
            floatingLayout.addView(content);
        }
    }

    public void dismiss() {
        // The guards make calls before show, or repeated calls, no-ops.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public View getHostView() {
        return hostView;
    }

    public boolean isMoved() {
        return moved;
    }

    public void setAlpha(float alpha){
        // The alpha applies to the whole popup content, including the hosted view.
        contentView.setAlpha(alpha);
    }

    public void setDoubleClickListener(FloatingDoubleClickListener listener){
        this.doubleClickListener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show(View rootView, int x, int y){
        if(isShowing()){
            return;
        }
        // With NO_GRAVITY, x and y are offsets from the top-left corner of the window.
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, x, y);
    }

    public void clearViews() {
        if (floatingLayout != null) {
            // The hosted view is removed from the layout, but getHostView still returns it.
            floatingLayout.removeAllViews();
        }
    }

    public interface FloatingDoubleClickListener {
        void doubleClick();
    }
}
