/*
 * Derives the card's visibility flags from whether a group and learning materials exist.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list

object CoursePreparationStateFactory {
    fun create(
        hasGroup: Boolean,
        hasLearningMaterials: Boolean
    ): CoursePreparationState {
        // The divider needs both items; e.g. (true, false) shows the card and group without a
        // divider.
        return CoursePreparationState(
            showCard = hasGroup || hasLearningMaterials,
            showGroup = hasGroup,
            showLearningMaterials = hasLearningMaterials,
            showItemDivider = hasGroup && hasLearningMaterials
        )
    }
}
