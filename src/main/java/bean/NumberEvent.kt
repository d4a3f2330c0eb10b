/*
 * Bus event whose number is zero until the sender sets it.
 */
package bean

class NumberEvent : BusEvent() {
    var number: Int = 0
}
