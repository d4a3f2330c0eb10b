/*
 * Loads the user's course list page by page and sends pin, hide and group requests, reporting each
 * result to the attached MyCourseView. Paging state persists between calls: the next page number,
 * plus the timestamp and total captured from the page-one response and sent again with each
 * appended page. Each request is added to the given activity's subscriptions and passes through
 * SuccessCheckTransformer before onNext runs.
 */
package com.pellavia.yinji.new_ui.course.my_course;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.mine.moudle.GroupEntity;
import com.pellavia.yinji.new_base.presenter.BasePresenter2;
import com.pellavia.yinji.utils.CollectionUtils;
import com.pellavia.yinji.video.presenter.CourseHidePresenter;

import api3.ApiService;

import bean.CourseHiddenEvent;

import java.util.HashMap;
import java.util.List;

public class MyCoursePresenter extends BasePresenter2<MyCourseView> {

    private final int firstPage = 1;

    /**
     * The next page to request; it is reset to firstPage on replace and advanced only when a
     * non-empty page arrives.
     */
    private int page = firstPage;

    /**
     * Taken from the page-one response and sent back on each append request, as is lastTimestamp.
     */
    private int lastTotal;

    private long lastTimestamp;

    /**
     * Advances page once per non-empty result, then picks the view method from the mode and the
     * end flag: replace and end calls replaceCourses, replace with more calls showCourses, append
     * and end calls appendCourses, append with more calls appendCoursesHasMore.
     */
    private void dispatchCourses(MyCourseView view, boolean isReplace,
                                 boolean isEnd, List<CourseEntity.ListBean> list) {
        page++;
        if (isReplace) {
            if (isEnd) {
                view.replaceCourses(list);
            } else {
                view.showCourses(list);
            }
        } else {
            if (isEnd) {
                view.appendCourses(list);
            } else {
                view.appendCoursesHasMore(list);
            }
        }
    }

    /**
     * Handles an empty or missing result. On page one it ends the pending refresh or load-more and
     * shows the empty view; on a later page it only ends load-more, through finishLoadMore when
     * the server marked the end and finishLoadMoreNoMore otherwise.
     */
    private void updateListState(boolean isReplace, boolean isEnd) {
        if (page == firstPage) {
            if (isReplace) {
                getView().finishRefreshing();
            } else {
                getView().finishLoadMore();
            }
            getView().showEmpty();
        } else {
            if (isEnd) {
                getView().finishLoadMore();
            } else {
                getView().finishLoadMoreNoMore();
            }
        }
    }

    public void updateTopStatus(BaseActivity scope, HashMap<String, Object> params, boolean isTop) {
        scope.addSubscription(RetrofitClient.getInstance().createService(ApiService.class)
                .setCourseTop(JsonRequestBodies.jsonBodyFromMap(params))
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(scope, true) {
                    @Override
                    public void onNext(BaseEntity<Object> data) {
                        // isTop is the state just requested, so the view reports pinned or
                        // unpinned to match it.
                        getView().onSetTopToggled(isTop);
                    }
                }));
    }

    /**
     * The view callback runs first, then CourseHiddenEvent is posted.
     */
    public void updateHidden(BaseActivity scope, String courseId, boolean isHide) {
        CourseHidePresenter.setCourseHidden(scope, courseId, isHide,
                new CourseHidePresenter.HideCallback() {
                    @Override
                    public void onResult(BaseEntity<Object> data) {
                        getView().onHideToggled(isHide);
                        CourseHiddenEvent event = new CourseHiddenEvent();
                        event.post();
                    }
                });
    }

    public void loadCourseGroup(BaseActivity scope, String courseId) {
        // courseId is added to the query string exactly as given.
        String url = "/api/v2/social_group/course_group?courseId=" + courseId;
        scope.addSubscription(RetrofitClient.getInstance().createService(api2.ApiService.class)
                .getGroupList(url)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<GroupEntity.ListBean>>(scope, true) {
                    @Override
                    public void onNext(BaseEntity<GroupEntity.ListBean> data) {
                        // Only a parsed group reaches the view; an empty response does nothing.
                        if (data != null && data.getObjectData(GroupEntity.ListBean.class) != null) {
                            getView().onGroupLoaded(data.getObjectData(GroupEntity.ListBean.class), courseId);
                        }
                    }
                }));
    }

    public void loadCourses(BaseActivity scope, HashMap<String, Object> queryParams,
                            boolean isReplace, TotalCallback totalCallback) {
        // Example: on replace, page becomes 1 and the map keeps its old timestamp and total; on an
        // append after a first page that returned timestamp T and total 40, the request carries
        // page 2, timestamp T and total 40.
        if (isReplace) {
            page = firstPage;
        } else {
            queryParams.put("timestamp", lastTimestamp);
            queryParams.put("total", lastTotal);
        }
        queryParams.put("countTotal", true);// 是否需要统计总数
        queryParams.put("page", page);
        scope.addSubscription(RetrofitClient.getInstance().createService(com.pellavia.yinji.new_base.ApiService.class)
                .getMyCourses(queryParams)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CourseEntity>>(scope, true) {
                    @Override
                    public void onNext(BaseEntity<CourseEntity> data) {
                        MyCourseView view = getView();
                        if (data != null && data.getObjectData(CourseEntity.class) != null) {
                            CourseEntity objectData = data.getObjectData(CourseEntity.class);
                            if (totalCallback != null) {
                                totalCallback.onTotal(objectData.getTotal());
                            }
                            boolean isEnd = objectData.isEnd();
                            // page is read when the response arrives, before dispatchCourses
                            // advances it, so only page-one responses update the saved timestamp
                            // and total.
                            if (page == firstPage) {
                                lastTimestamp = objectData.getTimestamp();
                                lastTotal = objectData.getTotal();
                            }
                            List<CourseEntity.ListBean> list = objectData.getList();
                            if (!CollectionUtils.isEmpty(list)) {
                                dispatchCourses(view, isReplace, isEnd, list);
                            } else {
                                updateListState(isReplace, isEnd);
                            }
                        } else {
                            // A missing body is handled like an empty page that is not at the end.
                            updateListState(isReplace, false);
                        }
                    }
                }));
    }

    /**
     * Receives the total from the successful response of the request it was passed to.
     */
    interface TotalCallback {
        void onTotal(int total);
    }
}
