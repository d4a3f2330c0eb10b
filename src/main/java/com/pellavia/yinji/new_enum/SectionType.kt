/*
 * Section kinds, live or recorded, each stored as its constant's own name.
 */
package com.pellavia.yinji.new_enum

enum class SectionType(val value: String) {

    // 直播课/同步课
    LIVE("LIVE"),

    // 录播课
    RECORD("RECORD")
}
