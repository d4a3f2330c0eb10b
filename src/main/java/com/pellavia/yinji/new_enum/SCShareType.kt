/*
 * Gives the two share kinds a fixed integer code each, in value.
 */
package com.pellavia.yinji.new_enum

enum class SCShareType(val value:Int) {
    SIGN_IN(1),
    GRADUATION_CERTIFICATE(2)
}
