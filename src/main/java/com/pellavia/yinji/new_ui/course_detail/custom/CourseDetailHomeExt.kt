/*
 * Extension functions on CourseDetailHomeFragment that turn course-detail button taps into
 * actions: buying, trial listening, joint sale, group buying, subscribing, free enrolment,
 * learning, deposit and arrears payment. Most read the current course from shareViewModel's
 * LiveData values and return early when a needed value is null, so they only act once the detail
 * has loaded. handleCourseOrderStatus is the central dispatcher: it switches on courseOrderStatus
 * and either shows a toast, opens a screen, or calls a shareViewModel request whose LiveData is
 * observed with viewLifecycleOwner, so follow-up work runs only when that request emits while the
 * fragment's view is alive. Several branches then set courseBtnShowType and courseOrderStatus on
 * the shared course object, which changes what the next tap does.
 */
package com.pellavia.yinji.new_ui.course_detail.custom

import android.os.Bundle
import bean.CourseOrderedEvent
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.moudle.TryListenEntity
import com.pellavia.yinji.new_enum.CourseBtnShowType
import com.pellavia.yinji.new_enum.CourseOrderStatus
import com.pellavia.yinji.new_enum.WebReFreshType
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment
import com.pellavia.yinji.new_ui.course_knowledge_list.openKnowledge
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity
import com.pellavia.yinji.new_ui.order.joint_sale.JointSaleActivity
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity
import com.pellavia.yinji.new_ui.web.WebActivity
import com.pellavia.yinji.new_utils.CustomerServiceHelper
import com.pellavia.yinji.utils.LogUtils
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.ViewUtils

/**
 * The coupon request sends the course id as "courseId" and entreId as "id". The action runs only
 * from getCouponAsync's callback, not right away.
 */
private fun submitCourseAction(fragment: CourseDetailHomeFragment, entreId: String, courseId: String, action: (() -> Unit)? = null) {
    val param = hashMapOf<String, Any>()
    param["courseId"] = courseId
    param["id"] = entreId
    // The host activity is hard-cast to BaseActivity, so this throws if the fragment is detached
    // or hosted by any other activity type.
    fragment.couponApiAction.getCouponAsync(param, fragment.activity as BaseActivity) {
        action?.invoke()
    }
}

//立即购买
fun CourseDetailHomeFragment.handleBuyNow() {
    // Silently does nothing until the course detail has been loaded.
    val courseInfo = shareViewModel.courseDetailLive.value ?: return
    val coursePromotionId = courseInfo.id
    val entreId = courseInfo.activityCouponInfo?.id

    // Only the BUY_NOW status does anything here; every other status returns without effect.
    if (courseInfo.courseOrderStatus.get() == CourseOrderStatus.BUY_NOW) {
        // The coupon is claimed first only when isReceivedCoupon is set and both ids exist; for
        // example, a null activityCouponInfo id skips the claim and goes straight to
        // bindBuyButton.
        if (courseInfo.isReceivedCoupon && coursePromotionId != null && entreId != null) {
            submitCourseAction(this, entreId, coursePromotionId) {
                // Clearing isReceivedCoupon and marking the coupon received stops a second tap
                // from claiming it again; posting the object lets observers of courseDetailData
                // redraw.
                courseInfo.isReceivedCoupon = false
                courseInfo.activityCouponInfo.isReceived = true
                shareViewModel.courseDetailData.postValue(courseInfo)
                safeCall { bindBuyButton() }
            }
        } else {
            safeCall { bindBuyButton() }
        }
    }
}

fun CourseDetailHomeFragment.handleTryListen(fromId: String? = null) {
    // Cached trial data is used directly; otherwise it is fetched and opened when the request
    // emits, and a null emission makes the !! throw.
    val courseInfo = shareViewModel.tryListenLive.value
    if (courseInfo == null) {
        shareViewModel.fetchListener().observe(viewLifecycleOwner) {
            openTryListen(this, it!!, fromId)
        }
    } else {
        openTryListen(this, courseInfo, fromId)
    }
}

private fun openTryListen(fragment: CourseDetailHomeFragment, tryListenEntity: TryListenEntity, fromId: String?) {
    // A reserved trial plays at once; an unreserved one goes to observeBespeak instead.
    if (tryListenEntity.isReserved) {
        // Without an explicit section, fall back to the current one, then the first one
        var sectionId = fromId
        if (fromId == null) {
            sectionId = tryListenEntity.currentSection?.id ?: tryListenEntity.sections?.firstOrNull()?.id
        }
        // Example: with fromId null, no currentSection and sections [A, B], A's id is played; if
        // sections is also null or empty, playTrial receives null.
        fragment.playTrial(sectionId)
    } else {
        // isNeed is true only when self-reservation is required and at least one section exists.
        val isNeed = tryListenEntity.isNeedReserveBySelf && !tryListenEntity.sections.isNullOrEmpty()
        fragment.observeBespeak(isNeed, fromId)
    }
}

fun CourseDetailHomeFragment.openJointSale() {
    val courseInfo = shareViewModel.courseDetailLive.value ?: return
    val joinList = courseInfo.freedomJoints
    // A null or empty joint list shows a toast and stops before any id is read.
    if (joinList.isNullOrEmpty()) {
        ToastUtil.showToast("联报信息为空")
        return
    }
    // Only the first joint entry is used; a null id there shows a toast and returns.
    val joinId = joinList[0].id ?: run {
        ToastUtil.showToast("joinId为空")
        return
    }
    val bundle = Bundle().apply {
        putString("jointId", joinId)
        putString("fromCourseId", shareViewModel.fromCourseId)
    }
    activity?.let {
        JointSaleActivity.start(it, joinId)
    }
}

/**
 * buyNowFromDetail and buyNowFromFragment behave identically, both delegating to handleBuyNow.
 */
fun CourseDetailHomeFragment.buyNowFromDetail() {
    handleBuyNow()
}

fun CourseDetailHomeFragment.buyNowFromFragment() {
    handleBuyNow()
}

fun CourseDetailHomeFragment.requireLogin() {

    // Repeated fast taps are dropped, and a host that is not a BaseActivity makes this a no-op.
    if (!ViewUtils.isFastClick()) {
        (activity as? BaseActivity)?.let {
            CustomerServiceHelper.fetchAndOpen(it)
        }
    }
}


fun CourseDetailHomeFragment.openAssembleDetails() {

    val courseInfo = shareViewModel.courseDetailLive.value

    // The also block returns from openAssembleDetails after the toast, so a missing course or
    // assemble id never reaches the URL.
    val assembleId = courseInfo?.assemble?.id ?: run {
        ToastUtil.showToast("拼团信息为空")
            .also { return }
    }
    val courseId = shareViewModel.courseIdLive.value
    // The URL is built before courseId is checked; when courseIdLive is null nothing opens,
    // because the let below skips.
    val url = "https://m.shop.example/assembledetails/$courseId?assembleId=$assembleId"
    activity?.let { activity ->
        courseId?.let {  cId ->
            WebActivity.start(activity, url, WebReFreshType.NONE.type, false, cId)
        }

    }
}

fun CourseDetailHomeFragment.handleCourseOrderStatus() {
    val courseInfo = shareViewModel.courseDetailLive.value ?: return
    LogUtils.log("CourseClickExt","CourseOrderStatus:"+courseInfo.courseOrderStatus.get())
    // Statuses without a branch, such as SUBSCRIBE_ING, fall to the empty else and do nothing.
    when (courseInfo.courseOrderStatus.get()) {
       CourseOrderStatus.WAIT_ARREARS -> {
            // 显示提示尾款支付还未开始哦
            ToastUtil.showToast("尾款支付还未开始哦")
        }

        CourseOrderStatus.BUY_NOW -> {
            // 立即购买
            handleBuyNow()
        }

        CourseOrderStatus.SUBSCRIBE_NOW -> {
            // 预约
            val promotionId = shareViewModel.promotionIdLive.value ?: return
            shareViewModel.subscribeCourse(promotionId).observe(viewLifecycleOwner) {
                ToastUtil.showToast("预约成功，开抢前会发短信提醒哦~")
                courseInfo.courseBtnShowType.set(CourseBtnShowType.COMMON)
                // Moving to SUBSCRIBE_ING sends the next tap to the empty else branch, so the user
                // cannot subscribe twice.
                courseInfo.courseOrderStatus.set(CourseOrderStatus.SUBSCRIBE_ING)
            }
        }

        CourseOrderStatus.ASSEMBLE_ING -> {
            // 拼团中
            val assemble = courseInfo.assemble
            val activityId = assemble?.payInfo?.assembleEventId
            // Both checks show a toast and stop, so a share-detail page never opens without an
            // assemble event id.
            if (assemble == null ) {
                ToastUtil.showToast("assemble不能为空")
                return
            }
            if (activityId == null) {
                ToastUtil.showToast("assembleEventId不能为空")
                return
            }
            val url = "https://m.shop.example/sharedetails/${shareViewModel.courseIdLive.value}?assembleEventId=$activityId"
            activity?.let { activity ->
                shareViewModel.courseIdLive.value?.let {  cId ->
                    WebActivity.start(activity, url, WebReFreshType.NONE.type, false, cId)
                }
            }

        }

        CourseOrderStatus.FREE -> {
            // 免费
            val param = hashMapOf<String, Any>(
                "courseId" to "${shareViewModel.courseIdLive.value}",
                "fromCourseId" to shareViewModel.fromCourseId
            )
            shareViewModel.singleOrder(param).observe(viewLifecycleOwner) {
                val courseOrderedEvent = CourseOrderedEvent()
                // CourseOrderedEvent is posted before navigating, once the free order request has
                // emitted.
                courseOrderedEvent.post()

                val bundle = Bundle().apply { putBoolean("jointGroup", true)
                    putString("courseId", shareViewModel.courseIdLive.value)
                }
                activity?.let { activityX ->
                    shareViewModel.courseIdLive.value?.let { courseIdArg ->
                        KnowledgeActivity.launcher.launch(
                            activityX,
                            courseIdArg,
                            true)
                    }
                }
                courseInfo.courseBtnShowType?.set(CourseBtnShowType.COMMON)
                // Switching to LEARN routes later taps to the LEARN branch, which opens the
                // knowledge list through openKnowledge.
                courseInfo.courseOrderStatus?.set(CourseOrderStatus.LEARN)
            }
        }

        CourseOrderStatus.LEARN -> {
            // 学习
            val courseId = shareViewModel.courseIdLive.value
            val temp_intent=Bundle()
            temp_intent.putString("courseId",courseId)
            shareViewModel.courseIdLive.value?.let { courseIdArg ->
                if (activity is BaseActivity) {
                      // openKnowledge needs a BaseActivity host and receives the course's
                      // chapterShowType; any other host makes the tap a no-op.
                      openKnowledge((activity as BaseActivity),courseIdArg,
                          false,
                          courseInfo.chapterShowType)
                }
            }
        }

        CourseOrderStatus.FRONT_MONEY -> {
            // 付定金
            val courseId = shareViewModel.courseIdLive.value
            val liveId = shareViewModel.liveId
            activity?.let { activity ->
                if (courseId != null) {
                    if (liveId != null) {
                        NewOrderActivity.startFrontMoneyOrder(shareViewModel.fromCourseId,activity, courseId, liveId)
                    }
                }
            }

        }

        CourseOrderStatus.ARREARS -> {
            //付尾款
            val courseId = shareViewModel.courseIdLive.value
            val liveId = shareViewModel.liveId
            val channelId = shareViewModel.channelId

            activity?.let { activityX ->
                if (courseId != null && liveId != null && channelId != null) {
                    val ids = arrayListOf(courseId)
                    // The arrears order screen opens only after cancelAll emits, and it gets the
                    // same one-element id list.
                    shareViewModel.cancelAll(ids).observe(viewLifecycleOwner) {
                        NewOrderActivity.startArrearsOrder(shareViewModel.fromCourseId, activityX,
                            channelId, liveId,  ids)
                    }
                }
            }
        }

        else -> {
        }
    }


}
