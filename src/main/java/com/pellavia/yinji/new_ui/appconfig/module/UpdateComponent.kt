/*
 * Wires the update text view so that a tap calls the listener's onUpdateClick. With a null
 * listener, the tap does nothing.
 */
package com.pellavia.yinji.new_ui.appconfig.module

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R
import com.pellavia.yinji.new_ui.appconfig.PageConfigAdapter

/**
 * 内容更新组件
 */
class UpdateComponent {

    fun bindUpdate(
        helper: BaseViewHolder,
        updateListener: PageConfigAdapter.UpdateListener?
    ) {
        val tvUpdate: TextView = helper.getView(R.id.update)
        // Each bind replaces the earlier click listener.
        tvUpdate.setOnClickListener {
            updateListener?.onUpdateClick()
        }
    }
}
