/*
 * Bus event wrapping a read-only map from strings to strings.
 */
package bean

class MapEvent(var map: Map<String, String>) : BusEvent()
