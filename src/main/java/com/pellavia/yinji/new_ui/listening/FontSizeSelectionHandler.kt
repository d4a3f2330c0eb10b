package com.pellavia.yinji.new_ui.listening

private class FontSizeSelectionHandler(
    private val activity: ListeningPlayerActivity,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index picks one of 18, 21, 24 or 27; for example, 2 gives 24.
        activity.setIntensiveFontSize(listOf(18, 21, 24, 27)[index])
        activity.getControls()?.setFontSize(activity.getIntensiveFontSize())
    }
}
