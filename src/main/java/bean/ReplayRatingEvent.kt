/*
 * Bus event carrying a replayId string and an integer ratingCount.
 */
package bean

class ReplayRatingEvent(var replayId: String, var ratingCount: Int) : BusEvent()
