/*
 * Screen callbacks; the presenter calls onSubmitSuccess, hideLoading, showLabels and
 * dismissDialog, while showLoading and onLabelClick come from elsewhere.
 */
package com.pellavia.yinji.new_ui.mine.user_feedback

import com.pellavia.yinji.new_beans.AnsQuestionLabel

import mvp.IPicCompressView

interface UserFeedbackView: IPicCompressView {
    fun onSubmitSuccess()

    fun hideLoading()

    fun showLabels(labels: List<AnsQuestionLabel>,isFirst:Boolean)

    fun showLoading()

    fun dismissDialog()

    fun onLabelClick(label: AnsQuestionLabel, position: Int)
}
