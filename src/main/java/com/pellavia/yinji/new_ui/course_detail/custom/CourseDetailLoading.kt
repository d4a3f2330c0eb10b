/*
 * Extension functions for trial listening on the course detail screen: a successful bespeak picks
 * a section and passes it to SectionPlayer, and trial data sets the visibility of the time-limit
 * container and title image from the sale state and order status.
 */
package com.pellavia.yinji.new_ui.course_detail.custom

import android.view.View.GONE
import android.view.View.VISIBLE
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.moudle.NewCourseDetailEntity
import com.pellavia.yinji.new_enum.CourseOrderStatus
import com.pellavia.yinji.new_enum.CourseSellStatusEnum
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment
import com.pellavia.yinji.new_utils.SectionPlayer
import com.pellavia.yinji.utils.ToastUtil

fun CourseDetailHomeFragment.observeBespeak(bespeak: Boolean, sectionId: String? = null) {
    shareViewModel.bespeak(bespeak).observe(viewLifecycleOwner) { success ->
        if (success != true) return@observe
        // Section priority is the passed sectionId, then the current section, then the first
        // section; e.g. null, no current section and sections [s1, s2] plays s1.
        shareViewModel.fetchListener().observe(viewLifecycleOwner) { data ->
            val targetId = sectionId ?: data?.currentSection?.id ?: data?.sections?.firstOrNull()?.id
            playTrial(targetId)
        }
    }
}

fun CourseDetailHomeFragment.playTrial(sectionId: String?) {
    // Null or empty ids stop here with a toast, so SectionPlayer never gets a blank id.
    if (sectionId.isNullOrEmpty()) {
        ToastUtil.showToast("暂无可试听课程")
        return
    }
    val activity = this.activity
    // Returns silently when the fragment is detached or hosted by a non-BaseActivity.
    val baseActivity = activity as? BaseActivity ?: return
    SectionPlayer.play(baseActivity, sectionId, "课程详情页试听入口")
}

fun CourseDetailHomeFragment.observeTryListenData() {
    shareViewModel.tryListenLive.observe(this) { detail ->
        val hasSections = detail.isHasTrySections
        val saleStatus = shareViewModel.courseDetailLive.value?.payInfo?.sellState
        // An owned course or no trial sections hides both views and skips the order-status check.
        val shouldShow = saleStatus == CourseSellStatusEnum.USER_OWNED.status || !hasSections
        if (shouldShow) {
            binding.viewTimeLimitActivity.container.visibility = GONE
            binding.layoutCourseDetailTop.courseDetailTitleInclude.imageView.visibility = GONE
            return@observe
        }
        // Uses the detail loaded at this moment; if none is loaded, the views stay unchanged.
        refreshOrderStatus(this,shareViewModel.courseDetailLive.value)
    }
}

private fun refreshOrderStatus(fragment: CourseDetailHomeFragment, detail: NewCourseDetailEntity?) {
    // Only FREE shows the title image; every non-null status hides the time-limit container.
    when (detail?.courseOrderStatus?.get()) {
        // Unknown order status leaves the views untouched
        null -> {}
        CourseOrderStatus.FREE -> {
            fragment.binding.viewTimeLimitActivity.container.visibility = GONE
            fragment.binding.layoutCourseDetailTop.courseDetailTitleInclude.imageView.visibility = VISIBLE
        }
        else -> {
            fragment.binding.viewTimeLimitActivity.container.visibility = GONE
            fragment.binding.layoutCourseDetailTop.courseDetailTitleInclude.imageView.visibility = GONE
        }
    }
}
