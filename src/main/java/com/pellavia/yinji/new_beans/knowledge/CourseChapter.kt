/*
 * Holds a chapter tag with an id; isSelect starts false but may be null.
 */
package com.pellavia.yinji.new_beans.knowledge

class CourseChapter {
    var id: String? = null
    var tag: String? = null
    var isSelect: Boolean? = false
}
