/*
 * Carries nothing, so a subscriber learns only that one was posted.
 */
package eventbus.message

class ExitEvent : BaseEvent()
