package com.pellavia.yinji.new_ui.course_detail.custom

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.pellavia.yinji.home.moudle.PricePreviewEntity
import com.pellavia.yinji.utils.MoneyUtils

/**
 * The deductions of a price preview as one line ("联报优惠减￥300"), amounts in the accent colour;
 * null when the preview has none.
 */
object DiscountSpanBuilder {
    @JvmStatic
    fun build(entity: PricePreviewEntity?): Spanned? {
        val deductions = entity?.deductions?.filterNotNull()
        if (deductions.isNullOrEmpty()) return null
        val text = SpannableStringBuilder()
        deductions.forEach { deduction ->
            if (text.isNotEmpty()) text.append("，")
            text.append(deduction.name ?: "").append("减")
            val start = text.length
            text.append("￥").append(MoneyUtils.formatPrice(deduction.value))
            text.setSpan(ForegroundColorSpan(Color.parseColor("#FF5E22")), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
