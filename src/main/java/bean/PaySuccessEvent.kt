package bean

/**
 * A payment went through.
 */
class PaySuccessEvent : BusEvent()
