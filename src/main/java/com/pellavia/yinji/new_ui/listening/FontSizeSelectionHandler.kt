/*
 * Maps a font-size choice to a text size and applies it to intensive controls.
 */
package com.pellavia.yinji.new_ui.listening

internal class FontSizeSelectionHandler(
    private val activity: ListeningPlayerActivity,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Index must be 0 to 3; for example, 2 gives 24.
        activity.intensiveFontSize = listOf(18, 21, 24, 27)[index]
        activity.controls?.setFontSize(activity.intensiveFontSize)
    }
}
