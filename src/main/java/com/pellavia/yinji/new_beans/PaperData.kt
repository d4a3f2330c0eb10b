/*
 * Describes one paper with its start and end times, two integer states and a nullable score
 * string.
 */
package com.pellavia.yinji.new_beans

data class PaperData(var id: String,
                     var name: String?,
                     var startTime: Long,
                     var endTime: Long,
                     var state: Int,
                     var examState: Int,
                     var score: String?)
