/*
 * Stores the QR-code URL from a successful result on the view model, then emits Unit to signal
 * observers; failures do nothing.
 */
package com.pellavia.yinji.new_ui.course_knowledge_list.viewmodel

import androidx.lifecycle.LiveDataScope
import com.pellavia.yinji.jetpack_mvvm.Result
import com.pellavia.yinji.new_beans.QrCode

internal class FetchQrCodeCollector(private val model: KnowledgeShareViewModel, private val scope:
LiveDataScope<Unit>) {

    suspend operator fun invoke(data: Result<QrCode>) {
        if (data is Result.Success) {
            // A null url sets qrCode to null rather than keeping the earlier value.
            model.qrCode = data.value.url?.let { model.buildQrCodeUrl(it) }
            scope.emit(Unit)
        }
    }

}
