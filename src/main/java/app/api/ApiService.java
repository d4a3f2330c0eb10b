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
 * Paths that start with a slash resolve from the host root and drop any path on the base URL.
 */
public interface ApiService {

    /**
     * Retrofit rejects a null key or a null value in the query map.
     */
    @GET("/api/shares")
    e_2<BaseEntity<ShareLinkEntity>> getShareLinks(@QueryMap HashMap<String, Object> params);

    /**
     * Only this call sends API version header 8; the recommend call sends 2.
     */
    @GET("/api/v2/advertisement/startup")
    @Headers("XSC-API-VERSION:8")
    e_2<BaseEntity<StartUpAdEntity>> getStartUpAds(@QueryMap Map<String, Object> params);

    @GET("/api/v2/advertisement/list")
    e_2<BaseEntity<BannerAdEntity>> getBannerAds(@QueryMap Map<String, Object> params);

    @GET("/api/v2/advertisement/popup")
    e_2<BaseEntity<PopAdEntity>> getPopAds(@QueryMap Map<String, Object> params);

    /**
     * Preview, create and confirm come in single and joint pairs that share body and result types.
     */
    @POST("/api/v2/order/single_preview")
    e_2<BaseEntity<PricePreviewEntity>> previewSingleOrder(@Body b0_2 body);

    @POST("/api/v2/order/joint_preview")
    e_2<BaseEntity<PricePreviewEntity>> previewJointOrder(@Body b0_2 body);

    @POST("/api/v2/order/single_create")
    e_2<BaseEntity<LocalOrderEntity>> createSingleOrder(@Body b0_2 body);

    @POST("/api/v2/order/joint_create")
    e_2<BaseEntity<LocalOrderEntity>> createJointOrder(@Body b0_2 body);

    @POST("/api/v2/order/single_confirm")
    e_2<BaseEntity<OrderOkEntity>> confirmSingleOrder(@Body b0_2 body);

    @POST("/api/v2/order/joint_confirm")
    e_2<BaseEntity<OrderOkEntity>> confirmJointOrder(@Body b0_2 body);

    @POST("/api/v2/order/pay_create")
    e_2<BaseEntity<ActualOrderEntity>> createPayOrder(@Body b0_2 body);

    @GET("/api/v2/logistics/default_address")
    e_2<BaseEntity<AddressEntity>> getDefaultAddress();

    @GET("/api/v2/course/category_list")
    e_2<BaseEntity<CategoryEntity>> getCategories();

    @GET("/api/courses/products/recommend")
    @Headers("XSC-API-VERSION:2")
    e_2<BaseEntity<CourseEntity>> getRecommendedCourses(@QueryMap Map<String, Object> params);

    /**
     * There is no fixed path here, so the caller must supply the whole target URL.
     */
    @GET
    e_2<BaseEntity<TryListenEntity>> getTryListen(@Url String url);

    @GET
    e_2<BaseEntity<CodeEntity>> getCode(@Url String url);

    @GET
    e_2<BaseEntity<CreditEntity>> getCredits(@Url String url);

    @POST("/api/v2/order/course_related_cancel")
    e_2<BaseEntity<Object>> cancelCourseRelatedOrder(@Body b0_2 body);

    @GET("/api/v2/marketing/course_recommend_list")
    e_2<BaseEntity<CourseEntity>> getCourseRecommendList(@QueryMap Map<String, Object> params);

    @POST("/api/v2/course/reservation_create")
    e_2<BaseEntity<Object>> createCourseReservation(@Body b0_2 body);

    @GET("/api/v2/search/query")
    e_2<BaseEntity<CourseEntity>> searchCourses(@QueryMap Map<String, Object> query);

    @GET("/api/v2/search/hot_query")
    e_2<BaseEntity<QueryRecommendEntity>> getHotQueries(@QueryMap Map<String, Object> params);

    /**
     * Takes no query parameters, unlike the hot-query call above.
     */
    @GET("/api/v2/search/hot_list")
    e_2<BaseEntity<HotsEntity.HotEntity>> getHotList();

    @POST("/api/pushes/install")
    e_2<BaseEntity<Object>> postPushInstall(@Body b0_2 body);

    /**
     * The payload is left untyped as Object.
     */
    @GET
    e_2<BaseEntity<Object>> getFromUrl(@Url String url);

    @GET
    e_2<BaseEntity<NewCourseDetailEntity>> getNewCourseDetail(@Url String url);

    @POST("/api/logs/start")
    e_2<BaseEntity<Object>> uploadLog(@Body b0_2 body);

    @POST
    e_2<BaseEntity<Object>> postToUrlNoBody(@Url String url);

    @POST
    e_2<BaseEntity<Object>> postToUrl(@Url String url);

    /**
     * Unlike the other URL posts, this one sends a body and has a typed result.
     */
    @POST
    e_2<BaseEntity<ServicePackageEntity>> postToUrlWithBody(@Body b0_2 body, @Url String url);

    /**
     * PUT with no body, so everything the server needs goes in the URL.
     */
    @PUT
    e_2<BaseEntity<Object>> putUrl(@Url String url);
}
