package com.pellavia.yinji.new_utils

import android.app.Activity
import com.pellavia.yinji.diagnostics.LocalDiagnostics
import com.tortavo.qxplayer.QxPlayerActivity

/**
 * Stands in for the QX (千学) SDK's offline playback of a downloaded file, which is not part of
 * this tree: it records which file was asked for and opens the stand-in player (stubs:
 * QxPlayerActivity) on it.
 */
object QxPlayHelper {

    @JvmStatic
    fun playOffline(activity: Activity?, speakerId: String?, name: String?, speakerImg: String?,
                    thirdUserId: String?, asHorizontal: Boolean) {
        LocalDiagnostics.logPage("qx/offline", name)
        activity?.startActivity(QxPlayerActivity.offline(activity, speakerId, name, name, thirdUserId))
    }
}
