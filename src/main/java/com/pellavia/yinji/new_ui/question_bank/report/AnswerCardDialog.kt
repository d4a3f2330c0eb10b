/*
 * Shows the answer card in a bottom sheet with a title, a hint and a grid driven by
 * AnswerCardAdapter. Tapping a cell closes the sheet and then passes the entry index to
 * onSelected. The grid's height is estimated from the counts of rows and headers and capped at a
 * share of the screen height, so a longer card scrolls inside the sheet.
 */
package com.pellavia.yinji.new_ui.question_bank.report

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellavia.yinji.R
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList
import com.pellavia.yinji.new_ui.question_bank.session.SessionItemBuilder

class AnswerCardDialog(
    context: Context,
    entries: List<AnswerEntryList.Entry>,
    onSelected: (Int) -> Unit
) : BottomSheetDialog(context) {

    init {
        // The items are built again here only to get answerRowCount and headerCount for the height
        // estimate; the adapter builds its own copy.
        val cardItemList = SessionItemBuilder.buildItems(entries)
        val contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(24))
            setBackgroundResource(R.drawable.question_bank_sheet_bg)
        }

        contentView.addView(TextView(context).apply {
            text = context.getString(R.string.question_bank_answer_card)
            textSize = 18f
            setTextColor(ContextCompat.getColor(context, R.color.question_bank_text_primary))
            setTypeface(typeface, android.graphics.Typeface.BOLD)
        })

        contentView.addView(TextView(context).apply {
            text = context.getString(R.string.question_bank_review_answer_card_hint)
            textSize = 13f
            setTextColor(ContextCompat.getColor(context, R.color.question_bank_text_secondary))
            setPadding(0, dpToPx(6), 0, dpToPx(10))
        })

        val adapter = AnswerCardAdapter(entries) { selectedPos ->
            dismiss()
            onSelected.invoke(selectedPos)
        }
        val layoutManager = GridLayoutManager(context, AnswerCardAdapter.SPAN_COUNT).apply {
            // Without this lookup every item would take a single column, and headers would sit
            // inline with the answer cells.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return adapter.getSpanSize(position)
                }
            }
        }
        // Each answer row is 56dp (48dp plus 4dp margins) and each header 36dp. For example, 3
        // rows and 2 headers at density 2 give 3*112 + 2*72 = 480px.
        val recyclerHeight = cardItemList.answerRowCount * dpToPx(56) +
            cardItemList.headerCount * dpToPx(36)
        // Caps the grid at 58% of the screen, for example 1160px on a 2000px-tall display.
        val maxHeight = (context.resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).toInt()

        contentView.addView(RecyclerView(context).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
            itemAnimator = null
            clipToPadding = false
            overScrollMode = RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS
            setPadding(0, 0, 0, dpToPx(4))
        }, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            minOf(recyclerHeight, maxHeight).coerceAtLeast(dpToPx(56))
        ))
        setContentView(contentView)
    }

    private fun dpToPx(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

    private companion object {
        const val MAX_HEIGHT_RATIO = 0.58f
    }
}
