package com.pellavia.yinji.new_ui.mine.material_express.frag

import com.pellavia.yinji.new_beans.aterialExpress.LogisticsData
import paging.PagingView

 /**
  * Adds logistics display to the paging callbacks. data is null when the reply held none.
  */
 interface MaterialExpressView<T> : PagingView<T> {
   fun showLogistics(data: LogisticsData?)
}
