/*
 * Declares the Retrofit HTTP endpoints the app calls for ads, search, orders, course and lesson
 * data, comments, coupons, uploads, downloads and system config. The earlier methods return RxJava
 * 1 Observables and the later ones return coroutine Deferred values, so the Retrofit instance that
 * creates this interface needs a call adapter for each kind. Every response is decoded into a
 * BaseEntity wrapper around the payload type, except downloadFile, which returns the raw
 * ResponseBody. Paths that start with a slash resolve against the host root of the base URL, paths
 * without one resolve against the base URL's own path, and @Url methods take whatever URL the
 * caller passes.
 */
package app.api;

import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.ActualOrderEntity;
import com.pellavia.yinji.home.moudle.BannerAdEntity;
import com.pellavia.yinji.home.moudle.CategoryEntity;
import com.pellavia.yinji.home.moudle.CodeEntity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.home.moudle.CreditEntity;
import com.pellavia.yinji.home.moudle.HotsEntity;
import com.pellavia.yinji.home.moudle.LocalOrderEntity;
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity;
import com.pellavia.yinji.home.moudle.PopAdEntity;
import com.pellavia.yinji.home.moudle.PricePreviewEntity;
import com.pellavia.yinji.home.moudle.QueryRecommendEntity;
import com.pellavia.yinji.home.moudle.ServicePackageEntity;
import com.pellavia.yinji.home.moudle.StartUpAdEntity;
import com.pellavia.yinji.home.moudle.TryListenEntity;
import com.pellavia.yinji.mine.moudle.AddressEntity;
import com.pellavia.yinji.mine.moudle.OrderOkEntity;
import com.pellavia.yinji.mine.moudle.ShareLinkEntity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import com.pellavia.yinji.home.moudle.EvaluateEntity;
import com.pellavia.yinji.mine.moudle.GroupEntity;
import com.pellavia.yinji.mine.moudle.MyCouponsEntity;
import com.pellavia.yinji.mine.moudle.UploadImageEntity;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.new_beans.AppGray;
import com.pellavia.yinji.new_beans.BottomTabFo;
import com.pellavia.yinji.new_beans.CertificateEntity;
import com.pellavia.yinji.new_beans.DrawCount;
import com.pellavia.yinji.new_beans.NChaptersEntity;
import com.pellavia.yinji.new_beans.NSectionsData;
import com.pellavia.yinji.new_beans.PlayInfo;
import com.pellavia.yinji.new_beans.QrCode;
import com.pellavia.yinji.new_beans.SectionComment;
import com.pellavia.yinji.new_beans.SectionPlayEntity;
import com.pellavia.yinji.new_beans.knowledge.CourseChapter;
import com.pellavia.yinji.new_beans.knowledge.CourseServiceDisplays;
import com.pellavia.yinji.new_ui.course_detail.data.CoursePurchaseNoteVO;
import com.pellavia.yinji.new_ui.course_detail.data.ItemAssembleDataEntity;
import com.pellavia.yinji.new_ui.course_detail.data.ItemReceiveDiscountFo;
import com.pellavia.yinji.new_ui.course_detail.data.NewChaptersEntity;
import com.pellavia.yinji.new_ui.teacher.data.TeacherInfo;
import com.pellavia.yinji.video.moudle.AnsEntity;
import com.pellavia.yinji.video.moudle.ClocksEntity;
import com.pellavia.yinji.video.moudle.IsHaveExpressEntity;
import com.pellavia.yinji.video.moudle.PlayEntity;
import com.pellavia.yinji.video.moudle.RecordEntity;
import com.pellavia.yinji.video.moudle.RemainDaysEntity;
import model.InfoItem;
import kotlinx.coroutines.Deferred;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * Retrofit implements this interface with a dynamic proxy and parses each method's annotations the
 * first time that method is called, so a malformed declaration fails at that call rather than when
 * the service is created.
 */
public interface ApiService {

    /**
     * Requires a concrete HashMap rather than any Map; each entry becomes a query parameter, and
     * Retrofit throws before sending if any value in the map is null.
     */
    @GET("/api/shares")
    Observable<BaseEntity<ShareLinkEntity>> getShareLinks(@QueryMap HashMap<String, Object> params);

    /**
     * The static annotation adds the header XSC-API-VERSION: 8 to every call of this method; the
     * other ad calls send no version header.
     */
    @GET("/api/v2/advertisement/startup")
    @Headers("XSC-API-VERSION:8")
    Observable<BaseEntity<StartUpAdEntity>> getStartUpAds(@QueryMap Map<String, Object> params);

    /**
     * Shares the advertisement path family with the startup and popup calls, and the whole
     * parameter map goes into the query string.
     */
    @GET("/api/v2/advertisement/list")
    Observable<BaseEntity<BannerAdEntity>> getBannerAds(@QueryMap Map<String, Object> params);

    /**
     * The same PopAdEntity payload type is decoded again by getFloatingAd further down, which uses
     * the floating_entry path instead.
     */
    @GET("/api/v2/advertisement/popup")
    Observable<BaseEntity<PopAdEntity>> getPopAds(@QueryMap Map<String, Object> params);

    /**
     * Order bodies arrive as prebuilt RequestBody objects, so no converter touches them and the
     * caller alone decides their content and media type.
     */
    @POST("/api/v2/order/single_preview")
    Observable<BaseEntity<PricePreviewEntity>> previewSingleOrder(@Body RequestBody body);

    /**
     * Decodes to the same PricePreviewEntity as the single preview; only the path differs.
     */
    @POST("/api/v2/order/joint_preview")
    Observable<BaseEntity<PricePreviewEntity>> previewJointOrder(@Body RequestBody body);

    /**
     * Returns LocalOrderEntity, a different payload type from the ActualOrderEntity that
     * createPayOrder returns.
     */
    @POST("/api/v2/order/single_create")
    Observable<BaseEntity<LocalOrderEntity>> createSingleOrder(@Body RequestBody body);

    @POST("/api/v2/order/joint_create")
    Observable<BaseEntity<LocalOrderEntity>> createJointOrder(@Body RequestBody body);

    /**
     * Both confirm endpoints, single and joint, decode their result as OrderOkEntity.
     */
    @POST("/api/v2/order/single_confirm")
    Observable<BaseEntity<OrderOkEntity>> confirmSingleOrder(@Body RequestBody body);

    @POST("/api/v2/order/joint_confirm")
    Observable<BaseEntity<OrderOkEntity>> confirmJointOrder(@Body RequestBody body);

    /**
     * The pay step has its own payload type, ActualOrderEntity, which is separate from the order
     * entities returned by the create and confirm calls.
     */
    @POST("/api/v2/order/pay_create")
    Observable<BaseEntity<ActualOrderEntity>> createPayOrder(@Body RequestBody body);

    /**
     * Takes no arguments, so the request consists only of the path plus the headers the client
     * itself adds.
     */
    @GET("/api/v2/logistics/default_address")
    Observable<BaseEntity<AddressEntity>> getDefaultAddress();

    @GET("/api/v2/course/category_list")
    Observable<BaseEntity<CategoryEntity>> getCategories();

    /**
     * Sends XSC-API-VERSION: 2, and this path has no v2 segment, unlike most endpoints here.
     */
    @GET("/api/courses/products/recommend")
    @Headers("XSC-API-VERSION:2")
    Observable<BaseEntity<CourseEntity>> getRecommendedCourses(@QueryMap Map<String, Object> params);

    @GET
    Observable<BaseEntity<TryListenEntity>> getTryListen(@Url String url);

    /**
     * Uses the same dynamic-URL pattern as getTryListen, but decodes the response as CodeEntity.
     */
    @GET
    Observable<BaseEntity<CodeEntity>> getCode(@Url String url);

    /**
     * Another dynamic-URL GET, this one decoding the response as CreditEntity.
     */
    @GET
    Observable<BaseEntity<CreditEntity>> getCredits(@Url String url);

    /**
     * Hits the same path as the Deferred method cancelCourseOrder further down; the two differ
     * only in the asynchronous type they return.
     */
    @POST("/api/v2/order/course_related_cancel")
    Observable<BaseEntity<Object>> cancelCourseRelatedOrder(@Body RequestBody body);

    @GET("/api/v2/marketing/course_recommend_list")
    Observable<BaseEntity<CourseEntity>> getCourseRecommendList(@QueryMap Map<String, Object> params);

    @POST("/api/v2/course/reservation_create")
    Observable<BaseEntity<Object>> createCourseReservation(@Body RequestBody body);

    /**
     * The map is named query here, but Retrofit sends it as ordinary query parameters, just like
     * the params maps elsewhere.
     */
    @GET("/api/v2/search/query")
    Observable<BaseEntity<CourseEntity>> searchCourses(@QueryMap Map<String, Object> query);

    @GET("/api/v2/search/hot_query")
    Observable<BaseEntity<QueryRecommendEntity>> getHotQueries(@QueryMap Map<String, Object> params);

    /**
     * The payload type is the nested HotsEntity.HotEntity, not HotsEntity itself.
     */
    @GET("/api/v2/search/hot_list")
    Observable<BaseEntity<HotsEntity.HotEntity>> getHotList();

    @POST("/api/pushes/install")
    Observable<BaseEntity<Object>> postPushInstall(@Body RequestBody body);

    /**
     * The data is declared as Object, so only the BaseEntity wrapper has a usable static type and
     * callers must cast anything they read from the data.
     */
    @GET
    Observable<BaseEntity<Object>> getFromUrl(@Url String url);

    /**
     * Dynamic-URL counterpart of getCourseDetail; both decode the response into
     * NewCourseDetailEntity.
     */
    @GET
    Observable<BaseEntity<NewCourseDetailEntity>> getNewCourseDetail(@Url String url);

    @POST("/api/logs/start")
    Observable<BaseEntity<Object>> uploadLog(@Body RequestBody body);

    @POST
    Observable<BaseEntity<Object>> postToUrlNoBody(@Url String url);

    /**
     * Has the same signature as postToUrlNoBody, so either one issues a bodiless POST to the URL
     * the caller passes.
     */
    @POST
    Observable<BaseEntity<Object>> postToUrl(@Url String url);

    /**
     * Despite the generic name, the response data is always decoded as ServicePackageEntity,
     * whatever URL the caller passes.
     */
    @POST
    Observable<BaseEntity<ServicePackageEntity>> postToUrlWithBody(@Body RequestBody body, @Url String url);

    /**
     * A PUT with no body parameter and an Object payload, so only the wrapper's fields are typed.
     */
    @PUT
    Observable<BaseEntity<Object>> putUrl(@Url String url);

    /**
     * 获取底部菜单导航
     */
    @GET("/api/v2/layout/tabbar")
    Deferred<BaseEntity<BottomTabFo>> getBottomTabs(@QueryMap Map<String, Object> map);

    /**
     * 获取二维码
     */
    @GET("/api/v2/advertisement/qrcode")
    Deferred<BaseEntity<QrCode>> getQrCode();

    /**
     * 获取浮窗广告
     */
    @GET("/api/v2/advertisement/floating_entry")
    Deferred<BaseEntity<PopAdEntity>> getFloatingAd(@QueryMap Map<String, Object> map);

    /**
     * 获取售卖商品详情数据
     */
    @GET("/api/v2/course/sell_detail")
    Deferred<BaseEntity<NewCourseDetailEntity>> getCourseSellDetail(@Query(value = "id") String courseId);

    /**
     * 获取售卖中章节列表
     * @param courseId 课程id
     */
    @GET("/api/v2/course/sell_chapter_list")
    Deferred<BaseEntity<NewChaptersEntity>> getSellChapterList(@Query(value = "id") String courseId);

    /**
     * 获取售卖商品售卖信息
     * @param courseId 课程id
     */
    @GET("/api/v2/course/sell_info")
    Deferred<BaseEntity<IsHaveExpressEntity>> getCourseSellInfo(@Query(value = "id") String courseId);

    /**
     * 根据课程id获取课程的评价列表
     */
    @GET("/api/v2/comment/course_list")
    Deferred<BaseEntity<EvaluateEntity>> getCourseComments(@Query(value = "courseId") String courseId, @QueryMap Map<String, Object> map);

    /**
     * 创建促销预约
     * @param courseId 课程id
     */
    @POST("/api/v2/marketing/promotion_reservation_create")
    Deferred<BaseEntity<Object>> createPromotionReservation(@Query(value = "id") String courseId);

    /**
     * Requires a concrete HashMap, and every entry in it becomes a query parameter of the purchase
     * notice request.
     */
    @GET("/api/v2/course/purchase_notice")
    Deferred<BaseEntity<CoursePurchaseNoteVO>> getPurchaseNotice(@QueryMap HashMap<String, Object> map);

    /**
     * 发布评论
     */
    @POST("/api/v2/comment/publish")
    Deferred<BaseEntity<Object>> publishComment(@Body RequestBody requestBody);

    /**
     * 获取分享内容
     */
    @POST("/api/v2/share/course")
    Deferred<BaseEntity<ShareLinkEntity>> shareCourse(@Body RequestBody description);

    /**
     * @Description:上传图片
     */
    @Multipart
    @POST("/api/files/uploadImg")
    Deferred<BaseEntity<UploadImageEntity>> uploadImage(@Part MultipartBody.Part photo, @PartMap Map<String, RequestBody> map);

    /**
     * 取消课程订单
     */
    @POST("/api/v2/order/course_related_cancel")
    Deferred<BaseEntity<Object>> cancelCourseOrder(@Body RequestBody description);

    /**
     * 创建活动优惠券
     */
    @POST("/api/v2/activity_coupon/create")
    Deferred<BaseEntity<Object>> createActivityCoupon(@Body RequestBody requestBody);

    /**
     * 根据课程id获取课程详情
     */
    @GET("/api/v2/course/detail")
    Deferred<BaseEntity<NewCourseDetailEntity>> getCourseDetail(@Query(value = "id") String courseId);

    /**
     * Sends XSC-API-VERSION: 6 and decodes into NChaptersEntity, whereas getSellChapterList
     * decodes into NewChaptersEntity.
     */
    @GET("/api/v2/course/chapter_list")
    @Headers("XSC-API-VERSION:6")
    Deferred<BaseEntity<NChaptersEntity>> getCourseChapterList(@Query(value = "id") String courseId);

    /**
     * 获取课时详情
     * @param sectionId 课时id
     */
    @GET("/api/v2/course/lesson/detail")
    Deferred<BaseEntity<NSectionsData>> getLessonDetail(@Query(value = "id") String sectionId);

    /**
     * 获取课时播放信息
     */
    @GET("/api/v2/course/lesson/live")
    Deferred<BaseEntity<SectionPlayEntity>> getSectionPlayInfo(@Query(value = "id") String sectionId);

    /**
     * 获取课时回放信息
     * @param sectionId 课时id
     */
    @GET("/api/v2/course/lesson/playback")
    Deferred<BaseEntity<PlayEntity>> getLessonPlayback(@Query(value = "id") String sectionId);

    /**
     * 获取直播链接信息
     * @param sectionId 课时id
     */
    @GET("api/v2/course/lesson/live")
    Deferred<BaseEntity<PlayInfo>> getLessonLiveInfo(@Query(value = "id") String sectionId);

    /**
     * 创建打卡记录
     */
    @POST("/api/markets/clocks/record")
    Deferred<BaseEntity<Object>> createClockRecord(@Body RequestBody description);

    /**
     * 获取课时直播链接信息
     */
    @GET("/api/courses/sections/{sectionId}/live_info")
    Deferred<BaseEntity<PlayEntity>> getSectionLiveInfo(@Path(value = "sectionId") String sectionId);

    /**
     * 获取课时播放记录
     * @param sectionId 课时id
     */
    @GET("/api/v2/course/lesson/record")
    Deferred<BaseEntity<RecordEntity>> getLessonRecord(@Query(value = "id") String sectionId);

    /**
     * 获取评论会话详情
     */
    @GET("/api/v2/comment/session_detail")
    Deferred<BaseEntity<SectionComment>> getCommentSessionDetail(@Query(value = "id") String sessionId);

    /**
     * 获取课时公告列表
     */
    @GET("/api/v2/course/lesson/notice_list")
    Deferred<BaseEntity<AnsEntity>> getLessonNoticeList(@QueryMap Map<String, Object> map);

    /**
     * 根据老师id获取老师详情
     * @param teacherId
     */
    @GET("api/v2/teacher/detail")
    Deferred<BaseEntity<TeacherInfo>> getTeacherDetail(@Query(value = "id") String teacherId);

    /**
     * 根据老师id获取老师课程列表
     */
    @GET("api/v2/teacher/course_list")
    Deferred<BaseEntity<CourseEntity>> getTeacherCourses(@QueryMap Map<String, Object> map);

    /**
     * 获取课程老师评论列表
     */
    @GET("api/v2/teacher/comment_list")
    Deferred<BaseEntity<EvaluateEntity>> getTeacherComments(@QueryMap Map<String, Object> map);

    /**
     * 获取试听课程预约结果
     * @param courseId 课程id
     */
    @GET("/api/v2/course/reservation_detail")
    Deferred<BaseEntity<TryListenEntity>> getReservationDetail(@Query(value = "id") String courseId);

    /**
     * 获取用户的分组的列表
     */
    @GET("/api/v2/social_group/course_group")
    Deferred<BaseEntity<GroupEntity.ListBean>> getCourseGroup(@Query(value = "courseId") String courseId);

    /**
     * 获取课程的优惠券
     * @param courseId
     */
    @GET("/api/coupons/course/{courseId}")
    Deferred<BaseEntity<MyCouponsEntity.ListBean.CouponBean>> getCourseCoupon(@Path(value = "courseId") String courseId);

    /**
     * 领取优惠券
     */
    @POST("api/coupons/course/receive")
    Deferred<BaseEntity<Object>> receiveCoupon(@Body RequestBody description);

    /**
     * 获取课程优惠的赠品
     */
    @GET("/api/v2/marketing/purchase_course_gift_list")
    Deferred<BaseEntity<ItemReceiveDiscountFo>> getPurchaseGiftList(@QueryMap HashMap<String, Object> map);

    /**
     * 获取课程各个进度的有效时间
     * @param courseId 课程id
     */
    @GET("/api/v2/course/remain_days")
    Deferred<BaseEntity<RemainDaysEntity>> getRemainDays(@Query(value = "id") String courseId);

    /**
     * 获取课程拼团商品
     */
    @GET("api/v2/marketing/assemble_event_list")
    Deferred<BaseEntity<ItemAssembleDataEntity>> getAssembleEvents(@QueryMap Map<String, Object> map);

    /**
     * 获取用户我的详情
     */
    @GET("/api/v2/user/my_detail")
    Deferred<BaseEntity<UserEntity>> getMyDetail();

    /**
     * 获取课时打卡信息
     */
    @GET("/api/markets/clocks/section")
    Deferred<BaseEntity<ClocksEntity>> getClocksBySection(@QueryMap Map<String, Object> map);

    /**
     * 获取分享链接
     */
    @GET("/api/shares")
    Deferred<BaseEntity<ShareLinkEntity>> getShareLinksAsync(@QueryMap HashMap<String, Object> map);

    /**
     * 获取抽奖次数
     */
    @GET("/api/lotteries/order_draw/count")
    Deferred<BaseEntity<DrawCount>> getDrawCount();

    /**
     * 申请课程证书
     * @param courseId 课程id
     */
    @POST("api/courses/certificates/records/{courseId}/apply")
    Deferred<BaseEntity<CertificateEntity>> applyCertificate(@Path(value = "courseId") String courseId);

    /**
     * Every map entry is sent as a query parameter of the chapter tags request, and a null value
     * makes Retrofit throw before the request is sent.
     */
    @GET("/api/v2/course/chapter/tags")
    Deferred<BaseEntity<CourseChapter>> getCourseChapterTags(@QueryMap Map<String, Object> map);

    /**
     * 获取课程服务展示入口
     */
    @GET("api/v2/course/display_entry")
    Deferred<BaseEntity<CourseServiceDisplays>> getCourseDisplayEntry(@Query("id") String courseId);

    @GET("/api/files/sts")
    Deferred<BaseEntity<InfoItem>> getStsCredentials(@Header("XSC-TIMESTAMP") String time, @Header("XSC-NONSTR") String nonstr, @Header( "XSC-SIGN" ) String sign);

    /**
     * The key parameter is written into the path string itself, so this method takes no arguments
     * and always asks for the same config entry.
     */
    @GET("/api/v2/system_config/detail?key=appShowGray")
    Deferred<BaseEntity<AppGray>> getAppGray();

    /**
     * 文件下载
     * @param url
     */
    @Streaming
    @GET
    Deferred<ResponseBody> downloadFile(@Url String url);

    /**
     * 更新课程隐藏状态
     */
    @PUT("/api/v2/course/hide_status_new")
    Deferred<BaseEntity<Object>> updateCourseHideStatus(@Query("courseId") String courseId, @Body RequestBody requestBody);
}
