/*
 * Turns off RecyclerView item animations.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * The extension is a member, so it only resolves inside a RecyclerViewUtils scope, e.g.
 * with(RecyclerViewUtils()) { list.disableItemAnimations() }.
 */
class RecyclerViewUtils {
    /**
     * 关闭RecyclerView的动画
     */
    fun RecyclerView.disableItemAnimations() {
        itemAnimator?.addDuration = 0
        itemAnimator?.changeDuration = 0
        itemAnimator?.moveDuration = 0
        itemAnimator?.removeDuration = 0
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}
