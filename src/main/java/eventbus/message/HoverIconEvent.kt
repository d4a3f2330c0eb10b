/*
 * Two nullable strings plus a required boolean flag, all mutable after construction.
 */
package eventbus.message

class HoverIconEvent(
    var sessionId: String?,
    var hoverIcon: String?,
    var isNeedShow: Boolean
) : BaseEvent()
