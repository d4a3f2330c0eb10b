/*
 * A single-method contract for anything that reloads its content on request.
 */
package com.pellavia.yinji.new_ui.notes

interface Refreshable {
    fun refresh()
}
