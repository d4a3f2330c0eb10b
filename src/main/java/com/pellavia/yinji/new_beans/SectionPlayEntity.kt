/*
 * Immutable record of one lesson section as used for playback: its own and its course's id and
 * name, access flags, integer type and state codes, and settings for the live, replay and recorded
 * modes.
 */
package com.pellavia.yinji.new_beans

/**
 * Each mode's settings sit in its own nullable bean. canShare is a nullable Boolean, unlike the
 * non-null asTry and asFree, so callers must handle null separately from false.
 */
data class SectionPlayEntity(
    /**
     * 课节id
     */
    val id: String?,

    /**
     * 课节名称
     */
    val name: String?,

    /**
     * 课程id
     */
    val courseId: String?,

    /**
     * 课程名称
     */
    val courseName: String?,

    /**
     * 是否为试看
     */
    val asTry: Boolean,

    /**
     * 是否为免费
     */
    val asFree: Boolean,

    /**
     * 课节类型
     */
    val type: Int,

    /**
     * 题源
     */
    val sectionType: String?,

    /**
     * 播放状态
     */
    val state: Int,

    /**
     * 练习类型
     */
    val plateType: Int,

    /**
     * 直播参数
     */
    val liveParams: LiveParamsBean?,

    /**
     * 回放参数
     */
    val playBackParams: PlayBackParamsBean?,

    /**
     * 录播参数
     */
    val recordParams: RecordParamsBean?,

    /**
     * 是否可以分享
     */
    val canShare: Boolean?,

    /**
     * 课节分享链接
     */
    val shareUrl: String?
)
