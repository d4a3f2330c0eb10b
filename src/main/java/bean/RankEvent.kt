/*
 * Bus event carrying two integers, rankType and rankPosition.
 */
package bean

class RankEvent(var rankType: Int, var rankPosition: Int) : BusEvent()
