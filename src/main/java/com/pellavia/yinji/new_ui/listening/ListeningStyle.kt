/*
 * Two listening styles, each with a user-facing label in Chinese.
 */
package com.pellavia.yinji.new_ui.listening

enum class ListeningStyle(val label: String) {
    MAGAZINE("经典杂志"),
    MONOCHROME("极简黑白"),
}
