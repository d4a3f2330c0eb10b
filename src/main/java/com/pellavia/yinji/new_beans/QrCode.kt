/*
 * Wraps a single nullable url string in an immutable data class.
 */
package com.pellavia.yinji.new_beans

data class QrCode(val url: String?)
