/*
 * A marker event without fields, told apart from others by its class.
 */
package eventbus.message

class ScrollTopEvent : BaseEvent()
