package com.pellavia.yinji.jetpack_mvvm.custom

import com.google.android.material.appbar.AppBarLayout
import com.pellavia.yinji.new_ui.teacher.data.NavParam
import kotlin.math.abs

/**
 * Keeps navParam.isTop true while the app bar is fully collapsed, so the tab bar bound to it
 * changes its background when it reaches the top.
 */
fun bindAppBarState(appBarLayout: AppBarLayout, navParam: NavParam) {
    appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { bar, offset ->
        navParam.isTop.set(bar.totalScrollRange > 0 && abs(offset) >= bar.totalScrollRange)
    })
}
