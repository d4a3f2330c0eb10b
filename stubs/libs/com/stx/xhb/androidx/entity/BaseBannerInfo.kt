// Stand-in for XBanner BaseBannerInfo: a banner item's image and title (Kotlin properties, as the app's Kotlin items override them).
package com.stx.xhb.androidx.entity

interface BaseBannerInfo {
    val xBannerUrl: Any?
    val xBannerTitle: String?
}
