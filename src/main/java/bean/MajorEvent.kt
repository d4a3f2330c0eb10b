/*
 * Bus event carrying a nullable majorId and a nullable majorName.
 */
package bean

class MajorEvent(var majorId: String?, var majorName: String?) : BusEvent()
