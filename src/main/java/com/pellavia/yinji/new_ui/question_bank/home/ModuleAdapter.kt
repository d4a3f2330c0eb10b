/*
 * Shows subject modules in a RecyclerView. Each row uses the module name as its title and content
 * description, and taps pass that row's module to onClick. The list changes through ListAdapter's
 * submitList. The diff callback below matches rows by id and redraws a row only when its module is
 * not equal to the old one.
 */
package com.pellavia.yinji.new_ui.question_bank.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.databinding.ModuleItemBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubjectModule

class ModuleAdapter(
    private val onClick: (QuestionSubjectModule) -> Unit
) : ListAdapter<QuestionSubjectModule, ModuleAdapter.ViewHolder>(diff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            ModuleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(
        private val binding: ModuleItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: QuestionSubjectModule) {
            binding.title.text = item.name
            binding.root.contentDescription = item.name
            // The listener is set again on every bind, so a recycled view reports the module it
            // currently shows rather than an earlier one.
            binding.root.setOnClickListener { onClick(item) }
        }
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<QuestionSubjectModule>() {
            // Matching on id alone means a renamed module counts as the same row with changed
            // contents. It is rebound in place rather than removed and inserted.
            override fun areItemsTheSame(
                oldItem: QuestionSubjectModule,
                newItem: QuestionSubjectModule
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: QuestionSubjectModule,
                newItem: QuestionSubjectModule
            ): Boolean = oldItem == newItem
        }
    }
}
