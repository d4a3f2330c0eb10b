/*
 * Renders course chapters as tag chips in a BaseQuickAdapter list, highlighting the selected one
 * and passing taps to one registered listener. onCreateViewHolder inflates each row through
 * ChapterLocationBinding, and convert later fetches that binding back from the item view to fill
 * it in, so both steps must use the same binding class.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ChapterLocationBinding
import com.pellavia.yinji.new_beans.knowledge.CourseChapter

/**
 * 课程章节位置适配器
 * 功能：课程位置列表项的显示和交互
 */
class CourseChapterAdapter(private val context: Context) : 
    BaseQuickAdapter<CourseChapter, BaseViewHolder>(null) {
    
    /**
     * Null until setOnChapterClickListener is called; taps before that do nothing.
     */
    private var clickListener: OnChapterClickListener? = null
    
    /**
     * 设置章节项点击监听器
     * 
     * @param clickListener 点击监听器
     */
    fun setOnChapterClickListener(clickListener: OnChapterClickListener) {
        this.clickListener = clickListener
    }
    
    /**
     * Overrides the library's holder creation so each row carries a data binding that convert can
     * look up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ChapterLocationBinding.inflateWithParent(
            LayoutInflater.from(context), parent, false
        )
        return BaseViewHolder(binding.root)
    }
    
    override fun convert(helper: BaseViewHolder, item: CourseChapter?) {
        // A null item or a view with no binding leaves the row as it was; a null isSelect is
        // styled as unselected.
        item?.let { chapter ->
            val binding = DataBindingUtil.getBinding<ChapterLocationBinding>(helper.itemView) ?: return
            
            // 设置章节标签文字
            binding.locationText.text = chapter.tag
            
            // 根据选中状态设置样式
            if (chapter.isSelect == true) {
                // 选中状态
                binding.locationText.setTextColor(
                    ContextCompat.getColor(context, R.color.color_ff651f)
                )
                // Both branches set colour, weight and background, so a recycled row never keeps
                // the previous chapter's selected look.
                binding.locationText.setTypeface(null, Typeface.BOLD)
                binding.locationText.setBackgroundResource(R.drawable.bg_chapter_location_item_selected)
            } else {
                // 未选中状态
                binding.locationText.setTextColor(Color.parseColor("#4E5969"))
                binding.locationText.setTypeface(null, Typeface.NORMAL)
                binding.locationText.setBackgroundResource(R.drawable.bg_chapter_location_item_normal)
            }
            
            // 设置点击监听器
            helper.itemView.setOnClickListener {
                // The chapter is captured when the row is bound, so the callback gets the item
                // that row showed.
                clickListener?.onChapterClick(chapter)
            }
        }
    }
    
    /**
     * 章节项点击监听器接口
     */
    interface OnChapterClickListener {
        fun onChapterClick(chapter: CourseChapter)
    }
}
