/*
 * Pairs an image URL string with a nested HyperLink; both start null.
 */
package com.pellavia.yinji.new_ui.order.order.data

class JointImgAdData {
    var imageUrl: String? = null
    var hyperLink: HyperLink? = null
}
