/*
 * Holds the current stage and category selection in memory for the process.
 */
package com.pellavia.yinji.new_ui.classify

object ClassifyStore {
    var stageId: String? = null
    var stageName: String? = null
    var categoryIds: ArrayList<String>? = null
}
