/*
 * Drives a joint-sale (bundled course) order screen: it loads the sale description and image ads,
 * tracks which courses and service packs the user has picked, and asks the repository for a price
 * preview whenever that choice changes. fetchJointSaleData must run after setJointId, and its
 * result fills the shared course, mutex-group and rule state that later selection and pricing
 * calls read. Each tap flows from onCourseSelectChanged, onSelectAllChanged or
 * onServicePacketClicked into refreshSelection or requestPricePreview, and the results are pushed
 * to the UI through the LiveData fields. selectedCourseIds holds the pending choice, while
 * allCourseIds and allServicePacketIds hold the last confirmed one, which is restored when a
 * combined fetch fails.
 */
package com.pellavia.yinji.new_ui.order.joint_sale

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.home.moudle.SaleDescEntity
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.jetpack_mvvm.viewmodel.BaseViewModel
import com.pellavia.yinji.new_enum.ClickType
import com.pellavia.yinji.new_enum.JointType
import com.pellavia.yinji.new_enum.OrderType
import com.pellavia.yinji.new_ui.order.OrderRepository
import com.pellavia.yinji.new_ui.order.order.data.JointCouponDataFo
import com.pellavia.yinji.new_ui.order.order.data.JointDiscountsExplainData
import com.pellavia.yinji.new_ui.order.order.data.JointImgAdData
import com.pellavia.yinji.new_ui.order.order.data.JointModel
import com.pellavia.yinji.new_ui.order.order.data.JointSelectAllData
import com.pellavia.yinji.new_ui.order.order.data.PriceModel
import com.pellavia.yinji.new_ui.order.order.data.ServicePacket
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketBean
import com.pellavia.yinji.new_ui.order.order.data.ServicePacketModel
import com.pellavia.yinji.new_utils.joinList
import com.pellavia.yinji.utils.ToastUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_ui.order.order.data.PriceServicePacketModel

@HiltViewModel
class JointSaleViewModel @Inject constructor(
    internal val orderRepository: OrderRepository
) : BaseViewModel() {
    /**
     * Last price preview accepted from a successful combined fetch; set back to null when no
     * course is selected.
     */
    internal var pricePreview: PricePreviewEntity? = null
    /**
     * Copied from the sale description; when false, no service-pack ids are sent and no service
     * packets are fetched.
     */
    private var useServicePack: Boolean = false
    private var jointId: String = ""
    /**
     * Chooses the order type and whether expansionGoldId is sent with price requests;
     * buildJointModel resets it from each loaded sale description.
     */
    internal var jointType: Int = JointType.JOINT.value
    /**
     * Groups of mutually exclusive courses: within one group, selectMutexCourses keeps only the
     * tapped course selected.
     */
    private val mutexCourses: ArrayList<List<SaleDescEntity.MutexCoursesBean>> = arrayListOf()
    /**
     * Keyed by a rule's triggerNumber, and read with the confirmed course count in
     * jointDiscountText.
     */
    private val freedomDescriptions: java.util.HashMap<Int, String> = java.util.HashMap()
    private val freedomMoreDescriptions: java.util.HashMap<Int, String> = java.util.HashMap()
    private var expansionGoldId: String = ""
    internal val courseClassifications: ArrayList<SaleDescEntity.CourseClassificationsBean> =
        arrayListOf()
    /**
     * Pending course selection; it is copied into allCourseIds only after a combined
     * price-and-packet fetch succeeds.
     */
    internal val selectedCourseIds: ArrayList<String> = arrayListOf()
    /**
     * Confirmed course selection. It is used as the course list for service-pack price requests
     * and is cleared when the selection becomes empty.
     */
    internal val allCourseIds: ArrayList<String> = arrayListOf()
    internal val servicePacketBeans: ArrayList<ServicePacketBean> = arrayListOf()
    internal val selectedServicePacketIds: ArrayList<String> = arrayListOf()
    internal val allServicePacketIds: ArrayList<String> = arrayListOf()
    internal val jointModelLive = MutableLiveData<JointModel>()
    internal val bottomImagesLive = MutableLiveData<List<NewCourseDetailEntity.DetailImagesBean>>()
    internal val topImagesLive = MutableLiveData<List<NewCourseDetailEntity.DetailImagesBean>>()
    internal val discountsExplainLive = MutableLiveData<JointDiscountsExplainData>()
    internal val selectAllLive = MutableLiveData<JointSelectAllData>()
    internal val courseClassificationsLive =
        MutableLiveData<List<SaleDescEntity.CourseClassificationsBean>>()
    internal val servicePacketModelLive = MutableLiveData<ServicePacketModel>()
    internal val priceModelLive = MutableLiveData<PriceModel>()

    internal val couponLive = MutableLiveData<JointCouponDataFo>()
    internal val completionEvent = MutableLiveData<Unit>()


    /**
     * 请求联报课程预览价格
     *
     * @param ids           联报课程ID
     * @param servicePackId 服务包ID
     */
    private fun requestPricePreview(
        ids: List<String>,
        servicePackId: List<String>?,
        clickType: ClickType
    ) {
        // Starts as JOINT, so any jointType other than the deposit-expand type prices as a plain
        // joint order.
        var orderType = OrderType.JOINT
        val jsonParams = HashMap<String, Any>()
        jsonParams["jointId"] = jointId
        jsonParams["courseIds"] = ids
        // Pack ids are sent only when the sale uses service packs and at least one pack is chosen;
        // otherwise the key is left out.
        if (useServicePack && !servicePackId.isNullOrEmpty()) {
            jsonParams["servicePackIds"] = servicePackId
        }
        if (jointType == JointType.JOINT_DEPOSIT_EXPAND.value) {
            orderType = OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE
            jsonParams["expansionGoldId"] = expansionGoldId
        } else if (jointType == JointType.JOINT.value) {
            orderType = OrderType.JOINT
        }
        // Start, completion and each emitted result are handed to helper objects that are given
        // this view model and the clickType, so the caller's click kind travels with the result.
        viewModelScope.launch {
            orderRepository.geCommonPriceAsync(orderType, JsonRequestBodies.jsonBodyFromMap(jsonParams))
                .onStart { PricePreviewStartAction(this@JointSaleViewModel, this) }
                .onCompletion { PricePreviewEndAction(this@JointSaleViewModel, this, it) }
                .collect(PricePreviewCollector(clickType, this@JointSaleViewModel))
        }
    }

    /**
     * 获取联报课程预览价格 && 获取服务包
     *
     * @param ids 联报课程ID
     */
    private fun fetchPricePreviewAndServicePacket(ids: List<String>) {
        var orderType = OrderType.JOINT
        val jsonParams = HashMap<String, Any>()
        jsonParams["jointId"] = jointId
        jsonParams["courseIds"] = ids
        // Same order-type and expansion-gold choice as requestPricePreview; service-pack ids are
        // never sent here, because the selected packs were just cleared.
        if (jointType == JointType.JOINT_DEPOSIT_EXPAND.value) {
            orderType = OrderType.EXPAND_JOINT_FRONT_MONEY_TYPE
            jsonParams["expansionGoldId"] = expansionGoldId
        } else if (jointType == JointType.JOINT.value) {
            orderType = OrderType.JOINT
        }
        val servicePack = HashMap<String, Any>()
        // The service-pack request gets its course ids passed through joinList, while the price
        // request sends the list as it is.
        servicePack["courseIds"] = joinList(ids)
        viewModelScope.launch {
            // combine emits only after both flows have produced a value, and
            // applyPriceServicePacket accepts the result only when both calls succeeded. An
            // exception from either flow goes to catch, and loading is cleared either way.
            combine(
                orderRepository.geCommonPriceAsync(orderType, JsonRequestBodies.jsonBodyFromMap(jsonParams)),
                orderRepository.fetchServicePacket(servicePack),
                { price, packets -> combinePricePreviewAndServicePacket(price, packets) }
            ).onStart { onFetchPriceStart() }
                .catch { onFetchPriceError() }
                .onCompletion { setLoading(false) }
                .collect { applyPriceServicePacket(it) }
        }
    }

    /**
     * 获取服务包
     * @param ids 课程id
     */
    private fun fetchServicePackets(ids: List<String>) {
        val params = HashMap<String, Any>()
        params["courseIds"] = joinList(ids)
        viewModelScope.launch {
            orderRepository.fetchServicePacket(params)
                .onStart { onFetchServicePacketsStart() }
                .catch { onFetchServicePacketsError() }
                .onCompletion { setLoading(false) }
                .collect(JointSaleServicePacketCollector(this@JointSaleViewModel))
        }
    }

    /**
     * Applies a tap on an unselected course. If the course belongs to a mutex group, every other
     * member of that group is unselected; courses outside the group keep their state. Example:
     * with group [A,B] and C already selected, tapping A gives A=true, B=false, C=true and returns
     * [A, C].
     */
    private fun selectMutexCourses(currentSelectedId: String): List<String> {
        val list = mutableListOf<String>()
        val allSelectedIds =
            mutableListOf<SaleDescEntity.MutexCoursesBean>()
        // Only the first group that contains the tapped id is used, because the loop breaks after
        // it.
        for (mutexCourses in mutexCourses) {
            if (mutexCourses != null){
                val matched = mutexCourses.any { mutexCoursesBean ->
                    mutexCoursesBean != null && mutexCoursesBean.id == currentSelectedId
                }
                if (matched) {
                    allSelectedIds.addAll(mutexCourses)
                    break
                }
            }
        }
        // If no group matched, this list is empty and the else-branch below simply marks the
        // tapped course as selected.
        val filterCourseIds = allSelectedIds.mapNotNull { it.id }
        for (classification in courseClassifications) {
            classification?.courses?.forEach { courseBean ->
                if (courseBean == null) {
                    return@forEach
                }
                val selectedId = courseBean.id ?: return@forEach
                if (filterCourseIds.contains(selectedId)) {
                    courseBean.isSelect = currentSelectedId == selectedId
                } else if (selectedId == currentSelectedId) {
                    courseBean.isSelect = true
                }
                // Every selected course is collected here, not only the one tapped, so the result
                // replaces the whole pending selection.
                if (courseBean.isSelect) {
                    list += selectedId
                }
            }
        }
        return list
    }

    /**
     * Uses the description text when mutex groups exist and the "for more" text otherwise, looked
     * up by the number of confirmed courses. A missing rule for that count falls back to the fixed
     * default text.
     */
    private val jointDiscountText: String
        get() {
            val courseCount = allCourseIds.size
            val descriptionDefault = freedomDescriptions[courseCount]
            val descriptionMore = freedomMoreDescriptions[courseCount]
            return if (mutexCourses.isNotEmpty()) {
                descriptionDefault ?: "联报可享折扣优惠"
            } else {
                descriptionMore ?: "联报可享折扣优惠"
            }
        }

    /**
     * A null preview means nothing is priced yet, so the default text is shown; otherwise the text
     * is built from the preview's deduction.
     */
    internal fun buildPriceSummary(pricePreviewEntity: PricePreviewEntity?): String {
        if (pricePreviewEntity == null) {
            return "联报可享折扣优惠"
        }
        return "总计优惠${pricePreviewEntity.deduction}元"
    }

    /**
     * Appends to the shared course and mutex lists and the rule maps, then sets jointType and
     * useServicePack; combineJointSale needs these values right after the call.
     */
    private fun buildJointModel(saleDescEntity: SaleDescEntity?): JointModel {
        val discountExplain = saleDescEntity?.discountExplain
        saleDescEntity?.courseClassifications?.let {
            courseClassifications.addAll(it)
        }
        saleDescEntity?.mutexCourses?.let {
            mutexCourses.addAll(it)
        }
        saleDescEntity?.freedomRules?.forEach {
            if (it == null) return@forEach
            freedomDescriptions[it.triggerNumber] = it.description.orEmpty()
            freedomMoreDescriptions[it.triggerNumber] = it.descriptionForMore.orEmpty()
        }
        if (saleDescEntity != null) {
            jointType = JointType.JOINT.value
            // The deposit-expand type is chosen only when expansionGold has a non-blank id, and
            // that id is kept for later price requests.
            saleDescEntity.expansionGold?.let {
                val id = it.id
                if (!id.isNullOrBlank()) {
                    jointType = JointType.JOINT_DEPOSIT_EXPAND.value
                    expansionGoldId = id
                } else {
                    jointType = JointType.JOINT.value
                }
            }
            // 判断是否使用服务包
            useServicePack = saleDescEntity.isUseServicePack
        }
        return JointModel(discountExplain, courseClassifications, jointType)
    }

    private fun buildBottomImages(saleDescEntity: SaleDescEntity?): List<NewCourseDetailEntity.DetailImagesBean> {
        val bottomImages = mutableListOf<NewCourseDetailEntity.DetailImagesBean>()
        saleDescEntity?.bottomImage?.url?.let { url ->
            val image = NewCourseDetailEntity.DetailImagesBean()
            image.url = url
            bottomImages += image
        }
        // Each course detail adds one image even when its leftImage is null, so the url of that
        // entry may be null.
        saleDescEntity?.courseDetails?.forEach {
            val courseLeftImage = NewCourseDetailEntity.DetailImagesBean()
            courseLeftImage.url = it.leftImage?.url
            courseLeftImage.hyperLink = it.leftLink
            bottomImages += courseLeftImage
        }
        return bottomImages
    }

    private fun buildDiscountsExplain(saleDescEntity: SaleDescEntity?): JointDiscountsExplainData {
        val discountsExplain = JointDiscountsExplainData()
        discountsExplain.topic = saleDescEntity?.topic
        discountsExplain.assistantTopic = saleDescEntity?.assistantTopic
        discountsExplain.discountExplain = saleDescEntity?.discountExplain
        discountsExplain.courseCharacteristics = saleDescEntity?.courseCharacteristics
        return discountsExplain

    }


    private fun buildSelectAllData(saleDescEntity: SaleDescEntity?): JointSelectAllData {
        val selectAll = JointSelectAllData()
        // Select-all is allowed only when there are no mutex groups; a missing description or a
        // missing mutex list also counts as allowed.
        selectAll.canSelectAll = saleDescEntity?.mutexCourses?.isEmpty() ?: true
        selectAll.coursesCount = saleDescEntity?.courses?.size
        selectAll.saleDescEntity = saleDescEntity
        return selectAll
    }

    private fun buildTopImages(
        saleDescEntity: SaleDescEntity?,
        jointImgAdDataList: List<JointImgAdData>?
    ): List<NewCourseDetailEntity.DetailImagesBean> {
        val topImages = mutableListOf<NewCourseDetailEntity.DetailImagesBean>()
        // The sale's own top image comes first, then one entry for each image ad, in list order.
        saleDescEntity?.topImage?.url?.let { url ->
            val image = NewCourseDetailEntity.DetailImagesBean()
            image.url = url
            topImages += image
        }
        jointImgAdDataList?.forEach { jointImgAdData ->
            val image = NewCourseDetailEntity.DetailImagesBean()
            image.url = jointImgAdData.imageUrl
            image.hyperLink = jointImgAdData.hyperLink?.urlForAPP
            topImages += image
        }
        return topImages
    }


    /**
     * Rolls the pending course choice back to the last confirmed one and redraws the course flags
     * to match.
     */
    internal fun syncAllCourseIdsToSelected() {
        selectedCourseIds.clear()
        selectedCourseIds.addAll(allCourseIds)
        markSelectedCourses(allCourseIds)
    }

    internal fun syncAllServicePacketIdsToSelected() {
        selectedServicePacketIds.clear()
        selectedServicePacketIds.addAll(allServicePacketIds)
        markSelectedServicePackets(allServicePacketIds)
    }

    /**
     * Re-prices after any change to the course selection. An empty selection clears the confirmed
     * ids and the preview without any network call, and reloads packets for every course when
     * packs are used. A non-empty selection clears the chosen packs, because the packet list
     * depends on the courses.
     */
    private fun refreshSelection() {
        if (selectedCourseIds.isEmpty()) {
            allCourseIds.clear()
            courseClassificationsLive.value = courseClassifications
            pricePreview = null
            priceModelLive.value = PriceModel(jointType, null, buildPriceSummary(null))
            if (useServicePack) {
                selectedServicePacketIds.clear()
                allServicePacketIds.clear()
                servicePacketBeans.clear()
                fetchServicePackets(getCourseIds(false))
            }
        } else {
            if (useServicePack) {
                selectedServicePacketIds.clear()
                fetchPricePreviewAndServicePacket(selectedCourseIds)
            } else {
                requestPricePreview(
                    selectedCourseIds,
                    null,
                    ClickType.WITHOUT_PACKET_COURSE_CLICK
                )
            }
        }
    }

    /**
     * A course is marked selected exactly when its id is in ids; courses with a null id are
     * skipped and keep their flag.
     */
    private fun markSelectedCourses(ids: List<String>) {
        var id: String
        for (classification in courseClassifications) {
            classification?.courses?.forEach { courseBean ->
                id = courseBean?.id ?: return@forEach
                courseBean.isSelect = ids.contains(id)
            }
        }
    }

    /**
     * Same rule for service packs: a pack is flagged when its id is in ids, and packs with a null
     * id are skipped.
     */
    private fun markSelectedServicePackets(ids: List<String>) {
        var packId: String
        for (servicePacketBean in servicePacketBeans) {
            servicePacketBean?.servicePacks?.forEach servicePacks@{ servicePack ->
                packId = servicePack?.id ?: return@servicePacks
                servicePack.isSelected = ids.contains(packId)
            }
        }
    }


    fun requestJointCoupon(id: String, jointId: String) {
        viewModelScope.launch { DrawCouponsFetcher(id, jointId, this@JointSaleViewModel) }
    }

    fun fetchJointSaleDetail(jointId: String) {
        viewModelScope.launch { CouponInfoFetcher(jointId, this@JointSaleViewModel) }
    }

    /**
     * The start hook and catch are attached to the sale-data flow only. If that flow fails, it
     * ends without a value, so combine never emits and combineJointSale is not called. The
     * terminal collect() is empty because combineJointSale works through side effects.
     */
    fun fetchJointSaleData() {
        viewModelScope.launch {
            combine(
                orderRepository.fetchJointSaleData(jointId)
                    .onStart { onFetchJointSaleStart() }
                    .catch { onFetchJointSaleError() },
                orderRepository.fetchJointImgAdAsync(jointId)
            ) { saleDesc, jointImges -> combineJointSale(saleDesc, jointImges) }
                .onCompletion { setLoading(false) }
                .collect()
        }
    }


        /**
         * Reads ids straight from the given description, not from the stored
         * courseClassifications, and skips null classifications, courses and ids.
         */
        fun collectCourseIds(saleDescEntity: SaleDescEntity?): List<String> {
            val courseIds = mutableListOf<String>()
            saleDescEntity?.courseClassifications?.forEach { courseClassification ->
                courseClassification?.courses?.forEach { course ->
                    course?.id?.let { courseIds.add(it) }
                }
            }
            return courseIds
        }

        fun getCouponLive(): LiveData<JointCouponDataFo> {
            return couponLive
        }

        /**
         * With false, returns every course id in the stored classifications; with true, returns
         * only the ids of courses whose isSelect flag is set.
         */
        fun getCourseIds(onlySelectedCourseIds: Boolean): List<String> {
            val courseIds = mutableListOf<String>()
            courseClassifications.forEach { courseClassification ->
                courseClassification?.courses?.forEach { course ->
                    if (course == null) return@forEach
                    if (onlySelectedCourseIds) {
                        if (course.isSelect) courseIds += course.id
                    } else {
                        courseIds += course.id
                    }
                }
            }
            return courseIds
        }

        fun getCourseClassificationsLive(): LiveData<List<SaleDescEntity.CourseClassificationsBean>> {
            return courseClassificationsLive
        }

        fun getCompletionEvent(): LiveData<Unit> {
            return completionEvent
        }

        fun getExpansionGoldId(): String {
            return expansionGoldId
        }

        fun getTopImagesLive(): LiveData<List<NewCourseDetailEntity.DetailImagesBean>> {
            return topImagesLive
        }

        fun getDiscountsExplainLive(): LiveData<JointDiscountsExplainData> {
            return discountsExplainLive
        }

        fun getJointId(): String {
            return jointId
        }

        fun getJointModelLive(): LiveData<JointModel> {
            return jointModelLive
        }

        fun getBottomImagesLive(): LiveData<List<NewCourseDetailEntity.DetailImagesBean>> {
            return bottomImagesLive
        }

        fun getPriceModelLive(): LiveData<PriceModel> {
            return priceModelLive
        }

        fun getSelectAllLive(): LiveData<JointSelectAllData> {
            return selectAllLive
        }

        /**
         * Returns the backing list itself, so the caller sees later changes to it.
         */
        fun getAllCourseIds(): List<String> {
            return allCourseIds
        }

        fun getAllServicePacketIds(): List<String> {
            return allServicePacketIds
        }

        fun getServicePacketModelLive(): LiveData<ServicePacketModel> {
            return servicePacketModelLive
        }

        fun getJointType(): Int {
            return jointType
        }

        /**
         * courseBean.isSelect is read as the state before the tap: a selected course is removed
         * from the pending list, and an unselected one goes through the mutex rules.
         */
        fun onCourseSelectChanged(courseBean: SaleDescEntity.CourseClassificationsBean.CoursesBean) {
            val isSelected = courseBean.isSelect
            val courseId = courseBean.id
            if (isSelected) {
                selectedCourseIds.remove(courseId)
                markSelectedCourses(selectedCourseIds)
            } else {
                selectedCourseIds.clear()
                selectedCourseIds.addAll(selectMutexCourses(courseId))
            }
            refreshSelection()
        }

        /**
         * Selecting all takes the ids from the given description; clearing the selection and
         * marking with an empty list unselects every course.
         */
        fun onSelectAllChanged(isSelectAll: Boolean, saleDescEntity: SaleDescEntity?) {
            if (isSelectAll) {
                selectedCourseIds.clear()
                selectedCourseIds.addAll(collectCourseIds(saleDescEntity))
                markSelectedCourses(selectedCourseIds)
            } else {
                selectedCourseIds.clear()
                markSelectedCourses(selectedCourseIds)
            }
            refreshSelection()
        }

        /**
         * Packs can be chosen only after a course selection has been confirmed. Selecting a pack
         * unselects the other packs in the same group at position, so at most one pack per group
         * is chosen; position must be a valid index into servicePacketBeans.
         */
        fun onServicePacketClicked(position: Int, servicePacket: ServicePacket) {
            if (allCourseIds.isEmpty()) {
                ToastUtil.showToast("请先选择课程")
                return
            }
            val isSelected = servicePacket.isSelected
            // ============================ 服务包选择 ==========================
            val packid = servicePacket.id ?: return
            if (isSelected) {
                selectedServicePacketIds.remove(packid)
                servicePacket.isSelected = false
            } else {
                val servicePacketBean = servicePacketBeans[position]
                servicePacketBean.servicePacks?.forEach servicePacks@{
                    val servicePackId = it?.id ?: return@servicePacks
                    it.isSelected = servicePackId == packid
                    if (it.isSelected) {
                        selectedServicePacketIds.add(servicePackId)
                    } else {
                        selectedServicePacketIds.remove(servicePackId)
                    }
                }
            }
            // The price is requested for the confirmed courses, not the pending ones, together
            // with the packs chosen now.
            requestPricePreview(allCourseIds, selectedServicePacketIds, ClickType.PACKET_CLICK)
        }

        internal fun updateFlag(loading: Boolean) {
            setLoading(loading)
        }

        fun setJointId(jointId: String) {
            this.jointId = jointId
        }

    /**
     * These helpers are extensions declared inside the class, so they can read its private state
     * and call the private fetch methods.
     */
    companion object {
        fun JointSaleViewModel.onFetchJointSaleStart() {
            setLoading(true)
        }

        fun JointSaleViewModel.onFetchJointSaleError() {
            setLoading(false)
        }

        /**
         * Only Success results are used; a failed result counts as no data. Course, rule and type
         * state is loaded only when the description arrived, and the price text shown before
         * anything is selected comes from jointDiscountText.
         */
        fun JointSaleViewModel.combineJointSale(
            saleDesc : Result<SaleDescEntity?>,
            jointImges: Result<List<JointImgAdData>?>
        ) {
            val saleDescEntity = (saleDesc as? Result.Success)?.value
            val jointImgAdDatas = (jointImges as? Result.Success)?.value
            if (saleDescEntity != null) {
                jointModelLive.value = buildJointModel(saleDescEntity)
                priceModelLive.value = PriceModel(jointType, null, jointDiscountText)
                // When packs are used, packets are loaded for every course, since nothing is
                // selected yet.
                if (useServicePack) {
                    fetchServicePackets(getCourseIds(false))
                }
            }
            val topImages = buildTopImages(saleDescEntity, jointImgAdDatas)
            if (!topImages.isNullOrEmpty()) {
                bottomImagesLive.postValue(topImages)
            }
            val bottomImages = buildBottomImages(saleDescEntity)
            if (!bottomImages.isNullOrEmpty()) {
                topImagesLive.postValue(bottomImages)
            }
            // The explanation and select-all data are always posted, with null fields when the
            // description is missing.
            val jointDiscountsExplainData = buildDiscountsExplain(saleDescEntity)
            discountsExplainLive.postValue(jointDiscountsExplainData)
            val jointSelectAllData = buildSelectAllData(saleDescEntity)
            selectAllLive.postValue(jointSelectAllData)
        }

        fun JointSaleViewModel.onFetchPriceStart() {
            setLoading(true)
        }

        fun JointSaleViewModel.onFetchPriceError() {
            setLoading(false)
        }

        /**
         * Wraps both results without touching view-model state. A successful packet call with a
         * null or empty list still counts as a success, with an empty packet list.
         */
        fun JointSaleViewModel.combinePricePreviewAndServicePacket(
            price: Result<PricePreviewEntity?>,
            servicePackets: Result<List<ServicePacketBean>?>
        ): PriceServicePacketModel {
            val pricePreviewEntity = (price as? Result.Success)?.value
            val fetchPriceSuc = price is Result.Success
            val servicePacketBeans = ArrayList<ServicePacketBean>()
            var fetchServicePacketSuc: Boolean = false
            if (servicePackets is Result.Success) {
                val packets = servicePackets.value
                servicePacketBeans.clear()
                if (!packets.isNullOrEmpty()) {
                    servicePacketBeans.addAll(packets)
                }
                fetchServicePacketSuc = true
            }
            return PriceServicePacketModel(
                pricePreviewEntity,
                servicePacketBeans,
                fetchPriceSuc,
                fetchServicePacketSuc
            )
        }

        /**
         * Both calls must succeed for the new selection to be accepted. If either one fails, the
         * pending course and pack choices roll back to the last confirmed ids, so what the screen
         * shows stays consistent with the last price that was shown.
         */
        suspend fun JointSaleViewModel.applyPriceServicePacket(value: PriceServicePacketModel) {
            val pricePreviewEntity = value.pricePreview
            val servicePackets = value.servicePacks
            if (value.fetchPriceSuc && value.fetchPacketSuc) {
                // 预览价格和服务包均获取成功
                allCourseIds.clear()
                allCourseIds.addAll(selectedCourseIds)
                courseClassificationsLive.value =
                    courseClassifications
                // 服务包数据
                selectedServicePacketIds.clear()
                allServicePacketIds.clear()
                servicePacketBeans.clear()
                if (servicePackets != null) {
                    servicePacketBeans.addAll(servicePackets)
                }
                servicePacketModelLive.value = ServicePacketModel(servicePacketBeans)
                // Must run before pricePreview is read for the new PriceModel.
                pricePreview = pricePreviewEntity
                priceModelLive.value = PriceModel(
                    jointType,
                    pricePreview,
                    buildPriceSummary(pricePreview)
                )
            } else {
                // 预览价格或服务包获取失败
                syncAllCourseIdsToSelected()
                syncAllServicePacketIdsToSelected()
            }
        }

        fun JointSaleViewModel.onFetchServicePacketsStart() {
            setLoading(true)
        }

        fun JointSaleViewModel.onFetchServicePacketsError() {
            setLoading(false)
        }
    }
    }
