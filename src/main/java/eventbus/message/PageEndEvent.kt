/*
 * Carries a single boolean, isLast, as its only data.
 */
package eventbus.message

class PageEndEvent(var isLast: Boolean): BaseEvent()
