/*
 * Bus event with a read-only integer type, unlike the mutable fields elsewhere.
 */
package bean

class ItemTypeEvent(val type: Int) : BusEvent()
