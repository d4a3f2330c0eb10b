package com.pellavia.yinji.new_ui.listening

/**
 * 听力段落位置。
 *
 * @param index 段落序号
 * @param positionMs 位置，单位毫秒
 */
data class ListeningSegmentPosition(
    val index: Int,
    val positionMs: Int
)
