package com.pellavia.yinji.new_ui

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Holds the activity last resumed (set from ScApplication's lifecycle callbacks), weakly, so a
 * finished activity is not kept alive by it.
 */
class ActivityHolder private constructor() {
    private var activityRef: WeakReference<Activity>? = null

    var activity: Activity?
        get() = activityRef?.get()
        set(value) {
            activityRef = value?.let { WeakReference(it) }
        }

    companion object {
        val instance: ActivityHolder by lazy { ActivityHolder() }
    }
}
