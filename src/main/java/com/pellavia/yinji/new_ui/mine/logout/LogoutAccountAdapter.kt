/*
 * Binds each notice entry to a row, setting the title always and the detail line only when it is
 * present.
 */
package com.pellavia.yinji.new_ui.mine.logout

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_beans.LogoutAgreement

class LogoutAccountAdapter(layoutResId: Int, data: MutableList<LogoutAgreement>?) :
    BaseQuickAdapter<LogoutAgreement?, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: LogoutAgreement?) {
        // The adapter's type allows null entries, and they leave the row unbound.
        if (item == null) return
        helper.setText(R.id.tvTitle, item.title)
        val contentView = helper.getView<TextView>(R.id.tvContent)
        // Null or blank content (for example "  ") hides the view; setting GONE matters because a
        // recycled row may still be VISIBLE from an earlier entry.
        item.content
            ?.takeIf { it.isNotBlank() }
            ?.let {
                contentView.text = it
                contentView.visibility = View.VISIBLE
            } ?: run {
            contentView.visibility = View.GONE
        }
    }
}
