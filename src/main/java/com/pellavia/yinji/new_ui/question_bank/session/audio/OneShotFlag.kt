/*
 * Holds a flag that markPending sets and consumePending returns and clears in one step, so one
 * mark yields one true.
 */
package com.pellavia.yinji.new_ui.question_bank.session.audio

internal class OneShotFlag {
    private var pending = false

    fun reset() {
        pending = false
    }

    fun consumePending(): Boolean {
        val value = pending
        pending = false
        return value
    }

    fun markPending() {
        pending = true
    }
}
