package bean

/**
 * A course was bought.
 */
class CoursePurchasedEvent : BusEvent()
