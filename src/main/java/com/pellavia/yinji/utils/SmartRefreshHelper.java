package com.pellavia.yinji.utils;

import androidx.annotation.Nullable;

import com.pellavia.yinji.AppConstants;
import scheduling.NonNull;
import w1.RefreshLayout;
import y1.OnLoadMoreListener;
import y1.OnRefreshListener;

/**
 * SmartRefreshHelper是对SmartRefreshLayout的包装
 */
public class SmartRefreshHelper {

    /**
     * The listeners read these fields when they fire, so a new callback takes effect without
     * registering again.
     */
    private RefreshCallback refreshCallback = null;
    private LoadMoreCallback loadMoreCallback = null;
    private static final int DEFAULT_PAGE = 0;
    private final RefreshLayout refreshLayout;
    private int pageNumber = 0;
    private int pageSize = 0;

    //构造函数中进行初始化
    private SmartRefreshHelper(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        refreshLayout.w(false);
        refreshLayout.L(true);
    }

    public interface RefreshCallback {
        void onRefresh();
    }

    public interface LoadMoreCallback {
        void onLoadMore2();
    }

    /**
     * The only way to build one. refreshLayout must not be null, since the constructor calls into
     * it straight away.
     */
    public static SmartRefreshHelper create(RefreshLayout refreshLayout) {
        return new SmartRefreshHelper(refreshLayout);
    }

    public void finishRefreshing() {
        refreshLayout.F();
    }

    public void finishLoadingMore() {
        refreshLayout.Y();
    }

    public void disableRefreshAndLoad() {
        refreshLayout.O(false);
        refreshLayout.l(false);
    }

    public void resetNoMoreData() {
        refreshLayout.M();
    }

    public void enableLoadMore() {
        refreshLayout.H(true);
    }

    public void resetLoadState() {
        refreshLayout.b0();
        refreshLayout.W();
    }

    /**
     * 默认配置：关闭刷新和加载更多，其余开关开启
     *
     * @return 当前helper
     */
    public SmartRefreshHelper configureDefaults() {
        refreshLayout.Z(false);
        refreshLayout.H(false);
        refreshLayout.r(true);
        refreshLayout.J(true);
        refreshLayout.j(true);
        return this;
    }

    public SmartRefreshHelper setLoadMoreCallback(LoadMoreCallback callback) {
        loadMoreCallback = callback;
        // Passing null does not remove a listener set earlier; it only calls H(false).
        if (callback == null) {
            refreshLayout.H(false);
        } else {
            refreshLayout.r(false);
            refreshLayout.H(true);
            refreshLayout.w(true);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // This refreshLayout is the listener's parameter, which shadows the field. t
                    // is called before the callback runs.
                    refreshLayout.t(AppConstants.REFRESH_DELAY);
                    loadMoreCallback.onLoadMore2();
                }
            });
        }
        return this;
    }

    public SmartRefreshHelper setRefreshCallback(@Nullable final RefreshCallback callback) {
        refreshCallback = callback;
        if (callback == null) {
            refreshLayout.Z(false);
        } else {
            refreshLayout.r(false);
            refreshLayout.Z(true);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // The refresh is ended with REFRESH_DELAY, success false, before onRefresh is
                    // called.
                    refreshLayout.finishRefresh(AppConstants.REFRESH_DELAY, false, Boolean.FALSE);
                    refreshCallback.onRefresh();
                }
            });
        }
        return this;
    }

    public void enableRefreshAndLoad() {
        refreshLayout.O(true);
        refreshLayout.l(true);
    }
}
