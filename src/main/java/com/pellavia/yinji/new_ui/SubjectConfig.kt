package com.pellavia.yinji.new_ui

import com.pellavia.yinji.new_enum.ChoiceStatus

/**
 * App-wide settings of the chosen subject: the page size (also the gap height, in dp, between
 * config-page items) and the course tab's type and source filters, which start at ALL.
 */
class SubjectConfig {
    var pageSize: Int = 10
    var typeFilter: String = ChoiceStatus.ALL.name
    var sourceFilter: String = ChoiceStatus.ALL.name

    companion object {
        @JvmField
        val instance = SubjectConfig()

        /** Id of the user's primary subject, or null when none is chosen. */
        var primarySubject: String? = null
    }
}
