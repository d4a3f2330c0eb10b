/*
 * Carries an id and a name, each nullable and reassignable after construction.
 */
package eventbus.message

class MajorEvent  (var majorId: String?,
                    var majorName: String?) : BaseEvent() {
}
