/*
 * Requests the upgrade course list for a course id and forwards the result to the attached
 * UpgradeCourseView. A non-empty list goes to showCourses, which also ends the refresh as
 * successful. A null response or an empty list ends the refresh as failed and shows the empty
 * state.
 */
package com.pellavia.yinji.new_ui.course_upgrade;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.new_base.ApiService;
import com.pellavia.yinji.new_base.presenter.BasePresenter2;
import com.pellavia.yinji.utils.CollectionUtils;

import java.util.List;

public class UpgradeCoursePresenter extends BasePresenter2<UpgradeCourseView> {


  public void loadUpgradeCourse(BaseActivity activity, String courseId) {
    // The subscription is handed to the activity through addSubscription, with the scheduler
    // transformer from RxSchedulers applied.
    activity.addSubscription(RetrofitClient.getInstance()
        .createService(ApiService.class)
        .getUpgradeCourseList(courseId)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new ApiSubscriber<BaseEntity<CourseEntity.ListBean>>(activity, true) {

          @Override
          public void onCompleted() {

          }

          @Override
          public void onNext(BaseEntity<CourseEntity.ListBean> baseEntity) {
            super.onNext(baseEntity);
            UpgradeCourseView view = UpgradeCoursePresenter.this.getView();
            if (baseEntity != null) {
              // The list is read with getArrayData; whatever CollectionUtils.isEmpty counts as
              // empty takes the empty branch.
              List<CourseEntity.ListBean> courses = baseEntity.getArrayData(CourseEntity.ListBean.class);
              if (!CollectionUtils.isEmpty(courses)) {
                view.showCourses(courses);
              } else {
                view.finishRefresh();
                view.showEmpty();
              }
            } else {
              view.finishRefresh();
              view.showEmpty();
            }
          }
        })
    );
  }
}
