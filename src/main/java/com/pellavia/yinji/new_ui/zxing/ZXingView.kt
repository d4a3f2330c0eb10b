/*
 * Empty view contract that links ExaminationPresenter to the scan screen through BaseView.
 */
package com.pellavia.yinji.new_ui.zxing

import mvp.BaseView

interface ZXingView : BaseView {
}
