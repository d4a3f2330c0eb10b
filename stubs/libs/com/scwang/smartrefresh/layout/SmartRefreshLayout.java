// Stand-in for SmartRefreshLayout 1.1.x: a vertical layout that turns pull-down into refresh and pull-up/scroll-to-end into load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mEnablePureScrollMode = false;
    /**
     * This flag, like the bounce and scroll-when-loaded flags below, is only stored in this stub
     * and never read; the library uses them for over-scroll dragging, edge bounce and scrolling
     * the content after a load.
     */
    private boolean mEnableOverScrollDrag = false;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableScrollContentWhenLoaded = true;
    private boolean mFooterNoMoreData = false;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private int mDragging; // 0 none, 1 pulling down, -1 pulling up

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View scrollable = findScrollable(mContent);
            if (mEnableAutoLoadMore && canLoadMore() && scrollable != null
                    && !scrollable.canScrollVertically(1) && scrollable.canScrollVertically(-1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) setContent(getChildAt(0));
    }

    public RefreshLayout setRefreshContent(@NonNull View content) {
        if (mContent != null) removeView(mContent);
        addView(content);
        setContent(content);
        return this;
    }

    private void setContent(View content) {
        mContent = content;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        content.setLayoutParams(lp);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    private static View findScrollable(View view) {
        if (view == null) return null;
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return view;
    }

    /**
     * Whether the content can still scroll that way (-1 up, 1 down): its scrollable view, or an app bar
     * of a CoordinatorLayout in it that is collapsed (up) or not yet fully collapsed (down), as the
     * real library watches the AppBarLayout's offset.
     */
    private boolean canScroll(View scrollable, int direction) {
        if (scrollable != null && scrollable.canScrollVertically(direction)) return true;
        AppBarLayout appBar = findAppBar(mContent);
        return appBar != null && (direction < 0 ? appBar.getTop() < 0 : appBar.getTop() > -appBar.getTotalScrollRange());
    }

    private static AppBarLayout findAppBar(View view) {
        if (view instanceof AppBarLayout && view.isShown()) return (AppBarLayout) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AppBarLayout found = findAppBar(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canRefresh() {
        return mEnableRefresh && !mEnablePureScrollMode && mState == RefreshState.None;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mEnablePureScrollMode && !mFooterNoMoreData && mState == RefreshState.None;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View scrollable = findScrollable(mContent);
                if (dy > mTouchSlop && canRefresh() && !canScroll(scrollable, -1)) {
                    mDragging = 1;
                } else if (dy < -mTouchSlop && canLoadMore() && !canScroll(scrollable, 1)
                        && (mEnableLoadMoreWhenContentNotFull || scrollable == null || scrollable.canScrollVertically(-1))) {
                    mDragging = -1;
                }
                // the pull counts from here: the finger may have moved the content (or an app bar) until now
                if (mDragging != 0) mDownY = ev.getY() - mDragging * mTouchSlop;
                return mDragging != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return canRefresh() || canLoadMore();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragging == 0) {
                    if (dy > mTouchSlop && canRefresh()) mDragging = 1;
                    else if (dy < -mTouchSlop && canLoadMore()) mDragging = -1;
                }
                if (mDragging == 1) {
                    // The header and footer are only shown or hidden here and never follow the
                    // finger or animate, and the content does not move with the pull, unlike the
                    // library.
                    showHeader();
                    setState(dy > mTriggerDistance ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (mDragging == -1) {
                    showFooter();
                    setState(-dy > mTriggerDistance ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return mDragging != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = mDragging != 0;
                mDragging = 0;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                    setState(RefreshState.None);
                    hideHeaderAndFooter();
                }
                return wasDragging;
        }
        return super.onTouchEvent(ev);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
    }

    private void showHeader() {
        if (mRefreshHeader == null) setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshHeader.getView().setVisibility(VISIBLE);
    }

    private void showFooter() {
        if (mRefreshFooter == null) setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshFooter.getView().setVisibility(VISIBLE);
    }

    private void hideHeaderAndFooter() {
        if (mRefreshHeader != null) mRefreshHeader.getView().setVisibility(GONE);
        if (mRefreshFooter != null) mRefreshFooter.getView().setVisibility(GONE);
    }

    private void startRefresh() {
        showHeader();
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        showFooter();
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) removeView(mRefreshHeader.getView());
        mRefreshHeader = header;
        View view = header.getView();
        view.setVisibility(mState == RefreshState.Refreshing ? VISIBLE : GONE);
        super.addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) removeView(mRefreshFooter.getView());
        mRefreshFooter = footer;
        footer.setNoMoreData(mFooterNoMoreData);
        View view = footer.getView();
        view.setVisibility(mState == RefreshState.Loading ? VISIBLE : GONE);
        super.addView(view, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        // Here pure scroll mode only blocks refresh and load-more; the library's mode also lets
        // the content be dragged past its edges and bounce back.
        mEnablePureScrollMode = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mEnableScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true, null);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, null);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, final Boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    setState(RefreshState.None);
                    hideHeaderAndFooter();
                }
                if (noMoreData != null) setNoMoreData(noMoreData);
            }
        };
        if (delayed > 0) postDelayed(finish, delayed);
        else finish.run();
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(0, true, Boolean.TRUE);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    setState(RefreshState.None);
                    hideHeaderAndFooter();
                }
                if (noMoreData) setNoMoreData(true);
            }
        };
        if (delayed > 0) postDelayed(finish, delayed);
        else finish.run();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter != null) mRefreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        // Starts refreshing on the next frame without sliding the header open first, as the
        // library does.
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None) startRefresh();
            }
        });
        return true;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }
}
