/*
 * Bus event carrying a courseId and a sectionId, both non-null strings.
 */
package bean

class CourseSectionEvent(var courseId: String, var sectionId: String) : BusEvent()
