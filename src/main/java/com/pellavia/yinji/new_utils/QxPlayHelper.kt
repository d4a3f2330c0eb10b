package com.pellavia.yinji.new_utils

import android.app.Activity
import com.pellavia.yinji.diagnostics.LocalDiagnostics

/**
 * Stands in for the QX (千学) SDK's offline playback of a downloaded file, which is not part of
 * this tree: it opens no player, it records which file was asked for.
 */
object QxPlayHelper {

    @JvmStatic
    fun playOffline(activity: Activity?, speakerId: String?, name: String?, speakerImg: String?,
                    thirdUserId: String?, asHorizontal: Boolean) {
        LocalDiagnostics.logPage("qx/offline", name)
    }
}
