/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Retrofit builds the
 * implementation. Each method returns an RxJava Observable that yields the response decoded into a
 * BaseEntity wrapper around the typed payload. Fixed paths start with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any path the base URL carries. Methods
 * with an @Url argument let callers aim at any relative or absolute address. Bodies arrive as
 * prebuilt RequestBody objects, so the caller chooses serialisation and content type.
 */
package api2;

import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.home.moudle.CouponsEntity;
import com.pellavia.yinji.home.moudle.GiftEntity;
import com.pellavia.yinji.mine.moudle.CodeEntity;
import com.pellavia.yinji.mine.moudle.CoinOrderEntity;
import com.pellavia.yinji.mine.moudle.ExpendsEntity;
import com.pellavia.yinji.mine.moudle.ExpressEntity;
import com.pellavia.yinji.mine.moudle.GoodsEntity;
import com.pellavia.yinji.mine.moudle.GroupEntity;
import com.pellavia.yinji.mine.moudle.HasUnpaidEntity;
import com.pellavia.yinji.mine.moudle.IncomesEntity;
import com.pellavia.yinji.mine.moudle.ListenEntity;
import com.pellavia.yinji.mine.moudle.MyCouponsEntity;
import com.pellavia.yinji.mine.moudle.NewUserGiftEntity;
import com.pellavia.yinji.mine.moudle.OrderDetailEntity;
import com.pellavia.yinji.mine.moudle.OrderEntity;
import com.pellavia.yinji.mine.moudle.OssPresignedEntity;
import com.pellavia.yinji.mine.moudle.ScoresAlertEntity;
import com.pellavia.yinji.mine.moudle.ScoresEntity;
import com.pellavia.yinji.mine.moudle.SocialUserEntity;
import com.pellavia.yinji.mine.moudle.TicketCategoryEntity;
import com.pellavia.yinji.mine.moudle.TicketsEntity;
import com.pellavia.yinji.mine.moudle.UploadImageEntity;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.moudle.VertifyCodeEntity;
import com.pellavia.yinji.new_beans.aterialExpress.LogisticsData;
import com.pellavia.yinji.update.moudle.UpdataBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Every method returns rx.Observable, so the Retrofit instance that creates this interface needs
 * an RxJava 1 call adapter. The BaseEntity type argument is the model the converter decodes each
 * response body into.
 */
public interface ApiService {
    /**
     * 注册有礼
     */
    @GET("/api/v2/marketing/register_gift_list")
    Observable<BaseEntity<GiftEntity>> getRegisterGiftList();

    @PUT
    Observable<BaseEntity<Object>> putPayload(
            @Url String url,
            @Body RequestBody body
    );

    @GET("/api/v2/marketing/register_gift_manual_image")
    Observable<BaseEntity<NewUserGiftEntity>> getRegisterGiftImage();

    /**
     * The caller builds the whole body, media type included. The response payload stays untyped as
     * Object, so callers only read the wrapper's own fields.
     */
    @POST("/api/v2/marketing/register_gift_receive")
    Observable<BaseEntity<Object>> receiveRegisterGift(@Body RequestBody payload);

    //创建流量入口码
    @POST("/api/admissionTickets")
    Observable<BaseEntity<Object>> createAdmissionTicket(
            @Body RequestBody admissionTicketCode);

    /**
     * Multipart upload. The image part carries its own part name and filename, and each map entry
     * becomes an extra form part named by its key.
     */
    @Multipart
    @POST("/api/files/uploadImg")
    Observable<BaseEntity<UploadImageEntity>> uploadImage(
            @Part MultipartBody.Part image,
            @PartMap Map<String, RequestBody> map
    );
    //物流信息
    @GET("/api/v2/logistics/tracking")
    Observable<BaseEntity<LogisticsData>> getLogisticsTracking(@Query("id") String id);

    //修改密码
    @PUT("/api/v2/user/password_update")
    Observable<BaseEntity<Object>> updatePassword(
            @Body RequestBody updatePasswdPayload
    );

    //版本检测上报
    @POST("/api/v2/version/report")
    Observable<BaseEntity<UpdataBean>> reportVersion(
            @Body RequestBody versionPayload
    );

    //获取流量入口码
    @GET("/api/admissionTickets")
    Observable<BaseEntity<TicketsEntity>> getAdmissionTickets();

    //我的优惠券
    @GET("/api/v2/coupon/my_list")
    Observable<BaseEntity<MyCouponsEntity>> getMyCoupons(@QueryMap HashMap<String, Object> map);

    //新增地址
    @POST("/api/v2/logistics/address_create")
    Observable<BaseEntity<Object>> createAddress(
            @Body RequestBody createAddressPayload
    );

    //我的物流地址列表
    @GET("/api/v2/logistics/address_list")
    Observable<BaseEntity<Object>> getAddressList(@QueryMap HashMap<String, Object> map);

    /**
     * 获取积分列表
     */
    @GET("/api/scores")
    Observable<BaseEntity<ScoresEntity>> getScores(@QueryMap HashMap<String, Object> map);

    /**
     * Same shape as putPayload: a caller-built body sent with PUT to an address the caller
     * supplies.
     */
    @PUT
    Observable<BaseEntity<Object>> putContent(@Url String url, @Body RequestBody body);

    //激活
    @PUT("/api/markets/activates")
    Observable<BaseEntity<VertifyCodeEntity>> activateMarket(@Body RequestBody activatePayload);

    //获取提示信息
    @GET("/api/scores/incomes/live")
    Observable<BaseEntity<ScoresAlertEntity>> getLiveScoresAlert(@QueryMap HashMap<String, Object> map);

    /**
     * Paging and filter options come as a map, and each entry becomes a query parameter. Retrofit
     * rejects the call if the map holds a null key or value.
     */
    @GET("/api/scores/expends")
    Observable<BaseEntity<ExpendsEntity>> getExpends(@QueryMap HashMap<String, Object> map);

    /**
     * Takes the same kind of query map as getExpends, but decodes into IncomesEntity.
     */
    @GET("/api/scores/incomes")
    Observable<BaseEntity<IncomesEntity>> getIncomes(@QueryMap HashMap<String, Object> map);

    @GET("/api/goods")
    Observable<BaseEntity<GoodsEntity>> getGoods(@QueryMap HashMap<String, Object> map);

    /**
     * {id} is replaced with the URL-encoded id. A null id makes Retrofit throw before any request
     * is sent.
     */
    @GET("/api/goods/{id}")
    Observable<BaseEntity<CoinOrderEntity>> getGoodsOrder(@Path("id") String id);

    @POST("/api/goods/exchange")
    Observable<BaseEntity<Object>> exchangeGoods(@Body RequestBody exchangePayload);

    //我的试听
    @GET("/api/v2/course/my_try_list")
    Observable<BaseEntity<ListenEntity>> getMyTryList(@QueryMap HashMap<String, Object> map);

    @GET("/api/markets/activates/dynamicCode")
    Observable<BaseEntity<CodeEntity>> getDynamicCode();

    @GET("/api/v2/social_group/my_group")
    Observable<BaseEntity<GroupEntity>> getMySocialGroups(@QueryMap HashMap<String, Object> map);

    @GET("/api/v2/user/third_login_list")
    Observable<BaseEntity<SocialUserEntity>> getThirdLoginList();

    /**
     * The server's answer is decoded as the updated UserEntity, not as an untyped Object like most
     * other updates here.
     */
    @PUT("/api/v2/user/update")
    Observable<BaseEntity<UserEntity>> updateUser(@Body RequestBody updateUserPayload);

    /**
     * 使用绝对路径更新
     */
    @PUT
    Observable<BaseEntity<Object>> putEntity(@Url String url, @Body RequestBody putEntity);

    /**
     * 使用绝对路径删除
     */
    @DELETE
    Observable<BaseEntity<Object>> deleteUrl(@Url String url);

    @PUT
    Observable<BaseEntity<Object>> putUrl(@Url String url);

    /**
     * POST with an empty body to a caller-chosen address. Any parameters must already be encoded
     * in the URL string.
     */
    @POST
    Observable<BaseEntity<Object>> postUrl(@Url String url);

    /**
     * GET on an address the caller composes in full. The response decodes as OrderDetailEntity,
     * whatever path is passed.
     */
    @GET
    Observable<BaseEntity<OrderDetailEntity>> getOrderDetail(@Url String url);

    /**
     * my_detail
     */
    @GET("/api/v2/user/my_detail")
    Observable<BaseEntity<UserEntity>> getMyDetail();

    @POST("/api/v2/coupon/can_use_list")
    Observable<BaseEntity<CouponsEntity>> getUsableCoupons(@Body RequestBody canUserListPayload);

    @GET("/api/v2/order/my_unpaid_status")
    Observable<BaseEntity<HasUnpaidEntity>> getUnpaidStatus();

    /**
     * Same request as putUrl: a body-less PUT to the given address.
     */
    @PUT
    Observable<BaseEntity<Object>> putUrlRaw(@Url String url);

    /**
     * 生成兑换码
     */
    @POST("/api/v2/order/exchange_code_create")
    Observable<BaseEntity<Object>> createExchangeCode(@Body RequestBody payload);

    @GET("/api/v2/order/my_list")
    @Headers("XSC-API-VERSION:2")
    Observable<BaseEntity<OrderEntity>> getMyOrders(@QueryMap HashMap<String, Object> map);

    /**
     * The phone login, code login, social login and phone registration endpoints all decode the
     * response as UserEntity.
     */
    @POST("/api/v2/user/login_tel")
    Observable<BaseEntity<UserEntity>> loginByTel(@Body RequestBody loginByTellPayload);

    @POST("/api/v2/user/login_tel_code")
    Observable<BaseEntity<UserEntity>> loginByTelCode(@Body RequestBody loginByTellPayload);

    @POST("/api/v2/user/login_social")
    Observable<BaseEntity<UserEntity>> loginBySocial(@Body RequestBody loginSocialPayload);

    @POST("/api/v2/user/register_tel")
    Observable<BaseEntity<UserEntity>> registerByTel(@Body RequestBody registerTelPayload);

    /**
     * 社交账号注册
     */
    @POST("/api/v2/user/register_social")
    Observable<BaseEntity<UserEntity>> registerSocial(@Body RequestBody registerSocialPayload);

    /**
     * The three header values are supplied per call and sent under the named headers. Retrofit
     * omits a header whose value is null.
     */
    @POST("/api/v2/user/code_send_new")
    Observable<BaseEntity<Object>> sendVerifyCode(@Header(value = "XSC-TIMESTAMP") String timeSpan, @Header(value = "XSC-NONSTR") String uuid, @Header(value = "XSC-SIGN") String token, @Body RequestBody sendVerifyCodePayload);

    @POST("/api/v2/user/code_verify")
    Observable<BaseEntity<Object>> verifyCode(@Body RequestBody verifyCodePayload);

    /**
     * Decodes into the nested GroupEntity.ListBean type, not the full GroupEntity that
     * getMySocialGroups yields.
     */
    @GET
    Observable<BaseEntity<GroupEntity.ListBean>> getGroupList(@Url String url);

    /**
     * Accepts any Map, unlike the other query-map methods, which require a HashMap.
     */
    @GET("/api/v2/logistics/my_course_list")
    Observable<BaseEntity<ExpressEntity>> getMyCourseList(@QueryMap Map<String,Object> map);

    @GET("/api/admissionTickets/categorys")
    Observable<BaseEntity<TicketCategoryEntity>> getTicketCategories();

    /*
   * 换绑手机号
   * */
    @PUT("/api/v2/user/tel_update")
    Observable<BaseEntity<Object>> updateTel(@Body RequestBody updateTelPayload);

    /**
     * POST of a caller-built body. The response decodes as OssPresignedEntity.
     */
    @POST("/api/v2/oss/presigned")
    Observable<BaseEntity<OssPresignedEntity>> requestOssPresigned(@Body RequestBody payload);

    @PUT
    Observable<BaseEntity<Object>> putResource(@Url String url, @Body RequestBody payload);
}
