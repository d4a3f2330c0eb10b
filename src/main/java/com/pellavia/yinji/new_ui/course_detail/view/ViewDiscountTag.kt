/*
 * Inflates a small tag view whose text is set once from the constructor's tag string. No setter
 * changes it afterwards.
 */
package com.pellavia.yinji.new_ui.course_detail.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pellavia.yinji.databinding.DiscountTagBinding

class ViewDiscountTag(context: Context, tag: String) : FrameLayout(context) {

    private lateinit var binding: DiscountTagBinding

    init {
        binding = DiscountTagBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tagText.text = tag
    }
}
