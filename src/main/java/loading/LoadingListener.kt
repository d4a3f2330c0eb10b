package loading

/**
 * Loading callbacks of the base activities; each has an empty default, so a screen overrides only
 * the ones it needs.
 */
interface LoadingListener {
    fun onShow() {}

    fun onHide() {}

    fun onRequestFailed() {}

    fun onResume2() {}
}
