/*
 * Row payload that carries only a nullable title string.
 */
package com.pellavia.yinji.new_ui.recent_live.data

class TitleVo {
    var title: String? = null
}
