/*
 * Holds a string-to-string Map by reference, so later changes to a mutable map show through.
 */
package eventbus.message

class ParamsEvent(var map: Map<String, String>) : BaseEvent()
