/*
 * Helpers for the course detail page: turning color resources into hex strings for HTML, building
 * the promotion line, wiring the buy action and setting the default visibility of the page's
 * panels. The buy flow reads the course id, subscription flag and service pack ids from the
 * fragment's shared view model at the moment the buy data emits.
 */
package com.pellavia.yinji.new_ui.course_detail.custom

import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import com.pellavia.yinji.R
import com.pellavia.yinji.global.ScApplication
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.new_ui.course_detail.fragment.CourseDetailHomeFragment
import com.pellavia.yinji.new_ui.order.order.NewOrderActivity
import com.pellavia.yinji.utils.ToastUtil

//申明一个扩展方法将颜色资源转化按成16进制字符串
private fun CourseDetailHomeFragment.fragmentColorHex(colorRes: Int): String {
    // Masking with 0xFFFFFF drops the alpha byte so the result is a six-digit #RRGGBB, e.g.
    // 0xFFFF8800 becomes "#FF8800".
    return String.format("#%06X", 0xFFFFFF and resources.getColor(colorRes))
}

/**
 * Same conversion as above but through the application context, so no fragment is needed.
 */
private fun appColorHex(colorRes: Int): String {
    return String.format(
        "#%06X",
        0xFFFFFF and ScApplication.getAppContext().resources.getColor(colorRes)
    )
}


fun buildPromotionText(pricePreviewEntity: PricePreviewEntity?): Spanned? {
    val sb = StringBuilder()
    var add = false
    pricePreviewEntity?.globalPromotion?.satisfiedRule?.let {
        sb.append("满减已减<nobr><font color=" + appColorHex(R.color.orange_text) + ">" + it.deduction + "</nobr>元")
        add = true
    }
    pricePreviewEntity?.globalPromotion?.nextRule?.let {
        // The comma separator is written only when the satisfied-rule part came first.
        if (add) {
            sb.append(",")
        }
        sb.append("再购<nobr><font color=" + appColorHex(R.color.orange_text) + ">" + it.diffCondition + "</nobr>元,可减<nobr><font color=" + appColorHex(
            R.color.orange_text
        ) + ">" + it.deduction + "</nobr>元")
    }

    // Null when neither rule is present; otherwise the tags are parsed into styled text.
    return if (sb.isBlank()) {
        null
    } else {
        HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

}

fun CourseDetailHomeFragment.bindBuyButton() {
    val list = ArrayList<String>()
    shareViewModel.courseIdLive.value?.let {
        list.add(it)
    }
    val data = shareViewModel.cancelAll(list)
    data.observe(viewLifecycleOwner) {
        // Checked inside the observer so list[0] below is never read from an empty list; the list
        // stays empty when the course id was null at bind time.
        if (list.isEmpty()) {
            ToastUtil.showToast("课程id为空")
            return@observe
        }
        // A null subscription flag counts as not subscribed, so the service pack check applies
        // only when the flag is true.
        if (shareViewModel.isSubscribed ?: false) {
            if (shareViewModel.servicePackIdList.isNullOrEmpty()) {
                ToastUtil.showToast("请先选择服务内容，再进行购买")
                return@observe
            }
        }
        NewOrderActivity.startSingle(
            shareViewModel.fromCourseId,
            requireActivity(),
            list[0],
            shareViewModel.productType,
            shareViewModel.servicePackIdList
        )
    }
}


fun CourseDetailHomeFragment.showDefaultState() {
    mOpenBinding.layoutCourseDetailTop.itemShoppingCarPay.root.visibility = View.GONE
    mOpenBinding.itemShoppingCarBottomPreview.root.visibility = View.GONE
    mOpenBinding.layoutCourseDetailTop.videoPlayer.visibility = View.VISIBLE
    mOpenBinding.viewPayCourseDetail.root.visibility = View.VISIBLE
    mOpenBinding.ivJoint.visibility = View.GONE
}


/**
 * Runs block only when one is passed; with the default null it does nothing.
 */
fun CourseDetailHomeFragment.invokeIfPresent(block: (() -> Unit)? = null) {
    block?.invoke()
}
