package com.pellavia.yinji.new_utils

import android.app.Activity
import com.pellavia.yinji.diagnostics.LocalDiagnostics
import com.pellavia.yinji.new_beans.VideoShareData
import com.pellavia.yinji.new_enum.QxEntrySectionType
import com.tortavo.qxplayer.QxPlayerActivity

/**
 * Stands in for the entry into the QX (千学) live/playback SDK room, which is not part of this
 * tree: it records which section was asked for and how, and opens the stand-in player
 * (stubs: QxPlayerActivity) with it.
 */
object QxPlayLauncher {

    fun openVideo(activity: Activity?, sectionId: String, entryType: String, token: String?,
                  userName: String, userId: String, asHorizontal: Boolean, data: VideoShareData?) {
        LocalDiagnostics.logPage("qx/$entryType", sectionId)
        activity?.startActivity(QxPlayerActivity.online(activity, sectionId, entryType, token, userName, userId))
    }

    fun openLive(activity: Activity?, sectionId: String, token: String?, userName: String,
                 userId: String, asHorizontal: Boolean, data: VideoShareData?) {
        openVideo(activity, sectionId, QxEntrySectionType.LIVE.value, token, userName, userId, asHorizontal, data)
    }
}
