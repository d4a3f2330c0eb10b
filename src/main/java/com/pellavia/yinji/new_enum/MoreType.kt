package com.pellavia.yinji.new_enum

/**
 * Where the "more" entry of a configured section title leads: the recent lives page or a second list page.
 */
enum class MoreType {
    RECENTLIVE,
    SECOND
}
