/*
 * Forwards a successful coupon-list result to the optional callback, and silently drops failures
 * and null values.
 */
package com.pellavia.yinji.new_ui.order.order.action

import com.pellavia.yinji.home.moudle.CouponsEntity
import com.pellavia.yinji.jetpack_mvvm.Result

/**
 * Hands a copy of the usable coupons to the callback.
 */
class CanUseCouponResultHandler(
    private val callback: ((ArrayList<CouponsEntity>) -> Unit)?
) {
    suspend operator fun invoke(result: Result<List<CouponsEntity>>) {
        if (result is Result.Success) {
            result.value?.let {
                // A fresh ArrayList is built, so the callback gets a mutable list that it can
                // change without altering the result's list.
                val copyList = ArrayList<CouponsEntity>()
                copyList.addAll(it)
                callback?.invoke(copyList)
            }
        }
    }
}
