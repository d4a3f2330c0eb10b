/*
 * Shows a paper's parts in a RecyclerView, one row per QuestionPaperPart, with its index, name and
 * formatted total score. ListAdapter diffs each submitted list on a background thread using
 * DIFF_CALLBACK, so only changed rows are rebound.
 */
package com.pellavia.yinji.new_ui.question_bank.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.ItemQuestionPaperPartBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperPart
import java.text.DecimalFormat

class QuestionPaperAdapter : ListAdapter<QuestionPaperPart, QuestionPaperAdapter.PaperPartViewHolder>(
    DIFF_CALLBACK
) {
    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionPaperPart>() {
            override fun areItemsTheSame(oldItem: QuestionPaperPart, newItem: QuestionPaperPart): Boolean {
                // Two parts count as the same row when both index and name match; a change in any
                // other field only triggers a rebind through equals in areContentsTheSame.
                return oldItem.index == newItem.index && oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: QuestionPaperPart, newItem: QuestionPaperPart): Boolean {
                return oldItem == newItem
            }
        }
    }

    class PaperPartViewHolder(private val binding: ItemQuestionPaperPartBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(part: QuestionPaperPart) {
            binding.indexText.text = part.index.toString()
            binding.nameText.text = part.name
            binding.scoreText.text = binding.root.context.getString(
                R.string.question_bank_score_format,
                DecimalFormat("0.#").format(part.totalScore)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaperPartViewHolder {
        // Passes parent so the row gets its layout params, with false so that RecyclerView
        // attaches the row itself.
        val binding = ItemQuestionPaperPartBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaperPartViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaperPartViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
