/*
 * Retrofit declarations for order-related endpoints: coupons, service packs, marketing details,
 * invitation-code checks, and preview, create and confirm steps for single, joint and deposit
 * orders. Every method returns a kotlinx Deferred of BaseEntity, so the Retrofit instance that
 * creates this interface needs a call adapter that yields Deferred. Paths starting with "/"
 * resolve from the host root, while the two activity_coupon paths without it resolve relative to
 * the base URL's path.
 */
package com.pellavia.yinji.new_ui.order

import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.CodeEntity
import com.pellavia.yinji.home.moudle.CouponsEntity
import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.home.moudle.SaleDescEntity
import com.pellavia.yinji.mine.moudle.OrderOkEntity
import com.pellavia.yinji.new_ui.order.order.data.JointCouponDataFo
import com.pellavia.yinji.new_ui.order.order.data.JointImgAdData
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface OrderApi {

    /**
     * 领取联合优惠券
     */
    @POST("api/v2/activity_coupon/joint_create")
    fun createActivityCouponJoint(
        @Body description: RequestBody?,
    ): Deferred<BaseEntity<Any>>

    /**
     * 获取活动优惠券信息
     */
    @GET("api/v2/activity_coupon/info")
    fun getActivityCouponInfo(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Deferred<BaseEntity<JointCouponDataFo>>

    /**
     * 服务包列表
     */
    @GET("/api/v2/service_pack/list")
    fun getServicePackList(@QueryMap map: Map<String, @JvmSuppressWildcards Any?>): Deferred<BaseEntity<ServicePacketBean>>

    /**
     * 拓展金预下单
     */
    @POST("/api/orders/courses/deposit_joint/preview/get")
    fun previewDepositJoint(@Body description: RequestBody?): Deferred<BaseEntity<PricePreviewEntity>>

    /**
     * 拓展金创建订单
     */
    @POST("/api/orders/courses/deposit_joint")
    fun depositJoint(@Body description: RequestBody?): Deferred<BaseEntity<LocalOrderEntity>>

    /**
     * 居间拓展金 确认下单
     */
    @POST("/api/orders/courses/expansion_gold_joint/confirm/get")
    fun confirmExpansionGoldJoint(@Body description: RequestBody?): Deferred<BaseEntity<OrderOkEntity>>

    /**
     * The id goes in the query string, so jointId "7" requests
     * /api/v2/marketing/joint_detail?id=7.
     */
    @GET("/api/v2/marketing/joint_detail")
    fun getJointDetail(@Query("id") jointId: String): Deferred<BaseEntity<SaleDescEntity>>

    /**
     * The payload is typed Any, so only the BaseEntity envelope is usable without casting.
     */
    @POST("/api/v2/order/course_related_cancel")
    fun cancelCourseRelated(@Body description: RequestBody?): Deferred<BaseEntity<Any>>

    /**
     * 产品实物保证金 产品创建订单
     */
    @POST("/api/orders/courses/deposit_product")
    fun createDepositProduct(@Body description: RequestBody?): Deferred<BaseEntity<LocalOrderEntity>>

    /**
     *  保证金 创建订单
     */
    @POST("/api/orders/courses/deposit_course")
    fun createDepositCourse(@Body description: RequestBody?): Deferred<BaseEntity<LocalOrderEntity>>

    /**
     * 可用优惠券列表
     */
    @POST("/api/v2/coupon/can_use_list")
    fun getUsableCoupons(@Body description: RequestBody?): Deferred<BaseEntity<CouponsEntity>>

    /**
     * 产品实物保证金 预下单
     */
    @POST("/api/orders/courses/deposit_product/preview/get")
    fun previewDepositProduct(@Body description: RequestBody?): Deferred<BaseEntity<PricePreviewEntity>>

    /**
     * 产品保证金 确认下单
     */
    @POST("/api/orders/courses/deposit_product/confirm/get")
    fun confirmDepositProduct(@Body description: RequestBody?): Deferred<BaseEntity<OrderOkEntity>>

    /**
     * The query key differs from the parameter name: jointId "7" yields ?marketJointId=7.
     */
    @GET("/api/v2/course/detail_image_list")
    fun getDetailImageList(
        @Query("marketJointId") jointId: String,
    ): Deferred<BaseEntity<JointImgAdData>>

    /**
     * 联合创建订单
     */
    @POST("/api/v2/order/joint_create")
    fun createJoint(@Body description: RequestBody?): Deferred<BaseEntity<LocalOrderEntity>>


    /**
     * Retrofit URL-encodes the path value, so a code containing "/" becomes %2F and stays a single
     * path segment.
     */
    @GET("/api/school/invitations/hasInvitationCode/{invitation}")
    fun getInvitationCodeStatus(@Path("invitation") invitation: String): Deferred<BaseEntity<CodeEntity>>


    /**
     * Price preview for deposit course orders, the counterpart of createDepositCourse, returning
     * the same PricePreviewEntity as the other previews.
     */
    @POST("/api/orders/courses/deposit_course/preview/get")
    fun previewDepositCourse(@Body description: RequestBody?): Deferred<BaseEntity<PricePreviewEntity>>

    /**
     * 确认订单（预下单）
     */
    @POST("/api/v2/order/joint_preview")
    fun previewJoint(@Body description: RequestBody?): Deferred<BaseEntity<PricePreviewEntity>>

    /**
     * 单个创建订单
     */
    @POST("/api/v2/order/single_create")
    fun createSingleOrder(@Body description: RequestBody?): Deferred<BaseEntity<LocalOrderEntity>>


    /**
     * 预下单
     */
    @POST("/api/v2/order/single_preview")
    fun previewSingle(@Body description: RequestBody?): Deferred<BaseEntity<PricePreviewEntity>>

    /**
     * 确认订单
     */
    @POST("/api/v2/order/single_confirm")
    fun confirmSingle(@Body description: RequestBody?): Deferred<BaseEntity<OrderOkEntity>>


    /**
     * 确认居间
     */
    @POST("/api/v2/order/joint_confirm")
    fun confirmJoint(@Body description: RequestBody?): Deferred<BaseEntity<OrderOkEntity>>

    /**
     * 保证金 课程确认下单
     */
    @POST("/api/orders/courses/deposit_product_course/confirm/get")
    fun confirmDepositProductCourse(@Body description: RequestBody?): Deferred<BaseEntity<OrderOkEntity>>

}
