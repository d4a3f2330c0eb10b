/*
 * Combines a price preview and service packs with one success flag per fetch; both flags default
 * to false, so a default instance reports that neither fetch succeeded, and each flag can be set
 * without the other.
 */
package com.pellavia.yinji.new_ui.order.order.data

import com.pellavia.yinji.home.moudle.PricePreviewEntity

data class PriceServicePacketModel(val pricePreview: PricePreviewEntity? = null,
                                   val servicePacks: List<ServicePacketBean>? = null,
                                   val fetchPriceSuc: Boolean = false,
                                   val fetchPacketSuc: Boolean = false
                                   )
