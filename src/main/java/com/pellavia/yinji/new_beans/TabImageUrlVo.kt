/*
 * Holds one tab's selected and normal image URLs plus Int fallbacks.
 */
package com.pellavia.yinji.new_beans

/**
 * 记录单个tab图片的链接
 */
class TabImageUrlVo {
    var selectedImageUrl: String? = null
    var normalImageUrl: String? = null
    var defaultSelectImageUrl: Int? = null
    var defaultNormalImageUrl: Int? = null
}
