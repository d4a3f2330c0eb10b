package bean

/**
 * The configured home page reloads.
 */
class RefreshConfigEvent : BusEvent()
