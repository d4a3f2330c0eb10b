package bean

/**
 * A purchase finished; pages that offer it update.
 */
class PurchaseNotifyEvent : BusEvent()
