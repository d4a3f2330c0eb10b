/*
 * Renders question HTML as a vertical stack of native views. Styled text attributes are read once
 * at construction. setHtml then clears the old children and parses the cleaned HTML into blocks.
 * It adds a TextView for each rich-text block and a horizontally scrollable TableLayout for each
 * table block. Every TextView, body or cell, is built by createTextView, so all share the same
 * color, size and selectability.
 */
package com.pellavia.yinji.new_ui.question_bank.session.renderer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pellavia.yinji.R

class QuestionHtmlContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val textColors: ColorStateList?
    private val textSize: Float
    private val lineSpacingExtra: Float
    private val textSelectable: Boolean

    init {
        orientation = VERTICAL
        // Values are read by index, so 0 to 3 must stay in the order of this attribute array.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor, android.R.attr.textSize, android.R.attr.lineSpacingExtra, android.R.attr.textIsSelectable))
        // The size is kept in pixels, defaulting to 14sp converted with the display density, which
        // is why createTextView applies it with COMPLEX_UNIT_PX.
        textColors = a.getColorStateList(0); textSize = a.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics))
        lineSpacingExtra = a.getDimension(2, 0f); textSelectable = a.getBoolean(3, false); a.recycle()
    }

    /**
     * Children go to QuestionHtmlRenderer.recycleChildren before being removed; setHtml calls this
     * first, so each call replaces the content instead of appending.
     */
    fun clearContent() { QuestionHtmlRenderer.recycleChildren(this); removeAllViews() }

    fun setHtml(html: String?) {
        clearContent()
        HtmlBlockBuilder.parse(WebContentUtils.stripScriptsAndStyles(html)).forEach { block ->
            when (block) {
                is RichBlock.RichText -> addView(createTextView(block.html))
                is RichBlock.Table -> addView(buildTable(block))
            }
        }
    }

    /**
     * Shrinking and stretching are off so columns keep their content width, bounded per cell by
     * the min and max width dimens; the scroll view lets tables wider than the screen scroll
     * sideways.
     */
    private fun buildTable(block: RichBlock.Table): HorizontalScrollView {
        val table = TableLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            isShrinkAllColumns = false; isStretchAllColumns = false
        }
        block.rows.forEach { row ->
            val tableRow = TableRow(context)
            row.cells.forEach { cell ->
                val cellView = createTextView(cell.html, header = cell.isHeader, tableCell = true).apply {
                    minWidth = resources.getDimensionPixelSize(R.dimen.question_bank_table_cell_min_width); maxWidth = resources.getDimensionPixelSize(R.dimen.question_bank_table_cell_max_width)
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    setPadding(resources.getDimensionPixelSize(R.dimen.question_bank_space_6), resources.getDimensionPixelSize(R.dimen.question_bank_space_4), resources.getDimensionPixelSize(R.dimen.question_bank_space_6), resources.getDimensionPixelSize(R.dimen.question_bank_space_4))
                    background = createCellBackground(cell.isHeader)
                    // A cell's columnSpan becomes the TableRow span, so a merged cell covers that
                    // many columns.
                    layoutParams = TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { span = cell.columnSpan }
                }
                tableRow.addView(cellView)
            }
            table.addView(tableRow)
        }
        return HorizontalScrollView(context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = resources.getDimensionPixelSize(R.dimen.question_bank_space_4)
                bottomMargin = resources.getDimensionPixelSize(R.dimen.question_bank_space_4)
            }
            isHorizontalScrollBarEnabled = true
            isFillViewport = false
            overScrollMode = OVER_SCROLL_IF_CONTENT_SCROLLS
            addView(table)
        }
    }

    /**
     * Header cells get the softer surface color; the border width is forced to at least 1 px so a
     * hairline dimen that rounds to 0 still draws.
     */
    private fun createCellBackground(header: Boolean) = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, if (header) R.color.question_bank_surface_soft else R.color.question_bank_surface))
        setStroke(resources.getDimensionPixelSize(R.dimen.question_bank_hairline).coerceAtLeast(1), ContextCompat.getColor(context, R.color.question_bank_divider))
    }

    /**
     * Table cells drop the extra line spacing to stay compact, and header cells are bold.
     */
    private fun createTextView(html: String, header: Boolean = false, tableCell: Boolean = false) = TextView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // With no textColor attribute the TextView keeps its default color.
        this@QuestionHtmlContentView.textColors?.let { setTextColor(it) }; setTextSize(TypedValue.COMPLEX_UNIT_PX, this@QuestionHtmlContentView.textSize)
        setLineSpacing(if (tableCell) 0f else this@QuestionHtmlContentView.lineSpacingExtra, 1f); setTextIsSelectable(textSelectable)
        if (header) setTypeface(typeface, Typeface.BOLD)
        QuestionHtmlRenderer.renderHtml(this, html)
        // Cells pass the rendered text, not the raw HTML, through trimLineBreaks.
        if (tableCell) text = QuestionHtmlRenderer.trimLineBreaks(text)
    }

    private fun dpToPx(value: Int) = (value * resources.displayMetrics.density).toInt().coerceAtLeast(1)
}
