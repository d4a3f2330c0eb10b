/*
 * Presenter for the scan screen whose single action, opening an exam paper, ignores the activity,
 * parameters and paper it receives and only shows a toast saying the feature is offline.
 */
package com.pellavia.yinji.new_ui.zxing

import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.new_base.presenter.BasePresenter
import com.pellavia.yinji.new_beans.ExaminationPaper
import com.pellavia.yinji.utils.ToastUtil

class ExaminationPresenter : BasePresenter<ZXingView>() {

    fun openExamination(
        activity: BaseActivity,
        map: HashMap<String, Any?>,
        commenEntity: ExaminationPaper
    ) {
        ToastUtil.showToast("试卷功能已下线")
    }

}
