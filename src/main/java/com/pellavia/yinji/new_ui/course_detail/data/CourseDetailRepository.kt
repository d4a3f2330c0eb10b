/*
 * Wraps the course-detail calls of ApiService in cold Kotlin flows of Result, plus one Paging 3
 * stream for evaluations. Most methods share one two-step shape. First they await the service call
 * inside a try, and if it throws they emit Result.Failure and stop. Otherwise they unwrap the
 * BaseEntity and emit either Result.Success or a Failure holding an ApiException built from the
 * response code and message. Each flow body runs on Dispatchers.IO through flowOn, and because the
 * flows are cold the request is sent again every time a flow is collected.
 */
package com.pellavia.yinji.new_ui.course_detail.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.ApiService
import com.pellavia.yinji.global.moudle.BaseEntity
import com.pellavia.yinji.home.moudle.EvaluateEntity
import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.home.moudle.TryListenEntity
import com.pellavia.yinji.http.ApiException
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.mine.moudle.MyCouponsEntity
import com.pellavia.yinji.mine.moudle.ShareLinkEntity
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.video.moudle.PlayEntity
import com.pellavia.yinji.video.moudle.RecordEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

/**
 * The class keeps no mutable state. fetchCourseEvas passes this repository itself to the paging
 * source factory.
 */
class CourseDetailRepository @Inject constructor(
    val service: ApiService,
)  {

    companion object {
        /**
         * Page size for later evaluation loads; the first load asks for only 10 items, set by
         * initialLoadSize in fetchCourseEvas.
         */
        private const val PAGE_SIZE: Int = 20
        /**
         * Prefetch distance: the pager asks for the next page once the list is scrolled to within
         * 5 items of the loaded end.
         */
        private const val PRE_SIZE: Int = 5
    }


    /**
     *  获取课详情
     */
    fun fetchCourseDetail(courseId: String) : Flow<Result<NewCourseDetailEntity?>> {
        // Emits one Result per collection. It is a Failure when the request throws, when
        // unwrapping throws, or when the response is not successful; otherwise it is a Success
        // with the unwrapped detail, which the declared type allows to be null.
        return flow<Result<NewCourseDetailEntity?>>{
            // Declared without a value so the first try can assign it. Returning from that try's
            // catch means the second block only runs once response is assigned.
            val response: BaseEntity<NewCourseDetailEntity>
            try {
                response=service.getSellDetail(courseId).await()
            } catch (e: Exception) {
                emit(Result.Failure(e))
                return@flow
            }
            try {
                // The payload is read before isSuccess is checked. An exception from getObjectData
                // is therefore emitted as that exception's Failure, even when the server also
                // reported a failure.
                val data=response.getObjectData(NewCourseDetailEntity::class.java)
                if(!response.isSuccess){
                    // A server-side failure becomes an ApiException with the response code and
                    // message, so collectors can tell it apart from exceptions thrown by await.
                    emit(Result.Failure(ApiException(response.code, response.message)))
                }else{
                    emit(Result.Success(data))
                }

            } catch (e:Exception){
                // Catches errors from unwrapping; the flow then ends without a Success.
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }


//    章节列表
    fun fetchCourseChapter(courseId: String) : Flow<Result<NewChaptersEntity?>> {
        // Same request-then-unwrap flow as fetchCourseDetail, here for the chapter list of the
        // given course, unwrapped as NewChaptersEntity.
        return flow<Result<NewChaptersEntity?>> {
            val response: BaseEntity<NewChaptersEntity>
            try {
                response=service.getSellChapterList(courseId).await()
            } catch (e: Exception) {
                emit(Result.Failure(e))
                return@flow
            }
            try {
                val data=response.getObjectData(NewChaptersEntity::class.java)
                if(!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code, response.message)))
                }else{
                    emit(Result.Success(data))
                }

            } catch (e:Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 订阅
     */
    fun subscribeCourse(promotionId: String) : Flow<Result<Boolean>> {
        // Success carries the constant true rather than a payload, because the body is typed as
        // Any and never unwrapped. The failure cases match fetchCourseDetail.
        return flow<Result<Boolean>> {
            val response: BaseEntity<Any>
            try {
                response=service.createPromotionReservation(promotionId).await()
            }catch (e : Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                if(!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code, response.message)))
                }else{
                    emit(Result.Success(true))
                }
            } catch (e:Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 预约试听
     */
    fun bespeakListen(courseId: String,initiative:Boolean) : Flow<Result<Any?>> {
        // Builds the JSON body from a two-entry map. Success emits Success(null) because no
        // payload is read.
        return flow<Result<Any?>> {
            val response: BaseEntity<Any>
            try {
                // initiative goes with the courseId in the reservation body.
                response=service.createReservation(JsonRequestBodies.jsonBodyFromMap(hashMapOf("courseId" to courseId, "initiative" to initiative))).await()
            }catch (e : Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                if(!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code, response.message)))
                }else{
                    emit(Result.Success(null))
                }
            } catch (e:Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取预约详情
     */
    fun fetchListener(courseId: String) : Flow<Result<TryListenEntity?>>{
        // The course id goes straight to getReservationDetail with no request body built. The
        // unwrapped TryListenEntity is emitted with the same failure handling as
        // fetchCourseDetail.
        return flow<Result<TryListenEntity>> {
            val response : BaseEntity<TryListenEntity>
            try {
                response=service.getReservationDetail(courseId).await()
            }catch (e: Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                val data=response.getObjectData(TryListenEntity::class.java)
                if (!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code,response.message)))
                }else{
                    emit(Result.Success(data))
                }
            }catch (e : Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 取消预约
     */
    fun cancelAll(courseIds: List<String>) : Flow<Result<Any?>> {
        // All ids go in a single request under the key courseIds, so an empty list still sends one
        // request. Success yields Success(null).
        return flow<Result<Any?>> {
            val response: BaseEntity<Any>
            try {
                response=service.cancelCourseOrder(JsonRequestBodies.jsonBodyFromMap(hashMapOf("courseIds" to courseIds))).await()
            }catch (e : Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                if(!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code, response.message)))
                }else{
                    emit(Result.Success(null))
                }
            } catch (e:Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 评价分页
     */
    fun fetchCourseEvas(courseId:String, map: HashMap<String, Any>): Flow<PagingData<EvaluateEntity.ListBean>> {
        // Builds a new Pager on every call. Paging calls the factory for each new PagingSource
        // generation, such as after a refresh, and the factory receives the query map, this
        // repository and courseId. With these settings the first load is 10 items, later loads are
        // 20, and unloaded rows get no placeholders.
        return Pager(
                PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = PRE_SIZE, enablePlaceholders = false, initialLoadSize = 10),
                pagingSourceFactory = CourseEvaPagingSourceFactory(map, this, courseId)
        ).flow
    }

    /**
     * 获取分享链接
     */
    fun fetchShareInfo(map: HashMap<String, Any>) : Flow<Result<ShareLinkEntity?>> {
        return flow<Result<ShareLinkEntity?>> {
            val response: BaseEntity<ShareLinkEntity>
            try {
                // The JSON body is built inside the first try, so an exception while turning the
                // map into a body is emitted as a Failure, like a failed request.
                val params = JsonRequestBodies.jsonBodyFromMap(map)
                response=service.shareCourse(params).await()
            }catch (e :Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                val data=response.getObjectData(ShareLinkEntity::class.java)
                if(!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code,response.message)))
                }else{
                    emit(Result.Success(data))
                }
            } catch (e:java.lang.Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取回放参数
     */
    fun fetchPlayBackParam(sectionId:String): Flow<Result<PlayEntity?>> {
        // Playback parameters for one section, unwrapped as PlayEntity, with the same one-Result
        // pattern as fetchCourseDetail.
        return flow<Result<PlayEntity?>> {
            val response: BaseEntity<PlayEntity>
            try {
                 response=service.getSectionPlayback(sectionId).await()
            }catch (e:Exception) {
                emit(Result.Failure(e))
                return@flow
            }
            try {
                val data=response.getObjectData(PlayEntity::class.java)
                if(!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code, response.message)))
                }else{
                    emit(Result.Success(data))
                }
            } catch (e: Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取直播参数
     */
    fun fetchLiveParam(sectionId:String): Flow<Result<PlayEntity?>> {
        // Live parameters share the PlayEntity payload type with playback but come from
        // getSectionLiveInfo instead of getSectionPlayback.
        return flow<Result<PlayEntity?>> {
            val response: BaseEntity<PlayEntity>
            try {
                response=service.getSectionLiveInfo(sectionId).await()
            }catch (e:Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                val data=response.getObjectData(PlayEntity::class.java)
                if (!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code, response.message)))
                }else{
                    emit(Result.Success(data))
                }
            }catch (e : Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取录播参数
     */
    fun fetchRecordParam(sectionId:String): Flow<Result<RecordEntity?>> {
        // Recorded-lesson parameters for one section, unwrapped as RecordEntity.
        return flow<Result<RecordEntity?>> {
            val response: BaseEntity<RecordEntity>
            try {
                response=service.getSectionRecord(sectionId).await()
            }catch (e:Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                val data=response.getObjectData(RecordEntity::class.java)
                if (!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code, response.message)))
                }else{
                    emit(Result.Success(data))
                }
            }catch (e : Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 获取多人拼团列表
     */
    fun fetchOtherAssembleList(map: HashMap<String, Any>) : Flow<Result<List<ItemAssembleDataVo>?>> {
        // The map goes to getAssembleEvents as is, not as a JSON body. The response is unwrapped
        // as an ItemAssembleDataEntity, but only its list reaches the collector.
        return flow<Result<List<ItemAssembleDataVo>?>> {
            val response: BaseEntity<ItemAssembleDataEntity>
            try {
                response=service.getAssembleEvents(map).await()
            }catch (e :Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                val data=response.getObjectData(ItemAssembleDataEntity::class.java)
                if(!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code,response.message)))
                }else{
                    // Reading list happens inside the try, so an exception here is also emitted as
                    // a Failure.
                    emit(Result.Success(data.list))
                }
            } catch (e:java.lang.Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }


    /**
     * 优惠券领取
     */
    fun getCouponAsync(map: HashMap<String, Any>) : Flow<Result<Any?>>{
        // The map is sent as a JSON body to addCoupon. Success carries null because the payload is
        // never read.
        return flow {
            val response : BaseEntity<Any>
            try {
                val params = JsonRequestBodies.jsonBodyFromMap(map)
                response=service.addCoupon(params).await()
            }catch (e : Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                if (!response.isSuccess){
                    // This is the only method in the class that shows a toast: the response
                    // message is shown before the Failure is emitted, so a caller that also
                    // reports errors would show it twice.
                    ToastUtil.showToast(response.message)
                    emit(Result.Failure(ApiException(response.code, response.message)))
                }else{
                    emit(Result.Success(null))
                }
            } catch (e : Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 查询课详优惠券
     */
    fun queryCourseDetailCouponAsync(courseId: String) : Flow<Result<List<MyCouponsEntity.ListBean.CouponBean>>>{
        // Unwraps with getArrayData, so Success carries a list of CouponBean rather than a single
        // object. The declared type makes that list non-null.
        return flow {
            val response : BaseEntity<MyCouponsEntity.ListBean.CouponBean>
            try {
                response=service.getCouponForCourse(courseId).await()
            }catch (e : Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                val data=response.getArrayData(MyCouponsEntity.ListBean.CouponBean::class.java)
                if (!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code,response.message)))
                }else{
                    emit(Result.Success(data))
                }
            } catch (e : Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 查询课详赠品
     */
    fun getPresentedDiscount(map: HashMap<String, Any>) : Flow<Result<List<ItemReceiveDiscountFo>>>{
        // The query map goes to getGiftList unchanged. The response is unwrapped with getArrayData
        // into a list of ItemReceiveDiscountFo.
        return flow {
            val response : BaseEntity<ItemReceiveDiscountFo>
            try {
                response=service.getGiftList(map).await()
            }catch (e : Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                val data=response.getArrayData(ItemReceiveDiscountFo::class.java)
                if (!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code,response.message)))
                }else{
                    emit(Result.Success(data))
                }
            } catch (e : Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 查询购买须知
     */
    fun queryPurchaseNoteAsync(map: HashMap<String, Any>) : Flow<Result<List<CoursePurchaseNoteVO>>>{
        // The map is passed to getPurchaseNotice as is, rather than turned into a JSON body. The
        // result is unwrapped into a list of CoursePurchaseNoteVO.
        return flow {
            val response : BaseEntity<CoursePurchaseNoteVO>
            try {
                response=service.getPurchaseNotice(map).await()
            }catch (e : Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                val data=response.getArrayData(CoursePurchaseNoteVO::class.java)
                if (!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code,response.message)))
                }else{
                    emit(Result.Success(data))
                }
            } catch (e : Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 课详优惠券领取
     */
    fun getCourseDetailCouponAsync(map: HashMap<String, Any>) : Flow<Result<Any?>>{
        // Like getCouponAsync, but it calls receiveCourseCoupon and shows no toast on failure.
        // Success again carries null.
        return flow {
            val response : BaseEntity<Any>
            try {
                val params = JsonRequestBodies.jsonBodyFromMap(map)
                response=service.receiveCourseCoupon(params).await()
            }catch (e : Exception){
                 emit(Result.Failure(e))
                return@flow
            }
            try {
                if (!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code,response.message)))
                }else{
                    emit(Result.Success(null))
                }
            } catch (e : Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }
    /**
     * 创建单课订单
     */
    fun singleOrder(map: HashMap<String, Any>) : Flow<Result<LocalOrderEntity?>>{
        // Creates a single-course order from the map, sent as a JSON body. It emits the unwrapped
        // LocalOrderEntity, with the same two-stage failure handling as the other methods.
        return flow {
            val response : BaseEntity<LocalOrderEntity>
            try {
                val params = JsonRequestBodies.jsonBodyFromMap(map)
                response=service.createSingleOrder(params).await()
            }catch (e : Exception){
                emit(Result.Failure(e))
                return@flow
            }
            try {
                val data=response.getObjectData(LocalOrderEntity::class.java)
                if (!response.isSuccess){
                    emit(Result.Failure(ApiException(response.code,response.message)))
                }else{
                    emit(Result.Success(data))
                }
            } catch (e : Exception){
                emit(Result.Failure(e))
            }
        }.flowOn(Dispatchers.IO)
    }
}
