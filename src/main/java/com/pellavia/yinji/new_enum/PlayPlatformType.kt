/*
 * Playback platforms, each keyed by an integer; QX_Platform is 1.
 */
package com.pellavia.yinji.new_enum

enum class PlayPlatformType(val value: Int) {
    QX_Platform(1)
}
