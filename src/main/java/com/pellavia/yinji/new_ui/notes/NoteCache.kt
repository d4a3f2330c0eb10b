/*
 * Process-wide mutable maps in a companion object, holding note details and favorite flags keyed
 * by string.
 */
package com.pellavia.yinji.new_ui.notes

import com.pellavia.yinji.new_beans.NoteDetailData

import kotlin.jvm.JvmStatic

class NoteCache {

    companion object {

        @JvmStatic
        val noteMap = HashMap<String,NoteDetailData>()

        @JvmStatic
        val favoriteMap = HashMap<String,Boolean>()
    }
}
