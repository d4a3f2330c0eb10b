/*
 * Holds one tracking step, the element type of LogisticsData's trackingInfoList; every field is a
 * nullable string.
 */
package com.pellavia.yinji.new_beans.aterialExpress

class TrackingData {
    var status: String? = null

    /**
     * 状态图标
     */
    var stateUrl: String? = null

    /**
     * 状态颜色
     */
    var stateColor: String? = null

    /**
     * 物流跟踪信息
     */
    var context: String? = null

    /**
     * 创建时间
     */
    var ftime: String? = null
}
