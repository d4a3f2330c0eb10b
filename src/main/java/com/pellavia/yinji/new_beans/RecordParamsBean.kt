/*
 * Bundles a nullable id and name with a RecordEntity cc bean and a PlayEntity qx bean.
 */
package com.pellavia.yinji.new_beans

import com.pellavia.yinji.video.moudle.PlayEntity
import com.pellavia.yinji.video.moudle.RecordEntity

data class RecordParamsBean(
    val id: String?,
    val name: String?,
    val cc: RecordEntity.CcBean?,
    val qx: PlayEntity.QxBean?
)
