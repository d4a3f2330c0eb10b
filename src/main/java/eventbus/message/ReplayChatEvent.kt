/*
 * The constructor's TreeSet is stored by reference in a nullable property that can later be
 * cleared.
 */
package eventbus.message

import java.util.TreeSet

class ReplayChatEvent(replayChatMsgs: TreeSet<Any>) : BaseEvent() {
    var replayChatMsgs: TreeSet<Any>? = replayChatMsgs
}
