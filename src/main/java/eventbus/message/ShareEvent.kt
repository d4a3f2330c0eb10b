/*
 * Has no payload; only the posting of this class conveys anything.
 */
package eventbus.message

class ShareEvent : BaseEvent()
