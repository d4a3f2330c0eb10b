/*
 * Keeps tab indexes in HOME_PAGE..MINE (0..4); others, such as -1 or 5, become 0.
 */
package com.pellavia.yinji.new_enum

object HostTabIndexPolicy {
    @JvmStatic
    fun normalize(tabIndex: Int): Int {
        return if (tabIndex in HostTab.HOME_PAGE.index..HostTab.MINE.index) {
            tabIndex
        } else {
            HostTab.HOME_PAGE.index
        }
    }
}
