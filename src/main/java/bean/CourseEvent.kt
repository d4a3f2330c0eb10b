/*
 * Bus event pairing an integer courseSize with a courseType string.
 */
package bean

class CourseEvent(var courseSize: Int, var courseType: String) : BusEvent()
