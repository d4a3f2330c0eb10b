/*
 * Bus event pairing an isLogin flag with a LoginType value.
 */
package bean

import com.pellavia.yinji.new_enum.LoginType

class LoginEvent(var isLogin: Boolean, var type: LoginType) : BusEvent()
