package api

import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.home.moudle.EvaluateEntity
import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.home.moudle.PopAdEntity
import com.pellavia.yinji.home.moudle.TryListenEntity
import com.pellavia.yinji.mine.moudle.GroupEntity
import com.pellavia.yinji.mine.moudle.MyCouponsEntity
import com.pellavia.yinji.mine.moudle.ShareLinkEntity
import com.pellavia.yinji.mine.moudle.UploadImageEntity
import com.pellavia.yinji.mine.moudle.UserEntity
import com.pellavia.yinji.new_beans.AppGray
import com.pellavia.yinji.new_beans.BottomTabFo
import com.pellavia.yinji.new_beans.NChaptersEntity
import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_beans.PlayInfo
import com.pellavia.yinji.new_beans.QrCode
import com.pellavia.yinji.new_beans.SectionComment
import com.pellavia.yinji.new_beans.SectionPlayEntity
import com.pellavia.yinji.new_beans.knowledge.CourseChapter
import com.pellavia.yinji.new_beans.knowledge.CourseServiceDisplays
import com.pellavia.yinji.new_ui.course_detail.data.CoursePurchaseNoteVO
import com.pellavia.yinji.new_ui.course_detail.data.ItemAssembleDataEntity
import com.pellavia.yinji.new_ui.course_detail.data.ItemReceiveDiscountFo
import com.pellavia.yinji.new_ui.course_detail.data.NewChaptersEntity
import com.pellavia.yinji.video.moudle.AnsEntity
import com.pellavia.yinji.video.moudle.ClocksEntity
import com.pellavia.yinji.video.moudle.IsHaveExpressEntity
import com.pellavia.yinji.video.moudle.PlayEntity
import com.pellavia.yinji.video.moudle.RecordEntity
import com.pellavia.yinji.video.moudle.RemainDaysEntity

import annotations.NonNull2

import model.InfoItem

import kotlinx.coroutines.Deferred

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

import java.util.HashMap

/**
 * Retrofit endpoint definitions for the app's server API. Every method returns Deferred, so the
 * Retrofit instance must have a coroutine call adapter that produces Deferred, or these calls fail
 * when invoked. Paths that start with a slash resolve from the host root and ignore any path
 * segment in the base URL. Paths without one, such as assemble_event_list, display_entry and
 * coupons/course/receive, resolve under the base URL's path. Keep that difference in mind when
 * moving the base URL.
 */
interface ApiService {
    /**
     * 获取用户最新信息
     */
    @GET("/api/v2/user/my_detail")
    fun getMyDetail(): Deferred<BaseEntity<UserEntity>>

    /**
     * 获取课程对应的小组
     */
    @GET("/api/v2/social_group/course_group")
    @NonNull2
    fun getCourseGroup(@Query("courseId") courseId: String): Deferred<BaseEntity<GroupEntity.ListBean>>

    /**
     * 获取课程落地页信息
     */
    @GET("/api/v2/course/sell_detail")
    @NonNull2
    fun getSellDetail(@Query("id") courseId: String): Deferred<BaseEntity<NewCourseDetailEntity>>

    /**
     * 获取课程的售卖信息
     */
    @GET("/api/v2/course/sell_info")
    @NonNull2
    fun getSellInfo(@Query("id") id: String): Deferred<BaseEntity<IsHaveExpressEntity>>

    /**
     * 获取课程详情
     */
    @GET("/api/v2/course/detail")
    @NonNull2
    fun getCourseDetail(@Query("id") id: String): Deferred<BaseEntity<NewCourseDetailEntity>>

    /**
     * 获取参团课程列表
     */
    @GET("api/v2/marketing/assemble_event_list")
    @NonNull2
    fun getAssembleEvents(@QueryMap params: Map<String, Any>): Deferred<BaseEntity<ItemAssembleDataEntity>>

    /**
     * 获取二维码的内容
     */
    @GET("/api/v2/advertisement/qrcode")
    @NonNull2
    fun getQrCode(): Deferred<BaseEntity<QrCode>>

    /**
     * 获取购课多购多送信息
     */
    @GET("/api/v2/marketing/purchase_course_gift_list")
    @NonNull2
    fun getGiftList(@QueryMap options: HashMap<String, Any>): Deferred<BaseEntity<ItemReceiveDiscountFo>>

    /**
     * 获取课程售卖页的章节列表
     */
    @GET("/api/v2/course/sell_chapter_list")
    @NonNull2
    fun getSellChapterList(@Query("id") id: String): Deferred<BaseEntity<NewChaptersEntity>>

    /**
     * 取消订单
     */
    @POST("/api/v2/order/course_related_cancel")
    @NonNull2
    fun cancelCourseOrder(@Body body: RequestBody?): Deferred<BaseEntity<Any>>

    /**
     * Creates one order from a request body that the caller builds. The created order comes back
     * inside BaseEntity as LocalOrderEntity.
     */
    @POST("/api/v2/order/single_create")
    @NonNull2
    fun createSingleOrder(@Body body: RequestBody?): Deferred<BaseEntity<LocalOrderEntity>>

    /**
     * 获取推荐的课程
     */
    @GET("/api/v2/marketing/course_recommend_list")
    @NonNull2
    fun listRecommendCourses(@QueryMap options: Map<String, Any>): Deferred<BaseEntity<CourseEntity>>

    // 获取课程的章节列表
    @GET("/api/v2/course/chapter_list")
    @NonNull2
    @Headers("XSC-API-VERSION:6")
    fun getChapterList(@Query("id") id: String): Deferred<BaseEntity<NChaptersEntity>>

    /**
     * 获取课节的详细信息
     */
    @GET("/api/v2/course/lesson/detail")
    fun getSectionDetail(@Query("id") id: String): Deferred<BaseEntity<NSectionsData>>

    /**
     * This path has no leading slash, so it resolves under the base URL's path.
     * getSectionPlayEntity uses the same endpoint with a leading slash and parses the response
     * into SectionPlayEntity instead of PlayInfo. If the base URL path is /x/, this call goes to
     * /x/api/v2/course/lesson/live, while getSectionPlayEntity goes to /api/v2/course/lesson/live
     * at the host root. With a base URL path of / they are the same request.
     */
    @GET("api/v2/course/lesson/live")
    fun getSectionPlayInfo(@Query("id") id: String): Deferred<BaseEntity<PlayInfo>>

    /**
     * 发布评论的路由
     */
    @POST("/api/v2/comment/publish")
    fun publishComment(@Body body: RequestBody?): Deferred<BaseEntity<Object>>

    /**
     * 获取评论详情
     */
    @GET("/api/v2/comment/session_detail")
    fun getSessionDetail(@Query("id") id: String): Deferred<BaseEntity<SectionComment>>

    /**
     * 获取某个课程的所有评论
     */
    @GET("/api/v2/comment/course_list")
    fun listCourseComments(@Query("courseId") id: String, @QueryMap options: Map<String, Any>): Deferred<BaseEntity<EvaluateEntity>>

    /**
     * 获取课节回放的详情
     */
    @GET("/api/v2/course/lesson/playback")
    @NonNull2
    fun getSectionPlayback(@Query("id") id: String): Deferred<BaseEntity<PlayEntity>>

    /**
     * 获取课节的直播信息
     */
    @GET("/api/courses/sections/{sectionId}/live_info")
    @NonNull2
    fun getSectionLiveInfo(@Path("sectionId") sectionId: String): Deferred<BaseEntity<PlayEntity>>

    /**
     * 获取底部的tab的渲染数据
     */
    @GET("/api/v2/layout/tabbar")
    @NonNull2
    fun getBottomTabs(@QueryMap params: Map<String, Any>): Deferred<BaseEntity<BottomTabFo>>

    /**
     * 获取课程预约的详情
     */
    @GET("/api/v2/course/reservation_detail")
    @NonNull2
    fun getReservationDetail(@Query("id") id: String): Deferred<BaseEntity<TryListenEntity>>


    /**
     * 获取直播课程的打卡日历
     */
    @GET("/api/markets/clocks/section")
    @NonNull2
    fun getSectionClocks(@QueryMap params: Map<String, Any>): Deferred<BaseEntity<ClocksEntity>>

    /**
     * 课程预约
     */
    @POST("/api/v2/course/reservation_create")
    fun createReservation(@Body body: RequestBody?): Deferred<BaseEntity<Any>>

    /**
     * 获取课程内部支付页面的信息
     */
    @GET("/api/v2/course/purchase_notice")
    fun getPurchaseNotice(@QueryMap options: HashMap<String, Any>): Deferred<BaseEntity<CoursePurchaseNoteVO>>

    /**
     * 获取图片上传的sts的token
     */
    @GET("/api/files/sts")
    fun getStsCredentials(@Header("XSC-TIMESTAMP") time: String, @Header("XSC-NONSTR") nonStr: String, @Header("XSC-SIGN") sign: String): Deferred<BaseEntity<InfoItem>>

    /**
     * 上传图片
     */
    @Multipart
    @POST("/api/files/uploadImg")
    fun uploadImage(@Part photo: MultipartBody.Part?, @PartMap params: Map<String, RequestBody>): Deferred<BaseEntity<UploadImageEntity>>

    @GET("/api/v2/system_config/detail?key=appShowGray")
    fun getAppGray(): Deferred<BaseEntity<AppGray>>

    /**
     * 获取直播课程的小讲问答列表
     */
    @GET("/api/v2/course/lesson/notice_list")
    @NonNull2
    fun getNoticeList(@QueryMap options: Map<String, Any>): Deferred<BaseEntity<AnsEntity>>

    /**
     * 下载相关的文件
     */
    @Streaming
    @GET
    @NonNull2
    fun downloadFile(@Url fileUrl: String): Deferred<ResponseBody>

    /**
     * 提交打卡记录
     */
    @POST("/api/markets/clocks/record")
    @NonNull2
    fun createClockRecord(@Body body: RequestBody?): Deferred<BaseEntity<Any>>

    /**
     * 获取录屏数据
     */
    @GET("/api/v2/course/lesson/record")
    @NonNull2
    fun getSectionRecord(@Query("id") id: String): Deferred<BaseEntity<RecordEntity>>


    /**
     * 分享课程
     */
    @POST("/api/v2/share/course")
    fun shareCourse(@Body body: RequestBody?): Deferred<BaseEntity<ShareLinkEntity>>

    // 获取分享链接
    @GET("/api/shares")
    fun getShares(@QueryMap params: HashMap<String, Any>): Deferred<BaseEntity<ShareLinkEntity>>

    /**
     * 获取推荐的课程
     */
    @GET("/api/v2/marketing/course_recommend_list")
    fun listMarketingRecommendCourses(@QueryMap params: Map<String, Any>): Deferred<BaseEntity<CourseEntity>>

    /**
     * 添加优惠卷
     */
    @POST("/api/v2/activity_coupon/create")
    fun addCoupon(@Body body: RequestBody?): Deferred<BaseEntity<Any>>

    /**
     * 创建活动预约
     */
    @POST("/api/v2/marketing/promotion_reservation_create")
    fun createPromotionReservation(@Query("id") id: String): Deferred<BaseEntity<Any>>

    /**
     * 获取弹窗网络图片的接口
     */
    @GET("/api/v2/advertisement/floating_entry")
    fun getFloatingAd(@QueryMap params: Map<String, Any>): Deferred<BaseEntity<PopAdEntity>>

    /**
     * 获取课程可用的优惠卷
     */
    @GET("/api/coupons/course/{courseId}")
    @NonNull2
    fun getCouponForCourse(@Path("courseId") courseId: String): Deferred<BaseEntity<MyCouponsEntity.ListBean.CouponBean>>

    /**
     * 获取课程简介的tab的内容
     */
    @GET("/api/v2/course/chapter/tags")
    @NonNull2
    fun getCourseChapterTags(@QueryMap params: Map<String, Any>): Deferred<BaseEntity<CourseChapter>>

    /**
     * 获取购买课程之后的权益信息
     */
    @GET("api/v2/course/display_entry")
    @NonNull2
    fun getCourseDisplayEntry(@Query("id") courseId: String): Deferred<BaseEntity<CourseServiceDisplays>>

    /**
     * 更新课程的隐藏状态
     */
    @PUT("/api/v2/course/hide_status_new")
    @NonNull2
    fun updateHideStatus(@Query("courseId") courseId: String, @Body @NonNull2 body: RequestBody): Deferred<BaseEntity<Any>>

    /**
     * 获取试听视频信息
     */
    @GET("/api/v2/course/lesson/live")
    @NonNull2
    fun getSectionPlayEntity(@Query("id") id: String): Deferred<BaseEntity<SectionPlayEntity>>

    /**
     * 获取课程剩余时间
     */
    @GET("/api/v2/course/remain_days")
    @NonNull2
    fun getRemainDays(@Query("id") id: String): Deferred<BaseEntity<RemainDaysEntity>>

    /**
     * 领取课程的优惠卷
     *
     * @param body 领取的时候的body
     */
    @POST("api/coupons/course/receive")
    @NonNull2
    fun receiveCourseCoupon(@Body body: RequestBody?): Deferred<BaseEntity<Any>>
}
