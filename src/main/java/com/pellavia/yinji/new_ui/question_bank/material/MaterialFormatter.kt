/*
 * Derives display text, a viewer choice, a local file name and a URL check from a material's
 * fields, with no state of its own.
 */
package com.pellavia.yinji.new_ui.question_bank.material

import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperMaterial
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperMaterialType
import java.net.URI

object MaterialFormatter {
    private const val MAX_NAME_LENGTH = 120
    private const val MAX_ID_LENGTH = 48
    private val EXTENSION_PATTERN = Regex("[a-z0-9]{1,12}")

    fun getDisplayName(material: QuestionPaperMaterial): String =
        material.name.ifBlank { material.fileName }.ifBlank { "\u672a\u547d\u540d\u8d44\u6599" }

    /**
     * Type is checked before extension, so a LINK or MUSIC item keeps its mode even when its ext
     * is pdf.
     */
    fun getOpenMode(material: QuestionPaperMaterial): MaterialOpenMode = when {
        material.type == QuestionPaperMaterialType.LINK -> MaterialOpenMode.EXTERNAL_LINK
        material.type == QuestionPaperMaterialType.MUSIC -> MaterialOpenMode.MUSIC_PLAYER
        material.ext.equals("pdf", ignoreCase = true) -> MaterialOpenMode.PDF_PLAYER
        else -> MaterialOpenMode.SYSTEM_FILE
    }

    fun buildFileName(material: QuestionPaperMaterial): String {
        // Keeps only the part after the last slash or backslash, replaces characters other than
        // letters, digits, ._()- and space with underscores, trims dots and spaces at the ends and
        // caps the length at 120.
        val sanitizedName = material.fileName.trim()
            .substringAfterLast('/')
            .substringAfterLast('\\')
            .replace(Regex("""[^\p{L}\p{N}._()\- ]"""), "_")
            .trim('.', ' ')
            .take(MAX_NAME_LENGTH)
        val sanitizedId = material.id.replace(Regex("[^\\p{L}\\p{N}_-]"), "_")
            .take(MAX_ID_LENGTH)
            .ifBlank { "material" }
        // The extension is lowercased and kept only if it is 1 to 12 letters or digits; otherwise
        // the name gets none.
        val extension = material.ext.trim().trimStart('.').lowercase()
            .takeIf { it.matches(EXTENSION_PATTERN) }
            .orEmpty()
        // Example: id a/b, fileName dir/Notes.pdf and ext .PDF give a_b, Notes.pdf and pdf; the
        // base name a_b_Notes.pdf already ends in .pdf, so nothing is appended.
        val baseName = "${sanitizedId}_${sanitizedName.ifBlank { "material" }}"
        return when {
            extension.isBlank() -> baseName
            baseName.endsWith(".$extension", ignoreCase = true) -> baseName
            else -> "$baseName.$extension"
        }
    }

    fun isHttpsUrl(value: String): Boolean {
        // Unparseable input throws inside runCatching and yields false; a URL also needs a host
        // and no user info.
        return runCatching {
            val uri = URI(value.trim())
            uri.scheme.equals("https", ignoreCase = true) &&
                !uri.host.isNullOrBlank() &&
                uri.userInfo == null
        }.getOrDefault(false)
    }

    fun buildSubtitle(material: QuestionPaperMaterial): String {
        if (material.type == QuestionPaperMaterialType.LINK) return "\u7f51\u9875\u94fe\u63a5"
        val ext = material.ext.trim().uppercase()
        val size = material.fileSize.trim()
        return listOf(ext, size).filter { it.isNotBlank() }.joinToString(" \u00b7 ").ifBlank {
            if (material.type == QuestionPaperMaterialType.MUSIC) "\u97f3\u9891" else "\u6587\u6863"
        }
    }

    fun getActionLabel(material: QuestionPaperMaterial): String {
        return when (material.type) {
            QuestionPaperMaterialType.LINK -> "\u6253\u5f00"
            QuestionPaperMaterialType.MUSIC -> "\u64ad\u653e"
            else -> "\u67e5\u770b"
        }
    }
}
