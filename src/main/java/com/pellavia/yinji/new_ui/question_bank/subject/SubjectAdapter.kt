/*
 * Shows a list of SelectionRow in two view types, with name-only category headers and subject
 * items that carry a highlight and a click handler. Rows arrive through ListAdapter's submitList
 * and are diffed by DIFF_CALLBACK. The selected id is kept in the adapter, not in the rows, so it
 * changes only through setSelectedSubjectId followed by a full rebind.
 */
package com.pellavia.yinji.new_ui.question_bank.subject

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.databinding.AbstractItemSubjectBinding
import com.pellavia.yinji.databinding.CategoryItemBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject

class SubjectAdapter(
    private val onSubjectClick: (QuestionSubject) -> Unit,
) : ListAdapter<SelectionRow, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Compared with each subject row's id at bind time; null highlights nothing.
     */
    private var selectedSubjectId: String? = null

    init {
        setHasStableIds(true)
    }

    fun setSelectedSubjectId(id: String?) {
        if (selectedSubjectId == id) return
        selectedSubjectId = id
        // A full rebind is needed because the selection is not part of any row, so the diff never
        // sees it change; the same id returns early and skips the redraw.
        notifyDataSetChanged()
    }

    /**
     * The "category:" and "subject:" prefixes keep a category and a subject that share an id
     * string from hashing the same input.
     */
    override fun getItemId(position: Int): Long {
        return when (val row = getItem(position)) {
            is SelectionRow.Category -> "category:${row.categoryId}".hashCode().toLong()
            is SelectionRow.Subject -> "subject:${row.subject.id}".hashCode().toLong()
        }
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SelectionRow.Category -> VIEW_TYPE_CATEGORY
        is SelectionRow.Subject -> VIEW_TYPE_SUBJECT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_CATEGORY) {
            CategoryViewHolder(CategoryItemBinding.inflate(inflater, parent, false))
        } else {
            SubjectViewHolder(AbstractItemSubjectBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder type that getItemViewType
     * reported for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = getItem(position)) {
            is SelectionRow.Category -> (holder as CategoryViewHolder).bind(row)
            is SelectionRow.Subject -> (holder as SubjectViewHolder).bind(
                row.subject,
                row.subject.id == selectedSubjectId,
            )
        }
    }

    private class CategoryViewHolder(
        private val binding: CategoryItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: SelectionRow.Category) {
            binding.textView.text = row.name
        }
    }

    /**
     * Inner so the click listener can reach the adapter's onSubjectClick.
     */
    private inner class SubjectViewHolder(
        private val binding: AbstractItemSubjectBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(subject: QuestionSubject, selected: Boolean) {
            binding.root.isSelected = selected
            binding.textView.isSelected = selected
            binding.textView.text = subject.name
            // A selected subject uses the medium sans-serif family and any other subject the
            // regular one, both in NORMAL style.
            binding.textView.typeface = Typeface.create(
                if (selected) "sans-serif-medium" else "sans-serif",
                Typeface.NORMAL,
            )
            binding.root.setOnClickListener { onSubjectClick(subject) }
        }
    }

    companion object {
        const val VIEW_TYPE_CATEGORY = 1
        const val VIEW_TYPE_SUBJECT = 2

        val DIFF_CALLBACK: DiffUtil.ItemCallback<SelectionRow> = object : DiffUtil.ItemCallback<SelectionRow>() {
            override fun areItemsTheSame(oldItem: SelectionRow, newItem: SelectionRow): Boolean =
                when {
                    oldItem is SelectionRow.Category && newItem is SelectionRow.Category ->
                        oldItem.categoryId == newItem.categoryId
                    oldItem is SelectionRow.Subject && newItem is SelectionRow.Subject ->
                        oldItem.subject.id == newItem.subject.id
                    else -> false
                }

            // Uses the rows' data class equality, which also compares the whole QuestionSubject.
            override fun areContentsTheSame(oldItem: SelectionRow, newItem: SelectionRow): Boolean =
                oldItem == newItem
        }
    }
}
