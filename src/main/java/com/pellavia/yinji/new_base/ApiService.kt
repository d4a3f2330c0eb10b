/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation at runtime, and
 * no request is sent until the returned rx Observable is subscribed. Every response is decoded
 * into the BaseEntity envelope with the endpoint's payload type, so callers unwrap that envelope
 * themselves. Request bodies arrive as prebuilt OkHttp RequestBody objects, so the caller chooses
 * the encoding and content type. Paths that begin with a slash resolve against the host of the
 * configured base URL and replace any path it carries, while the @Url methods take a URL the
 * caller composes.
 */
package com.pellavia.yinji.new_base

import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.new_beans.AnsQuestionLabel
import com.pellavia.yinji.new_beans.CertificateListBean
import com.pellavia.yinji.new_beans.ComponentEntity
import com.pellavia.yinji.new_beans.CourseCalendarEntity
import com.pellavia.yinji.new_beans.CustomerServiceWechatAssistantLink
import com.pellavia.yinji.new_beans.DataSourceEntity
import com.pellavia.yinji.new_beans.ExaminationRecordInfo
import com.pellavia.yinji.new_beans.NoteDetailData
import com.pellavia.yinji.new_beans.NotesEntity
import com.pellavia.yinji.new_beans.PushNoteEntity
import com.pellavia.yinji.new_beans.SearchShowEntity
import com.pellavia.yinji.new_beans.SectionPlayEntity
import com.pellavia.yinji.new_beans.SectionRecordBean
import com.pellavia.yinji.new_beans.course_task.CourseTaskAnswerCorrectEntity
import com.pellavia.yinji.new_beans.course_task.CourseTaskEntity
import com.pellavia.yinji.new_beans.course_task.CourseTaskListBean
import com.pellavia.yinji.new_beans.mine.DepositOrderListBean
import com.pellavia.yinji.new_beans.mine.DepositProductDetailEntity
import com.pellavia.yinji.new_beans.service_record.CourseServiceDetailEntity
import com.pellavia.yinji.new_beans.service_record.CourseServiceTypeBean
import com.pellavia.yinji.new_beans.service_record.ServiceRecordListBean
import com.pellavia.yinji.new_ui.classify.SubjectChoiceEntity
import com.pellavia.yinji.video.moudle.SuitableLiveBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import rx.Observable

interface ApiService {
    //修改个人资料
    @PUT("/api/v2/user/update")
    fun updateUser(@Body body: RequestBody): Observable<BaseEntity<Any?>>

    //更新课程是否已隐藏
    @PUT("/api/v2/course/hide_status_new")
    fun updateCourseHideStatus(@Query("courseId") courseId: String,@Body body: RequestBody): Observable<BaseEntity<Any?>>

    //点赞笔记
    @POST("/api/question_banks/notes/like/note")
    fun likeNote(@Body body: RequestBody): Observable<BaseEntity<Any?>>

    //取消点赞笔记
    @PUT("/api/question_banks/notes/canel/like/note")
    fun cancelLikeNote(@Body body: RequestBody): Observable<BaseEntity<Any?>>

    //收藏笔记
    @POST("/api/question_banks/notes/favorites/note")
    fun favoriteNote(@Body body: RequestBody): Observable<BaseEntity<Any?>>

    //取消收藏笔记
    @PUT("/api/question_banks/notes/canel/favorites/note")
    fun cancelFavoriteNote(@Body body: RequestBody): Observable<BaseEntity<Any?>>

    //举报笔记
    @POST("/api/question_banks/notes/tip/off/note")
    fun tipOffNote(@Body body: RequestBody): Observable<BaseEntity<Any?>>

    /**
     * Takes no parameters and carries no account identifier, so which account is affected depends
     * entirely on what the shared HTTP client attaches to the request. Unlike most calls here, the
     * payload type is non-null Any.
     */
    @PUT("/api/v2/user/cancel")
    fun cancelAccount(): Observable<BaseEntity<Any>>

    //创建反馈
    @POST("/api/v2/feedback/create")
    fun createFeedback(@Body body: RequestBody): Observable<BaseEntity<Any?>>

    //获取反馈标签列表
    @GET("/api/v2/feedback/tag_list")
    fun getFeedbackTags(): Observable<BaseEntity<AnsQuestionLabel>>

    //创建笔记
    @POST("/api/question_banks/notes/create")
    fun createNote(@Body body: RequestBody): Observable<BaseEntity<PushNoteEntity>>

    //编辑修改笔记
    @POST("/api/question_banks/notes/edite")
    fun editNote(@Body body: RequestBody): Observable<BaseEntity<Any?>>

    //获取作业
    @GET("/api/courses/homeworks")
    fun getHomeworks(@QueryMap params: MutableMap<String?, Any?>): Observable<BaseEntity<CourseTaskListBean>>

    //获取作业详情
    @GET("/api/courses/homeworks/{id}")
    fun getCourseTask(@Path("id") id: String): Observable<BaseEntity<CourseTaskEntity>>

    //获取作业答案
    @GET("/api/courses/homeworks/answers/v2")
    fun getHomeworkAnswersV2(@QueryMap params: MutableMap<String?, Any?>): Observable<BaseEntity<CourseTaskAnswerCorrectEntity>>

    //提交作业
    @POST("/api/courses/homeworks/answers")
    fun submitHomeworkAnswer(@Body body: RequestBody): Observable<BaseEntity<Any?>>

    //更新作业
    @PUT("/api/courses/homeworks/answers/{id}")
    fun updateHomeworkAnswer(@Path("id") id: String, @Body body: RequestBody): Observable<BaseEntity<Any?>>

    //模拟考试-获取用户模拟考试记录
    @GET("/api/question_banks/examinations/records/{recordId}")
    fun getExaminationRecord(@Path("recordId") recordId: String)
            : Observable<BaseEntity<ExaminationRecordInfo>>

    //获取微信企业推课客服微信链接
    @GET("/api/v2/system_config/wechat_assistant_link")
    fun getWechatAssistantLink(): Observable<BaseEntity<CustomerServiceWechatAssistantLink>>

    //获取服务详情
    @GET("/api/courses/server/follower/{id}")
    fun getServiceDetail(@Path("id") id: String?): Observable<BaseEntity<CourseServiceDetailEntity>>

    //获取服务筛选项
    @GET("/api/courses/server/follower/filters")
    fun getServiceFilters():Observable<BaseEntity<CourseServiceTypeBean>>

    //获取服务列表
    @GET("/api/courses/server/follower")
    fun getFollowers(@QueryMap params: MutableMap<String?, Any?>): Observable<BaseEntity<ServiceRecordListBean>>

    //查询服务是否存在
    @GET("/api/courses/server/{courseId}/exists")
    fun checkCourseExists(@Path("courseId") courseId: String?)
        : Observable<BaseEntity<Any>>

    //获取首页布局
    @GET("/api/v2/layout/home")
    fun getHomeLayout(@QueryMap params: MutableMap<String, Any>): Observable<BaseEntity<ComponentEntity>>

    //我的课程
    @GET("/api/v2/course/mine")
    fun getMyCourses(@QueryMap params: MutableMap<String, Any?>): Observable<BaseEntity<CourseEntity>>
    //优惠券课程列表
    @GET("/api/coupons/and/courses/list")
    fun getCouponCourses(@QueryMap params: Map<String, Any?>): Observable<BaseEntity<Any>>

    /**
     * Decodes into CourseEntity, the same type that getMyCourses and the map-based
     * getUpgradeCourseList return, so one model parses all three course lists. Every parameter,
     * including any paging, comes from the caller's map.
     */
    @GET("/api/v2/marketing/course_recommend_list")
    fun getRecommendCourses(@QueryMap params: MutableMap<String, Any?>): Observable<BaseEntity<CourseEntity>>

    //其他笔记列表
    @GET("/api/question_banks/notes/other/page")
    fun getOtherNotes(@QueryMap params: MutableMap<String, Any?>):Observable<BaseEntity<NotesEntity>>
    //笔记详情
    @GET
    fun getNoteDetail(@Url url: String):Observable<BaseEntity<NoteDetailData>>
    //排课直播课程
    @GET("/api/v2/course/lesson/live")
    fun getLiveLesson(@Query("id") lessonId: String): Observable<BaseEntity<SectionPlayEntity>>

    //获取直播类目
    @GET("/api/v2/course/subject_category_list")
    fun getSubjectCategories(): Observable<BaseEntity<SubjectChoiceEntity>>
    //获取适合直播课
    @GET("/api/v2/course/live_lesson")
    fun getLiveLessons(@QueryMap params: MutableMap<String, Any?>): Observable<BaseEntity<SuitableLiveBean>>
    //获取直播课日历
    @GET("/api/v2/live/calendar")
    fun getLiveCalendar(): Observable<BaseEntity<CourseCalendarEntity>>
    //查询数据源条目列表
    @GET("/api/v2/layout/datasource/item_list")
    fun getDataSourceItems(@QueryMap params: MutableMap<String, Any>): Observable<BaseEntity<DataSourceEntity>>

    @GET("/api/v2/layout/detail")
    fun getLayoutDetail(@Query("id") id: String?): Observable<BaseEntity<ComponentEntity>>

    //查询草稿详情
    @GET("/api/v2/layout/draft")
    fun getDraftLayout(@Query("id") draftId: String): Observable<BaseEntity<ComponentEntity>>

    //搜索展示列表
    @GET("/api/v2/search/show_list")
    fun getSearchShowList():Observable<BaseEntity<SearchShowEntity>>

    //学习记录
    @GET("/api/v2/course/lesson/study_records")
    fun getLessonStudyRecords(@QueryMap params: MutableMap<String, Any>)
        :Observable<BaseEntity<SectionRecordBean>>

    /**
     * Posts to a route under /api/usr, outside the /api/v2 and /api/courses trees used elsewhere.
     * The response payload is untyped and nullable, so callers can only inspect the envelope.
     */
    @POST("/api/usr/durations/learn/records/add")
    fun addLearnRecord(@Body body: RequestBody)
        :Observable<BaseEntity<Any?>>

    /**
     * Issues a GET to a caller-built URL. An absolute URL replaces the base URL entirely, and a
     * relative one resolves against it as a link would. Any query string must already be in the
     * string, because no other parameters exist.
     */
    @GET
    fun getByUrl(@Url url: String): Observable<BaseEntity<Any?>>

    @PUT
    fun putByUrl(@Url url: String): Observable<BaseEntity<Any?>>

    /** Upgrade options for one course. */
    @GET("/api/v2/course/upgrade_list")
    fun getUpgradeCourseList(@Query("courseId") courseId: String): Observable<BaseEntity<CourseEntity.ListBean>>

    /** The user's courses that can be upgraded, one page per call. */
    @GET("/api/v2/course/upgradeable")
    fun getUpgradeCourseList(@QueryMap map: HashMap<String, Any>): Observable<BaseEntity<CourseEntity>>


    //我的证书
    @GET("/api/v2/certificate/list")
    fun getCertificateList(@QueryMap params: MutableMap<String, Any>): Observable<BaseEntity<CertificateListBean>>

    //膨胀金订单列表
    @GET("/api/orders/courses/deposit_product/list")
    fun getDepositOrders(@QueryMap params: MutableMap<String, Any>): Observable<BaseEntity<DepositOrderListBean>>

    //膨胀金商品详情
    @GET("/api/orders/courses/deposit_product/detail")
    fun getDepositProductDetail(@Query("productId") productId: String): Observable<BaseEntity<DepositProductDetailEntity>>

    //产品实物保证金 预下单
    @POST("/api/orders/courses/deposit_product/preview/get")
    fun getPricePreview(@Body body: RequestBody): Observable<BaseEntity<PricePreviewEntity>>
}
