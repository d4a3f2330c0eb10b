package bean

/**
 * The course tab redraws its content.
 */
class RefreshUiEvent : BusEvent()
