/*
 * File kinds keyed by an uppercase string code; UNKNOW's code is UN_KNOW, unlike its name.
 */
package com.pellavia.yinji.new_enum

enum class FileExtType(val type: String) {
    UNKNOW("UN_KNOW"),
    WORD("WORD"),
    EXCEL("EXCEL"),
    PPT("PPT"),
    PDF("PDF"),
    MP3("MP3")
}
