/*
 * Holds one integer type as a read-only val, fixed at construction.
 */
package eventbus.message

class TypeEvent(val type: Int) : BaseEvent() {

}
