/*
 * Makes an express list entry into a top-level expandable title row whose children are express
 * list entries; its row type comes from ExpressItemType.TITLE.
 */
package com.pellavia.yinji.new_beans

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pellavia.yinji.mine.moudle.ExpressEntity
import com.pellavia.yinji.new_enum.ExpressItemType

data class ExpressTitleBean(val expressTitle: ExpressEntity.ListBean?) : AbstractExpandableItem<ExpressEntity.ListBean>(), MultiItemEntity
{
    override fun getItemType(): Int
    {
        return ExpressItemType.TITLE.value
    }

    override fun getLevel(): Int
    {
        return 0
    }
}
