/*
 * Wraps a RefreshLayout in a small fluent API. with creates the helper, and configureDefaults puts
 * the layout in pure scroll mode with refresh and load-more off. The two callback setters switch
 * each feature on with a listener, or off when given null. Each listener schedules the layout's
 * finish after AppConstants.REFRESH_DELAY and then runs the stored callback, while the finish and
 * reset methods pass straight through to the layout.
 */
package com.pellavia.yinji.utils;

import androidx.annotation.Nullable;

import com.pellavia.yinji.AppConstants;
import androidx.annotation.NonNull;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * SmartRefreshHelper是对SmartRefreshLayout的包装
 */
public class SmartRefreshHelper {

    private RefreshCallback refreshCallback = null;
    private LoadMoreCallback loadMoreCallback = null;
    private static final int DEFAULT_PAGE = 0;
    private final RefreshLayout refreshLayout;
    private int pageNumber = 0;
    private int pageSize = 0;

    //构造函数中进行初始化
    private SmartRefreshHelper(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        // Load-more starts with auto-loading off and is allowed even when the content doesn't fill
        // the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    }

    public interface RefreshCallback {
        void onRefresh();
    }

    public interface LoadMoreCallback {
        void onLoadMore();
    }

    public static SmartRefreshHelper with(RefreshLayout refreshLayout) {
        return new SmartRefreshHelper(refreshLayout);
    }

    public void finishRefreshing() {
        refreshLayout.finishRefresh();
    }

    public void finishLoadingMore() {
        refreshLayout.finishLoadMore();
    }

    public void disableRefreshAndLoad() {
        // Ends any running refresh and load-more with success false; the enable switches are not
        // changed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    public void resetNoMoreData() {
        refreshLayout.resetNoMoreData();
    }

    public void enableLoadMore() {
        refreshLayout.setEnableLoadMore(true);
    }

    public void resetLoadState() {
        // Finishes both and flags that no more data remains; resetNoMoreData clears that flag.
        refreshLayout.finishRefreshWithNoMoreData();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 默认配置：关闭刷新和加载更多，其余开关开启
     *
     * @return 当前helper
     */
    public SmartRefreshHelper configureDefaults() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
        return this;
    }

    public SmartRefreshHelper setLoadMoreCallback(LoadMoreCallback callback) {
        loadMoreCallback = callback;
        if (callback == null) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            // Turns off the pure scroll mode that configureDefaults switches on, and enables
            // auto-loading, unlike the constructor's setting.
            refreshLayout.setEnablePureScrollMode(false);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // The finish is scheduled before the callback runs, so the loading indicator
                    // closes after the delay even if the callback's work takes longer or never
                    // reports back.
                    refreshLayout.finishLoadMore(AppConstants.REFRESH_DELAY);
                    loadMoreCallback.onLoadMore();
                }
            });
        }
        return this;
    }

    public SmartRefreshHelper setRefreshCallback(@Nullable final RefreshCallback callback) {
        refreshCallback = callback;
        if (callback == null) {
            refreshLayout.setEnableRefresh(false);
        } else {
            refreshLayout.setEnablePureScrollMode(false);
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Schedules the finish after the delay with success false and noMoreData
                    // false, then runs the callback.
                    refreshLayout.finishRefresh(AppConstants.REFRESH_DELAY, false, Boolean.FALSE);
                    refreshCallback.onRefresh();
                }
            });
        }
        return this;
    }

    public void enableRefreshAndLoad() {
        // Finishes both with success true; like disableRefreshAndLoad, it leaves the enable
        // switches alone.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
    }
}
