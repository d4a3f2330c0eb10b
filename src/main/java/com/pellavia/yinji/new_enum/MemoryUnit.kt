/*
 * Byte multipliers as Int; GB is 2^30, which still fits below Int.MAX_VALUE.
 */
package com.pellavia.yinji.new_enum

enum class MemoryUnit(val value: Int) {
    BYTE(1),
    KB(1024),
    MB(1024 * 1024),
    GB(1024 * 1024 * 1024);
}
