/*
 * Bundles an integer course size with a course type string, both mutable.
 */
package eventbus.message

class CourseInfoEvent(var courseSize: Int,
                      var courseType: String) :BaseEvent()
