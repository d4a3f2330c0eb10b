/*
 * Viewer choices returned by MaterialFormatter.getOpenMode and dispatched on by
 * MaterialDownloader.
 */
package com.pellavia.yinji.new_ui.question_bank.material

enum class MaterialOpenMode {
    PDF_PLAYER,
    MUSIC_PLAYER,
    SYSTEM_FILE,
    EXTERNAL_LINK
}
