/*
 * Gson-mapped ad block whose items feed a banner: each Item exposes its imageUrl as the banner
 * image and has no title. Fields read same-named JSON keys, except topIc, which reads "topic".
 */
package com.pellavia.yinji.new_beans

import com.stx.xhb.androidx.entity.BaseBannerInfo
import com.google.gson.annotations.SerializedName
import com.pellavia.yinji.new_enum.ConfigAdType

class AdDetail {
    class Item : BaseBannerInfo {
        @SerializedName("appId")
        var appId: String? = null

        @SerializedName("link")
        var link: String? = null

        @SerializedName("courseId")
        var courseId: String? = null

        @SerializedName("imageUrl")
        var imageUrl: String? = null

        @SerializedName("topic")
        var topIc: String? = null

        @SerializedName("type")
        var type: ConfigAdType? = null
        /**
         * Returns imageUrl unchanged, so a missing URL reaches the banner as null.
         */
        override fun getXBannerUrl(): Any? = imageUrl
        /**
         * Every banner title is an empty string.
         */
        override fun getXBannerTitle(): String = ""
    }

    @SerializedName("items")
    var items: List<Item>? = null
}
