/*
 * Pairs a login boolean with a required, non-null LoginType value.
 */
package eventbus.message

import com.pellavia.yinji.new_enum.LoginType

class LoginEvent(
    var isLogin: Boolean,
    var type: LoginType
) : BaseEvent() {
}
