/*
 * Tells the discount list adapter which layout code each item uses, taking the code from the
 * item's own type and falling back to NONE when the item or its type is null.
 */
package com.pellavia.yinji.new_ui.course_detail.adapter

import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.pellavia.yinji.new_enum.ItemDiscountType
import com.pellavia.yinji.new_ui.course_detail.data.ItemDiscountVo

class DiscountTypeDelegate :MultiTypeDelegate<ItemDiscountVo>() {

    override fun getItemType(t: ItemDiscountVo?): Int {
        t?.let {
            return t.type?.type ?: ItemDiscountType.NONE.type
        }
        return ItemDiscountType.NONE.type
    }
}
