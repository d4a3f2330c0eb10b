package com.pellavia.yinji.new_beans

import com.google.gson.annotations.SerializedName

/**
 * 试卷
 *
 * @param disciplineId    学科ID 必传
 * @param examinationId    科目ID 必传
 */
data class ExaminationPaper(@field:SerializedName("disciplineId") var disciplineId: String,
                            @field:SerializedName("examinationId") var examinationId: String)
