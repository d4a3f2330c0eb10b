package com.pellavia.yinji.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports every position change. After a finger lift it checks getScrollY every
 * scrollCheckDelay ms until the value stops changing, then reports idle.
 */
public class ScrollChangedScrollView extends ScrollView {

    public interface ScrollListener {

        /**
         * Invoked while the scroll state is checked after a touch ends. idle = true once the
         * scrollview has stopped scrolling, idle = false while it is still scrolling.
         */
        void onScrollStateChanged(boolean idle);

        /**
         * Invoked when the scrollview scrolled.
         */
        void onScrollPositionChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    //the scrollview scroll state listener
    private ScrollListener scrollListener = null;
    //the msg what flag used for the scroll state checks
    private int scrollMessageWhat = 0x000101C0;
    //the delay time to check the scrollview scroll state
    private int scrollCheckDelay = 20;
    //the last scroll y position
    private int lastScrollY = 0;

    public ScrollChangedScrollView(Context context) {
        super(context);
    }

    public ScrollChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each check compares the current Y with the Y from the previous check. If they are equal, it
     * reports idle and stops. Otherwise it reports scrolling, schedules another check and stores
     * the new Y.
     */
    Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == scrollMessageWhat) {
                // lastScrollY is only updated here. Example: a drag moves the view from 0 to 200
                // and stops. The first check sees 0 != 200 and reports false. The next check 20 ms
                // later reports idle.
                if (lastScrollY == getScrollY()) {
                    if (null != scrollListener) {
                        scrollListener.onScrollStateChanged(true);
                    }
                } else {
                    if (null != scrollListener) {
                        scrollListener.onScrollStateChanged(false);
                    }
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat,
                            this), scrollCheckDelay);
                    lastScrollY = getScrollY();
                }
            }
        }
    };

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {

        super.onScrollChanged(x, y, oldx, oldy);

        if (null != scrollListener) {
            scrollListener.onScrollPositionChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Pending checks are not removed first, so several ACTION_UPs can start parallel check
            // chains that each call the listener.
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollMessageWhat, this),
                    scrollCheckDelay);
        }

        // The event is always passed on, so normal scrolling behaviour is unchanged.
        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
