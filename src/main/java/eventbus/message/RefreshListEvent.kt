/*
 * Carries no data; subscribers react to receiving this type alone.
 */
package eventbus.message

class RefreshListEvent : BaseEvent()
