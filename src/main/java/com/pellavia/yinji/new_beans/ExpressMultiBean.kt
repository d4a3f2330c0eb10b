/*
 * Holds an int type, a title bean and an express list entry.
 */
package com.pellavia.yinji.new_beans

import com.pellavia.yinji.mine.moudle.ExpressEntity

data class ExpressMultiBean(val type: Int, val expressTitleBean: ExpressTitleBean, val expressListBean: ExpressEntity.ListBean)
