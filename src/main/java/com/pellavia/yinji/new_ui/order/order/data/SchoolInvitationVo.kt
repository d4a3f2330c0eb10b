/*
 * Two nullable strings, a hint and a price, both null until assigned.
 */
package com.pellavia.yinji.new_ui.order.order.data

class SchoolInvitationVo {

    var tvHint1: String? = null
    var tvPrice1: String? = null

}
