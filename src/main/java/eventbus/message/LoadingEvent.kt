/*
 * One boolean payload, closeLoading, with no default, so each poster must choose it.
 */
package eventbus.message

class LoadingEvent(var closeLoading: Boolean) : BaseEvent()
