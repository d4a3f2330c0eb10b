/*
 * Bus event carrying a single showFloatingAd flag for subscribers.
 */
package bean

class FloatingAdEvent(var showFloatingAd: Boolean) : BusEvent()
