/*
 * Carries two nullable URL strings, either of which may be null when posted.
 */
package eventbus.message

class AvatarEvent(var headUrl: String?,
                  var headPendantUrl: String?) : BaseEvent()
