/*
 * Carries one boolean, showFloatingAd, as its only payload, set at construction.
 */
package eventbus.message

class FloatingAdEvent(var showFloatingAd: Boolean) : BaseEvent()
