/*
 * With the no-argument constructor, position stays at -1. The Int constructor's body runs after
 * the property initializer, so for example SelectedPositionEvent(3) ends with position 3.
 */
package bean

class SelectedPositionEvent : BusEvent {
    constructor()

    constructor(pos: Int) {
        position = pos
    }

    var position = -1
}
