/*
 * Holds the chapter list, each entry expandable into sections; null by default.
 */
package com.pellavia.yinji.new_ui.course_detail.data

class NewChaptersEntity {
    var chapters: List<NewChaptersBean>? = null
}
