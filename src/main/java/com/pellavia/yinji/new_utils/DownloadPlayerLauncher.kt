package com.pellavia.yinji.new_utils

import android.content.Context
import com.pellavia.yinji.diagnostics.LocalDiagnostics
import com.tortavo.qxplayer.QxPlayerActivity

/**
 * Stands in for the QX (千学) SDK's offline player, which is not part of this tree: it records which
 * downloaded section was asked for and opens the stand-in player (stubs: QxPlayerActivity) on its
 * local file.
 */
object DownloadPlayerLauncher {

    @JvmStatic
    fun launch(context: Context?, sectionId: String?, filePath: String?, name: String?,
               userId: String?, asHorizontal: Boolean) {
        LocalDiagnostics.logPage("qx/offline", sectionId)
        context?.startActivity(QxPlayerActivity.offline(context, sectionId, filePath, name, userId))
    }
}
