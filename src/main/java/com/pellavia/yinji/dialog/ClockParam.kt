/*
 * Bundles a clock record with its section id for the share dialog.
 */
package com.pellavia.yinji.dialog

import com.pellavia.yinji.video.moudle.ClocksEntity

data class ClockParam(
	val clocksEntity: ClocksEntity,
	val sectionId: String
) {
	override fun toString(): String = "Param(clocksEntity=$clocksEntity, sectionId=$sectionId)"
}
