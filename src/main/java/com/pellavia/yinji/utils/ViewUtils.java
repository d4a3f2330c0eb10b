/*
 * Gathers static view helpers: a click throttle whose one timestamp is shared by all callers, dp
 * and sp conversion from the system display metrics, keyboard hiding, window dimming, status bar
 * icon colour, one-coloured span text, and rectangle GradientDrawable backgrounds. Many public
 * methods are aliases that forward to a few core methods. Every background setter ends in the
 * private shape builder, which uses per-corner radii in place of a single radius when an array is
 * given. Overloads often differ only in the radius type: a float is dp, an int is px and an array
 * is px, so the argument's type decides the unit.
 */
package com.pellavia.yinji.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * View helpers shared by the screens: dp/sp conversion, click throttling, window dimming, status
 * bar text colour, coloured text parts and rounded shape backgrounds.
 * Radii and stroke widths given as int are pixels; a single float radius is in dp; radius arrays
 * (x/y pairs for top-left, top-right, bottom-right, bottom-left) are pixels.
 */
public final class ViewUtils {

    /** Taps closer together than this count as one. */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Shared by every caller of the throttle and its aliases. 0 means no tap has been accepted
     * yet. It only moves forward when a tap is accepted, so rejected taps don't extend the window.
     */
    private static long lastClickTime;

    private ViewUtils() {
    }

    /** True when called again within {@link #CLICK_INTERVAL} ms of the last accepted tap. */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so setting the clock
        // back can't make taps look far apart or negative.
        long now = SystemClock.elapsedRealtime();
        // Example: a tap accepted at 10000 ms, then one at 10300, gives 300 < 500, so the tap is
        // rejected and the stamp stays 10000. A tap at 10600 gives 600 and is accepted. The zero
        // check lets the very first call through.
        if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Alias of isFastClick sharing its timestamp, so a tap checked through one name blocks a
     * second check through any other name within the interval.
     */
    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static boolean isRapidClick() {
        return isFastClick();
    }

    public static boolean isDoubleClick() {
        return isFastClick();
    }

    /**
     * Reads the system resources' metrics, so conversions need no Context.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10 dp
        // at density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int spToPx(float sp) {
        // applyDimension scales sp by the metrics' scaledDensity, which carries the user's font
        // size setting, then the result is rounded like dp2px: 14 sp at scaledDensity 3.3 gives
        // 46.2 + 0.5, cast to 46.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** True when the text of the edit box is taller than its visible area, so it scrolls. */
    public static boolean canScrollVertically(EditText editText) {
        // Before the first layout pass the text layout is null, so there is nothing to measure and
        // the box counts as not scrollable.
        if (editText.getLayout() == null) return false;
        int scrollY = editText.getScrollY();
        // The range is the text height minus the inner height between the compound paddings.
        // Example: 600 px of text in a 400 px box with 20 px top and bottom padding leaves 360 px
        // visible, a range of 240.
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange <= 0) return false;
        // With a positive range this is true when the box is scrolled down at all or stops short
        // of the last pixel. At scrollY 0 with range 240 it tests 0 < 239, which is true; a range
        // of exactly 1 at scrollY 0 gives false.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view, the decor view still supplies the window token that
        // hideSoftInputFromWindow needs.
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Dims (alpha below 1) or restores (1) the activity's window, behind a popup. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        // Changes to these attributes take effect only when setAttributes writes them back at the
        // end.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        // Exact float comparison: only 1f clears the dim flag. Any other value, such as 0.99f,
        // keeps the window dimmed behind.
        if (alpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public static void setBgAlpha(Activity activity, float alpha) {
        setBackgroundAlpha(activity, alpha);
    }

    public static void setWindowAlpha(Activity activity, float alpha) {
        setBackgroundAlpha(activity, alpha);
    }

    /** Dark status bar icons when light is true (API 23+). */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // The light status bar flag exists from API 23. On older versions the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps the other system UI flags already set on the decor view; only
        // the light status bar bit is added or removed.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Dark status bar text when dark is true. */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    /** Shows prefix, then highlight in the given colour, then suffix. */
    public static void setHighlightText(TextView textView, String prefix, String highlight, String color, String suffix) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(prefix);
        // Start is taken after the prefix so the span covers exactly the highlight: prefix "共" and
        // highlight "12" colour characters 1 up to 3.
        int start = builder.length();
        builder.append(highlight);
        // parseColor throws IllegalArgumentException for an unrecognised colour string.
        // EXCLUSIVE_EXCLUSIVE keeps the suffix appended next from taking on the colour.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(suffix);
        textView.setText(builder);
    }

    public static void setHighlightText(TextView textView, String prefix, String highlight, String color) {
        setHighlightText(textView, prefix, highlight, color, "");
    }

    public static void setPartColorText(TextView textView, String prefix, String part, String color, String suffix) {
        setHighlightText(textView, prefix, part, color, suffix);
    }

    public static void setTextWithColoredPart(TextView textView, String prefix, String part, String color) {
        setHighlightText(textView, prefix, part, color, "");
    }

    // ---- shape backgrounds ----

    private static void shape(View view, int fill, int strokeWidth, int strokeColor, float radius, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fill);
        // A zero width leaves the drawable without a stroke, which is how the fill-only variants
        // pass 0.
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        // Per-corner radii take precedence, so the array variants pass 0 for the unused single
        // radius.
        if (radii != null) {
            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(radius);
        }
        view.setBackground(drawable);
    }

    private static int color(String color) {
        // Accepts forms such as #RRGGBB and #AARRGGBB. Anything unrecognised throws
        // IllegalArgumentException out of every setter that takes a String colour.
        return Color.parseColor(color);
    }

    private static float[] radii(float... r) {
        // Varargs packs the eight separate corner values into the array that shape hands to
        // setCornerRadii, in the order given.
        return r;
    }

    /** Solid fill, radius in dp. */
    public static void setRoundBackground(View view, String color, float radiusDp) {
        shape(view, color(color), 0, 0, dp2px(radiusDp), null);
    }

    /** Solid fill, radius in px. */
    public static void setRoundBackground(View view, String color, int radiusPx) {
        // Overload resolution picks this form for an int radius: setRoundBackground(v, "#FFFFFF",
        // 8) gives an 8 px radius, while 8f goes to the float form and gives 22 px at density
        // 2.75.
        shape(view, color(color), 0, 0, radiusPx, null);
    }

    public static void setRoundBackground(View view, int color, int radiusPx) {
        shape(view, color, 0, 0, radiusPx, null);
    }

    /** Fill colour first, then stroke width (px) and stroke colour. */
    public static void setRoundBackground(View view, String fill, int strokeWidth, String stroke, float radiusDp) {
        shape(view, color(fill), strokeWidth, color(stroke), dp2px(radiusDp), null);
    }

    public static void setBackground(View view, String color, float radiusDp) {
        setRoundBackground(view, color, radiusDp);
    }

    public static void setBgColor(View view, String color, float radiusDp) {
        setRoundBackground(view, color, radiusDp);
    }

    public static void setCornerBackground(View view, String color, float radiusDp) {
        setRoundBackground(view, color, radiusDp);
    }

    public static void setCornerBackground(View view, int color, float radiusDp) {
        shape(view, color, 0, 0, dp2px(radiusDp), null);
    }

    public static void setRadiusBackground(View view, String color, float radiusDp) {
        setRoundBackground(view, color, radiusDp);
    }

    public static void setRoundedBackground(View view, String color, float radiusDp) {
        setRoundBackground(view, color, radiusDp);
    }

    public static void setRoundedBackgroundHex(View view, String color, float radiusDp) {
        setRoundBackground(view, color, radiusDp);
    }

    public static void setSolidBackground(View view, String color, float radiusDp) {
        setRoundBackground(view, color, radiusDp);
    }

    public static void setSolidBackground(View view, String color, int radiusPx) {
        setRoundBackground(view, color, radiusPx);
    }

    public static void setRoundBackgroundColor(View view, int color, float radiusDp) {
        shape(view, color, 0, 0, dp2px(radiusDp), null);
    }

    public static void setRoundedBackgroundColor(View view, int color, float radiusDp) {
        shape(view, color, 0, 0, dp2px(radiusDp), null);
    }

    /** Fill with corner radii in dp given as one value. */
    public static void setRoundedFillColor(View view, String color, float radiusDp) {
        setRoundBackground(view, color, radiusDp);
    }

    public static void setCornerRadii(View view, String color, float[] radiiPx) {
        shape(view, color(color), 0, 0, 0, radiiPx);
    }

    public static void setCornersBackground(View view, String color, float[] radiiPx) {
        shape(view, color(color), 0, 0, 0, radiiPx);
    }

    /** Stroke colour first, then stroke width (px) and fill colour. */
    public static void setStrokeBackground(View view, String stroke, int strokeWidth, String fill, float radiusDp) {
        // Parameters come stroke first, but shape still receives the fill first. Swapping the two
        // strings between this method and setShapeBackground swaps the border and fill colours.
        shape(view, color(fill), strokeWidth, color(stroke), dp2px(radiusDp), null);
    }

    public static void setBorderBackground(View view, String stroke, int strokeWidth, String fill, float radiusDp) {
        setStrokeBackground(view, stroke, strokeWidth, fill, radiusDp);
    }

    public static void setRoundBackgroundWithStroke(View view, String stroke, int strokeWidth, String fill, float radiusDp) {
        setStrokeBackground(view, stroke, strokeWidth, fill, radiusDp);
    }

    public static void setRoundBackgroundWithStroke(View view, String stroke, int strokeWidth, String fill, float[] radiiPx) {
        shape(view, color(fill), strokeWidth, color(stroke), 0, radiiPx);
    }

    public static void setRoundStrokeBackground(View view, String stroke, int strokeWidth, String fill, float radiusDp) {
        setStrokeBackground(view, stroke, strokeWidth, fill, radiusDp);
    }

    public static void setRoundStrokeBackground(View view, String stroke, int strokeWidth, String fill, float[] radiiPx) {
        shape(view, color(fill), strokeWidth, color(stroke), 0, radiiPx);
    }

    public static void setRoundedStrokeBackground(View view, String stroke, int strokeWidth, String fill, float radiusDp) {
        setStrokeBackground(view, stroke, strokeWidth, fill, radiusDp);
    }

    public static void setStrokeRoundBackground(View view, String stroke, int strokeWidth, String fill, float radiusDp) {
        setStrokeBackground(view, stroke, strokeWidth, fill, radiusDp);
    }

    public static void setCornerBackground(View view, String stroke, int strokeWidth, String fill, float[] radiiPx) {
        // This overload shares its name with the fill-only setCornerBackground forms, but it takes
        // the stroke colour first and a pixel radius array.
        shape(view, color(fill), strokeWidth, color(stroke), 0, radiiPx);
    }

    public static void setRoundCornerBackground(View view, String stroke, int strokeWidth, String fill, float[] radiiPx) {
        shape(view, color(fill), strokeWidth, color(stroke), 0, radiiPx);
    }

    public static void setRoundedBackground(View view, String stroke, int strokeWidth, String fill, float[] radiiPx) {
        shape(view, color(fill), strokeWidth, color(stroke), 0, radiiPx);
    }

    public static void setRoundedBackground(View view, String stroke, int strokeWidth, String fill,
                                            float r1, float r2, float r3, float r4,
                                            float r5, float r6, float r7, float r8) {
        // The eight values are used unconverted as pixels, in x/y pairs from top-left round to
        // bottom-left.
        shape(view, color(fill), strokeWidth, color(stroke), 0, radii(r1, r2, r3, r4, r5, r6, r7, r8));
    }

    public static void setCornersBackground(View view, String stroke, int strokeWidth, String fill,
                                            float r1, float r2, float r3, float r4,
                                            float r5, float r6, float r7, float r8) {
        shape(view, color(fill), strokeWidth, color(stroke), 0, radii(r1, r2, r3, r4, r5, r6, r7, r8));
    }

    /** Fill colour first, then stroke width (px) and stroke colour. */
    public static void setShapeBackground(View view, String fill, int strokeWidth, String stroke, float radiusDp) {
        shape(view, color(fill), strokeWidth, color(stroke), dp2px(radiusDp), null);
    }

    public static void setShapeBackground(View view, String fill, int strokeWidth, String stroke, float[] radiiPx) {
        shape(view, color(fill), strokeWidth, color(stroke), 0, radiiPx);
    }

    /**
     * The fill comes first here, while setCornersBackground, with the same eight-radius shape,
     * takes the stroke first.
     */
    public static void setStrokeCornerBackground(View view, String fill, int strokeWidth, String stroke,
                                                 float r1, float r2, float r3, float r4,
                                                 float r5, float r6, float r7, float r8) {
        shape(view, color(fill), strokeWidth, color(stroke), 0, radii(r1, r2, r3, r4, r5, r6, r7, r8));
    }

    /** A text button written in white on one colour, radius in dp (its caller writes it in white). */
    public static void setButtonStyle(TextView textView, String color, float radiusDp) {
        textView.setTextColor(Color.WHITE);
        // A 1 px stroke in the fill colour itself, so the border blends into the fill.
        shape(textView, color(color), 1, color(color), dp2px(radiusDp), null);
    }
}
