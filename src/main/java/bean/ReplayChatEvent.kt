/*
 * Bus event holding a TreeSet of Any in a property that can later be set to null.
 */
package bean

import java.util.TreeSet

class ReplayChatEvent(replayChatMsgs: TreeSet<Any>) : BusEvent() {
    var replayChatMsgs: TreeSet<Any>? = replayChatMsgs
}
