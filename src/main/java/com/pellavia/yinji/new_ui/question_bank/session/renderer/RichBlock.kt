/*
 * Question content as either one HTML text block or a table of rows of HTML cells.
 */
package com.pellavia.yinji.new_ui.question_bank.session.renderer

sealed class RichBlock {

    data class RichText(val html: String) : RichBlock()

    data class Table(val rows: List<Row>) : RichBlock() {
        data class Row(val cells: List<Cell>)
        data class Cell(val html: String, val isHeader: Boolean, val columnSpan: Int)
    }
}
