/*
 * Pairs a non-null market flag with a nullable market id.
 */
package com.pellavia.yinji.new_beans.mine

data class MarketBean(
    val hasMarket:Boolean,
    val marketId:String?,
)
