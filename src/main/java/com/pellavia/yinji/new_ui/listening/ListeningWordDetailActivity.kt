/*
 * Shows the detail screen for one looked-up word. `launch` passes a trimmed word in as an extra,
 * and `onCreate` builds the panel and speech controller around it, then calls `reload`. `reload`
 * fetches the word's details and switches the panel between loading, details and error states.
 * Playback stops on every reload and in `onStop`.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.pellavia.yinji.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt
import java.util.concurrent.CancellationException

class ListeningWordDetailActivity : AppCompatActivity(), CustomAdapt {
    private lateinit var views: ListeningWordPanel
    private var lookupWord: String = ""
    private var reloadJob: Job? = null
    private var speechController: ListeningWordSpeechController? = null

    companion object {
        private const val EXTRA_LOOKUP_WORD = "lookupWord"

        /**
         * Input is trimmed, and blank input opens nothing. For example, "  cat " opens the screen
         * for "cat".
         */
        fun launch(context: Context, word: String) {
            val cleanWord = word.trim()
            if (cleanWord.isBlank()) {
                return
            }
            context.startActivity(
                Intent(context, ListeningWordDetailActivity::class.java)
                    .putExtra(EXTRA_LOOKUP_WORD, cleanWord),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lookupWord = intent.getStringExtra(EXTRA_LOOKUP_WORD).orEmpty().trim()
        // A missing or whitespace-only extra finishes the screen before `views` is assigned, so
        // nothing after this point may run in that case.
        if (lookupWord.isEmpty()) {
            finish()
            return
        }
        window.statusBarColor = Color.WHITE
        window.navigationBarColor = Color.WHITE
        // Dark icons on the white status bar, and on the navigation bar where supported
        window.decorView.systemUiVisibility =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else 0) or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // The `onSpeak` callback reads `speechController` when it is called, so the controller can
        // be created after the panel, and it pushes playback state back into that panel.
        views = ListeningWordPanel(
            context = this,
            onBack = ::finish,
            onWord = { launch(this, it) },
            onRetry = ::reload,
            onSpeak = { text, accent -> speechController?.play(text, accent) },
        )
        speechController = wordSpeechController(this, lifecycleScope) { word, state ->
            views.updatePlayback(word, state)
        }
        setContentView(views.rootLayout)
        reload()
    }

    override fun isBaseOnWidth() = true
    override fun getSizeInDp() = 375f
    override fun onStop() {
        speechController?.stop()
        super.onStop()
    }

    /**
     * This doubles as the retry action. Stopping speech and cancelling the earlier job first keeps
     * a slower, older request from overwriting the newer state.
     */
    private fun reload() {
        speechController?.stop()
        reloadJob?.cancel()
        views.showLoading(lookupWord)
        reloadJob = lifecycleScope.launch {
            try {
                val response = ListeningWordLookup.fetchDetails(lookupWord)
                // This rechecks cancellation after the fetch returns, so a superseded request
                // never reaches the panel.
                ensureActive()
                if (response.success) {
                    views.showDetails(lookupWord, response.data)
                } else {
                    val message = response.message?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.listening_word_error)
                    views.showError(lookupWord, message)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                views.showError(lookupWord, getString(R.string.listening_word_error))
            }
        }
    }
}
