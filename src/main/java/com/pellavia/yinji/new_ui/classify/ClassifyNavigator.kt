package com.pellavia.yinji.new_ui.classify

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The classify screen bound by bind; navigateToMain closes it once the main page has been started.
 */
object ClassifyNavigator {
    private var screen: WeakReference<Activity>? = null

    fun bind(activity: Activity) {
        screen = WeakReference(activity)
    }

    fun navigateToMain() {
        screen?.get()?.finish()
        screen = null
    }
}
