/*
 * Only type is required; progress, url and courseId start at 0 or empty, then are set.
 */
package eventbus.message

import java.io.Serializable

class CourseDownloadEvent(var type: String) : BaseEvent(),Serializable {
    var progress = 0
    var url: String = ""
    var courseId: String = ""
}
