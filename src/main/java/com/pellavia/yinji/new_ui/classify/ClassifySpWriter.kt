/*
 * Persists a stage and category selection to AppPreferences as two Gson JSON strings.
 */
package com.pellavia.yinji.new_ui.classify

import com.google.gson.Gson
import com.pellavia.yinji.new_sp.AppPreferences

object ClassifySpWriter {

    /**
     * Writes the full selection as the choice JSON, then only the name and id as the temp stage;
     * null values are left out, as Gson does by default.
     */
    fun save(stageId: String?, stageName: String?, categoryIds: ArrayList<String>?) {
        AppPreferences.setChoiceJson(
            Gson().toJson(buildServerStageInfo(stageId, stageName, categoryIds))
        )
        AppPreferences.setTempStage(
            Gson().toJson(buildStageInfo(stageName, stageId))
        )
    }

    fun buildStageInfo(stageName: String?, stageId: String?): StageChoiceEntity {
        val stageInfo = StageChoiceEntity()
        stageInfo.stageName = stageName
        // The stage id goes into stageGradeId in both records.
        stageInfo.stageGradeId = stageId
        return stageInfo
    }

    fun buildServerStageInfo(
        stageId: String?,
        stageName: String?,
        categoryIds: ArrayList<String>?
    ): ServerStageInfo {
        val serverStageInfo = ServerStageInfo()
        serverStageInfo.stageGradeId = stageId
        serverStageInfo.stageName = stageName
        serverStageInfo.categoryIds = categoryIds
        return serverStageInfo
    }
}
