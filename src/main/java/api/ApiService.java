/*
 * Declares the app's HTTP endpoints for Retrofit to implement. Each method maps one server route,
 * together with its query map, path part or request body, to a call whose response is converted
 * into BaseEntity wrapping that route's payload type; downloadFile is the only exception and
 * yields the raw ResponseBody. Two call styles sit side by side: the rx.Observable methods need an
 * RxJava 1 call adapter registered on the same Retrofit instance as the Deferred adapter. Request
 * bodies arrive as ready-made OkHttp RequestBody values, so callers choose the encoding and media
 * type. Several routes are declared twice, once per style, including course_recommend_list,
 * course_related_cancel and /api/shares, so changing one route may mean editing both methods.
 */
package api;

import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.ActualOrderEntity;
import com.pellavia.yinji.home.moudle.BannerAdEntity;
import com.pellavia.yinji.home.moudle.CategoryEntity;
import com.pellavia.yinji.home.moudle.CodeEntity;
import com.pellavia.yinji.home.moudle.CourseEntity;
import com.pellavia.yinji.home.moudle.CreditEntity;
import com.pellavia.yinji.home.moudle.HotsEntity;
import com.pellavia.yinji.home.moudle.JointGroupRuleBean;
import com.pellavia.yinji.home.moudle.LocalOrderEntity;
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity;
import com.pellavia.yinji.home.moudle.PopAdEntity;
import com.pellavia.yinji.home.moudle.PricePreviewEntity;
import com.pellavia.yinji.home.moudle.QueryRecommendEntity;
import com.pellavia.yinji.home.moudle.SaleDescEntity;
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
import com.pellavia.yinji.video.moudle.AnsEntity;
import com.pellavia.yinji.video.moudle.ClocksEntity;
import com.pellavia.yinji.video.moudle.IsHaveExpressEntity;
import com.pellavia.yinji.video.moudle.PlayEntity;
import com.pellavia.yinji.video.moudle.RecordEntity;
import com.pellavia.yinji.video.moudle.RemainDaysEntity;
import androidx.annotation.NonNull;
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
 * Paths start with a slash, so Retrofit resolves them from the host root and drops any path in the
 * base URL.
 *
 * Retrofit endpoint definitions for the app's server API. The Deferred methods need a
 * Retrofit instance with a coroutine call adapter that produces Deferred, or those calls fail
 * when invoked. Paths that start with a slash resolve from the host root and ignore any path
 * segment in the base URL. Paths without one, such as assemble_event_list, display_entry and
 * coupons/course/receive, resolve under the base URL's path. Keep that difference in mind when
 * moving the base URL.
 */
public interface ApiService {
    @POST("/api/v2/order/joint_create")
    Observable<BaseEntity<LocalOrderEntity>> createJointOrder(@Body RequestBody body);

    /**
     * Shares its response type PricePreviewEntity with previewSingleOrder, so changing that class
     * affects both preview routes.
     */
    @POST("/api/v2/order/joint_preview")
    Observable<BaseEntity<PricePreviewEntity>> previewJointOrder(@Body RequestBody body);

    /**
     * The payload is typed Object, so no route-specific response fields are bound; callers can use
     * only what BaseEntity itself exposes.
     */
    @POST("/api/logs/start")
    Observable<BaseEntity<Object>> uploadStartLog(@Body RequestBody body);

    @POST
    Observable<BaseEntity<Object>> postUrl(@Url String url);

    /**
     * Joint and single confirm both return OrderOkEntity; the order data itself comes only from
     * the caller-built body.
     */
    @POST("/api/v2/order/joint_confirm")
    Observable<BaseEntity<OrderOkEntity>> confirmJointOrder(@Body RequestBody body);


    /**
     * Single-course counterpart of confirmJointOrder, with the same response type and body
     * handling.
     */
    @POST("/api/v2/order/single_confirm")
    Observable<BaseEntity<OrderOkEntity>> confirmSingleOrder(@Body RequestBody body);

    /**
     * Each map entry becomes one query parameter, with its value written through toString. A null
     * key or value makes Retrofit throw IllegalArgumentException when it builds the request.
     * listRecommendCourses and listMarketingRecommendCourses call this same route in the Deferred
     * style.
     */
    @GET("/api/v2/marketing/course_recommend_list")
    Observable<BaseEntity<CourseEntity>> getRecommendCourses(
            @QueryMap Map<String, Object> body);


    @GET
    Observable<BaseEntity<CreditEntity>> getCredits(@Url String url);

    @POST
    Observable<BaseEntity<ServicePackageEntity>> postServicePackage(@Body RequestBody body,
                                                             @Url String url);

    @GET
    Observable<BaseEntity<SaleDescEntity>> getSaleDesc(@Url String url);

    /**
     * Generic GET whose payload is typed Object; use it only when the caller needs nothing beyond
     * BaseEntity's own fields.
     */
    @GET
    Observable<BaseEntity<Object>> getUrl(@Url String url);

    /**
     * Query map values must not be null; leave a key out instead of mapping it to null.
     */
    @GET("/api/v2/advertisement/list")
    Observable<BaseEntity<BannerAdEntity>> getBannerAds(
            @QueryMap Map<String, Object> body);

    /**
     * Sends no parameters, so the request is the same on every call apart from headers added by
     * the OkHttp client.
     */
    @GET("/api/v2/course/category_list")
    Observable<BaseEntity<CategoryEntity>> getCategories();

    /**
     * Adds a fixed XSC-API-VERSION header with value 8. Only three methods here send this header,
     * with values 8, 2 and 6; the rest send none from this interface.
     */
    @GET("/api/v2/advertisement/startup")
    @Headers("XSC-API-VERSION:8")
    Observable<BaseEntity<StartUpAdEntity>> getStartUpAds(
            @QueryMap Map<String, Object> body);

    /**
     * Returns ActualOrderEntity rather than the LocalOrderEntity of the create routes, so the
     * caller handles a different payload here.
     */
    @POST("/api/v2/order/pay_create")
    Observable<BaseEntity<ActualOrderEntity>> createPayOrder(@Body RequestBody body);

    @GET
    Observable<BaseEntity<CodeEntity>> getCode(@Url String url);

    /**
     * getReservationDetail converts its Deferred response into this same TryListenEntity type.
     */
    @GET
    Observable<BaseEntity<TryListenEntity>> getTryListen(@Url String url);

    @GET("/api/v2/search/hot_query")
    Observable<BaseEntity<QueryRecommendEntity>> getHotQueries(
            @QueryMap Map<String, Object> body);

    /**
     * getFloatingAd maps a different route into the same PopAdEntity type.
     */
    @GET("/api/v2/advertisement/popup")
    Observable<BaseEntity<PopAdEntity>> getPopAds(@QueryMap Map<String, Object> body);

    @GET("/api/v2/logistics/default_address")
    Observable<BaseEntity<AddressEntity>> getDefaultAddress();

    /**
     * The payload type is the nested HotEntity, not HotsEntity itself.
     */
    @GET("/api/v2/search/hot_list")
    Observable<BaseEntity<HotsEntity.HotEntity>> getHotList();

    /**
     * getSellDetail and getCourseDetail convert their responses into this same
     * NewCourseDetailEntity.
     */
    @GET
    Observable<BaseEntity<NewCourseDetailEntity>> getNewCourseDetail(@Url String url);

    /**
     * The response payload is typed Object, so only the outcome carried by BaseEntity matters to
     * callers.
     */
    @POST("/api/pushes/install")
    Observable<BaseEntity<Object>> reportInstall(@Body RequestBody body);

    /**
     * Sends XSC-API-VERSION 2 and returns CourseEntity, the same type used by the v2 recommend and
     * search routes.
     */
    @GET("/api/courses/products/recommend")
    @Headers("XSC-API-VERSION:2")
    Observable<BaseEntity<CourseEntity>> getRecommendProducts(@QueryMap Map<String, Object> body);

    @POST("/api/v2/order/single_preview")
    Observable<BaseEntity<PricePreviewEntity>> previewSingleOrder(@Body RequestBody body);

    @PUT
    Observable<BaseEntity<Object>> putUrl(@Url String url);

    /**
     * cancelCourseOrder posts to this same route in the Deferred style.
     */
    @POST("/api/v2/order/course_related_cancel")
    Observable<BaseEntity<Object>> cancelCourseRelated(@Body RequestBody body);

    @GET("/api/markets/joints/group_rules")
    Observable<BaseEntity<JointGroupRuleBean>> getJointGroupRules(@QueryMap Map<String, Object> body);

    /**
     * The parameter is typed HashMap, not Map, so callers must pass a HashMap; getShares uses the
     * same route and parameter type.
     */
    @GET("/api/shares")
    Observable<BaseEntity<ShareLinkEntity>> getShareLink(@QueryMap HashMap<String, Object> map);

    /**
     * Same request shape as postUrl: an empty POST body sent to a caller-supplied address.
     */
    @POST
    Observable<BaseEntity<Object>> postToUrl(@Url String url);

    /**
     * Search results come back as CourseEntity, the type the recommend routes also use.
     */
    @GET("/api/v2/search/query")
    Observable<BaseEntity<CourseEntity>> searchCourses(@QueryMap Map<String, Object> body);

    /**
     * 获取用户最新信息
     */
    @GET("/api/v2/user/my_detail")
    Deferred<BaseEntity<UserEntity>> getMyDetail();

    /**
     * 获取课程对应的小组
     */
    @GET("/api/v2/social_group/course_group")
    @NonNull
    Deferred<BaseEntity<GroupEntity.ListBean>> getCourseGroup(@Query("courseId") String courseId);

    /**
     * 获取课程落地页信息
     */
    @GET("/api/v2/course/sell_detail")
    @NonNull
    Deferred<BaseEntity<NewCourseDetailEntity>> getSellDetail(@Query("id") String courseId);

    /**
     * 获取课程的售卖信息
     */
    @GET("/api/v2/course/sell_info")
    @NonNull
    Deferred<BaseEntity<IsHaveExpressEntity>> getSellInfo(@Query("id") String id);

    /**
     * 获取课程详情
     */
    @GET("/api/v2/course/detail")
    @NonNull
    Deferred<BaseEntity<NewCourseDetailEntity>> getCourseDetail(@Query("id") String id);

    /**
     * 获取参团课程列表
     */
    @GET("api/v2/marketing/assemble_event_list")
    @NonNull
    Deferred<BaseEntity<ItemAssembleDataEntity>> getAssembleEvents(@QueryMap Map<String, Object> params);

    /**
     * 获取二维码的内容
     */
    @GET("/api/v2/advertisement/qrcode")
    @NonNull
    Deferred<BaseEntity<QrCode>> getQrCode();

    /**
     * 获取购课多购多送信息
     */
    @GET("/api/v2/marketing/purchase_course_gift_list")
    @NonNull
    Deferred<BaseEntity<ItemReceiveDiscountFo>> getGiftList(@QueryMap HashMap<String, Object> options);

    /**
     * 获取课程售卖页的章节列表
     */
    @GET("/api/v2/course/sell_chapter_list")
    @NonNull
    Deferred<BaseEntity<NewChaptersEntity>> getSellChapterList(@Query("id") String id);

    /**
     * 取消订单
     */
    @POST("/api/v2/order/course_related_cancel")
    @NonNull
    Deferred<BaseEntity<Object>> cancelCourseOrder(@Body RequestBody body);

    /**
     * Deferred-style create for single orders, while createJointOrder stays on Observable; both
     * return LocalOrderEntity.
     */
    @POST("/api/v2/order/single_create")
    @NonNull
    Deferred<BaseEntity<LocalOrderEntity>> createSingleOrder(@Body RequestBody body);

    /**
     * 获取推荐的课程
     */
    @GET("/api/v2/marketing/course_recommend_list")
    @NonNull
    Deferred<BaseEntity<CourseEntity>> listRecommendCourses(@QueryMap Map<String, Object> options);

    // 获取课程的章节列表
    @GET("/api/v2/course/chapter_list")
    @NonNull
    @Headers("XSC-API-VERSION:6")
    Deferred<BaseEntity<NChaptersEntity>> getChapterList(@Query("id") String id);

    /**
     * 获取课节的详细信息
     */
    @GET("/api/v2/course/lesson/detail")
    Deferred<BaseEntity<NSectionsData>> getSectionDetail(@Query("id") String id);

    /**
     * This path has no leading slash, so it resolves under the base URL's path, while
     * getSectionPlayEntity uses the slash form of the same route. The two reach different URLs
     * when the base URL has a path segment. The response becomes PlayInfo, not SectionPlayEntity.
     */
    @GET("api/v2/course/lesson/live")
    Deferred<BaseEntity<PlayInfo>> getSectionPlayInfo(@Query("id") String id);

    /**
     * 发布评论的路由
     */
    @POST("/api/v2/comment/publish")
    Deferred<BaseEntity<Object>> publishComment(@Body RequestBody body);

    /**
     * 获取评论详情
     */
    @GET("/api/v2/comment/session_detail")
    Deferred<BaseEntity<SectionComment>> getSessionDetail(@Query("id") String id);

    /**
     * 获取某个课程的所有评论
     */
    @GET("/api/v2/comment/course_list")
    Deferred<BaseEntity<EvaluateEntity>> listCourseComments(@Query("courseId") String id, @QueryMap Map<String, Object> options);

    /**
     * 获取课节回放的详情
     */
    @GET("/api/v2/course/lesson/playback")
    @NonNull
    Deferred<BaseEntity<PlayEntity>> getSectionPlayback(@Query("id") String id);

    /**
     * 获取课节的直播信息
     */
    @GET("/api/courses/sections/{sectionId}/live_info")
    @NonNull
    Deferred<BaseEntity<PlayEntity>> getSectionLiveInfo(@Path("sectionId") String sectionId);

    /**
     * 获取底部的tab的渲染数据
     */
    @GET("/api/v2/layout/tabbar")
    @NonNull
    Deferred<BaseEntity<BottomTabFo>> getBottomTabs(@QueryMap Map<String, Object> params);

    /**
     * 获取课程预约的详情
     */
    @GET("/api/v2/course/reservation_detail")
    @NonNull
    Deferred<BaseEntity<TryListenEntity>> getReservationDetail(@Query("id") String id);

    /**
     * 获取直播课程的打卡日历
     */
    @GET("/api/markets/clocks/section")
    @NonNull
    Deferred<BaseEntity<ClocksEntity>> getSectionClocks(@QueryMap Map<String, Object> params);

    /**
     * 课程预约
     */
    @POST("/api/v2/course/reservation_create")
    Deferred<BaseEntity<Object>> createReservation(@Body RequestBody body);

    /**
     * 获取课程内部支付页面的信息
     */
    @GET("/api/v2/course/purchase_notice")
    Deferred<BaseEntity<CoursePurchaseNoteVO>> getPurchaseNotice(@QueryMap HashMap<String, Object> options);

    /**
     * 获取图片上传的sts的token
     */
    @GET("/api/files/sts")
    Deferred<BaseEntity<InfoItem>> getStsCredentials(@Header("XSC-TIMESTAMP") String time, @Header("XSC-NONSTR") String nonStr, @Header("XSC-SIGN") String sign);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/api/files/uploadImg")
    Deferred<BaseEntity<UploadImageEntity>> uploadImage(@Part MultipartBody.Part photo, @PartMap Map<String, RequestBody> params);

    @GET("/api/v2/system_config/detail?key=appShowGray")
    Deferred<BaseEntity<AppGray>> getAppGray();

    /**
     * 获取直播课程的小讲问答列表
     */
    @GET("/api/v2/course/lesson/notice_list")
    @NonNull
    Deferred<BaseEntity<AnsEntity>> getNoticeList(@QueryMap Map<String, Object> options);

    /**
     * 下载相关的文件
     */
    @Streaming
    @GET
    @NonNull
    Deferred<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 提交打卡记录
     */
    @POST("/api/markets/clocks/record")
    @NonNull
    Deferred<BaseEntity<Object>> createClockRecord(@Body RequestBody body);

    /**
     * 获取录屏数据
     */
    @GET("/api/v2/course/lesson/record")
    @NonNull
    Deferred<BaseEntity<RecordEntity>> getSectionRecord(@Query("id") String id);

    /**
     * 分享课程
     */
    @POST("/api/v2/share/course")
    Deferred<BaseEntity<ShareLinkEntity>> shareCourse(@Body RequestBody body);

    // 获取分享链接
    @GET("/api/shares")
    Deferred<BaseEntity<ShareLinkEntity>> getShares(@QueryMap HashMap<String, Object> params);

    /**
     * 获取推荐的课程
     */
    @GET("/api/v2/marketing/course_recommend_list")
    Deferred<BaseEntity<CourseEntity>> listMarketingRecommendCourses(@QueryMap Map<String, Object> params);

    /**
     * 添加优惠卷
     */
    @POST("/api/v2/activity_coupon/create")
    Deferred<BaseEntity<Object>> addCoupon(@Body RequestBody body);

    /**
     * 创建活动预约
     */
    @POST("/api/v2/marketing/promotion_reservation_create")
    Deferred<BaseEntity<Object>> createPromotionReservation(@Query("id") String id);

    /**
     * 获取弹窗网络图片的接口
     */
    @GET("/api/v2/advertisement/floating_entry")
    Deferred<BaseEntity<PopAdEntity>> getFloatingAd(@QueryMap Map<String, Object> params);

    /**
     * 获取课程可用的优惠卷
     */
    @GET("/api/coupons/course/{courseId}")
    @NonNull
    Deferred<BaseEntity<MyCouponsEntity.ListBean.CouponBean>> getCouponForCourse(@Path("courseId") String courseId);

    /**
     * 获取课程简介的tab的内容
     */
    @GET("/api/v2/course/chapter/tags")
    @NonNull
    Deferred<BaseEntity<CourseChapter>> getCourseChapterTags(@QueryMap Map<String, Object> params);

    /**
     * 获取购买课程之后的权益信息
     */
    @GET("api/v2/course/display_entry")
    @NonNull
    Deferred<BaseEntity<CourseServiceDisplays>> getCourseDisplayEntry(@Query("id") String courseId);

    /**
     * 更新课程的隐藏状态
     */
    @PUT("/api/v2/course/hide_status_new")
    @NonNull
    Deferred<BaseEntity<Object>> updateHideStatus(@Query("courseId") String courseId, @Body @NonNull RequestBody body);

    /**
     * 获取试听视频信息
     */
    @GET("/api/v2/course/lesson/live")
    @NonNull
    Deferred<BaseEntity<SectionPlayEntity>> getSectionPlayEntity(@Query("id") String id);

    /**
     * 获取课程剩余时间
     */
    @GET("/api/v2/course/remain_days")
    @NonNull
    Deferred<BaseEntity<RemainDaysEntity>> getRemainDays(@Query("id") String id);

    /**
     * 领取课程的优惠卷
     *
     * @param body 领取的时候的body
     */
    @POST("api/coupons/course/receive")
    @NonNull
    Deferred<BaseEntity<Object>> receiveCourseCoupon(@Body RequestBody body);
}
