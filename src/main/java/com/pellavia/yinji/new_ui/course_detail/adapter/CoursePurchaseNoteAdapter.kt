/*
 * Lists purchase notes, numbering each row from its adapter position as a zero-padded two-digit
 * label: position 0 shows 01, position 9 shows 10, and a null note shows empty text.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import java.util.Locale

class CoursePurchaseNoteAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_course_purchase_note, null) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        val formattedPosition = String.format(Locale.getDefault(), "%02d", helper.adapterPosition + 1)
        helper.setText(R.id.tv_order, formattedPosition)
        helper.setText(R.id.tv_notice, item ?: "")
    }
}
