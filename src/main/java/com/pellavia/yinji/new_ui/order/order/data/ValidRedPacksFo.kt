/*
 * Holds one no-limit red pack and a list of threshold red packs, all nullable.
 */
package com.pellavia.yinji.new_ui.order.order.data

class ValidRedPacksFo {
    var noLimitRedpack: RedpackFo? = null
    var thresholdRedpacks:List<RedpackFo>? = null
}
