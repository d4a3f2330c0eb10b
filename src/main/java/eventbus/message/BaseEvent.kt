/*
 * Gives each subclass post and postSticky on the process-wide default greenrobot EventBus.
 */
package eventbus.message

import org.greenrobot.eventbus.EventBus

open class BaseEvent {
    fun post() {
        EventBus.getDefault().post(this)
    }

    /**
     * The bus keeps the latest sticky instance per class for later subscribers.
     */
    fun postSticky() {
        EventBus.getDefault().postSticky(this)
    }

}
