/*
 * Bundles a nullable id and name with nullable PlayEntity cc and qx beans.
 */
package com.pellavia.yinji.new_beans

import com.pellavia.yinji.video.moudle.PlayEntity

data class PlayBackParamsBean(
    val id: String?,
    val name: String?,
    val cc: PlayEntity.CcBean?,
    val qx: PlayEntity.QxBean?
)
