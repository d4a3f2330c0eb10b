/*
 * Row states that MaterialStatusResolver.resolve assigns to a material.
 */
package com.pellavia.yinji.new_ui.question_bank.material

enum class MaterialStatus {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED,
    OPEN_LINK
}
