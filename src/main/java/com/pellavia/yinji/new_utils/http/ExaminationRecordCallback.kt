/*
 * Receives the record that ExaminationRecordFetcher loads, and is called only when the data is
 * non-null.
 */
package com.pellavia.yinji.new_utils.http

import com.pellavia.yinji.new_beans.ExaminationRecordInfo

interface ExaminationRecordCallback {
    fun onLoaded(info: ExaminationRecordInfo)
}
