package com.pellavia.yinji.new_utils

import android.content.Context
import com.pellavia.yinji.diagnostics.LocalDiagnostics

/**
 * Stands in for the QX (千学) SDK's offline player, which is not part of this tree: it opens no
 * player, it records which downloaded section was asked for.
 */
object DownloadPlayerLauncher {

    @JvmStatic
    fun launch(context: Context?, sectionId: String?, filePath: String?, name: String?,
               userId: String?, asHorizontal: Boolean) {
        LocalDiagnostics.logPage("qx/offline", sectionId)
    }
}
