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

import okhttp3.b0_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.e_2;

/**
 * Paths start with a slash, so Retrofit resolves them from the host root and drops any path in the
 * base URL.
 */
public interface ApiService {
    @POST("/api/v2/order/joint_create")
    e_2<BaseEntity<LocalOrderEntity>> createJointOrder(@Body b0_2 body);

    @POST("/api/v2/order/joint_preview")
    e_2<BaseEntity<PricePreviewEntity>> previewJointOrder(@Body b0_2 body);

    @POST("/api/logs/start")
    e_2<BaseEntity<Object>> uploadStartLog(@Body b0_2 body);

    /**
     * The whole address comes from url; a relative value resolves against the base URL, an
     * absolute one replaces it.
     */
    @POST
    e_2<BaseEntity<Object>> postUrl(@Url String url);

    @POST("/api/v2/order/joint_confirm")
    e_2<BaseEntity<OrderOkEntity>> confirmJointOrder(@Body b0_2 body);

    @POST("/api/v2/order/single_create")
    e_2<BaseEntity<LocalOrderEntity>> createSingleOrder(@Body b0_2 body);

    @POST("/api/v2/order/single_confirm")
    e_2<BaseEntity<OrderOkEntity>> confirmSingleOrder(@Body b0_2 body);

    /**
     * Each map entry becomes one query parameter; Retrofit rejects a null map, key or value.
     */
    @GET("/api/v2/marketing/course_recommend_list")
    e_2<BaseEntity<CourseEntity>> getRecommendCourses(
            @QueryMap Map<String, Object> body);

    @POST("/api/v2/course/reservation_create")
    e_2<BaseEntity<Object>> createReservation(@Body b0_2 body);

    @GET
    e_2<BaseEntity<CreditEntity>> getCredits(@Url String url);

    /**
     * Both arguments are required; the url alone decides which endpoint receives the body.
     */
    @POST
    e_2<BaseEntity<ServicePackageEntity>> postServicePackage(@Body b0_2 body,
                                                             @Url String url);

    @GET
    e_2<BaseEntity<SaleDescEntity>> getSaleDesc(@Url String url);

    @GET
    e_2<BaseEntity<Object>> getUrl(@Url String url);

    @GET("/api/v2/advertisement/list")
    e_2<BaseEntity<BannerAdEntity>> getBannerAds(
            @QueryMap Map<String, Object> body);

    @GET("/api/v2/course/category_list")
    e_2<BaseEntity<CategoryEntity>> getCategories();

    /**
     * Only this method and getRecommendProducts send this version header, with 8 here and 2 there.
     */
    @GET("/api/v2/advertisement/startup")
    @Headers("XSC-API-VERSION:8")
    e_2<BaseEntity<StartUpAdEntity>> getStartUpAds(
            @QueryMap Map<String, Object> body);

    @POST("/api/v2/order/pay_create")
    e_2<BaseEntity<ActualOrderEntity>> createPayOrder(@Body b0_2 body);

    @GET
    e_2<BaseEntity<CodeEntity>> getCode(@Url String url);

    @GET
    e_2<BaseEntity<TryListenEntity>> getTryListen(@Url String url);

    @GET("/api/v2/search/hot_query")
    e_2<BaseEntity<QueryRecommendEntity>> getHotQueries(
            @QueryMap Map<String, Object> body);

    @GET("/api/v2/advertisement/popup")
    e_2<BaseEntity<PopAdEntity>> getPopAds(@QueryMap Map<String, Object> body);

    @GET("/api/v2/logistics/default_address")
    e_2<BaseEntity<AddressEntity>> getDefaultAddress();

    @GET("/api/v2/search/hot_list")
    e_2<BaseEntity<HotsEntity.HotEntity>> getHotList();

    @GET
    e_2<BaseEntity<NewCourseDetailEntity>> getNewCourseDetail(@Url String url);

    @POST("/api/pushes/install")
    e_2<BaseEntity<Object>> reportInstall(@Body b0_2 body);

    @GET("/api/courses/products/recommend")
    @Headers("XSC-API-VERSION:2")
    e_2<BaseEntity<CourseEntity>> getRecommendProducts(@QueryMap Map<String, Object> body);

    @POST("/api/v2/order/single_preview")
    e_2<BaseEntity<PricePreviewEntity>> previewSingleOrder(@Body b0_2 body);

    /**
     * The only PUT here; like the other bare-url calls it sends no body.
     */
    @PUT
    e_2<BaseEntity<Object>> putUrl(@Url String url);

    @POST("/api/v2/order/course_related_cancel")
    e_2<BaseEntity<Object>> cancelCourseRelated(@Body b0_2 body);

    @GET("/api/markets/joints/group_rules")
    e_2<BaseEntity<JointGroupRuleBean>> getJointGroupRules(@QueryMap Map<String, Object> body);

    /**
     * Takes a HashMap, so a caller holding only a Map must copy it first.
     */
    @GET("/api/shares")
    e_2<BaseEntity<ShareLinkEntity>> getShareLink(@QueryMap HashMap<String, Object> map);

    @POST
    e_2<BaseEntity<Object>> postToUrl(@Url String url);

    @GET("/api/v2/search/query")
    e_2<BaseEntity<CourseEntity>> searchCourses(@QueryMap Map<String, Object> body);
}
