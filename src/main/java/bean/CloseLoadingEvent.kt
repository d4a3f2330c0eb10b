/*
 * Bus event holding one closeLoading flag set at construction.
 */
package bean

class CloseLoadingEvent(var closeLoading: Boolean) : BusEvent()
