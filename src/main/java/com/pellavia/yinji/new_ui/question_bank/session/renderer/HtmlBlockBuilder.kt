/*
 * Splits an HTML string into a list of RichBlock values, turning each matched table element into a
 * structured table block and keeping the markup around it as rich-text blocks. parse walks the
 * table matches in order and emits the text before each match, then the table itself. parseRows
 * and the cell regex pull out rows and cells, reading the tag name for header status and the
 * colspan attribute for column span. addText drops any blank text between tables.
 */
package com.pellavia.yinji.new_ui.question_bank.session.renderer

import com.pellavia.yinji.new_ui.question_bank.session.renderer.RichBlock.RichText as HtmlBlock
import com.pellavia.yinji.new_ui.question_bank.session.renderer.RichBlock.Table as TableBlock
import com.pellavia.yinji.new_ui.question_bank.session.renderer.RichBlock.Table.Cell as TableCell
import com.pellavia.yinji.new_ui.question_bank.session.renderer.RichBlock.Table.Row as TableRow

object HtmlBlockBuilder {
    private val tableRegex = Regex("<table\\b[^>]*>(.*?)</table\\s*>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    private val rowRegex = Regex("<tr\\b[^>]*>(.*?)</tr\\s*>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    /**
     * Group 1 is the tag name (th or td), group 2 holds its attributes, and group 3 holds the
     * inner HTML; the lazy match ends at the first closing th or td.
     */
    private val cellRegex = Regex("<(t[hd])\\b([^>]*)>(.*?)</t[hd]\\s*>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    /**
     * The colspan number is group 2, and the optional quote in group 1 lets colspan=2, colspan="2"
     * and colspan='2' all match.
     */
    private val colspanRegex = Regex("\\bcolspan\\s*=\\s*([\"']?)(\\d+)", RegexOption.IGNORE_CASE)

    // Splits the HTML into plain HTML blocks and table blocks; tables without rows stay as HTML.
    fun parse(html: String): List<RichBlock> {
        val blocks = mutableListOf<RichBlock>()
        var last = 0
        tableRegex.findAll(html).forEach { table ->
            addText(blocks, html.substring(last, table.range.first))
            val rows = parseRows(table.groupValues[1])
            if (rows.isEmpty()) addText(blocks, table.value) else blocks += TableBlock(rows)
            // range.last is inclusive, so adding 1 starts the next slice just after the closing
            // table tag.
            last = table.range.last + 1
        }
        addText(blocks, html.substring(last))
        return blocks
    }

    private fun addText(blocks: MutableList<RichBlock>, text: String) { if (text.isNotBlank()) blocks += HtmlBlock(text) }

    private fun parseRows(tableHtml: String): List<TableRow> = rowRegex.findAll(tableHtml).mapNotNull { rowMatch ->
        val cells = cellRegex.findAll(rowMatch.groupValues[1]).map { cellMatch ->
            TableCell(
                html = cellMatch.groupValues[3].trim(),
                isHeader = cellMatch.groupValues[1].equals("th", ignoreCase = true),
                columnSpan = colspanRegex.find(cellMatch.groupValues[2])?.groupValues?.get(2)?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            )
        }.toList()
        // A row with no th or td cells is dropped, so a table whose rows are all empty yields no
        // rows and stays as HTML.
        if (cells.isEmpty()) null else TableRow(cells)
    }.toList()
}
