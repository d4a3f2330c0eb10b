/*
 * Shows question subjects as a RecyclerView list, highlights the one whose id was last set, and
 * passes taps to the callback. Lists arrive through ListAdapter, whose diff matches rows by id and
 * compares contents with equals. The highlighted id is kept outside the items, so changing it
 * rebinds every row instead of going through the diff.
 */
package com.pellavia.yinji.new_ui.question_bank.home

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.databinding.QuestionSubjectItemBinding
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject

class SubjectAdapter(
    private val onClick: (QuestionSubject) -> Unit
) : ListAdapter<QuestionSubject, SubjectAdapter.SubjectViewHolder>(DIFF_CALLBACK) {

  private var selectedId: String? = null

  /**
   * Returns early when the id is unchanged. Otherwise every bound row is rebound, because the diff
   * cannot see a highlight change.
   */
  fun setSelectedId(id: String?) {
    if (selectedId == id) return
    selectedId = id
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
    val binding = QuestionSubjectItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
    return SubjectViewHolder(binding)
  }

  override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
    val item = getItem(position)
    holder.bind(item, item.id == selectedId)
  }

  inner class SubjectViewHolder(
      private val binding: QuestionSubjectItemBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: QuestionSubject, isSelected: Boolean) {
      // The selected flag goes on both the row and the name, and the chosen row also gets the
      // medium sans-serif face.
      binding.root.isSelected = isSelected
      binding.subjectName.isSelected = isSelected
      binding.subjectName.text = item.name
      binding.subjectName.typeface = Typeface.create(
          if (isSelected) "sans-serif-medium" else "sans-serif",
          Typeface.NORMAL
      )
      // The listener is replaced on every bind, so a recycled holder reports the item it currently
      // shows.
      binding.root.setOnClickListener { handleItemClick(item, it) }
    }

    private fun handleItemClick(item: QuestionSubject, view: View) {
      onClick(item)
    }
  }

  private companion object {
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionSubject>() {
      override fun areItemsTheSame(oldItem: QuestionSubject, newItem: QuestionSubject): Boolean {
        return oldItem.id == newItem.id
      }

      override fun areContentsTheSame(
          oldItem: QuestionSubject,
          newItem: QuestionSubject
      ): Boolean {
        return oldItem == newItem
      }
    }
  }
}
