/*
 * An empty event whose meaning lies entirely in its class when delivered.
 */
package eventbus.message

class CollectEvent : BaseEvent()
