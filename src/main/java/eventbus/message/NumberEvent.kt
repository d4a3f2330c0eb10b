/*
 * Built with no arguments; number stays 0 unless a caller assigns it.
 */
package eventbus.message

class NumberEvent : BaseEvent() {
    var number = 0
}
