/*
 * Two required integers, rankType and rankPosition, stored without any validation.
 */
package eventbus.message

class RankEvent(
    var rankType: Int,
    var rankPosition: Int
) : BaseEvent()
