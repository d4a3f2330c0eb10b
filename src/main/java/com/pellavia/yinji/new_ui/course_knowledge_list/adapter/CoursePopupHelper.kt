/*
 * Shows a centred confirm popup over KnowledgeActivity and, on confirm, asks its view model to
 * hide the current course.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.adapter

import android.view.Gravity
import android.view.View
import com.pellavia.yinji.R
import com.pellavia.yinji.new_ui.course_knowledge_list.activity.KnowledgeActivity
import com.pellavia.yinji.utils.ViewUtils
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

fun KnowledgeActivity.showHideCoursePopup() {
    // Width is capped at 300 dp, and both buttons pass true so the popup closes after either
    // click.
    QuickPopupBuilder.with(this) // 1.绑定要展示的Context 参数1
        .contentView(R.layout.popup_course_hide_confirm) // 2.绑定视图 参数2
        .config(
            QuickPopupConfig() // 3.配置视图
                .gravity(Gravity.CENTER)
                .maxWidth(ViewUtils.dp(300f))
                .withClick(R.id.tvCancel, { onCancelClick(it) }, true)
                .withClick(R.id.tvSure, { onConfirmClick(this, it) }, true)
        )
        .show()
}

private fun onCancelClick(view: View) {

}

private fun onConfirmClick(activity: KnowledgeActivity, view: View) {
    // The course to hide is the view model's own courseId.
    activity.viewModel.hideCourse(activity, activity.viewModel.courseId, true)
}
