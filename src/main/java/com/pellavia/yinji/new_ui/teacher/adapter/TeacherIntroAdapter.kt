/*
 * List adapter that writes each intro string into the intro TextView of item_teacher_intro,
 * starting with no data.
 */
package com.pellavia.yinji.new_ui.teacher.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pellavia.yinji.R

class TeacherIntroAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_teacher_intro, null) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        // A null item leaves the recycled view's text unchanged.
        item?.let {
            helper.getView<TextView>(R.id.intro).text = item
        }
    }
}
