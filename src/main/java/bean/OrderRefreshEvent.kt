package bean

/**
 * Order lists should reload.
 */
class OrderRefreshEvent : BusEvent()
