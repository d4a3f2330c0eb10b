/*
 * Holds the four visibility flags for the course preparation card.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list

data class CoursePreparationState(
    val showCard: Boolean,
    val showGroup: Boolean,
    val showLearningMaterials: Boolean,
    val showItemDivider: Boolean
)
