/*
 * Reports the soft keyboard appearing or disappearing by watching the decor view's visible window
 * height on every global layout. The first reading only sets a baseline. After that, a drop of
 * more than 200 px calls onKeyboardShown and a rise of more than 200 px calls onKeyboardHidden,
 * each with the size of the change, and the new height becomes the baseline.
 */
package com.pellavia.yinji.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

//监听键盘显示与隐藏
public class KeyboardVisibilityHelper {
    private View decorView;
    int lastVisibleHeight;

    public static void listen(Activity activity, KeyboardListener listener) {
        KeyboardVisibilityHelper keyboardVisibilityHelper = new KeyboardVisibilityHelper(activity);
        // The listener can be set only through listen. An instance made with the public
        // constructor has no way to get one and never calls back.
        keyboardVisibilityHelper.setListener(listener);
    }

    public KeyboardVisibilityHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int visibleHeight = rect.height();
                        // Prints each measured height to standard output on every layout pass.
                        System.out.println("" + visibleHeight);

                        if (lastVisibleHeight == 0) {
                            lastVisibleHeight = visibleHeight;
                            return;
                        }
                        if (lastVisibleHeight == visibleHeight) {
                            return;
                        }
                        // Example: a baseline of 1800 px and a new height of 1000 px reports
                        // onKeyboardShown(800). Changes of 200 px or less are ignored and leave
                        // the baseline as it was.
                        if (lastVisibleHeight - visibleHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                            }
                            lastVisibleHeight = visibleHeight;
                            return;
                        }
                        if (visibleHeight - lastVisibleHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                            }
                            lastVisibleHeight = visibleHeight;
                            return;
                        }

                    }
                });
    }

    private KeyboardListener listener;

    private void setListener(KeyboardListener l) {
        listener = l;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }
}
