package app.questiontime

/**
 * 时间提示数据模型
 * 用于表示题目时间提示信息，包括状态和时间戳
 * 
 * @param durationStatus 时间状态
 * @param startTime 开始时间时间戳（可能为null）
 * @param endTime 结束时间时间戳（可能为null）
 */
data class QuestionTimeHint(
    val durationStatus: Int,
    val startTime: Long?,
    val endTime: Long?
)
