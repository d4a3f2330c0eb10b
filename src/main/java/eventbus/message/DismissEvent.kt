/*
 * A no-data signal; subscribers match it by class on the bus.
 */
package eventbus.message

class DismissEvent : BaseEvent()
