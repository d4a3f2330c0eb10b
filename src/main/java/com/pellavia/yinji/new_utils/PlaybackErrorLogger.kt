/*
 * Sends playback failures to Logcat under the AudioPlayback tag, with the throwable described by
 * PrivacySanitizer, and also to LocalDiagnostics. MediaPlayer error codes go through the same
 * path.
 */
package com.pellavia.yinji.new_utils

import android.util.Log
import com.pellavia.yinji.diagnostics.LocalDiagnostics
import com.pellavia.yinji.diagnostics.PrivacySanitizer
import retrofit2.HttpException

object PlaybackErrorLogger {
    fun logError(operation: String, error: Throwable) {
        // Retrofit HTTP failures get their status code appended, so operation "load" failing with
        // 404 becomes "load httpStatus=404". Other errors leave the operation text unchanged.
        val status = if (error is HttpException) " httpStatus=${error.code()}" else ""
        val message = "$operation$status"
        Log.e("AudioPlayback", message + "\n" + PrivacySanitizer.describeThrowable(error))
        LocalDiagnostics.logError(message, error)
    }

    fun logMediaError(operation: String, what: Int, extra: Int) {
        // MediaPlayer reports only integer codes, so they are put into the message, and a new
        // IllegalStateException supplies the Throwable that logError requires.
        logError("$operation what=$what extra=$extra", IllegalStateException("MediaPlayer error"))
    }
}
