/*
 * Pages course beans into a data-bound item layout. Each view holder sets its placeholder and
 * click handler once, when it is created. Binding only swaps the bound item. A click reads the id
 * of the item bound at that moment and forwards it to the listener given to setClickListener. The
 * diff callback treats beans with equal ids as the same row and redraws a row when equals reports
 * a change.
 */
package com.pellavia.yinji.new_ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.databinding.CourseItemBaseBinding
import com.pellavia.yinji.home.moudle.CourseEntity
import com.pellavia.yinji.utils.ImageLoader3

class CourseListAdapter : PagingDataAdapter<CourseEntity.ListBean, CourseListAdapter.CourseItemViewHolder>(CourseDiffCallback()) {

    private var clickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(itemId: String)
    }

    /**
     * getItem returns null for a paging placeholder. In that case nothing is bound, so the holder
     * keeps whatever it showed last.
     */
    override fun onBindViewHolder(holder: CourseItemViewHolder, position: Int) {
        getItem(position)?.let { bean ->
            holder.bind(bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseItemViewHolder {
        val binding = CourseItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseItemViewHolder(binding)
    }

    fun setClickListener(onItemClickListener: OnItemClickListener) {
        this.clickListener = onItemClickListener
    }

    inner class CourseItemViewHolder(private val binding: CourseItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The handler is attached once but reads binding.item when the click happens, so a
         * recycled holder reports the id of its latest bean. A null item, a null id or no listener
         * set means no callback.
         */
        init {
            binding.placeholder = ImageLoader3.placeholder
            binding.setOnItemClick {
                binding.item?.let { courseEntity ->
                    courseEntity.id?.let { courseEntityID ->
                        clickListener?.onItemClick(courseEntityID)
                    }
                }
            }
        }

        fun bind(item: CourseEntity.ListBean) {
            binding.item = item
            // Applies the new item right away instead of on the next frame, so a recycled row does
            // not briefly show the previous bean.
            binding.executePendingBindings()
        }
    }

    private class CourseDiffCallback : DiffUtil.ItemCallback<CourseEntity.ListBean>() {
        override fun areItemsTheSame(oldItem: CourseEntity.ListBean, newItem: CourseEntity.ListBean): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Content equality is whatever ListBean's equals gives. A bean with the same id is redrawn
         * only when equals sees a difference.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: CourseEntity.ListBean, newItem: CourseEntity.ListBean): Boolean {
            return oldItem == newItem
        }
    }
}
