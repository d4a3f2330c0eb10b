/*
 * An empty event with no fields; the class itself is the message.
 */
package eventbus.message

class RefreshEvent : BaseEvent() {
}
