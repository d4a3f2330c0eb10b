/*
 * Bus event carrying a single integer position set at construction.
 */
package bean

class PositionEvent(var position: Int) : BusEvent()
