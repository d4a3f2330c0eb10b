/*
 * Carries no data; subscribers on the default EventBus match it by class alone.
 */
package eventbus.message

class AddressChangedEvent : BaseEvent() {
}
