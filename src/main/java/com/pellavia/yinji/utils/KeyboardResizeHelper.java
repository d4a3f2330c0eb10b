/*
 * Keeps an activity's content view above the soft keyboard by resizing it on each global layout.
 * The first layout records the view's starting height. After that, each change in the window's
 * visible height either shrinks the view to the visible area or restores the recorded height.
 * assistActivity must run after the content view is set, since the constructor reads the first
 * child of android.R.id.content.
 */
package com.pellavia.yinji.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.pellavia.yinji.global.ScApplication;

public class KeyboardResizeHelper {

    /**
     * 是否是第一次布局
     */
    private boolean firstLayout = true;
    private View contentView;
    private int originalHeight;
    private FrameLayout.LayoutParams contentParams;
    private int previousVisibleHeight;
    /**
     * 状态栏高度
     */
    private int statusBarHeight = StatusBarUtils.getStatusBarHeight(ScApplication.getAppContext());

    public static void assistActivity(Activity activity) {
        // The caller doesn't keep the helper; the registered layout listener keeps it alive.
        new KeyboardResizeHelper(activity);
    }

    private KeyboardResizeHelper(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // 给contentView设置全局布局变化监听器
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 如果是第一次布局，记录下contentView最初的高度
                if (firstLayout) {
                    originalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                // 根据布局中可见区域尺寸变化，调整contentView的高度
                KeyboardResizeHelper.this.adjustContentHeight();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 返回activity窗口当前可见区域的高度
     *
     * @return 窗口可见区域高度
     */
    private int getVisibleHeight() {
        Rect visibleRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        return visibleRect.bottom - visibleRect.top;
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        // previousVisibleHeight starts at 0, so the first call goes on to adjust, and later calls
        // skip unchanged heights.
        if (visibleHeight == previousVisibleHeight) {
            return;
        }
        int screenHeight = contentView.getRootView().getHeight();
        int heightDifference = screenHeight - visibleHeight;
        // 高度差超过屏幕高度的1/4时认为键盘显示
        if (heightDifference > screenHeight / 4) {
            // 调整contentView的高度大小，不在键盘区域下
            contentParams.height = screenHeight - heightDifference + statusBarHeight;
        } else {
            // 将contentView的高度恢复为最初尺寸
            contentParams.height = originalHeight;
        }
        contentView.requestLayout();
        previousVisibleHeight = visibleHeight;
    }
}
