/*
 * Bus event carrying a nullable PopAdEntity together with an isShow flag.
 */
package bean

import com.pellavia.yinji.home.moudle.PopAdEntity

class PopAdEvent(var popAd: PopAdEntity?, var isShow: Boolean) : BusEvent()
