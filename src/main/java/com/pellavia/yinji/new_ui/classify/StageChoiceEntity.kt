/*
 * Holds a chosen stage's name and grade id, both nullable and mutable.
 */
package com.pellavia.yinji.new_ui.classify

class StageChoiceEntity(
    var stageName: String? = null,
    var stageGradeId: String? = null
)
