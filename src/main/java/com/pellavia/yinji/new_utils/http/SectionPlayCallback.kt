/*
 * Receives section playback data from SectionPlayApi, and is called only with non-null data.
 */
package com.pellavia.yinji.new_utils.http

import com.pellavia.yinji.new_beans.SectionPlayEntity

interface SectionPlayCallback {
    fun onLoaded(sectionPlayEntity: SectionPlayEntity)
}
