/*
 * Paged RecyclerView adapter for evaluation entries, bound through EvaluateItemBinding. Items
 * arrive from PagingDataAdapter, and each holder sets its transform and click listener once, when
 * it is created. bindItem replaces the bound item and applies it at once. EvaluateDiffCallback
 * matches entries by id and compares content before full equality.
 */
package com.pellavia.yinji.new_ui.teacher.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.databinding.EvaluateItemBinding
import com.pellavia.yinji.home.moudle.EvaluateEntity
import com.pellavia.yinji.utils.ImageLoader3

/**
 * 评价Adapter
 */
class EvaluateListAdapter :
    PagingDataAdapter<EvaluateEntity.ListBean, EvaluateListAdapter.EvaluateViewHolder>(
        EvaluateDiffCallback()
    ) {
    override fun onBindViewHolder(holder: EvaluateViewHolder, position: Int) {
        val item = getItem(position)

        // Positions not loaded yet give null and are skipped.
        if (item != null) {
            holder.bindItem(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluateViewHolder {
        return EvaluateViewHolder(EvaluateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class EvaluateViewHolder(private val binding: EvaluateItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // ImageLoader3.placeholder is handed to the binding as its transform value, once per
            // holder.
            binding.setTransform(ImageLoader3.placeholder)
            binding.setClickListener { onItemClick(this, it) }


        }

        fun bindItem(item: EvaluateEntity.ListBean) {
            binding.setItem(item)

            binding.executePendingBindings()
        }

        private fun onItemClick(holder: EvaluateViewHolder, view: View) {
            // Chooses the action by which view in the row was clicked, compared against the image
            // view's id.
            when (view.id) {
                holder.binding.image.id -> {
                }
            }
        }
    }

    private class EvaluateDiffCallback : DiffUtil.ItemCallback<EvaluateEntity.ListBean>() {

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: EvaluateEntity.ListBean,
            newItem: EvaluateEntity.ListBean
        ): Boolean {
            // Differing content returns false at once. Otherwise the result comes from equals, so
            // a change in any other field also counts.
            if (oldItem.content != newItem.content) {
                return false
            }
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: EvaluateEntity.ListBean,
            newItem: EvaluateEntity.ListBean
        ): Boolean {
            // Two entries are the same row when their ids match, even if their content changed.
            return oldItem.id == newItem.id

        }
    }


}
