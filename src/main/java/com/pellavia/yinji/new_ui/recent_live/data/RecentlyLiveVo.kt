/*
 * A list row holding a type tag plus optional title and section live parts.
 */
package com.pellavia.yinji.new_ui.recent_live.data

import com.pellavia.yinji.new_enum.RecentLiveItemType

class RecentlyLiveVo {

    var type: RecentLiveItemType? = null

    var titleVo: TitleVo? = null

    var userSectionLiveVo: UserSectionLiveVo? = null
}
