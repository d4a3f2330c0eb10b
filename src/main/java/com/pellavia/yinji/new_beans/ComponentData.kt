/*
 * Describes one page component parsed by Gson: annotated fields read the JSON keys shown, with
 * navGroup going into navDetail. The unannotated fields below fall back to their own names.
 */
package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName
import com.pellavia.yinji.new_enum.MoreType
import com.pellavia.yinji.new_enum.ShowType

/**
 * 组件实体类
 */
class ComponentData {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: Int? = null

    @SerializedName("gapHeight")
    var gapHeight: Int? = null

    /**
     * 导航
     */
    @SerializedName("navGroup")
    var navDetail: NavDetail? = null

    /**
     * 选项卡
     */
    @SerializedName("tab")
    var tab: TabDetail? = null

    /**
     * The generic type on the field lets Gson build ListItem elements rather than plain maps.
     */
    @SerializedName("list")
    var list: ListDetail<ListItem>? = null

    @SerializedName("ad")
    var ad: AdDetail? = null

    var moreType: MoreType? = null
    var titleDetail: TitleDetail? = null
    var showType: ShowType? = null
    var live: RecentLiveDetail? = null
    //埋点
    var eventAreaVar: String? = null
    var eventPosition: Int? = null


}
