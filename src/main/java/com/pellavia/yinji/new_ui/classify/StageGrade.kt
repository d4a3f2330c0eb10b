/*
 * A ChoiceItem for one grade; ClassifyChoiceEntity.stageGrades holds lists of these.
 */
package com.pellavia.yinji.new_ui.classify

import com.google.gson.annotations.SerializedName

class StageGrade : ChoiceItem() {
    /**
     * 所属阶段的唯一标识
     */
    @SerializedName("stageId")
    var stageId: String? = null
}
