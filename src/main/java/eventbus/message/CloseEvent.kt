/*
 * Has no payload, so every instance is interchangeable for its subscribers.
 */
package eventbus.message

class CloseEvent : BaseEvent()
