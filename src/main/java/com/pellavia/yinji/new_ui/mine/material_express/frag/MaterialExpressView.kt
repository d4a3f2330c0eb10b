/*
 * View calls for the shipment list: tracking results, and four page displays chosen by
 * refresh-versus-append and last-page-or-not.
 */
package com.pellavia.yinji.new_ui.mine.material_express.frag

import com.pellavia.yinji.new_beans.aterialExpress.LogisticsData
import mvp.IListView

 interface MaterialExpressView<T> : IListView<T> {
   fun showLogistics(data: LogisticsData?)
   fun showRefreshedPage(list: MutableList<T>)
   fun showFirstPage(list: MutableList<T>)
   fun showLastPage(list: MutableList<T>)
   fun showNextPage(list: MutableList<T>)
}
