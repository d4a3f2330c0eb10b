package com.pellavia.yinji.new_ui.mine.order.deposit_frag

import paging.ListView

/**
 * Deposit order view; it adds nothing beyond ListView.
 */
interface DepositOrderView<T>: ListView<T> {
}
