/*
 * Loads pages of upgradable courses and turns each response into view calls. Paging state persists
 * across calls: the next page number, plus a timestamp and total taken from the first page's
 * response and sent again on every load-more request. A response with rows goes to dispatchResult.
 * A missing body or empty list goes to handleEmptyResult. Between them they choose whether to
 * replace rows, append them, mark no more data or show the empty view.
 */
package com.pellavia.yinji.new_ui.course_upgrade.list;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.new_base.ApiService;
import com.pellavia.yinji.new_base.presenter.BasePresenter2;
import com.pellavia.yinji.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;

public class MyUpgradeCoursePresenter extends BasePresenter2<MyUpgradeCourseView> {
    private final int startPage = 1;
    /**
     * The next page to request. It is reset to 1 on refresh and incremented only after a non-empty
     * page is delivered.
     */
    private int page = startPage;
    private int total;
    private long timestamp;

    private void dispatchResult(MyUpgradeCourseView view, boolean isRefresh, boolean isLastPage, List<CourseEntity.ListBean> listObjectData) {
        // For example, once page 1 is delivered the counter becomes 2, so the next load-more asks
        // for page 2.
        page++;
        if (isRefresh) {
            // isEnd picks the call. On refresh, the last page goes to refreshList and any other
            // page to showFirstPage. On load-more, the last page goes to appendList and any other
            // page to appendLastPage.
            if (isLastPage) {
                view.refreshList(listObjectData);
            } else {
                view.showFirstPage(listObjectData);
            }
        } else {
            if (isLastPage) {
                view.appendList(listObjectData);
            } else {
                view.appendLastPage(listObjectData);
            }
        }
    }

    private void handleEmptyResult(boolean isRefresh, boolean isLastPage) {
        // When page still equals startPage, no rows have been delivered since the last reset, so
        // the list is shown as empty. After that, an empty page only ends load-more: as no more
        // data if isEnd was true, otherwise as failed.
        if (page == startPage) {
            if (isRefresh) {
                getView().finishRefresh();
            } else {
                getView().finishLoadMore();
            }
            getView().showEmptyView();
        } else {
            if (isLastPage) {
                getView().finishLoadMore();
            } else {
                getView().finishLoadMoreFailed();
            }
        }
    }

    public void loadList(BaseActivity baseActivity, HashMap<String, Object> requestParams, boolean isRefresh) {
        if (isRefresh) {
            page = startPage;
        } else {
            // Load-more sends again the timestamp and total captured from the first page's
            // response.
            requestParams.put("timestamp", timestamp);
            requestParams.put("total", total);
        }

        // Written after the refresh reset, so a refresh always asks for page 1.
        requestParams.put("page", page);
        baseActivity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getUpgradeCourseList(requestParams)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<CourseEntity>>(baseActivity, true) {
            @Override
            public void onNext(BaseEntity<CourseEntity> listBaseEntity) {
                MyUpgradeCourseView view = MyUpgradeCoursePresenter.this.getView();
                // A missing body or data object is handled as an empty page that is not the last.
                if (listBaseEntity == null || listBaseEntity.getObjectData(CourseEntity.class) == null) {
                    handleEmptyResult(isRefresh, false);
                    return;
                }

                CourseEntity baseList = listBaseEntity.getObjectData(CourseEntity.class);
                boolean isLastPage = baseList.isEnd();

                // page is read when the response arrives. It still equals startPage for the first
                // page because dispatchResult increments it only afterwards.
                if (page == startPage) {
                    timestamp = baseList.getTimestamp();
                    total = baseList.getTotal();
                }

                List<CourseEntity.ListBean> listObjectData = baseList.getList();
                if (CollectionUtils.isEmpty(listObjectData)) {
                    handleEmptyResult(isRefresh, isLastPage);
                    return;
                }

                dispatchResult(view, isRefresh, isLastPage, listObjectData);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base subscriber handles the error, a refresh ends with no more data
                // and a load-more is marked failed.
                if (isRefresh) {
                    getView().finishRefresh();
                } else {
                    getView().finishLoadMoreFailed();
                }
            }
        }));
    }
}
