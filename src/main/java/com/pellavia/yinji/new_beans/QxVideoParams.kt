/*
 * Holds one mutable, nullable token string in a data class.
 */
package com.pellavia.yinji.new_beans

data class QxVideoParams(
    var token:String?
)
