package bean

/**
 * The course tabs and the course detail reload.
 */
class RefreshCourseEvent : BusEvent()
