/*
 * Inflates a header box showing a discount cash amount. Callers pass ready-styled text through
 * setCash after construction.
 */
package com.pellavia.yinji.new_ui.course_detail.view

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pellavia.yinji.databinding.HeaderDiscountPopCashBinding
import com.pellavia.yinji.utils.ViewUtils

class HeadDiscountCash(context: Context) : FrameLayout(context) {
    private lateinit var binding: HeaderDiscountPopCashBinding

    init {
        binding = HeaderDiscountPopCashBinding.inflate(LayoutInflater.from(context), this, true)
        // The border is 1 wide and the corners have a 6f radius; both colors are given as hex
        // strings.
        ViewUtils.setStrokeBackground(
            binding.container, "#F57B6F", 1, "#FFEFEE", 6f
        )
    }

    fun setCash(cash: SpannableString) =
        binding.titleText.setText(cash)
}
