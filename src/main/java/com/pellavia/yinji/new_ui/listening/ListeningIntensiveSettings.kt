/*
 * Holds intensive-listening playback options as an immutable value; omitted fields take the
 * defaults shown, and copy() yields changed settings.
 */
package com.pellavia.yinji.new_ui.listening

data class ListeningIntensiveSettings(
    val loopCount: Int = 0,
    val intervalSeconds: Int = 5,  // 间隔秒数
    val autoNext: Boolean = true,  // 自动下一篇
    val articleLoop: Boolean = false,  // 文章循环
    val endCue: Boolean = false,  // 结束提示音
    val translationMode: Int = 0
)
