package app.callback2

/**
 * Every event defaults to a no-op, so implementers override only what they handle.
 */
interface LifecycleListener {
    fun onCreate() {}
    fun onStart() {}
    fun onStop() {}
    fun onShow() {}
    fun onHide() {}
}
