/*
 * An empty event; delivery alone carries the signal to subscribers.
 */
package eventbus.message

class LogoutEvent : BaseEvent()
