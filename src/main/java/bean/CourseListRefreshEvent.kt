package bean

/**
 * The user's course lists should reload.
 */
class CourseListRefreshEvent : BusEvent()
