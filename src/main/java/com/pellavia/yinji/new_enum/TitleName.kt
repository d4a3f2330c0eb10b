/*
 * Page titles, each constant holding the title text shown for it.
 */
package com.pellavia.yinji.new_enum

/**
 * 页面标题
 */
enum class TitleName(val titleName: String) {
    COUPON("优惠券"),
    MAI_ZENG("买赠")
}
