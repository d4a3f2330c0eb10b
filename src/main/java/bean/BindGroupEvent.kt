package bean

/**
 * A course group was joined; lists showing the group entry redraw it.
 */
class BindGroupEvent : BusEvent()
