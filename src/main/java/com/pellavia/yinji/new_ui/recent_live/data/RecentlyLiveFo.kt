/*
 * Plain holder for a titled, named group and its list of section recommendations.
 */
package com.pellavia.yinji.new_ui.recent_live.data

import com.pellavia.yinji.new_beans.UserSectionLives

class RecentlyLiveFo {

    var title: String? = null

    var groupName: String? = null

    var sectionRecommends: List<UserSectionLives>? = null
}
