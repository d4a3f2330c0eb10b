package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.global.BaseActivity

/** Hides the loading dialog when the price request fails. */
internal class GetCommonPriceErrorLambda(private val activity: BaseActivity) { fun onError() { activity.dismissLoadingDialog() } }
