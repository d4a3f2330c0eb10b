/*
 * Screen-size helpers for video views. The nested ConvertUtils carries the same conversion and
 * formatting helpers as RecordUtils, and the outer methods size and orient views. isPortrait reads
 * the orientation from the application context's configuration, and both sizing methods use it to
 * pick their target area, which in portrait is the full width and two fifths of the height.
 * fitImageToScreen fits an image into that area keeping its aspect ratio and applies the result on
 * the UI thread. computeLayoutParams instead returns params scaled by a percentage string, and the
 * remaining methods lock the requested orientation or post toasts to the UI thread.
 */
package com.pellavia.yinji.video.ccrecord.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pellavia.yinji.global.ScApplication;

public class ScreenUtils2 {
    /**
     * Used by computeLayoutParams to parse the percentage; each method behaves like the
     * RecordUtils method of the same name.
     */
    public static class ConvertUtils {
        public static final int INVALID_VALUE = -1;

        public static String formatMegabytes(long bytes) {
            double megabytes = bytes / 1024.0 / 1024.0;
            return String.format("%.2f", megabytes);
        }

        public static int dpToPx(Context context, int dp) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        }

        public static int parseIntOrDefault(String num) {
            int value = INVALID_VALUE;
            try {
                value = Integer.parseInt(num);
            } catch (NumberFormatException e) {
            }
            return value;
        }

        public static long parseLongOrZero(String num) {
            long value = 0;
            try {
                value = Long.parseLong(num);
            } catch (NumberFormatException e) {
            }
            return value;
        }

        public static String formatDurationMs(int ms) {
            int sec = ms / 1000;
            int min = sec / 60;
            int remainingSec = sec - min * 60;
            StringBuilder sb = new StringBuilder();
            if (min < 10) {
                sb.append("0");
            }
            sb.append(min).append(":");
            if (remainingSec < 10) {
                sb.append("0");
            }
            sb.append(remainingSec);
            return sb.toString();
        }

        public static String formatDurationHms(int ms) {
            int sec = ms / 1000;
            int hour = sec / (60 * 60);
            int remainingMin = (sec - hour * (60 * 60)) / 60;
            int remainingSec = sec - hour * (60 * 60) - remainingMin * 60;
            StringBuilder sb = new StringBuilder();
            if (hour < 10) {
                sb.append("0");
            }
            sb.append(hour).append(":");
            if (remainingMin < 10) {
                sb.append("0");
            }
            sb.append(remainingMin).append(":");
            if (remainingSec < 10) {
                sb.append("0");
            }
            sb.append(remainingSec);
            return sb.toString();
        }

        /**
         * 将sp值转换为px值，保证文字大小不变
         *
         */
        public static int spToPx(Context context, float spValue) {
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (spValue * fontScale + 0.5f);
        }
    }
    public static boolean isPortrait() {
        // Anything other than ORIENTATION_LANDSCAPE, an undefined orientation included, counts as
        // portrait.
        boolean isPortrait = true;
        if (ScApplication.getAppContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        }
        return isPortrait;
    }

    public static void fitImageToScreen(final Activity activity,WindowManager wm, final ImageView iv, int width, int height) {
        // Zero dimensions return early, leaving the image's params untouched and avoiding division
        // by zero below.
        if(height == 0 || width ==0) {
            return;
        }
        int screenWidth = wm.getDefaultDisplay().getWidth();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        // In landscape both sides shrink to 6/10 of the screen; in portrait only the height
        // shrinks, to 2/5.
        if (isPortrait()) {
            screenHeight = screenHeight * 2 / 5;//竖屏缩小到2/5
        } else {
            screenWidth = screenWidth * 6 / 10;//横屏缩小到6/10
            screenHeight = screenHeight * 6 / 10;
        }
        float ratioWidth = (float)screenWidth/width;
        float ratioHeight = (float)screenHeight/height;
        // The smaller ratio wins so the image fits on both sides. A 1080x2340 portrait screen
        // gives a 1080x936 area, and a 1920x1080 image there has ratios 0.5625 and about 0.867.
        // The height therefore becomes 1080 * 0.5625 = 607, giving params of 1080x607.
        if (ratioWidth > ratioHeight) {
            screenWidth =  (int)(width * ratioHeight);
        } else {
            screenHeight = (int)(height * ratioWidth);
        }
        //在父布局中居中显示
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth,screenHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The params are built on the calling thread and set on the UI thread, so callers may
        // invoke this from another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * sizePercentage must be non-null. Only a "%" after at least one character turns on percentage
     * scaling; a string without "%", or one starting with it, makes the params fill the whole
     * area.
     */
    public static RelativeLayout.LayoutParams computeLayoutParams(WindowManager wm,String sizePercentage, int width, int height) {
        int screenWidth = 0;
        int screenHeigth = 0;
        if (isPortrait()) {
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeigth = wm.getDefaultDisplay().getHeight() * 2 / 5;//竖屏缩小到2/5
        } else {
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeigth = wm.getDefaultDisplay().getHeight();
        }
        int zoomFlag = sizePercentage.indexOf("%");
        if (zoomFlag > 0) {
            // Zero sizes fall back to 600x400 so the ratios below never divide by zero.
            if (width == 0) {
                width = 600;
            }
            if (height == 0) {
                height = 400;
            }
            int new_width;
            int new_height;
            // Either branch scales the image so it just fits the area. On a 1080x936 area, a
            // 2160x1200 image exceeds it, so scalePow is max(2.0, 1.28) = 2.0, giving 1080x600. A
            // 600x400 image fits, so scaleMin is min(1.8, 2.34) = 1.8, giving 1080x720.
            if (width > screenWidth || height > screenHeigth) {
                float scalePow = Math.max(((float) width) / screenWidth, (float) height / screenHeigth);
                new_width = (int) Math.ceil(width / scalePow);
                new_height = (int)Math.ceil(height / scalePow);
            } else {
                float scaleMin = Math.min(screenWidth / (float) width, screenHeigth / (float) height);

                new_width = (int) Math.ceil(width * scaleMin);
                new_height = (int) Math.ceil(height * scaleMin);
            }

            // The text before "%" is the percentage, so "50%" turns 1080x720 into 540x360. Text
            // that does not parse yields -1, which makes both sizes negative.
            int percentage = ConvertUtils.parseIntOrDefault(sizePercentage.substring(0, sizePercentage.indexOf("%")));
            width = new_width * percentage / 100;
            height = new_height * percentage / 100;
        } else {
            // Without a percentage the params cover the whole area, which in landscape is the full
            // screen.
            width = screenWidth;
            height = screenHeigth;
        }

        return new RelativeLayout.LayoutParams(width, height);
    }

    /**
     * 根据当前屏幕旋转方向锁定为对应的横屏方向
     */
    public static void lockOrientationByRotation(WindowManager wm, Activity activity) {
        // ROTATION_0 and ROTATION_180 leave the requested orientation unchanged; 90 maps to
        // landscape and 270 to reverse landscape.
        int rotation = wm.getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (rotation == Surface.ROTATION_270) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    public static void setPortraitOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void showToast(final Activity activity, final String msg) {
        // Posted through runOnUiThread so this may be called from any thread; the activity also
        // serves as the toast's context.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
