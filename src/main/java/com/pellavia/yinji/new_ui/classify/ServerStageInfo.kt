/*
 * Record that ClassifySpWriter.save stores as JSON, holding stage id, name and chosen category
 * ids.
 */
package com.pellavia.yinji.new_ui.classify

data class ServerStageInfo(
    /**
     * 阶段的名字
     */
    var stageName: String? = null,

    /**
     * 具体的阶段ID
     */
    var stageGradeId: String? = null,

    var categoryIds: ArrayList<String>? = null,
)
