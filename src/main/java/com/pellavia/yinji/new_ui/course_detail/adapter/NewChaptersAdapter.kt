/*
 * Shows a course catalogue as chapter title rows followed by their section rows, using the
 * library's multi-item and expand/collapse support. View holders are created from data binding
 * classes in onCreateDefViewHolder, and the bind methods fetch those bindings again with a
 * non-null assertion, so the two must agree on layouts. A chapter row toggles the expanded state
 * of its sections and updates its expand label. A section row numbers itself by counting sections
 * since the last title in the data list, and forwards taps on the audition icon to the listener
 * set through setOnSectionClickListener.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ItemNewCatelogTitleBinding
import com.pellavia.yinji.databinding.ItemNewCatelogBinding
import com.pellavia.yinji.new_ui.course_detail.data.NewChaptersBean
import com.pellavia.yinji.new_ui.course_detail.data.NewSectionBean
import com.pellavia.yinji.utils.DateUtils2
import com.pellavia.yinji.utils.MoneyUtils

import java.util.Locale

class NewChaptersAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        addItemType(TYPE_TITLE, R.layout.item_new_catelog_title)
        addItemType(TYPE_SECTION, R.layout.item_new_catelog)
    }

    private var onSectionClickListener: OnSectionClickListener? = null

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // The view type, not a check on the item, decides the cast. Items must report TYPE_TITLE
        // only for NewChaptersBean and TYPE_SECTION only for NewSectionBean.
        when (helper.itemViewType) {
            TYPE_TITLE -> {
                val chaptersBean = item as NewChaptersBean
                bindChapter(helper, chaptersBean)
            }

            TYPE_SECTION -> {
                val lessonsBean = item as NewSectionBean
                bindSection(helper, lessonsBean)
            }
        }
    }

    private fun bindChapter(helper: BaseViewHolder, item: NewChaptersBean?) {
        item?.let { chapter ->
            val binding = DataBindingUtil.getBinding<ItemNewCatelogTitleBinding>(helper.itemView)!!

            binding.tvChapterName.text = chapter.name
            binding.executePendingBindings()
            // The label is set from the chapter's current state on every bind, so a recycled row
            // shows the right text.
            updateExpandText(binding, chapter.isExpanded)

            binding.root.setOnClickListener {
                if (chapter.isExpanded) {
                    // The current adapterPosition is read at click time, not captured at bind, so
                    // the toggle targets the row's position after earlier inserts or removals.
                    collapse(helper.adapterPosition, false)
                    updateExpandText(binding, false)
                } else {
                    expand(helper.adapterPosition, false)
                    updateExpandText(binding, true)
                }
            }
        }
    }

    private fun bindSection(helper: BaseViewHolder, item: NewSectionBean?) {
        item?.let { section ->
            val binding = DataBindingUtil.getBinding<ItemNewCatelogBinding>(helper.itemView)!!

            // Gives a two-digit number within the chapter. For example, the third section after a
            // title shows 03.
            binding.tvIndex.text = String.format(Locale.getDefault(), "%02d", calcSectionNumber(helper.adapterPosition))
            binding.tvSectionName.text = section.name

            bindHomeworkPapers(
                helper.getView<View>(R.id.llSectionHomework) as LinearLayout,
                section.homework,
                false,
                true
            )

            val assistants = section.getAssistantsStr()

            // The teacher line appears only when a teacher is set, combining the teacher's name
            // with the assistants text through the live_teacher format.
            if (section.teacher != null) {
                binding.tvTeacher.visibility = View.VISIBLE
                binding.tvTeacher.text = mContext.getString(
                    R.string.live_teacher,
                    "${section.teacher?.name}",
                    assistants
                )
            } else {
                binding.tvTeacher.visibility = View.GONE
            }

            // 初始化 ImageView 状态并重置监听器
            binding.ivAudition.visibility = View.VISIBLE
            binding.ivAudition.isClickable = section.canTry
            if (section.canTry) {
                binding.ivAudition.setImageResource(R.drawable.icon_audition)
                binding.ivAudition.imageTintList = null
                binding.ivAudition.setOnClickListener {
                    onSectionClickListener?.onSectionClick(section)
                }
            } else {
                binding.ivAudition.setImageResource(R.drawable.green_lock)
                binding.ivAudition.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_BDBDBF))
                binding.ivAudition.setOnClickListener(null) // 清除点击监听器
            }

            // A RECORD section shows its formatted start time, and a NOTIFICATION section hides
            // the time. Every other type formats start and end, passes them to
            // MoneyUtils.formatTimeRange and shows the result through the live_time format.
            when (section.type) {
                "RECORD" -> {
                    binding.tvLiveTime.visibility = View.VISIBLE
                    val newDate = DateUtils2.formatDate(
                        section.startTime,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    binding.tvLiveTime.text = "录播: $newDate"
                }

                "NOTIFICATION" -> {
                    binding.tvLiveTime.visibility = View.GONE
                }

                else -> {
                    binding.tvLiveTime.visibility = View.VISIBLE
                    val startTime = DateUtils2.formatDate(
                        section.startTime,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    val endTime = DateUtils2.formatDate(
                        section.endTime,
                        "yyyy-MM-dd HH:mm:ss"
                    )

                    val minutes = MoneyUtils.formatTimeRange(startTime, endTime)

                    binding.tvLiveTime.text = mContext.getString(R.string.live_time, "$minutes")
                }
            }
        }
    }

    /**
     * Walks the list from the top to the position, resetting at each title and counting each
     * section, so the result is the section's index within its chapter. For example, with [title,
     * section, section, title, section], position 2 gives 2 and position 4 gives 1. The position
     * is clamped to the last index, and a negative position or an empty list yields 1.
     */
    private fun calcSectionNumber(position: Int): Int {
        var sectionCount = 0
        if (data.isEmpty()) {
            return 1
        }
        val endPosition = minOf(position, data.size - 1)
        for (i in 0..endPosition) {
            when (data[i].itemType) {
                TYPE_TITLE -> {
                    sectionCount = 0 // 重置计数器
                }

                TYPE_SECTION -> {
                    sectionCount++
                }
            }
        }

        // 确保最小值为1
        return if (sectionCount > 0) sectionCount else 1
    }

    private fun updateExpandText(binding: ItemNewCatelogTitleBinding, isExpanded: Boolean) {
        binding.tvExpand.text = if (isExpanded) mContext.getString(R.string.social_contract) else mContext.getString(R.string.social_expend)
    }

    fun setOnSectionClickListener(listener: OnSectionClickListener?) {
        this.onSectionClickListener = listener
    }

    /**
     * Rows are inflated through their binding classes so that DataBindingUtil.getBinding finds a
     * binding when the rows are bound. Other view types fall back to the base adapter.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val binding: ItemNewCatelogTitleBinding = ItemNewCatelogTitleBinding.inflate(LayoutInflater.from(mContext), parent, false)
                BaseViewHolder(binding.root)
            }

            TYPE_SECTION -> {
                val binding: ItemNewCatelogBinding = ItemNewCatelogBinding.inflate(LayoutInflater.from(mContext), parent, false)
                BaseViewHolder(binding.root)
            }
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Receives the section whose audition icon was tapped, which only happens for sections with
     * canTry set.
     */
    interface OnSectionClickListener {
        fun onSectionClick(section: NewSectionBean)
    }

    companion object {
        /**
         * These codes are registered with addItemType and must equal the itemType values that the
         * list entries report.
         */
        const val TYPE_TITLE: Int = 1
        const val TYPE_SECTION: Int = 2
    }
}
