/*
 * Wraps one nullable string; JointImgAdData keeps one as its hyperLink field.
 */
package com.pellavia.yinji.new_ui.order.order.data

class HyperLink {
    var urlForAPP: String? = null
}
