/*
 * Field-less bus event that subscribers can tell apart only by its class.
 */
package bean

class PlaceholderEventB : BusEvent()
