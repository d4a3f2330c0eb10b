package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.global.BaseActivity

/** Hides the loading dialog when the service packet request fails. */
internal class FetchServicePacketsErrorLambda(private val activity: BaseActivity) { fun onError() { activity.dismissLoadingDialog() } }
