/*
 * Wraps the id of a web page in a data class.
 */
package com.pellavia.yinji.new_beans

data class WebPageConfig(
    var pageId: String
)
