/*
 * Holds one shipment's logistics record. Every property has a private setter, so code outside the
 * class can only read it, and values arrive from parsing, for example with Gson.
 */
package com.pellavia.yinji.new_beans.aterialExpress

import com.google.gson.annotations.SerializedName

class LogisticsData {
    var company: String? = null
        private set
    /**
     * Gson maps the JSON key number to this property.
     */
    @SerializedName("number")
    var orderFormNumber: String? = null
        private set
    var trackingInfoList: MutableList<TrackingData>? = null
        private set
    var signAddress: String? = null
        private set
    var tel: String? = null
        private set
    var url: String? = null
        private set
}
