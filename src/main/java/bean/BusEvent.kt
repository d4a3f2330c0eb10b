/*
 * Base type of every bean event: post() sends this instance to the default EventBus, and
 * postSticky() also keeps it there for subscribers that register later.
 */
package bean

open class BusEvent {
    fun post() {
        org.greenrobot.eventbus.EventBus.getDefault().post(this)
    }

    fun postSticky() {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(this)
    }
}
