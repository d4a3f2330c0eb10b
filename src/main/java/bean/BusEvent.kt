package bean

open class BusEvent {
    fun post() {
        // Every subclass posts itself through this same c_2.f() call chain.
        org.greenrobot.eventbus.c_2.f().q(this)
    }

    fun postSticky() {
        // Same chain as post but calls t instead of q.
        org.greenrobot.eventbus.c_2.f().t(this)
    }
}
