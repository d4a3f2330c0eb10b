/*
 * A payload-free marker event, matched by its class on the bus.
 */
package eventbus.message

class PauseEvent : BaseEvent()
