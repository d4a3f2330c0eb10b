/*
 * Carries out the menu entry tapped for one sentence. The entry is found by index in the given
 * action labels and sent to the matching activity operation: the explanation dialog, a clipboard
 * copy, leaving intensive mode, PDF export, the font-size picker, intensive settings or the sleep
 * timer.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

internal class MenuActionHandler(
    private val actions: List<String>,
    private val activity: ListeningPlayerActivity,
    private val sentence: ListeningSentence,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Matching is by label text, so a label not listed here does nothing, and an index outside
        // actions throws.
        when (actions[index]) {
            "段落解析" -> activity.showSentenceDialog(sentence)
            "复制" -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip holds the sentence text and its translation on separate lines, and a
                // null part is dropped.
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        "听力句子",
                        listOfNotNull(sentence.text, sentence.translation).joinToString(separator = "\n"),
                    ),
                )
                activity.showToast("已复制")
            }

            "返回阅读模式" -> activity.exitIntensive()
            "导出PDF" -> {
                // Export runs only when the current item position has a resource id; a missing
                // name becomes an empty string.
                val resource = activity.getItemIdList().getOrNull(activity.getItemPosition())
                if (resource != null) {
                    ListeningPdfExportActivity.launch(activity, resource, activity.getItemNameList().getOrNull(activity.getItemPosition()).orEmpty(), activity.session.collectionName)
                }
            }

            "正文字号" -> activity.showPicker(
                ListeningChoiceDialog.createChoiceDialog(
                    activity,
                    "正文字号",
                    listOf("小", "标准", "大", "更大"),
                    onSelect = FontSizeSelectionHandler(activity),
                ),
            )

            "精听设置" -> activity.handleMoreAction(ListeningIntensiveViews.PlayerAction.SETTINGS)
            "定时关闭" -> activity.showTimer()
        }
    }
}
