package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.global.BaseActivity

/** Shows the loading dialog when the price request starts. */
internal class GetCommonPriceStartLambda(private val activity: BaseActivity) { fun onStart() { activity.showLoadingDialog() } }
