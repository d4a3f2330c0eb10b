/*
 * Serializable bus event where only type is required and the other fields start empty or zero.
 */
package bean

import java.io.Serializable

class CourseInfoEvent(var type: String) : BusEvent(), Serializable {
    var courseId: String = ""
    var count: Int = 0
    var url: String = ""
}
