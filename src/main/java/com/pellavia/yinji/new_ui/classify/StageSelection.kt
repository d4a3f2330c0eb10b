/*
 * A plain holder for a stage name and a stage grade id, both nullable and null by default, read
 * and written through Java-style getter and setter pairs.
 */
package com.pellavia.yinji.new_ui.classify

class StageSelection(
    private var stageName: String? = null,
    private var stageGradeId: String? = null
) {
    fun getStageName(): String? = stageName

    fun getStageGradeId(): String? = stageGradeId

    fun setStageName(stageName: String?) {
        this.stageName = stageName
    }

    fun setStageGradeId(stageGradeId: String?) {
        this.stageGradeId = stageGradeId
    }
}
