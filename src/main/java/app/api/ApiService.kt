package app.api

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
import com.pellavia.yinji.new_beans.CertificateEntity
import com.pellavia.yinji.new_beans.DrawCount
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
import com.pellavia.yinji.new_ui.teacher.data.TeacherInfo
import com.pellavia.yinji.video.moudle.AnsEntity
import com.pellavia.yinji.video.moudle.ClocksEntity
import com.pellavia.yinji.video.moudle.IsHaveExpressEntity
import com.pellavia.yinji.video.moudle.PlayEntity
import com.pellavia.yinji.video.moudle.RecordEntity
import com.pellavia.yinji.video.moudle.RemainDaysEntity

import app.sts.CloudCredentials

import java.util.HashMap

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

interface ApiService {
    /**
     * 获取底部菜单导航
     */
    @GET("/api/v2/layout/tabbar")
    fun getBottomTabs(@QueryMap map: Map<String, Any>): Deferred<BaseEntity<BottomTabFo?>>


    /**
     * 获取二维码
     */
    @GET("/api/v2/advertisement/qrcode")
    fun getQrCode(): Deferred<BaseEntity<QrCode?>>

    /**
     * 获取浮窗广告
     */
    @GET("/api/v2/advertisement/floating_entry")
    fun getFloatingAd(@QueryMap map: Map<String, Any>): Deferred<BaseEntity<PopAdEntity?>>

    /**
     * 获取课程推荐数据
     */
    @GET("/api/v2/marketing/course_recommend_list")
    fun getCourseRecommendList(
        @QueryMap map: Map<String, Any>
    ): Deferred<BaseEntity<CourseEntity?>>

    /**
     * 获取售卖商品详情数据
     */
    @GET("/api/v2/course/sell_detail")
    fun getCourseSellDetail(
        @Query(value = "id") courseId: String
    ): Deferred<BaseEntity<NewCourseDetailEntity?>>

    /**
     * 获取售卖中章节列表
     * @param courseId 课程id
     */
    @GET("/api/v2/course/sell_chapter_list")
    fun getSellChapterList(@Query(value = "id") courseId: String): Deferred<BaseEntity<NewChaptersEntity?>>

    /**
     * 获取售卖商品售卖信息
     * @param courseId 课程id
     */
    @GET("/api/v2/course/sell_info")
    fun getCourseSellInfo(@Query(value = "id") courseId: String): Deferred<BaseEntity<IsHaveExpressEntity?>>

    /**
     * 生成订单
     */
    @POST("/api/v2/order/single_create")
    fun createSingleOrder(@Body description: RequestBody?): Deferred<BaseEntity<LocalOrderEntity?>>

    /**
     * 获取课程的关联课程
     */
    @GET("/api/v2/marketing/course_recommend_list")
    fun getRecommendedCourses(@QueryMap map: Map<String, Any>): Deferred<BaseEntity<CourseEntity?>>

    /**
     * 根据课程id获取课程的评价列表
     */
    @GET("/api/v2/comment/course_list")
    fun getCourseComments(
        @Query(value = "courseId") courseId: String, @QueryMap map: Map<String, Any>
    ): Deferred<BaseEntity<EvaluateEntity?>>

    /**
     * 创建课程预约
     */
    @POST("/api/v2/course/reservation_create")
    fun createCourseReservation(@Body description: RequestBody?): Deferred<BaseEntity<Any?>>

    /**
     * 创建促销预约
     * @param courseId 课程id
     */
    @POST("/api/v2/marketing/promotion_reservation_create")
    fun createPromotionReservation(@Query(value = "id") courseId: String): Deferred<BaseEntity<Any?>>

    @GET("/api/v2/course/purchase_notice")
    fun getPurchaseNotice(@QueryMap map: HashMap<String, Any?>): Deferred<BaseEntity<CoursePurchaseNoteVO?>>

    /**
     * 发布评论
     */
    @POST("/api/v2/comment/publish")
    fun publishComment(@Body requestBody: RequestBody?): Deferred<BaseEntity<Any?>>

    /**
     * 获取分享内容
     */
    @POST("/api/v2/share/course")
    fun shareCourse(@Body description: RequestBody?): Deferred<BaseEntity<ShareLinkEntity?>>

    /**
     * @Description:上传图片
     */
    @Multipart
    @POST("/api/files/uploadImg")
    fun uploadImage(@Part photo: MultipartBody.Part?, @PartMap map: MutableMap<String?, RequestBody?>): Deferred<BaseEntity<UploadImageEntity?>>

    /**
     * 取消课程订单
     */
    @POST("/api/v2/order/course_related_cancel")
    fun cancelCourseOrder(@Body description: RequestBody?): Deferred<BaseEntity<Any?>>

    /**
     * 创建活动优惠券
     */
    @POST("/api/v2/activity_coupon/create")
    fun createActivityCoupon(@Body requestBody: RequestBody?): Deferred<BaseEntity<Any?>>

    /**
     * 根据课程id获取课程详情
     */
    @GET("/api/v2/course/detail")
    fun getCourseDetail(@Query(value = "id") courseId: String): Deferred<BaseEntity<NewCourseDetailEntity?>>

    /**
     * Only this method sends XSC-API-VERSION. It is fixed at 6 by a static header, which Retrofit
     * splits at the first colon into name and value. Changing the value changes the request, while
     * the response is still parsed as NChaptersEntity.
     */
    @GET("/api/v2/course/chapter_list")
    @Headers("XSC-API-VERSION:6")
    fun getCourseChapterList(
        @Query(value = "id") courseId: String
    ): Deferred<BaseEntity<NChaptersEntity?>>

    /**
     * 获取课时详情
     * @param sectionId 课时id
     */
    @GET("/api/v2/course/lesson/detail")
    fun getLessonDetail(@Query(value = "id") sectionId: String): Deferred<BaseEntity<NSectionsData?>>


    /**
     * 获取课时播放信息
     */
    @GET("/api/v2/course/lesson/live")
    fun getSectionPlayInfo(@Query(value = "id") sectionId: String): Deferred<BaseEntity<SectionPlayEntity?>>

    /**
     * 获取课时回放信息
     * @param sectionId 课时id
     */
    @GET("/api/v2/course/lesson/playback")
    fun getLessonPlayback(@Query(value = "id") sectionId: String): Deferred<BaseEntity<PlayEntity?>>

    /**
     * 获取直播链接信息
     * @param sectionId 课时id
     */
    @GET("api/v2/course/lesson/live")
    fun getLessonLiveInfo(@Query(value = "id") sectionId: String): Deferred<BaseEntity<PlayInfo?>>

    /**
     * 创建打卡记录
     */
    @POST("/api/markets/clocks/record")
    fun createClockRecord(@Body description: RequestBody?): Deferred<BaseEntity<Any?>>

    /**
     * 获取课时直播链接信息
     */
    @GET("/api/courses/sections/{sectionId}/live_info")
    fun getSectionLiveInfo(@Path(value = "sectionId") sectionId: String): Deferred<BaseEntity<PlayEntity?>>

    /**
     * 获取课时播放记录
     * @param sectionId 课时id
     */
    @GET("/api/v2/course/lesson/record")
    fun getLessonRecord(@Query(value = "id") sectionId: String): Deferred<BaseEntity<RecordEntity?>>

    /**
     * 获取评论会话详情
     */
    @GET("/api/v2/comment/session_detail")
    fun getCommentSessionDetail(@Query(value = "id") sessionId: String): Deferred<BaseEntity<SectionComment?>>

    /**
     * 获取课时公告列表
     */
    @GET("/api/v2/course/lesson/notice_list")
    fun getLessonNoticeList(@QueryMap map: Map<String, Any>): Deferred<BaseEntity<AnsEntity?>?>

    /**
     * 根据老师id获取老师详情
     * @param teacherId
     */
    @GET("api/v2/teacher/detail")
    fun getTeacherDetail(@Query(value = "id") teacherId: String): Deferred<BaseEntity<TeacherInfo?>?>


    /**
     * 根据老师id获取老师课程列表
     */
    @GET("api/v2/teacher/course_list")
    fun getTeacherCourses(@QueryMap map: Map<String, Any>): Deferred<BaseEntity<CourseEntity?>?>

    /**
     * 获取课程老师评论列表
     */
    @GET("api/v2/teacher/comment_list")
    fun getTeacherComments(@QueryMap map: Map<String, Any>): Deferred<BaseEntity<EvaluateEntity?>?>

    /**
     * 获取试听课程预约结果
     * @param courseId 课程id
     */
    @GET("/api/v2/course/reservation_detail")
    fun getReservationDetail(@Query(value = "id") courseId: String): Deferred<BaseEntity<TryListenEntity?>?>

    /**
     * 获取用户的分组的列表
     */
    @GET("/api/v2/social_group/course_group")
    fun getCourseGroup(@Query(value = "courseId") courseId: String)
    : Deferred<BaseEntity<GroupEntity.ListBean?>>

    /**
     * 获取课程的优惠券
     * @param courseId
     */
    @GET("/api/coupons/course/{courseId}")
    fun getCourseCoupon(@Path(value = "courseId") courseId: String): Deferred<BaseEntity<MyCouponsEntity.ListBean.CouponBean?>?>

    /**
     * 领取优惠券
     */
    @POST("api/coupons/course/receive")
    fun receiveCoupon(@Body description: RequestBody?): Deferred<BaseEntity<Any?>>

    /**
     * 获取课程优惠的赠品
     */
    @GET("/api/v2/marketing/purchase_course_gift_list")
    fun getPurchaseGiftList(@QueryMap map: HashMap<String, Any?>)
    : Deferred<BaseEntity<ItemReceiveDiscountFo?>>

    /**
     * 获取课程各个进度的有效时间
     * @param courseId 课程id
     */
    @GET("/api/v2/course/remain_days")
    fun getRemainDays(@Query(value = "id") courseId: String): Deferred<BaseEntity<RemainDaysEntity?>>

    /**
     * 获取课程拼团商品
     */
    @GET("api/v2/marketing/assemble_event_list")
    fun getAssembleEvents(@QueryMap map: Map<String, Any>)
    : Deferred<BaseEntity<ItemAssembleDataEntity?>>

    /**
     * 获取用户我的详情
     */
    @GET("/api/v2/user/my_detail")
    fun getMyDetail(): Deferred<BaseEntity<UserEntity?>>

    /**
     * 获取课时打卡信息
     */
    @GET("/api/markets/clocks/section")
    fun getClocksBySection(@QueryMap map: Map<String, Any>)
    : Deferred<BaseEntity<ClocksEntity?>>

    /**
     * 获取分享链接
     */
    @GET("/api/shares")
    fun getShareLinks(@QueryMap map: HashMap<String, Any>): Deferred<BaseEntity<ShareLinkEntity?>>

    /**
     * 获取抽奖次数
     */
    @GET("/api/lotteries/order_draw/count")
    fun getDrawCount(): Deferred<BaseEntity<DrawCount?>>

    /**
     * 申请课程证书
     * @param courseId 课程id
     */
    @POST("api/courses/certificates/records/{courseId}/apply")
    fun applyCertificate(
        @Path(value = "courseId") courseId: String
    ): Deferred<BaseEntity<CertificateEntity?>>

    /**
     * Both the envelope and its data are declared nullable, so callers must handle a null
     * BaseEntity as well as null data. Map values are sent via toString().
     */
    @GET("/api/v2/course/chapter/tags")
    fun getCourseChapterTags(@QueryMap map: MutableMap<String, Any>): Deferred<BaseEntity<CourseChapter?>?>

    /**
     * 获取课程服务展示入口
     */
    @GET("api/v2/course/display_entry")
    fun getCourseDisplayEntry(@Query("id") courseId: String): Deferred<BaseEntity<CourseServiceDisplays?>>

    @GET("/api/files/sts")
    fun getStsCredentials(
        @Header("XSC-TIMESTAMP") time: String, @Header("XSC-NONSTR") nonstr: String, @Header(
            "XSC-SIGN"
        ) sign: String
    ): Deferred<BaseEntity<CloudCredentials>>

    @GET("/api/v2/system_config/detail?key=appShowGray")
    fun getAppGray(): Deferred<BaseEntity<AppGray?>>

    /**
     * 文件下载
     * @param url
     */
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Deferred<ResponseBody?>

    /**
     * 更新课程隐藏状态
     */
    @PUT("/api/v2/course/hide_status_new")
    fun updateCourseHideStatus(@Query("courseId") courseId: String, @Body requestBody: RequestBody)
    : Deferred<BaseEntity<Any?>>
}
