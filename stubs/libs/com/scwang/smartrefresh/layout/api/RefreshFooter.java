// Stand-in for SmartRefreshLayout 1.1.x RefreshFooter.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows or hides the "no more data" text; returns whether the footer supports it. */
    boolean setNoMoreData(boolean noMoreData);
}
