/*
 * Carries two non-null string identifiers, both required at construction.
 */
package eventbus.message

class CourseSectionEvent(var courseId: String,
                         var sectionId: String) : BaseEvent()
