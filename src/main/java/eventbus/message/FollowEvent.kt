/*
 * A marker with no fields; every posted instance looks identical.
 */
package eventbus.message

class FollowEvent : BaseEvent()
