/*
 * Shows a paged list of EvaluateEntity.ListBean items in RecyclerView rows bound through
 * ItemTeacherEvaluateBinding. The Paging library supplies items, the diff callback decides which
 * rows changed, and onCreateViewHolder inflates one binding per row. onBindViewHolder then hands
 * the item at each position to its holder, which pushes it into the layout's variables.
 */
package com.pellavia.yinji.new_ui.teacher.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.pellavia.yinji.databinding.ItemTeacherEvaluateBinding
import com.pellavia.yinji.home.moudle.EvaluateEntity
import com.pellavia.yinji.utils.ImageLoader3

class EvaluateAdapter :
    PagingDataAdapter<EvaluateEntity.ListBean, EvaluateAdapter.EvaluateViewHolder>(
        EvaluateDiffCallback()
    ) {

    override fun onBindViewHolder(holder: EvaluateViewHolder, position: Int) {
        // getItem can return null for a placeholder position when paging placeholders are on; such
        // rows are skipped and keep whatever the holder showed before.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluateViewHolder {
        val binding =
            ItemTeacherEvaluateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EvaluateViewHolder(binding)
    }


    class EvaluateViewHolder(private val binding: ItemTeacherEvaluateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder, so teacherInfo and the click listener stay the same for every item
         * later bound to it.
         */
        init {
            binding.teacherInfo = ImageLoader3.placeholder
            binding.clickListener = View.OnClickListener { view ->
                handleClick(this, view)
            }
        }

        private fun handleClick(viewHolder: EvaluateViewHolder, view: View) {
            val ivAvatar = viewHolder.binding.ivAvatar
        }

        fun bind(item: EvaluateEntity.ListBean) {
            binding.evaluateItem = item
            // Applies the new variables now instead of on the next frame, so the row is measured
            // with this item's data.
            binding.executePendingBindings()
        }
    }

    private class EvaluateDiffCallback : DiffUtil.ItemCallback<EvaluateEntity.ListBean>() {
        override fun areItemsTheSame(
            oldItem: EvaluateEntity.ListBean,
            newItem: EvaluateEntity.ListBean
        ): Boolean {
            // Two entries count as the same row when their ids match, even if other fields
            // changed.
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: EvaluateEntity.ListBean,
            newItem: EvaluateEntity.ListBean
        ): Boolean {
            // The row is redrawn unless both the content text and the item equality check agree.
            return oldItem.content == newItem.content && (oldItem == newItem)
        }
    }
}
