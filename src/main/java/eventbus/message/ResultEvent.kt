/*
 * Carries only a success boolean, fixed when the event is built.
 */
package eventbus.message

class ResultEvent(var success: Boolean) : BaseEvent()
