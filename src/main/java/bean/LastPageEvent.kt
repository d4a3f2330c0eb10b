/*
 * Bus event carrying one isLast flag chosen by the sender.
 */
package bean

class LastPageEvent(var isLast: Boolean) : BusEvent()
