/*
 * Keeps the state of a course detail screen and wraps the repository calls it needs. Most fetch
 * methods return a liveData builder that collects a repository flow and passes each result to a
 * helper such as SubscribeCourseEmitter, giving it this view model and the builder scope. Course
 * id, selected index, promotion id and product type are LiveData set through setters that use
 * setValue, so those setters must be called on the main thread. fetchListener, bespeak and
 * fetchPricePreview read the course id from _courseId, and fetchShareInfo reads fromCourseId, so
 * setCourseId and initFromCourseId must run before them.
 */
package com.pellavia.yinji.new_ui.course_detail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.callback2.VisibilityListener
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.LocalOrderEntity
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.home.moudle.TryListenEntity
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.mine.moudle.ShareLinkEntity
import com.pellavia.yinji.new_enum.OrderType
import com.pellavia.yinji.new_enum.ProductType
import com.pellavia.yinji.new_gsy.videoplayer.utils.OrientationUtils
import com.pellavia.yinji.new_ui.course_detail.data.CourseDetailRepository
import com.pellavia.yinji.new_ui.course_detail.data.ItemAssembleDataVo
import com.pellavia.yinji.new_ui.course_detail.data.bespeakListen
import com.pellavia.yinji.new_ui.order.OrderRepository
import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl
import com.pellavia.yinji.utils.GenericPrefsHelper
import com.pellavia.yinji.utils.LogUtils
import com.pellavia.yinji.video.moudle.PlayEntity
import com.pellavia.yinji.video.moudle.RecordEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The repository comes through the constructor, while orderRepository is a field that
 * fetchPricePreview and fetchCourseDetail use, so it must be injected before either is called.
 */
@HiltViewModel
class CourseDetailShareViewModel @Inject constructor(
    private val repository: CourseDetailRepository
) : ViewModel() {
    @Inject
    lateinit var orderApiActionImpl: OrderApiActionImpl
    @Inject
    lateinit var orderRepository: OrderRepository


    var selectedSectionId: String? = null
    var channelId: String? = null
    var extraParam: Any? = null
    /**
     * Set only through initFromCourseId. Reading it earlier, as fetchShareInfo does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fromCourseId: String
        private set
    var liveId: String? = null
    var shareUrl: String? = null
    var jointId: String? = null
    var purchaseButtonText: CharSequence? = null
    var orientationUtils: OrientationUtils? = null
        private set
    var isSubscribed: Boolean? = null

    var isPendingRefresh = false
        private set
    var productType: Int = ProductType.Course.type

    internal val servicePackIds = ArrayList<String>()
    /**
     * Returns the same list object as servicePackIds, so a caller that adds to it changes what
     * fetchPricePreview sends.
     */
    val servicePackIdList: ArrayList<String>
        get() = servicePackIds

    /**
     * Starts with no value, so the first updateProductType call always emits, because null never
     * equals the new type.
     */
    private val _productType = MutableLiveData<Int>()
    val productTypeLive: LiveData<Int> = _productType

    // LiveData for courseId
    private val _courseId = MutableLiveData<String>()
    val courseIdLive: LiveData<String> = _courseId

    private val _selectedIndex = MutableLiveData<Int>()
    val selectedIndexLive: LiveData<Int> = _selectedIndex

    private val _promotionId = MutableLiveData<String>()
    val promotionIdLive: LiveData<String> = _promotionId

    /**
     * The mutable holder is public and priceLive is the same object, so writes through either
     * reach every observer.
     */
    val priceData = MutableLiveData<Double>()
    val priceLive: LiveData<Double> = priceData

    private val _dialogState = MutableLiveData<Unit>()
    val dialogStateLive: LiveData<Unit> = _dialogState

    fun setSelectedIndex(index: Int) {
        _selectedIndex.value = index
    }

    fun setCourseId(courseId: String) {
        _courseId.value = courseId
    }

    fun initFromCourseId(courseId: String) {
        fromCourseId = courseId
    }

    fun bindOrientationUtils(orientationUtils: OrientationUtils) {
        this.orientationUtils = orientationUtils
    }

    fun setPromotionId(promotionId: String) {
        _promotionId.value = promotionId
    }

    /**
     * Any type other than BOOK becomes Course. The productType field is always updated, but the
     * LiveData is set only on a change. For example, calling it with BOOK twice emits once, and a
     * third call with any non-BOOK value switches it to Course and emits again.
     */
    fun updateProductType(pt: Int) {
        val next = if (pt == ProductType.BOOK.type) ProductType.BOOK.type else ProductType.Course.type
        productType = next
        if (_productType.value != next) _productType.value = next
    }

    fun logCourseId() {
        // Logs a fixed text only; no course id is included.
        LogUtils.log("CourseDetailShareViewModelTag", "courseId：:::-------")
    }


    val courseDetailData = MutableLiveData<NewCourseDetailEntity>()
    val courseDetailLive: LiveData<NewCourseDetailEntity> = courseDetailData
    internal val additionalBenefitsData =
        MutableLiveData<List<NewCourseDetailEntity.AdditionalBenefit>>()
    val additionalBenefitsLive: LiveData<List<NewCourseDetailEntity.AdditionalBenefit>> =
        additionalBenefitsData

    // -------------------- 2. Try Listen --------------------
    val tryListenData = MutableLiveData<TryListenEntity>()
    val tryListenLive: LiveData<TryListenEntity> = tryListenData

    val bespeakedData = MutableLiveData<Boolean>()
    val bespeakedLive: LiveData<Boolean> = bespeakedData

    val playBackData = MutableLiveData<PlayEntity>()
    val playBackLive: LiveData<PlayEntity> = playBackData

    val playData = MutableLiveData<PlayEntity>()
    val playLive: LiveData<PlayEntity> = playData

    val recordData = MutableLiveData<RecordEntity>()
    val recordLive: LiveData<RecordEntity> = recordData

    val orderData = MutableLiveData<LocalOrderEntity>()
    val orderLive: LiveData<LocalOrderEntity> = orderData

    val subscribeData = MutableLiveData<Boolean>()
    val subscribeLive: LiveData<Boolean> = subscribeData

    val shareLinkData = MutableLiveData<ShareLinkEntity>()
    val shareLinkLive: LiveData<ShareLinkEntity> = shareLinkData

    /**
     * Puts the single id under the plural key "courseIds"; fetchCourseDetail uses the result for
     * the service packet request.
     */
    fun buildCourseParams(courseId: String,): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            "courseIds" to courseId,
        )
    }

    fun checkLogin() {
        GenericPrefsHelper.getValue(ScApplication.getAppContext(), "isLogin", 0) as Int
    }

    /**
     * If setCourseId was never called, courseId goes into the body as null. An empty
     * servicePackIds list leaves the key out entirely, rather than sending an empty array. The job
     * runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun fetchPricePreview(loadingCallBack: VisibilityListener) {
        val params = hashMapOf<String, Any?>(
            "courseId" to _courseId.value
        )
        if (servicePackIds.isNotEmpty()) {
            params["servicePackIds"] = servicePackIds
        }

        val flow = orderRepository.geCommonPriceAsync(OrderType.SINGLE, JsonRequestBodies.jsonBodyFromMap(params))
        viewModelScope.launch { RefreshCashJob(flow, loadingCallBack, this@CourseDetailShareViewModel).invoke() }
    }

    /**
     * Each call builds a new LiveData. The request starts only when that LiveData gains an active
     * observer.
     */
    fun subscribeCourse(promotionId: String): LiveData<Boolean> = liveData {
        repository.subscribeCourse(promotionId).collect { SubscribeCourseEmitter(this@CourseDetailShareViewModel, this).invoke(it) }
    }

    /**
     * The service packet and presented discount requests are created before the detail flow is
     * collected, and both go to DetailFlowCollector with each detail item. The closing callback
     * runs once on either outcome. On normal completion onCompletion gets null and calls it. On an
     * upstream error onCompletion gets the throwable and skips, then catch calls it. On
     * cancellation onCompletion gets a non-null cause and catch does not handle it, so neither
     * path runs.
     */
    fun fetchCourseDetail(courseId: String, loadingCallBack: VisibilityListener?, isInsideChange: Boolean): LiveData<NewCourseDetailEntity> = liveData {
        val servicePacketStrategy = orderRepository.fetchServicePacket(buildCourseParams(courseId))
        val detailFlow = repository.fetchCourseDetail(courseId)


        val presentedParams = hashMapOf<String, Any>("courseId" to courseId)
        val presentedDiscountStrategy = repository.getPresentedDiscount(presentedParams)
        LogUtils.log("CourseDetailShareViewModelTag", "刷新")
        val refreshFlow = detailFlow
            .onStart { FetchDetailStartCollector(loadingCallBack).invoke(this) } // 加载开始
            .onCompletion { if (it == null) FetchDetailErrorCollector(loadingCallBack).invoke(this, it) } // 加载结束
            .catch { FetchDetailErrorCollector(loadingCallBack).invoke(this, it) } // 错误处理

        refreshFlow.collect { DetailFlowCollector(this@CourseDetailShareViewModel, courseId, servicePacketStrategy, presentedDiscountStrategy, this).invoke(it) }
    }

    /**
     * The course id is read when the builder starts, on first observation. If it is still null, no
     * request is made and nothing is emitted.
     */
    fun fetchListener(): LiveData<TryListenEntity?> = liveData {
        _courseId.value?.let { courseId ->
            repository.fetchListener(courseId).collect { emitTryListen(this@CourseDetailShareViewModel, this, it) }
        }
    }

    /**
     * The section id is passed straight to the repository. Each result goes through emitPlayBack
     * together with this view model and the builder scope.
     */
    fun fetchPlayBackParam(sectionId: String): LiveData<PlayEntity?> = liveData {
        repository.fetchPlayBackParam(sectionId).collect { emitPlayBack(this@CourseDetailShareViewModel, this, it) }
    }

    fun fetchLiveParam(sectionId: String): LiveData<PlayEntity?> = liveData {
        repository.fetchLiveParam(sectionId).collect { emitPlay(this@CourseDetailShareViewModel, this, it) }
    }

    /**
     * Works the same way as the playback and live variants, but the result goes through
     * emitRecord.
     */
    fun fetchRecordParam(sectionId: String): LiveData<RecordEntity?> = liveData {
        repository.fetchRecordParam(sectionId).collect { emitRecord(this@CourseDetailShareViewModel, this, it) }
    }

    /**
     * Unlike the other fetches, it returns no LiveData. It runs in viewModelScope, and any results
     * reach the caller only through the optional onResult.
     */
    fun fetchOtherAssembleList(map: HashMap<String, Any>, onResult: ((List<ItemAssembleDataVo>) -> Unit)? = null) {
        viewModelScope.launch {
            repository.fetchOtherAssembleList(map).collect { loadOtherAssembleList(it, onResult) }
        }
    }

    /**
     * Each result goes to SingleOrderEmitter, which gets this view model and the builder scope.
     */
    fun singleOrder(map: HashMap<String, Any>): LiveData<LocalOrderEntity?> = liveData {
        repository.singleOrder(map).collect { SingleOrderEmitter(this@CourseDetailShareViewModel, this).invoke(it) }
    }

    fun bespeak(bespeak: Boolean): LiveData<Any?> = liveData {
        // As with fetchListener, an unset course id means no request is made and nothing is
        // emitted. The reservation flow of CourseDetailRepositoryBespeakListen.kt reports success as
        // true, which observeBespeak and the try-listen popup wait for.
        _courseId.value?.let { id ->
            bespeakListen(id, bespeak, repository).collect { BespeakResultCollector(this@CourseDetailShareViewModel, this).invoke(it) }
        }
    }

    /**
     * Unlike the other collectors, CancelAllResultCollector gets only the builder scope and not
     * this view model.
     */
    fun cancelAll(courseIds: List<String>): LiveData<Boolean> = liveData {
        repository.cancelAll(courseIds).collect { CancelAllResultCollector(this).invoke(it) }
    }

    /**
     * Uses fromCourseId rather than the course id LiveData, so initFromCourseId must have run
     * before this LiveData is observed.
     */
    fun fetchShareInfo(): LiveData<ShareLinkEntity?> = liveData {
        val ent = hashMapOf<String, Any>(
            "courseId" to fromCourseId
        )
        repository.fetchShareInfo(ent).collect { emitShareLink(this@CourseDetailShareViewModel, this, it) }
    }
}
