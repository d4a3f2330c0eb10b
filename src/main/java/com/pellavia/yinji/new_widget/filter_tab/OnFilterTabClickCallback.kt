/*
 * Declares one show-or-hide popup switch for each of three filter tabs.
 */
package com.pellavia.yinji.new_widget.filter_tab

interface OnFilterTabClickCallback {
    fun showOrHideTab1Pop(show: Boolean)
    fun showOrHideTab2Pop(show: Boolean)
    fun showOrHideTab3Pop(show: Boolean)
}
