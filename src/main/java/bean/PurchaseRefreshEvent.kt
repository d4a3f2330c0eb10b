package bean

/**
 * A purchase finished; purchased content reloads.
 */
class PurchaseRefreshEvent : BusEvent()
