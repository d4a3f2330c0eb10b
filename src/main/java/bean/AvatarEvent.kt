/*
 * Bus event carrying two nullable strings, headUrl and headPendantUrl.
 */
package bean

class AvatarEvent(var headUrl: String?, var headPendantUrl: String?) : BusEvent()
