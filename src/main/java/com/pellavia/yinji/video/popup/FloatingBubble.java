/*
 * Hosts caller-supplied content in a draggable black box that is added directly to the activity's
 * decor view. A small close icon appears while the box is dragged and is hidden 3 seconds after a
 * finger lifts. show() attaches the container, installs the touch handling, re-adds the close icon
 * at the top end and places the box for the current orientation. hide() cancels the pending hide,
 * detaches the box and notifies the dismiss listener. The showing flag gates show, hide and
 * onOrientationChanged. Touch downs that ViewUtils.isDoubleClick reports as double clicks go to
 * the double-click listener.
 */
package com.pellavia.yinji.video.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.pellavia.yinji.R;
import com.pellavia.yinji.utils.ViewUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class FloatingBubble implements View.OnClickListener {

    private Activity activity;
    private AtomicBoolean showing = new AtomicBoolean(false);

    private RelativeLayout container;

    private float downRawX;
    private float downRawY;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Despite its name, this flag records a multi-finger gesture, not displacement. A move with
     * more than one pointer sets it, and only a single-pointer down clears it. While it is set,
     * drags are ignored.
     */
    private boolean moved = false;

    private BubbleDoubleClickListener doubleClickListener;
    private BubbleDismissListener dismissListener;

    private ImageView closeButton;
    private View content;

    /**
     * Posted on the main looper after each up or cancel. hide() removes every pending post.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if(closeButton != null){
                closeButton.setVisibility(View.GONE);
            }
        }
    };

    public FloatingBubble(Activity activity) {
        this.activity = activity;
        // The same container is reused by every show and hide cycle, so content added once
        // survives hiding.
        this.container = new RelativeLayout(activity);
        container.setBackgroundColor(ContextCompat.getColor(activity, R.color.black));
        closeButton = new ImageView(activity);
        closeButton.setImageResource(R.drawable.close);
        closeButton.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show(View rootView) {
        if (isShowing()){
            return;
        }

        showing.set(true);
        ((ViewGroup) activity.getWindow().getDecorView().getRootView()).removeView(container);
        // The box is 120 x 90 dp, converted to whole pixels.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                dpToPx(activity, 120), dpToPx(activity, 90));
        ((ViewGroup) activity.getWindow().getDecorView().getRootView())
                .addView(container, layoutParams);
        container.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN: {
                                // A single-finger down starts a fresh gesture, so a drag is
                                // allowed again after a multi-finger one.
                                if(event.getPointerCount() == 1){
                                    moved = false;
                                }
                                if(!moved) {
                                    downRawX = event.getRawX();
                                    downRawY = event.getRawY();
                                    // Calling performClick keeps the container's click and
                                    // accessibility behaviour consistent with this custom touch
                                    // handling.
                                    container.performClick();
                                }
                                // Every down is checked for a double click, whether or not a drag
                                // follows.
                                if(ViewUtils.isDoubleClick()){
                                    if(doubleClickListener != null){
                                        doubleClickListener.doubleClick();
                                    }
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:{
                                // The close icon is hidden 3000 ms after the lift. A later drag
                                // shows it again.
                                handler.postDelayed(hideRunnable, 3000);
                                break;
                            }
                            case MotionEvent.ACTION_MOVE: {
                                if(event.getPointerCount() > 1){
                                    moved = true;
                                }
                                if(!moved) {
                                    float newX = event.getRawX();
                                    // dx and dy are measured from the previous event and truncated
                                    // toward zero, so sub-pixel remainders are dropped on each
                                    // event.
                                    int dx = (int) (newX - downRawX);
                                    float newY = event.getRawY();
                                    int dy = (int) (newY - downRawY);

                                    // getX() is left plus translationX. The container is added at
                                    // the decor view's origin, so the result is written straight
                                    // back as the translation.
                                    float nextX = container.getX() + dx;
                                    float nextY = container.getY() + dy;

                                    /* 边界检查 */
                                    if(nextX < 0){
                                        nextX = 0;
                                    }
                                    if(nextX > getScreenWidth(activity) - container.getWidth()){
                                        nextX = getScreenWidth(activity) - container.getWidth();
                                    }
                                    if(nextY < 0){
                                        nextY = 0;
                                    }
                                    if(nextY > getScreenHeight(activity) - container.getHeight()){
                                        nextY = getScreenHeight(activity) - container.getHeight();
                                    }

                                    container.setTranslationX(nextX);
                                    container.setTranslationY(nextY);

                                    // The reference point resets so that the next move measures
                                    // only its own step.
                                    downRawX = event.getRawX();
                                    downRawY = event.getRawY();

                                    closeButton.setVisibility(View.VISIBLE);
                                }
                                break;
                            }
                        }
                        // Returning true claims the gesture, so the rest of its move and up events
                        // reach this listener.
                        return true;
                    }
                });


        // The close icon is removed before it is re-added, so repeated shows do not give it a
        // second parent. It is 20 dp square and aligned to the container's end edge.
        container.removeView(closeButton);
        RelativeLayout.LayoutParams closeButtonParams =
                new RelativeLayout.LayoutParams(
                        dpToPx(activity, 20), dpToPx(activity, 20));
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END, 1);
        container.addView(closeButton, closeButtonParams);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this);
        // Any other orientation value leaves the box at its previous translation.
        int currentOrientation = activity.getResources().getConfiguration().orientation;
        if(currentOrientation == Configuration.ORIENTATION_LANDSCAPE){
            adjustForLandscape();
        }else if(currentOrientation == Configuration.ORIENTATION_PORTRAIT){
            adjustForPortrait();
        }
    }

    private void adjustForPortrait() {
        if(container != null){
            // In portrait the box sits flush with the right edge, a third of the way down plus 42
            // dp. For example, on a 1920 px tall screen at density 3, y is 640 + 126 = 766. Right
            // after addView the height may still be 0, in which case the clamp uses the full
            // screen height.
            container.setTranslationX(getScreenWidth(activity) - dpToPx(activity, 120));
            float initY = getScreenHeight(activity) / 3f + dpToPx(activity, 42);
            if(initY < 0){
                initY = 0;
            }
            if(initY > getScreenHeight(activity) - container.getHeight()){
                initY = getScreenHeight(activity) - container.getHeight();
            }
            container.setTranslationY(initY);
        }
    }

    private void adjustForLandscape() {
        // In landscape the box sits at the left edge, 42 dp from the top.
        container.setTranslationX(0);
        container.setTranslationY(dpToPx(activity, 42));
    }

    public void addContent(View content) {
        this.content = content;
        if(container != null){
            // Index 0 draws the content beneath the close icon, because later RelativeLayout
            // children draw on top.
            container.addView(content, 0);
        }
    }

    private int dpToPx(Context context, float dp) {
        // The cast truncates toward zero. For example, 42 dp at density 2.625 gives 110.25, which
        // becomes 110 px.
        return (int)
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void hide() {
        // Pending hides are cancelled even when the box is not showing.
        handler.removeCallbacks(hideRunnable);
        if(container != null && isShowing()){
            // A failed removal is printed and ignored, so the flag and listener still update.
            try {
                ((ViewGroup) activity.getWindow().getDecorView().getRootView()).removeView(container);
            } catch (Exception e) {
                e.printStackTrace();
            }
            showing.set(false);
            if(dismissListener != null){
                dismissListener.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    public View getContent() {
        return content;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public boolean isShowing() {
        return showing.get();
    }

    /**
     * The enum values 1 and 2 match Configuration's portrait and landscape constants, so
     * Configuration.orientation can be passed directly. The call does nothing while the box is
     * hidden.
     */
    public void onOrientationChanged(int orientation) {
        if(!isShowing()){
            return;
        }
        if(orientation == Orientation.ORIENTATION_LANDSCAPE.value){
            if(container != null) {
                adjustForLandscape();
            }
        }else if(orientation == Orientation.ORIENTATION_PORTRAIT.value){
            adjustForPortrait();
        }
    }

    public void setDoubleClickListener(BubbleDoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setDismissListener(BubbleDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void clearContent() {
        if (container != null) {
            // This also removes the close icon. The next show re-adds the icon, but content has to
            // be added again with addContent.
            container.removeAllViews();
        }
    }

    public enum Orientation {

        ORIENTATION_PORTRAIT(1),
        ORIENTATION_LANDSCAPE(2);

        public int value;

        Orientation(int value){
            this.value = value;
        }
    }

    private int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public interface BubbleDoubleClickListener {
        void doubleClick();
    }

    public interface BubbleDismissListener {
        void dismiss();
    }
}
