/*
 * Fetches course-page data through Retrofit calls, each registered with the activity through
 * addSubscription, passed through SuccessCheckTransformer and handled by an ApiSubscriber that
 * pushes results to the attached CourseView via getView(). Filter categories are cached in
 * filterData so getChoiceMap can rebuild the choice map later, reading the selection flags from
 * SubjectConfig afresh each time. A calendar month yields a list of marked dates. The chosen day's
 * lessons and the current suitable lives each yield a course list or an empty state. The study
 * record yields its first entry. The build methods copy server list beans into the adapter's
 * ListBean form, wrapped in a single CalendarCourses group.
 */
package com.pellavia.yinji.new_ui.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.new_base.ApiService;
import com.pellavia.yinji.new_base.presenter.BasePresenter2;
import com.pellavia.yinji.new_beans.NSectionsData;
import com.pellavia.yinji.new_beans.SectionRecordBean;
import com.pellavia.yinji.new_enum.ChoiceStatus;
import com.pellavia.yinji.new_enum.ChoiceType;
import com.pellavia.yinji.new_enum.ViewType;
import com.pellavia.yinji.new_ui.SubjectConfig;
import com.pellavia.yinji.new_ui.classify.ChoiceItem;
import com.pellavia.yinji.new_ui.classify.ChoiceModel;
import com.pellavia.yinji.new_ui.classify.DefaultChoiceItem;
import com.pellavia.yinji.new_ui.classify.SubjectChoiceEntity;
import com.pellavia.yinji.new_ui.course.data.CalendarCourses;
import com.pellavia.yinji.new_ui.course.data.ListBean;
import com.pellavia.yinji.new_utils.SectionPlayer;
import com.pellavia.yinji.utils.CollectionUtils;
import com.pellavia.yinji.utils.DateUtils2;
import com.pellavia.yinji.utils.ToastUtil;
import com.pellavia.yinji.video.moudle.CalendarEntity;
import com.pellavia.yinji.video.moudle.LiveCourseEntity;
import com.pellavia.yinji.video.moudle.SuitableLiveBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CoursePresenter extends BasePresenter2<CourseView> {
    /**
     * Last filter response from loadCourseFilters. It is null until one arrives, and until then
     * getChoiceMap builds only the fixed rows.
     */
    private BaseEntity<SubjectChoiceEntity> filterData;
    /**
     * Passed to showCalendarDates so the view can tell the first calendar result from later ones.
     * It is cleared only after a response whose date array is non-null, so a failed first request
     * leaves it true.
     */
    private boolean firstLoad = true;
    /**
     * The start of the day whose lives were asked for last; an answer for another day is dropped.
     */
    private Object liveCoursesStart;

    /**
     * Builds one selectable row. For STATUS rows the selected flag compares id with
     * SubjectConfig's type filter; for every other type it compares id with the source filter. If
     * the type filter holds "free", the "free" status row starts selected. id must be non-null
     * because equals is called on it.
     */
    private ChoiceModel createChoiceItem(String name, String id, ChoiceType choiceType) {
        ChoiceItem choiceItem = new ChoiceItem();
        choiceItem.setName(name);
        choiceItem.setId(id);
        return new ChoiceModel(ViewType.ITEM, null, choiceItem, (choiceType == ChoiceType.STATUS ? id.equals(SubjectConfig.instance.getTypeFilter()) : id.equals(SubjectConfig.instance.getSourceFilter())), choiceType);
    }

    /**
     * Produces two groups, STATUS then COURSE, and the LinkedHashMap keeps that order for display.
     * Each group opens with a title row that is never selected, followed by an "all" row whose id
     * is ChoiceStatus.ALL.name(). The status group adds one fixed "free" row; the course group
     * adds one row per server category.
     */
    private LinkedHashMap<ChoiceType, List<ChoiceModel>> buildChoiceMap(List<DefaultChoiceItem> items) {
        LinkedHashMap<ChoiceType, List<ChoiceModel>> linkedHashMap = new LinkedHashMap<>();
        List<ChoiceModel> statusItems = new ArrayList<>();
        statusItems.add(new ChoiceModel(ViewType.TITLE, "类型", null, false, ChoiceType.STATUS));
        statusItems.add(createChoiceItem("全部", ChoiceStatus.ALL.name(), ChoiceType.STATUS));
        statusItems.add(createChoiceItem("公开课", "free", ChoiceType.STATUS));
        linkedHashMap.put(ChoiceType.STATUS, statusItems);

        List<ChoiceModel> courseItems = new ArrayList<>();
        courseItems.add(new ChoiceModel(ViewType.TITLE, "学科", null, false, ChoiceType.COURSE));
        courseItems.add(createChoiceItem("全部", ChoiceStatus.ALL.name(), ChoiceType.COURSE));

        // A null or empty category list leaves the course group with only its title and "all"
        // rows.
        if (!CollectionUtils.isEmpty(items)) {
            for (DefaultChoiceItem choiceItem : items) {
                // Null entries and entries whose id is reported empty are skipped before equals is
                // called on the id.
                if (choiceItem == null || CollectionUtils.isEmpty(choiceItem.getId())) {
                    continue;
                }
                // Server categories are used as the row item directly and start selected when
                // their id matches the source filter.
                courseItems.add(new ChoiceModel(ViewType.ITEM, null, choiceItem,
                        choiceItem.getId().equals(SubjectConfig.instance.getSourceFilter()),
                        ChoiceType.COURSE));
            }
        }
        linkedHashMap.put(ChoiceType.COURSE, courseItems);

        return linkedHashMap;
    }

    /**
     * Requires listBean.getCourse() to be non-null; callers only reach this inside their course
     * null check. A null category list gives an empty list.
     */
    private List<ListBean.CourseBean.categoryBean> convertCategories(LiveCourseEntity.ListBean listBean) {
        List<LiveCourseEntity.ListBean.CourseBean.categoryBean> categories = listBean.getCourse().getCategories();
        List<ListBean.CourseBean.categoryBean> _tempData = new ArrayList<>();
        if (categories == null) {
            return _tempData;
        }
        // Each category is copied into the adapter's bean type with only its id and name, keeping
        // the order.
        for (LiveCourseEntity.ListBean.CourseBean.categoryBean bean : categories) {
            ListBean.CourseBean.categoryBean newBean = new ListBean.CourseBean.categoryBean();
            newBean.setId(bean.getId());
            newBean.setName(bean.getName());
            _tempData.add(newBean);
        }
        return _tempData;
    }

    /**
     * Rebuilds the map from the cached filter response without a network call. Selection reflects
     * SubjectConfig when this method runs, not when the filters were fetched.
     */
    public LinkedHashMap<ChoiceType, List<ChoiceModel>> getChoiceMap() {
        SubjectChoiceEntity data = null;
        BaseEntity<SubjectChoiceEntity> baseEntity = this.filterData;
        SubjectChoiceEntity subjectChoiceEntity = baseEntity == null ? null : baseEntity.getObjectData(SubjectChoiceEntity.class);
        if (subjectChoiceEntity != null) {
            data = subjectChoiceEntity;
        }
        return buildChoiceMap(data != null ? data.getCategories() : null);
    }

    /**
     * Converts the lessons into one CalendarCourses group that holds every item, so the returned
     * list always has exactly one element, even when there are no lessons. Teacher and course are
     * copied only when present. The course's categories go through convertCategories, which
     * depends on that null check.
     */
    public List<MultiItemEntity> buildLiveCourseItems(LiveCourseEntity liveCourseEntity) {
        List<MultiItemEntity> data = new ArrayList<>();
        CalendarCourses calendarCoursesWrapItem = new CalendarCourses();
        List<ListBean> _tempData = new ArrayList<>();
        for (LiveCourseEntity.ListBean item : liveCourseEntity.getList()) {
            ListBean listBean = new ListBean();
            if (item.getTeacher() != null) {
                ListBean.TeacherBean bean = new ListBean.TeacherBean();
                bean.setName(item.getTeacher().getName());
                bean.setAvatarImageUrl(item.getTeacher().getAvatarImageUrl());
                listBean.setTeacher(bean);
            }
            if (item.getCourse() != null) {
                ListBean.CourseBean bean = new ListBean.CourseBean();
                bean.setId(item.getCourse().getId());
                bean.setImage(item.getCourse().getImage());
                bean.setName(item.getCourse().getName());
                bean.setCategories(convertCategories(item));
                listBean.setCourse(bean);
            }
            listBean.setId(item.getId());
            listBean.setName(item.getName());
            listBean.setCanTry(item.isCanTry());
            listBean.setType(item.getType());
            listBean.setEndTime(item.getEndTime());
            listBean.setStartTime(item.getStartTime());
            listBean.setPlateType(item.getPlateType());
            listBean.setState(item.getState());
            _tempData.add(listBean);

        }
        // The same list instance is set as both data and sub-items, so the group and its children
        // share it.
        calendarCoursesWrapItem.setList(_tempData);
        calendarCoursesWrapItem.setSubItems(_tempData);

        data.add(calendarCoursesWrapItem);

        return data;

    }

    /**
     * Same conversion as buildLiveCourseItems, but it reads the sections of the suitable-lives
     * answer; the total is not carried into the result.
     */
    public List<MultiItemEntity> buildSuitableItems(SuitableLiveBean suitableLiveBean) {
        List<MultiItemEntity> data = new ArrayList<>();

        CalendarCourses calendarCoursesWrapItem = new CalendarCourses();
        List<ListBean> _tempData = new ArrayList<>();
        for (LiveCourseEntity.ListBean item : suitableLiveBean.getSections()) {
            ListBean listBean = new ListBean();
            if (item.getTeacher() != null) {
                ListBean.TeacherBean bean = new ListBean.TeacherBean();
                bean.setName(item.getTeacher().getName());
                bean.setAvatarImageUrl(item.getTeacher().getAvatarImageUrl());
                listBean.setTeacher(bean);
            }
            if (item.getCourse() != null) {
                ListBean.CourseBean bean = new ListBean.CourseBean();
                bean.setId(item.getCourse().getId());
                bean.setImage(item.getCourse().getImage());
                bean.setName(item.getCourse().getName());
                bean.setCategories(convertCategories(item));
                listBean.setCourse(bean);
            }
            listBean.setId(item.getId());
            listBean.setName(item.getName());
            listBean.setCanTry(item.isCanTry());
            listBean.setType(item.getType());
            listBean.setEndTime(item.getEndTime());
            listBean.setStartTime(item.getStartTime());
            listBean.setPlateType(item.getPlateType());
            listBean.setState(item.getState());
            _tempData.add(listBean);

        }
        calendarCoursesWrapItem.setList(_tempData);
        calendarCoursesWrapItem.setSubItems(_tempData);

        data.add(calendarCoursesWrapItem);

        return data;

    }


    /**
     * A null bean does nothing, and a null id shows a toast instead of playing. Otherwise
     * SectionPlayer plays the section with a fixed source label for this entry point.
     */
    public void openLiveCourse(BaseActivity baseActivity, LiveCourseEntity.ListBean listBean) {
        if (listBean != null) {
            String id = listBean.getId();
            if (id != null) {
                SectionPlayer.INSTANCE.play(baseActivity, id, "听课日历下方入口");
            } else {
                ToastUtil.show("sectionId数据为空");
            }
        }
    }

    /**
     * Requests study records with no parameters and shows only the first record, or null when the
     * answer has none, so the view must accept null.
     */
    public void loadSectionRecord(BaseActivity activity) {


        HashMap<String, Object> params = new HashMap<>();
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getLessonStudyRecords(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<SectionRecordBean>>(activity, false) {

                    @Override
                    public void onNext(BaseEntity<SectionRecordBean> sectionRecordBeanBaseEntity) {
                        SectionRecordBean sectionRecordBean = sectionRecordBeanBaseEntity.getObjectData(SectionRecordBean.class);
                        if (sectionRecordBean == null || sectionRecordBean.getSectionRecords() == null || sectionRecordBean.getSectionRecords().size() <= 0) {
                            getView().showSectionRecord(null);
                        } else {
                            List<NSectionsData> sectionRecords = sectionRecordBean.getSectionRecords();
                            getView().showSectionRecord(sectionRecords.get(0));
                        }
                    }
                }));

    }

    public void loadCalendarMonth(BaseActivity activity, int year, int month) {
        HashMap<String, Object> params = new HashMap<>();

        // The month is appended without zero padding, so month 3 gives a day part of -3-01. The
        // end string is derived by DateUtils2 adding one month, and both bounds go to the server
        // as timestamps.
        String startDate = year + "-" + month + "-01 00:00:00";
        String endDate = DateUtils2.addMonths(startDate, "yyyy-MM-dd HH:mm:ss", 1);

        params.put("startTime", DateUtils2.toTimestamp(startDate, "yyyy-MM-dd HH:mm:ss"));
        params.put("endTime", DateUtils2.toTimestamp(endDate, "yyyy-MM-dd HH:mm:ss"));

        // Uses the api3 ApiService, unlike the study-record and filter calls.
        activity.addSubscription(RetrofitClient.getInstance().createService(api3.ApiService.class).getCalendar(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<CalendarEntity>>(activity, false) {

                    @Override
                    public void onCompleted() {
                        // hideLoading runs both on completion and on error, so the loading state
                        // ends either way. The super calls keep ApiSubscriber's own handling.
                        super.onCompleted();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(BaseEntity<CalendarEntity> calendarEntityBaseEntity) {
                        // The view is not updated at all when the body or its date array is null.
                        // Otherwise each non-null entry's date becomes a yyyy-MM-dd string and
                        // null entries are skipped.
                        if (calendarEntityBaseEntity != null && calendarEntityBaseEntity.getArrayData(CalendarEntity.class) != null) {
                            List<String> _tempData = new ArrayList<>();
                            for (CalendarEntity calendarEntity : calendarEntityBaseEntity.getArrayData(CalendarEntity.class)) {
                                if (calendarEntity != null) {
                                    _tempData.add(DateUtils2.formatDate(calendarEntity.getDate(), "yyyy-MM-dd"));
                                }
                            }
                            getView().showCalendarDates(_tempData, firstLoad);
                            // After this first delivery, every later month reports firstLoad as
                            // false.
                            firstLoad = false;
                        }

                    }
                }));

    }

    /**
     * Fetches the subject categories, caches the raw response in filterData for getChoiceMap, and
     * passes refresh through to showFilters unchanged.
     */
    public void loadCourseFilters(BaseActivity activity, boolean refresh) {
        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getSubjectCategories()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<SubjectChoiceEntity>>(activity, false) {

                    @Override
                    public void onNext(BaseEntity<SubjectChoiceEntity> baseEntity) {
                        filterData = baseEntity;
                        SubjectChoiceEntity objectData = baseEntity.getObjectData(SubjectChoiceEntity.class);
                        getView().showFilters(buildChoiceMap(objectData == null ? null : objectData.getCategories()), refresh);
                    }

                }));
    }

    public void loadLiveCourses(BaseActivity activity, HashMap<String, Object> hashMap) {
        // Records this request's startTime before sending, so that only the answer for the latest
        // request reaches the view.
        liveCoursesStart = hashMap.get("startTime");
        activity.addSubscription(RetrofitClient.getInstance().createService(api3.ApiService.class).getMyLessons(hashMap)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<LiveCourseEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<LiveCourseEntity> liveCourseEntityBaseEntity) {
                        // Example: day A is requested, then day B. When A's answer arrives,
                        // liveCoursesStart holds B's start, so A's answer is dropped. The
                        // comparison uses the map passed with this call.
                        if (!hashMap.get("startTime").equals(liveCoursesStart)) {
                            return;
                        }
                        CourseView courseView = getView();
                        if (liveCourseEntityBaseEntity != null && liveCourseEntityBaseEntity.getObjectData(LiveCourseEntity.class) != null) {
                            List<LiveCourseEntity.ListBean> list = liveCourseEntityBaseEntity.getObjectData(LiveCourseEntity.class).getList();
                            LiveCourseEntity objectData = liveCourseEntityBaseEntity.getObjectData(LiveCourseEntity.class);
                            // A missing body, missing data or an empty list all show the empty
                            // state. A day's list is shown with suitable false and a total of 0.
                            if (!CollectionUtils.isEmpty(list)) {
                                courseView.showCourses(false, list, 0);
                            } else {
                                courseView.showEmpty();
                            }
                        } else {
                            courseView.showEmpty();
                        }
                    }


                }));
    }

    /**
     * Asks for lessons on the current date with current set to true, and passes the answer's total
     * to showCourses with suitable true. Unlike loadLiveCourses, it does not check for stale
     * answers.
     */
    public void loadSuitableLives(BaseActivity activity) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("current", true);
        params.put("date", DateUtils2.getCurrentDate());

        activity.addSubscription(RetrofitClient.getInstance().createService(ApiService.class).getLiveLessons(params)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<SuitableLiveBean>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<SuitableLiveBean> liveCourseEntityBaseEntity) {
                        CourseView courseView = getView();

                        if (liveCourseEntityBaseEntity != null && liveCourseEntityBaseEntity.getObjectData(SuitableLiveBean.class) != null) {
                            SuitableLiveBean suitableLiveBean = liveCourseEntityBaseEntity.getObjectData(SuitableLiveBean.class);
                            int total = suitableLiveBean.getTotal();
                            List<LiveCourseEntity.ListBean> list = suitableLiveBean.getSections();
                            if (!CollectionUtils.isEmpty(list)) {
                                courseView.showCourses(true, list, total);
                            } else {
                                courseView.showEmpty();
                            }
                        } else {
                            courseView.showEmpty();
                        }

                    }

                }));

    }
}
