package bean

/**
 * A course was ordered from its detail page (free or group order).
 */
class CourseOrderedEvent : BusEvent()
