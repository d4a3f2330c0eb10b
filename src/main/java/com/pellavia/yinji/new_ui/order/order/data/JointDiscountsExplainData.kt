/*
 * Holds four independent nullable strings, each null until a caller assigns it.
 */
package com.pellavia.yinji.new_ui.order.order.data

class JointDiscountsExplainData {
    var topic: String? = null
    var discountExplain: String? = null
    var assistantTopic: String? = null
    var courseCharacteristics: String? = null
}
