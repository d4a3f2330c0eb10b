package com.pellavia.yinji.new_ui.listening

/**
 * Does the same as ShowWordFunction: the token goes to openWordDetail.
 */
internal class ShowWordTokenHandler(
    private val activity: ListeningPlayerActivity,
) : (ListeningWordToken) -> Unit {
    override fun invoke(token: ListeningWordToken) {
        activity.openWordDetail(token)
    }
}
