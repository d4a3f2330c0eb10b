/*
 * Picks a material's status by precedence: links are always OPEN_LINK, then a matching in-progress
 * id beats the downloaded flag, so a downloaded material being fetched again shows DOWNLOADING.
 */
package com.pellavia.yinji.new_ui.question_bank.material

import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperMaterial
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperMaterialType

object MaterialStatusResolver {
    fun resolve(
        material: QuestionPaperMaterial,
        downloadingId: String?,
        isDownloaded: Boolean
    ): MaterialStatus = when {
        material.type == QuestionPaperMaterialType.LINK -> MaterialStatus.OPEN_LINK
        material.id == downloadingId -> MaterialStatus.DOWNLOADING
        isDownloaded -> MaterialStatus.DOWNLOADED
        else -> MaterialStatus.NOT_DOWNLOADED
    }
}
