package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * A bottom drawer with the short meanings of one word and a link to the full word page. Setting
 * another word reloads it in place.
 */
class ListeningWordSummaryDrawer(
    context: Context,
    private var word: String,
    private val scope: CoroutineScope,
    private val onDetails: (String) -> Unit,
    private val onCloseProvider: () -> Unit = {},
) : BottomSheetDialog(context) {
    private val rootLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(dpToPx(20), dpToPx(16), dpToPx(20), dpToPx(24))
    }
    private val wordView = rootLayout.createTextView("", 22, bold = true)
    private val meaningView = rootLayout.createTextView("", 15).apply { setLineSpacing(dpToPx(6).toFloat(), 1f) }
    private val detailsView = rootLayout.createTextView("查看详细释义", 15, bold = true).apply {
        setTextColor(getViewColor(com.pellavia.yinji.R.color.listening_player_blue))
        setPadding(0, dpToPx(16), 0, 0)
        setSelectableClick { onDetails(word) }
    }
    private var job: Job? = null

    init {
        rootLayout.addView(wordView)
        rootLayout.addView(meaningView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { topMargin = rootLayout.dpToPx(12) })
        rootLayout.addView(detailsView)
        setContentView(rootLayout)
        setOnDismissListener {
            job?.cancel()
            onCloseProvider()
        }
        load()
    }

    fun setWord(value: String) {
        if (value == word) return
        word = value
        load()
    }

    private fun load() {
        job?.cancel()
        val key = word
        wordView.text = key
        meaningView.text = "加载中…"
        job = scope.launch {
            meaningView.text = try {
                val summary = ListeningWordLookup.fetchSummary(key).requireData()
                ListeningWordLookup.formatMeanings(summary.coreMeaningDefinitions).joinToString("\n").ifBlank { "暂无释义" }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                "释义加载失败"
            }
        }
    }
}
