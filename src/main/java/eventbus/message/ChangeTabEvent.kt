/*
 * A field-less marker event; receivers react only to its type arriving.
 */
package eventbus.message

class ChangeTabEvent : BaseEvent()
