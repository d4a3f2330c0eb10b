package bean

/**
 * A course was unlocked with an exchange code.
 */
class ExchangeSuccessEvent : BusEvent()
