/*
 * Holds MAX_TYPE, a compile-time 16 reached through the interface's companion object.
 */
package com.pellavia.yinji.new_enum

interface Constants {
    companion object {
        const val MAX_TYPE = 16
    }
}
