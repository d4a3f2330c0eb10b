/*
 * Callback with show and hide hooks; both default to doing nothing, so implementers override only
 * what they need.
 */
package app.callback2

interface VisibilityListener {
    fun onShow() {}
    fun onHide() {}
}
