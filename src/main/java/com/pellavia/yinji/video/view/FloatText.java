/*
 * Moves this text view around inside its parent one pixel per tick, bouncing at bounds and turning
 * at random. startMoving schedules a java.util.Timer whose ticks post moveStep to the main looper,
 * where layout is called. stopMoving raises a flag and cancels the timer. viewState mirrors
 * setViewState and gates startMoving, so a second call returns early unless the state is set back
 * to normalState.
 */
package com.pellavia.yinji.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pellavia.yinji.utils.ViewUtils;
import com.pellavia.yinji.widget.StrokeTextView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("AppCompatCustomView")
public class FloatText extends StrokeTextView {

    /**
     * When set, the right edge shrinks each tick, so the view moves left; movingDown likewise
     * shrinks the bottom edge.
     */
    private boolean movingRight;

    private boolean movingDown;

    private Handler handler = new Handler(Looper.getMainLooper());

    private long lastMoveTime;

    private Timer timer = new Timer();

    private int marginX, marginY;

    private int viewWidth;

    private int viewHeight;

    private int viewState = normalState;

    /**
     * Timer period in ms, read only when startMoving schedules the timer.
     */
    private int intervalMs = 10;

    private int stepPx = 1;

    private Random random = new Random();

    public FloatText(Context context) {
        this(context, null);
    }

    public FloatText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void postUpdate() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                startMoving();
            }
        });
    }

    /**
     * Starts GONE until the first moveStep makes it visible. Seeds lastMoveTime so the first
     * random turn comes at least 3 s after construction.
     */
    public FloatText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lastMoveTime = System.currentTimeMillis();
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 仅使视图可点击，拦截点击事件
            }
        });
    }

    public FloatText setMargin(int xMargin, int yMargin) {
        marginX = xMargin;
        marginY = yMargin;
        return this;
    }

    /**
     * Multiplies the current period by 11 - speed: speed 10 gives 10 ms, speed 1 gives 100 ms.
     * Calls accumulate and take effect only before startMoving. A speed of 11 or more makes the
     * period zero or negative, which Timer.schedule rejects with IllegalArgumentException.
     */
    public FloatText setSpeed(int speed) {
        intervalMs *= 11 - speed;
        return this;
    }

    private boolean stopped;

    public void startMoving() {
        if (viewState != normalState) {
            return;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        moveStep();
                    }
                });
            }
        }, 0, intervalMs);
        setViewState(strokeState);
    }

    public void moveStep() {
        if (stopped) {
            return;
        }
        setVisibility(VISIBLE);
        // The margins are only checked for zero; if either is zero, the view is pinned to the
        // parent's top-left corner instead of moving.
        if (marginY == 0 || marginX == 0) {
            layout(0, 0, viewWidth, viewHeight);
            return;
        }
        // Half the larger side is the overshoot allowed past the parent edges. For example, a
        // 340x40 px view gets 170, so its right edge ranges from 170 to parentWidth + 170.
        int currentDiagonal = viewWidth > viewHeight ? viewWidth / 2 : viewHeight / 2;
        int currentRight = getRight();
        int currentBottom = getBottom();
        int parentWidth = ((ViewGroup) getParent()).getWidth();
        int parentHeight = ((ViewGroup) getParent()).getHeight();
        if (System.currentTimeMillis() - lastMoveTime >= 3 * 1000) {
            lastMoveTime = System.currentTimeMillis();
            // Every 3 s, nextInt(10) % 2 == 0 matches 5 of 10 values (a 50% horizontal flip) and %
            // 3 == 0 matches 0, 3, 6 and 9 (a 40% vertical flip).
            if (random.nextInt(10) % 2 == 0) {
                movingRight = !movingRight;
            }
            if (random.nextInt(10) % 3 == 0) {
                movingDown = !movingDown;
            }
        }

        if (movingRight) {
            // Reaching a bound only reverses direction; the edge stays put on that tick.
            if (currentRight - stepPx < (viewWidth - currentDiagonal)) {
                movingRight = false;
            } else {
                currentRight -= stepPx;
            }
        } else {
            if (currentRight + stepPx > (parentWidth + currentDiagonal)) {
                movingRight = true;
            } else {
                currentRight += stepPx;
            }
        }

        if (movingDown) {
            if (currentBottom - stepPx < (viewHeight - currentDiagonal)) {
                movingDown = false;
            } else {
                currentBottom -= stepPx;
            }
        } else {
            if (currentBottom + stepPx > (parentHeight + currentDiagonal)) {
                movingDown = true;
            } else {
                currentBottom += stepPx;
            }
        }
        layout(currentRight - viewWidth, currentBottom - viewHeight, currentRight, currentBottom);
    }

    public void stopMoving() {
        // The flag makes already-posted moveStep runnables return at once. fillState keeps
        // startMoving from scheduling on the cancelled timer, which would throw.
        stopped = true;
        try {
            setViewState(fillState);
            timer.cancel();
        } catch (Exception ignore) {

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Without an exact size, the view falls back to 170 x 20 dp, and moveStep sizes the view
        // with these values.
        if (widthMode == MeasureSpec.EXACTLY) {
            // 在布局中设置了宽度，则使用设置的值
            viewWidth = widthSize;
        } else {
            viewWidth = ViewUtils.dp2px(170);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            viewHeight = ViewUtils.dp2px(20);
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void setViewState(int state) {
        super.setViewState(state);
        viewState = state;
    }
}
