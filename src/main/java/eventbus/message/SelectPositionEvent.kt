/*
 * position is -1 when built without an argument; the Int constructor overwrites it.
 */
package eventbus.message

class SelectPositionEvent() : BaseEvent() {
    var position = -1

    constructor(pos: Int) : this() {
        position = pos
    }
}
