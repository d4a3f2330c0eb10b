// Stand-in for EasySwipeMenuLayout: first child is the content, second the right menu that a left swipe reveals.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Takes the second child as the right menu, laid out past the right edge and revealed by
 * scrolling. Unlike the library, menus are not picked by XML attributes and there is no left menu.
 * Release snaps open or shut without animation.
 */
public class EasySwipeMenuLayout extends FrameLayout {
    private boolean mCanLeftSwipe = true;
    private boolean mCanRightSwipe = true;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownScrollX;
    private boolean mDragging;

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        mCanLeftSwipe = canLeftSwipe;
        if (!canLeftSwipe) resetStatus();
    }

    /** No left menu is laid out, so a right swipe only closes an open right menu. */
    public void setCanRightSwipe(boolean canRightSwipe) {
        mCanRightSwipe = canRightSwipe;
    }

    public void resetStatus() {
        scrollTo(0, 0);
    }

    private View rightMenu() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = rightMenu();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = rightMenu();
        if (menu != null) {
            int width = right - left;
            menu.layout(width, menu.getTop(), width + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                        && ((dx < 0 && mCanLeftSwipe) || (dx > 0 && getScrollX() > 0))) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = mDownScrollX - Math.round(ev.getX() - mDownX);
                scrollTo(Math.max(0, Math.min(mCanLeftSwipe ? menuWidth() : 0, x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                scrollTo(mCanLeftSwipe && getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
