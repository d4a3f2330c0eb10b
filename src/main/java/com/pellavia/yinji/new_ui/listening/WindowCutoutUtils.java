/*
 * Holds one static helper that copies a display cutout mode onto a window's layout parameters.
 */
package com.pellavia.yinji.new_ui.listening;

import android.view.WindowManager;

public final class WindowCutoutUtils {
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
