/*
 * Payment statuses coded 1 to 4; no constant uses 0.
 */
package com.pellavia.yinji.new_enum

enum class PayStatus(val status: Int) {
    WAITING_PAY(1),
    PAID(2),
    COMPLETED(3),
    FAIL(4);
}
