/*
 * Shows paged QuestionMark items as rows with the paper name and HTML-rendered question content,
 * and passes row taps to onClick. Paging supplies the items. DiffUtil matches items by id and
 * compares contents by equality to decide which rows to rebind. Each recycled row is handed back
 * to QuestionHtmlRenderer before reuse.
 */
package com.pellavia.yinji.new_ui.question_bank.mark

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.databinding.ItemQuestionBankMarkBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionMark
import com.pellavia.yinji.new_ui.question_bank.session.renderer.QuestionHtmlRenderer

class QuestionMarkAdapter(
    private val onClick: (QuestionMark) -> Unit,
): PagingDataAdapter<QuestionMark, QuestionMarkAdapter.MarkViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: MarkViewHolder, position: Int) {
        // getItem returns null for a placeholder that paging has not yet loaded; such a row is
        // left unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarkViewHolder {
        val binding = ItemQuestionBankMarkBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MarkViewHolder(binding)
    }

    override fun onViewRecycled(holder: MarkViewHolder) {
        // Lets QuestionHtmlRenderer release what it attached to this row before RecyclerView reuses
        // the holder.
        QuestionHtmlRenderer.recycleView(holder.itemView)
        super.onViewRecycled(holder)
    }

    inner class MarkViewHolder(
        private val binding: ItemQuestionBankMarkBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(mark: QuestionMark) {
            binding.tvTitle.text = mark.paperName
            QuestionHtmlRenderer.renderHtml(
                binding.tvCount,
                mark.questionContent,
            )
            // Accessibility services read this description for the whole row. It is the paper name
            // followed by a fixed suffix.
            binding.root.contentDescription = "${mark.paperName}，收藏题目"
            // A new listener is set on every bind, so a reused holder reports the mark it shows
            // now and not an earlier one.
            binding.root.setOnClickListener {
                onClick(mark)
            }
        }
    }

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<QuestionMark>() {
            override fun areItemsTheSame(oldItem: QuestionMark, newItem: QuestionMark): Boolean {
                // Matching ids mean the same row, so a mark whose content changed is updated in
                // place and not removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: QuestionMark, newItem: QuestionMark): Boolean {
                // Relies on QuestionMark's equals; any difference it reports makes DiffUtil rebind
                // the row.
                return oldItem == newItem
            }
        }
    }
}
