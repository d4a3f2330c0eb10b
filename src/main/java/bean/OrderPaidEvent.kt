package bean

/**
 * An order was paid.
 */
class OrderPaidEvent : BusEvent()
