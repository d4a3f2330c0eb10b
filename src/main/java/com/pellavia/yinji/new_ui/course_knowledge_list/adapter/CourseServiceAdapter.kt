/*
 * Lists course service entries, binding each CourseServiceDisplay and a matching icon into a
 * CourseItemBindingBase row. onCreateViewHolder inflates the binding and convert looks it up again
 * from the item view. A tap anywhere on a row goes to the base adapter's item-child click listener
 * with that row's position.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.databinding.CourseItemBindingBase
import com.pellavia.yinji.new_beans.knowledge.CourseServiceDisplay
import com.pellavia.yinji.new_enum.CourseServiceType

/**
 * 课程服务项适配器
 * 功能：课程服务项的显示和交互
 */
class CourseServiceAdapter(private val context: Context) : 
    BaseQuickAdapter<CourseServiceDisplay, BaseViewHolder>(null) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = CourseItemBindingBase.inflateWithParent(
            LayoutInflater.from(context), parent, false
        )
        return BaseViewHolder(binding.itemLayout)
    }
    
    override fun convert(helper: BaseViewHolder, item: CourseServiceDisplay?) {
        item?.let { display ->
            val binding = DataBindingUtil.getBinding<CourseItemBindingBase>(helper.itemView)
            
            // A missing binding skips the data, but the click listener below is still set.
            binding?.let { b ->
                b.course = display
                b.iconType = getServiceIcon(display.type)
            }
        }
        
        // 设置点击监听器
        helper.itemView.setOnClickListener {
            // Whole-row taps use the item-child listener, so handlers must be set with
            // setOnItemChildClickListener; the position is read when the tap happens.
            onItemChildClickListener?.onItemChildClick(this, helper.itemView, helper.absoluteAdapterPosition)
        }
    }
    
    /**
     * 获取服务类型对应的图标
     */
    private fun getServiceIcon(serviceType: Int): Int {
        // Maps a service type code to its icon; any code not listed falls back to the ANSWER icon,
        // the same as ANSWER itself.
        return when (serviceType) {
            CourseServiceType.ACTIVATION.type -> CourseServiceType.ACTIVATION.icon
            CourseServiceType.WRONG_BOOK.type -> CourseServiceType.WRONG_BOOK.icon
            CourseServiceType.HOMEWORK.type -> CourseServiceType.HOMEWORK.icon
            CourseServiceType.GROUP.type -> CourseServiceType.GROUP.icon
            CourseServiceType.WX_OFFICIAL.type -> CourseServiceType.WX_OFFICIAL.icon
            CourseServiceType.PREMIUM_SERVER.type -> CourseServiceType.PREMIUM_SERVER.icon
            CourseServiceType.COURSE_DETAIL.type -> CourseServiceType.COURSE_DETAIL.icon
            CourseServiceType.HID_COURSE.type -> CourseServiceType.HID_COURSE.icon
            CourseServiceType.ANSWER.type -> CourseServiceType.ANSWER.icon
            else -> CourseServiceType.ANSWER.icon
        }
    }
    
}
