/*
 * Carries an item id with its sell state code and display name, the latter two mutable.
 */
package com.pellavia.yinji.new_ui.course_detail.custom

data class PayInfo(
    val id: String?,
    var sellState: Int?,
    var sellStateName: String?
)
