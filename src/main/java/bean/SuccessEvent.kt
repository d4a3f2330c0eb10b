/*
 * Bus event carrying a single success flag chosen by the sender.
 */
package bean

class SuccessEvent(var success: Boolean) : BusEvent()
