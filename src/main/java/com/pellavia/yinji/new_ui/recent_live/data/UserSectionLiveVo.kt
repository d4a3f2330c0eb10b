/*
 * Row payload wrapping one nullable UserSectionLives entry.
 */
package com.pellavia.yinji.new_ui.recent_live.data

import com.pellavia.yinji.new_beans.UserSectionLives

class UserSectionLiveVo {

    var userSectionLive: UserSectionLives? = null
}
