/*
 * Decides whether a course section can be offered for download.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list

import com.pellavia.yinji.new_beans.NSectionsData
import com.pellavia.yinji.new_enum.LiveState

object SectionFilter {
    fun isDownloadable(sectionBean: NSectionsData): Boolean {
        // All three must hold: itemType 2 or 6, a state other than NOBEGIN, and wrapperStatus
        // equal to NO_DOWN.
        return (sectionBean.itemType == 2 || sectionBean.itemType == 6) &&
                sectionBean.state != LiveState.NOBEGIN.state &&
                sectionBean.wrapperStatus == NSectionsData.NO_DOWN
    }
}
