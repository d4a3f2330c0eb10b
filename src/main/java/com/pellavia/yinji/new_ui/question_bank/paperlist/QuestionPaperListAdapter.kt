/*
 * Shows paged question papers in a RecyclerView. Each row binds the paper's name and a formatted
 * answer count, and a tap passes that paper to the onClick callback supplied by the owner.
 * DiffUtil matches rows by id and compares their contents with equals, so it can update only the
 * rows that changed as pages arrive.
 */
package com.pellavia.yinji.new_ui.question_bank.paperlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.QuestionBankPaperItemBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperListItem

class QuestionPaperListAdapter(
    private val onClick: (QuestionPaperListItem) -> Unit,
) : PagingDataAdapter<QuestionPaperListItem, QuestionPaperListAdapter.PaperViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaperViewHolder {
        val binding = QuestionBankPaperItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PaperViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaperViewHolder, position: Int) {
        // getItem can return null for a position whose page has not loaded when placeholders are
        // in use, and binding is skipped in that case.
        getItem(position)?.let(holder::bind)
    }

    inner class PaperViewHolder(private val binding: QuestionBankPaperItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(paper: QuestionPaperListItem) {
            binding.title.text = paper.name
            // The format string takes answerNumber as its single argument. For example, a paper
            // with 12 answers fills that count into the resource's placeholder.
            binding.subtitle.text =
                binding.root.context.getString(
                    R.string.question_bank_answer_count_format,
                    paper.answerNumber,
                )
            // The listener is reassigned on every bind, so a recycled holder reports the paper it
            // now shows rather than an earlier one.
            binding.root.setOnClickListener { onClick(paper) }
        }
    }

    private companion object {
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<QuestionPaperListItem>() {
                override fun areItemsTheSame(oldItem: QuestionPaperListItem, newItem: QuestionPaperListItem): Boolean {
                    // Equal ids mean the same paper, so the row is kept and may move or update in
                    // place instead of being removed and re-inserted.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: QuestionPaperListItem,
                    newItem: QuestionPaperListItem,
                ): Boolean {
                    // When equals returns true, the adapter skips rebinding that row. Any field
                    // that the row displays must therefore take part in equals.
                    return oldItem == newItem
                }
            }
    }
}
