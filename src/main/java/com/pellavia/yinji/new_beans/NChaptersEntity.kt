/*
 * Wraps the nullable list of expandable chapters that a response carries.
 */
package com.pellavia.yinji.new_beans

data class NChaptersEntity(
    var chapters: MutableList<NChaptersData>?
)
