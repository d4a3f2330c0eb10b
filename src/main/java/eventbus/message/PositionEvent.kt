/*
 * Carries a single integer position, which this class never range-checks.
 */
package eventbus.message

class PositionEvent(var position: Int) : BaseEvent()
