/*
 * Bus event with no fields, so subscribers react to its type alone.
 */
package bean

class NoDataEvent : BusEvent()
