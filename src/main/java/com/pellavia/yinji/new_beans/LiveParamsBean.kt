/*
 * Immutable holder of an id, a name and two PlayEntity nested values.
 */
package com.pellavia.yinji.new_beans

import com.pellavia.yinji.video.moudle.PlayEntity

data class LiveParamsBean(
    val id: String?,
    val name: String?,
    val cc: PlayEntity.CcBean?,
    val qx: PlayEntity.QxBean?
)
