package bean

/**
 * A course was hidden or shown again in the user's course list.
 */
class CourseHiddenEvent : BusEvent()
