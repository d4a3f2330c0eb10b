/*
 * Contract the presenter uses to hand loaded deposit data to the screen and end refreshing.
 */
package com.pellavia.yinji.new_ui.mine.order.deposit_detail

import com.pellavia.yinji.new_beans.mine.DepositDetailWrapperBean
import mvp.BaseView

interface DepositOrderDetailView : BaseView {

    fun showDepositDetail(bean: DepositDetailWrapperBean?)

    fun finishRefresh()
}
