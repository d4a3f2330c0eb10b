/*
 * Shows paged QuestionWrongBook entries as rows, each with the paper name and a formatted wrong
 * count. Tapping a row passes that entry to the onClick callback given to the constructor.
 * DIFF_CALLBACK matches old and new rows by id and then uses equals to decide whether a matched
 * row needs rebinding.
 */
package com.pellavia.yinji.new_ui.question_bank.wrong

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.databinding.QuestionBankWrongBookItemBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionWrongBook

class QuestionWrongBookAdapter(
    private val onClick: (QuestionWrongBook) -> Unit
) : PagingDataAdapter<QuestionWrongBook, QuestionWrongBookAdapter.WrongBookViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: WrongBookViewHolder, position: Int) {
        // getItem returns null for a placeholder slot that has not loaded yet. Such a row is left
        // unbound, so a recycled holder keeps whatever it showed before.
        getItem(position)?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WrongBookViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val binding = QuestionBankWrongBookItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return WrongBookViewHolder(binding)
    }

    inner class WrongBookViewHolder(
        private val binding: QuestionBankWrongBookItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(wrongBook: QuestionWrongBook) {
            binding.titleView.text = wrongBook.paperName
            binding.countView.text = binding.root.context.getString(
                R.string.question_bank_wrong_book_count_format,
                wrongBook.wrongCount
            )
            // The listener is set again on every bind, so a recycled holder reports its current
            // entry and not an earlier one.
            binding.root.setOnClickListener { onClick(wrongBook) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionWrongBook>() {
            override fun areItemsTheSame(oldItem: QuestionWrongBook, newItem: QuestionWrongBook): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: QuestionWrongBook, newItem: QuestionWrongBook): Boolean {
                // When the id is the same but equals fails, for example after wrongCount changes,
                // the row is rebound in place and not removed and inserted again.
                return oldItem == newItem
            }
        }
    }
}
