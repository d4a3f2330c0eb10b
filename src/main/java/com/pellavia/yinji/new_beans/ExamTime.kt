package com.pellavia.yinji.new_beans

/**
 * 考试时间信息
 */
data class ExamTime(val id: String?, val cetTime: Long?, val postgraduateTime: Long?)
