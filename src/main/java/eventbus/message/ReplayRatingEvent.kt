/*
 * Pairs a non-null replay id string with an integer rating count.
 */
package eventbus.message

class ReplayRatingEvent(
    var replayId: String,
    var ratingCount: Int
) : BaseEvent() {
}
