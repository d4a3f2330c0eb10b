/*
 * Each bottom tab holds a key, a type, and a voType exactly one lower.
 */
package com.pellavia.yinji.new_enum

enum class BottomTabType(val key: String, val type: Int, val voType: Int) {
    Home("Home", 1, 0),
    Listening("Listening", 2, 1),
    Mine("Mine", 5, 4)
}
