package com.pellavia.yinji.new_beans

/**
 * 考试记录信息
 */
data class ExaminationRecordInfo(val id: String?, val name: String?, val paperId: String?,
                                 val answerTime: String?, val examinationId: String?,
                                 val status: Int, val timer: Int, val type: Int)
