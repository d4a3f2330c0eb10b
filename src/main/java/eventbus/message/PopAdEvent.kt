/*
 * Pairs a nullable PopAdEntity with an isShow flag; the entity may be null.
 */
package eventbus.message

import com.pellavia.yinji.home.moudle.PopAdEntity

class PopAdEvent(var popAd: PopAdEntity?,
                 var isShow: Boolean) : BaseEvent()
