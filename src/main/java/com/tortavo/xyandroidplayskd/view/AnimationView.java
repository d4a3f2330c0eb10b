/*
 * A RelativeLayout that slides itself in when made VISIBLE and slides out when made GONE. The
 * constructor reads the duration and direction from XML, turns the direction into offsets, and
 * builds one show and one hide TranslateAnimation from them. The overridden setVisibility picks
 * the animation to run. Both end listeners pass through animationEnd(boolean), which applies GONE
 * again after a hide and then calls the public animationEnd hook. A tap on the layout itself hides
 * it, unless setClickClose(false) was called.
 */
package com.tortavo.xyandroidplayskd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.tortavo.xyandroidplayskd.R;

/**
 * 动画View
 */

public class AnimationView extends RelativeLayout {
    /**
     * Direction codes are matched with == in initAnimationData, and XML qxcdirection values use
     * the same numbers.
     */
    public int TOP=1;
    public int BOTTOM=2;
    public int RIGHT=3;
    public int LEFT=4;
    public int durationMillis=200;
    public int direction=RIGHT;

    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    private float fromXValueShow;
    private float toXValueShow;

    private float fromYValueShow;
    private float toYValueShow;

    private float fromXValueHide;
    private float toXValueHide;

    private float fromYValueHide;
    private float toYValueHide;

    private boolean isClickClose=true;

    public AnimationView(Context context) {
        this(context, null);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttrs must run before initAnimationData, because the animations are built from
        // durationMillis and direction; since this is AnimationView's constructor, a subclass
        // override of setAnimationData runs before that subclass's own field initializers.
        initAttrs(attrs);
        initView();
        initAnimationData();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.QXCAnimationView);
        if (typedArray != null) {
            durationMillis = typedArray.getInteger(R.styleable.QXCAnimationView_qxcduration, 200);
            // Without a qxcdirection attribute the fallback is BOTTOM, which replaces the field's
            // RIGHT default.
            direction = typedArray.getInt(R.styleable.QXCAnimationView_qxcdirection, BOTTOM);
        }
    }

    private void initView() {
        setClickable(true);// 防止点击透传啊
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden setVisibility, so a tap plays the hide slide
                // instead of vanishing at once.
                if(isClickClose)
                    setVisibility(GONE);
            }
        });
    }

    protected void setAnimationData() {

    }

    public void animationEnd() {

    }

    private void initAnimationData() {

        setAnimationData();
        // Offsets are fractions of the view's own size: for BOTTOM on a 300 px tall view, show
        // starts 1.0 × 300 = 300 px below its place and ends at 0, and hide runs the reverse. A
        // direction outside 1 to 4 leaves all eight values at 0, so both animations still run for
        // durationMillis and fire their end callbacks but move nothing.
        if (direction == TOP) {
            fromXValueShow = 0.0f;
            toXValueShow = 0.0f;
            fromYValueShow = -1.0f;
            toYValueShow = 0.0f;

            fromXValueHide = 0.0f;
            toXValueHide = 0.0f;
            fromYValueHide = 0.0f;
            toYValueHide = -1.0f;

        } else if (direction == BOTTOM) {
            fromXValueShow = 0.0f;
            toXValueShow = 0.0f;
            fromYValueShow = 1.0f;
            toYValueShow = 0.0f;

            fromXValueHide = 0.0f;
            toXValueHide = 0.0f;
            fromYValueHide = 0.0f;
            toYValueHide = 1.0f;

        } else if (direction == RIGHT) {
            fromXValueShow = 1.0f;
            toXValueShow = 0.0f;
            fromYValueShow = 0.0f;
            toYValueShow = 0.0f;

            fromXValueHide = 0.0f;
            toXValueHide = 1.0f;
            fromYValueHide = 0.0f;
            toYValueHide = 0.0f;

        } else if (direction == LEFT) {
            fromXValueShow = -1.0f;
            toXValueShow = 0.0f;
            fromYValueShow = 0.0f;
            toYValueShow = 0.0f;

            fromXValueHide = 0.0f;
            toXValueHide = -1.0f;
            fromYValueHide = 0.0f;
            toYValueHide = 0.0f;
        }
        initAnimation();
    }

    /**
     * 设置 动画
     */
    private void initAnimation() {
        mShowAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, fromXValueShow,
                TranslateAnimation.RELATIVE_TO_SELF, toXValueShow,
                TranslateAnimation.RELATIVE_TO_SELF, fromYValueShow,
                TranslateAnimation.RELATIVE_TO_SELF, toYValueShow);
        // Only the show slide decelerates; the hide slide keeps Animation's default interpolator.
        mShowAction.setInterpolator(new DecelerateInterpolator());
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationEnd(true);
            }
        });
        mShowAction.setDuration(durationMillis);

        mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, fromXValueHide,
                TranslateAnimation.RELATIVE_TO_SELF, toXValueHide,
                TranslateAnimation.RELATIVE_TO_SELF, fromYValueHide,
                TranslateAnimation.RELATIVE_TO_SELF, toYValueHide);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationEnd(false);
            }
        });
        mHiddenAction.setDuration(durationMillis);
    }

    private void animationEnd(boolean isShow) {
        if (!isShow) {
            // Calling super skips the override, so ending a hide never starts another animation.
            super.setVisibility(GONE);
        }
        animationEnd();
    }

    @Override
    public void setVisibility(int visibility) {
        // Asking for the current state does nothing, so an already visible view does not replay
        // its slide-in.
        if (visibility == getVisibility()) {
            return;
        }

        // Only VISIBLE and GONE are handled; INVISIBLE leaves the visibility unchanged.
        if (visibility == VISIBLE) {
            clearAnimation();
            startAnimation(mShowAction);
            super.setVisibility(visibility);
        } else if (visibility == GONE) {
            clearAnimation();
            // GONE is applied right after the hide slide starts, and the hide listener applies it
            // again when the slide ends.
            startAnimation(mHiddenAction);
            super.setVisibility(visibility);
        }
    }

    public void setClickClose(boolean clickClose) {
        isClickClose = clickClose;
    }
}
