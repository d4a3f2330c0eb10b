package com.pellavia.yinji.new_ui.listening

/**
 * Passes a word token unchanged to the activity's openWordDetail.
 */
internal class ShowWordFunction(
    private val activity: ListeningPlayerActivity,
) : (ListeningWordToken) -> Unit {
    override fun invoke(token: ListeningWordToken) {
        activity.openWordDetail(token)
    }
}
