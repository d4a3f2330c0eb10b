/*
 * A plain class whose mutable fields all start as null, so it has no data-class equality or copy.
 */
package com.pellavia.yinji.new_beans

import java.util.ArrayList

class RecentLiveDetail {
    var hideHeader: Boolean? = null
    var hideMore: Boolean? = null
    var liveDataSourceId: String? = null
    var name: String? = null
    var userSectionLives: ArrayList<UserSectionLives>? = null
}
