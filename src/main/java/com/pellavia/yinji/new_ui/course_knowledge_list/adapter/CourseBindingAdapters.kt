@file:JvmName("CourseBindingAdapters")

package com.pellavia.yinji.new_ui.course_knowledge_list.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.pellavia.yinji.R

/*
 * 课程绑定适配器
 * 功能：为课程列表相关的数据绑定提供自定义适配器
 */

/**
 * 设置点击状态绑定适配器
 * 根据状态设置View的可点击状态
 * 
 * @param view 目标View
 * @param isEnabled 是否可点击
 */
@BindingAdapter("bindButtonClickStatus")
fun setClickStatus(view: View, isEnabled: Boolean) {
    // Only clickability changes; the view's enabled state and look are left alone.
    view.isClickable = isEnabled
}

/**
 * 设置文字点击颜色绑定适配器
 * 根据状态设置TextView的文字颜色
 * 
 * @param view 目标TextView
 * @param isEnabled 是否可点击
 */
@BindingAdapter("bindButtonClickTextStatus")
fun setTextClickColor(view: TextView, isEnabled: Boolean) {
    if (isEnabled) {
        // Black when clickable, gray otherwise.
        view.setTextColor(view.resources.getColor(R.color.black))
    } else {
        view.setTextColor(view.resources.getColor(R.color.gray))
    }
}

/**
 * 设置按钮资源绑定适配器
 * 为ImageView设置图片资源
 * 
 * @param view 目标ImageView
 * @param resourceId 图片资源ID
 */
@BindingAdapter("bindButtonRes")
fun setButtonRes(view: ImageView, resourceId: Int) {
    view.setImageResource(resourceId)
}

/**
 * 设置图标绑定适配器
 * 为ImageView设置图标资源
 * 
 * @param view 目标ImageView
 * @param resourceId 图标资源ID
 */
@BindingAdapter("bindIcon")
fun setIcon(view: ImageView, resourceId: Int) {
    view.setImageResource(resourceId)
}

/**
 * 设置知识点文本绑定适配器
 * 为TextView设置文本内容
 * 
 * @param view 目标TextView
 * @param text 要显示的文本内容
 */
@BindingAdapter("bindKnowledgeText")
fun setKnowledgeText(view: TextView, text: String?) {
    // Null text leaves the current text in place instead of clearing it.
    text?.let {
        view.text = it
    }
}
