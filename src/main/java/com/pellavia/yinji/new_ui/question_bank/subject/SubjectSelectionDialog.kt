/*
 * Shows the subject rows in a bottom sheet laid out as a two-column grid, where category headers
 * span both columns. The list height is computed up front from the rows, and the sheet is forced
 * fully open when shown. Picking a subject closes the sheet and passes the subject to onSelected.
 */
package com.pellavia.yinji.new_ui.question_bank.subject

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellavia.yinji.R
import com.pellavia.yinji.new_ui.question_bank.model.QuestionSubject

class SubjectSelectionDialog(
    context: Context,
    rows: List<SelectionRow>,
    selectedSubjectId: String?,
    private val onSelected: (QuestionSubject) -> Unit,
) : BottomSheetDialog(context) {

    init {
        val content = LayoutInflater.from(context)
            .inflate(R.layout.dialog_question_bank_subject_selection, null, false)
        val adapter = SubjectAdapter { subject ->
            dismiss()
            onSelected(subject)
        }
        val list = content.findViewById<RecyclerView>(R.id.subject_sheet_list)
        list.layoutManager = GridLayoutManager(context, 2).apply {
            // A subject takes one of the two spans and any other row takes the full width, which
            // matches the row counting in calculateSheetHeight.
            spanSizeLookup = SubjectSpanSizeLookup(adapter, 2)
        }
        list.adapter = adapter
        list.itemAnimator = null
        // The height is fixed from the row count rather than measured, using the 48dp and 64dp row
        // heights assumed in calculateSheetHeight.
        list.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            calculateSheetHeight(context, rows),
        ).apply {
            topMargin = dpToPx(context, 8)
        }
        adapter.submitList(rows)
        adapter.setSelectedSubjectId(selectedSubjectId)
        setContentView(content)
        setOnShowListener {
            findViewById<View>(R.id.design_bottom_sheet)?.let {
                // Removes the sheet container's default background.
                it.background = ColorDrawable(Color.TRANSPARENT)
                BottomSheetBehavior.from(it).apply {
                    // Together with STATE_EXPANDED, this opens the sheet at full height with no
                    // half-open step.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    // Category headers take a full row; subjects are laid out two per row.
    private fun calculateSheetHeight(context: Context, rows: List<SelectionRow>): Int {
        // For example, Category, Subject, Subject, Subject, Category, Subject gives 48 + 64 for
        // the pair + 64 for the lone subject flushed by the second header + 48 + 64 for the
        // trailing subject = 288dp.
        var height = 0
        var pendingSubjects = 0
        rows.forEach { row ->
            when (row) {
                is SelectionRow.Category -> {
                    if (pendingSubjects > 0) {
                        height += dpToPx(context, 64)
                        pendingSubjects = 0
                    }
                    height += dpToPx(context, 48)
                }
                is SelectionRow.Subject -> {
                    pendingSubjects++
                    if (pendingSubjects == 2) {
                        height += dpToPx(context, 64)
                        pendingSubjects = 0
                    }
                }
            }
        }
        if (pendingSubjects > 0) {
            height += dpToPx(context, 64)
        }
        val screenCap = (context.resources.displayMetrics.heightPixels * 0.58f).toInt()
        // The result is at least one 64dp row even for an empty list and at most 58% of the screen
        // height, for example 1160px on a 2000px display.
        return height.coerceAtLeast(dpToPx(context, 64)).coerceAtMost(screenCap)
    }

    private fun dpToPx(context: Context, dp: Int): Int {
        // The conversion truncates, so 48dp at density 1.33 gives 63px, not 64.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    private class SubjectSpanSizeLookup(
        private val adapter: SubjectAdapter,
        private val spanCount: Int,
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (adapter.getItemViewType(position) == SubjectAdapter.VIEW_TYPE_SUBJECT) 1 else spanCount
        }
    }
}
