/*
 * Phone-number click listener that showLogistics attaches to the logistics popup each time it is
 * displayed.
 */
package com.pellavia.yinji.new_ui.mine.material_express.frag

import com.pellavia.yinji.new_ui.mine.material_express.logistics.LogisticsPopup

class PhoneNumberCallback internal constructor(): LogisticsPopup.OnChildClickListener{
    override fun onNumberClick(phoneNumber: String) {
    }

}
