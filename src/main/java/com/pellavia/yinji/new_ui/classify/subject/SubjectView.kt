/*
 * Callbacks that the SubjectPresenter subscribers invoke to show the loaded subjects, hide
 * loading, or report whether a submit succeeded.
 */
package com.pellavia.yinji.new_ui.classify.subject

import com.pellavia.yinji.new_ui.classify.SubjectChoiceEntity
import mvp.BaseView

interface SubjectView : BaseView {
    fun hideLoading()

    fun onSubmitSuccess()

    fun showSubjects(entity: SubjectChoiceEntity)

    fun onRequestFailed()
}
