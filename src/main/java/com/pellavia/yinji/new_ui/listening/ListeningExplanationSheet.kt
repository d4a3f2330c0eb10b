/*
 * Shows a bottom-sheet dialog that explains one listening sentence, loaded on demand through a
 * caller-supplied suspend function. The layout is built once in the constructor: a title bar, then
 * a scrolling body holding the sentence text and a divider. Below those sits contentLayout, the
 * only container whose children are swapped. Each time the sheet is shown, reload launches the
 * load in the caller's scope and rebuilds contentLayout as an explanation, an empty message or an
 * error with a retry. The job field ties this to dismissal, so dismissing the sheet cancels any
 * load still running.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pellavia.yinji.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The scope is supplied by the caller, so loads run on whatever dispatcher it uses, and load is
 * invoked again for every show and every retry.
 */
class ListeningExplanationSheet(
    context: Context,
    private val sentence: ListeningSentence,
    private val scope: CoroutineScope,
    private val load: suspend () -> ListeningResponse<ListeningSentenceExplanation>
) : BottomSheetDialog(context) {
    private val textColor = context.resolveColor(R.color.listening_player_text)
    private val headingColor = context.resolveColor(R.color.listening_explanation_heading)
    private val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }
    /**
     * Holds the current load so that a new reload or a dismissal cancels it; it is null before the
     * first show and after dismissal.
     */
    private var job: Job? = null

    init {
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The vertical gradient runs from the tint colour at the top to white, which reaches full
        // white halfway down and stays white below.
        val sheetBackground = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                content.getViewColor(R.color.listening_explanation_tint),
                Color.WHITE,
                Color.WHITE
            )
        ).apply {
            val radius = content.dpToPx(18).toFloat()
            // cornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so only the two top corners are rounded.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
        content.background = sheetBackground

        // The title bar stacks three children in a 52dp-tall frame: a centred title, a 14x3dp
        // rounded bar pinned bottom-centre, and a 48dp-wide dismiss target at the end.
        val titleBar = FrameLayout(context)
        titleBar.addView(
            createText(context.getString(R.string.listening_explanation_title), 18, true).apply {
                gravity = Gravity.CENTER
            },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(52))
        )
        titleBar.addView(
            View(context).apply {
                background = GradientDrawable().apply {
                    setColor(getViewColor(R.color.listening_player_progress))
                    cornerRadius = dpToPx(2).toFloat()
                }
            },
            FrameLayout.LayoutParams(
                dpToPx(14),
                dpToPx(3),
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            )
        )
        titleBar.addView(
            TextView(context).apply {
                text = context.getString(R.string.listening_explanation_dismiss)
                textSize = 14f
                setTextColor(textColor)
                gravity = Gravity.CENTER
                contentDescription = context.getString(R.string.listening_explanation_close)
                setSelectableClick { dismiss() }
            },
            FrameLayout.LayoutParams(dpToPx(48), dpToPx(52), Gravity.END)
        )
        content.addView(titleBar)

        val body = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(32))
        }
        body.addView(
            createText(sentence.text.orEmpty(), 19, true).apply {
                setLineSpacing(dpToPx(5).toFloat(), 1f)
                setTextIsSelectable(true)
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        body.addView(
            View(context).apply { setBackgroundColor(getViewColor(R.color.listening_explanation_divider)) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1)).apply {
                topMargin = dpToPx(18)
                bottomMargin = dpToPx(4)
            }
        )
        // Only contentLayout is cleared and refilled later; the sentence text and divider above it
        // stay fixed for the life of the dialog.
        body.addView(contentLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val scroll = NestedScrollView(context).apply {
            isFillViewport = true
            addView(body)
        }
        // A zero height with weight 1 makes the scroll view take all vertical space left after the
        // title bar.
        content.addView(
            scroll,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )

        setContentView(content)
        setCanceledOnTouchOutside(true)
        // Cancelling here stops a running load from touching views after the dialog is gone.
        setOnDismissListener {
            job?.cancel()
            job = null
        }
        // The sheet size and state are only adjusted once the dialog is showing, because that is
        // when the design_bottom_sheet view can be found.
        setOnShowListener {
            findViewById<View>(R.id.design_bottom_sheet)?.let { sheet ->
                sheet.background = ColorDrawable(Color.TRANSPARENT)
                // If the decor view has not been measured yet (height 0), the display height is
                // used instead; for example 2000px gives a sheet height of 1640px.
                val height = window?.decorView?.height?.takeIf { it > 0 }
                    ?: context.resources.displayMetrics.heightPixels
                sheet.layoutParams = sheet.layoutParams.apply {
                    this.height = (height * 0.82f).toInt()
                }
                BottomSheetBehavior.from(sheet).apply {
                    // Skipping the collapsed state means a downward drag hides the sheet rather
                    // than stopping half open.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // Loading starts on every show, so reshowing the same dialog fetches the explanation
            // again.
            reload()
        }
    }

    /**
     * Cancels any earlier load first so two loads can never write into contentLayout at once, then
     * shows a spinner plus a loading message until the result arrives.
     */
    private fun reload() {
        job?.cancel()
        contentLayout.removeAllViews()
        contentLayout.addView(
            ProgressBar(context).apply {
                contentDescription = context.getString(R.string.listening_explanation_loading)
            },
            LinearLayout.LayoutParams(dpToPx(28), dpToPx(28)).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = dpToPx(32)
            }
        )
        showMessage(context.getString(R.string.listening_explanation_loading))

        job = scope.launch {
            try {
                val response = load()
                // The dialog may have been dismissed while load was suspended, so views are left
                // alone in that case.
                if (!isShowing) return@launch
                contentLayout.removeAllViews()
                // On failure, a non-blank server message is preferred; a null or blank one falls
                // back to the generic error text.
                if (!response.success) {
                    showError(
                        response.message?.takeIf { it.isNotBlank() }
                            ?: context.getString(R.string.listening_explanation_error)
                    )
                    return@launch
                }

                val explanation = response.data
                if (explanation == null) {
                    showMessage(context.getString(R.string.listening_explanation_empty))
                } else if (explanation.sentenceId != sentence.id) {
                    showError(context.getString(R.string.listening_explanation_error))
                } else {
                    showExplanation(explanation)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (!isShowing) return@launch
                contentLayout.removeAllViews()
                showError(context.getString(R.string.listening_explanation_error))
            }
        }
    }

    /**
     * Sections are added in a fixed order: translation, grammar, words, phrases. Each section is
     * skipped when it has nothing to show.
     */
    private fun showExplanation(explanation: ListeningSentenceExplanation) {
        explanation.translation?.takeIf { it.isNotBlank() }?.let {
            addHeading(R.string.listening_explanation_translation)
            addParagraph(it)
        }
        explanation.understanding?.takeIf { it.isNotBlank() }?.let {
            addHeading(R.string.listening_explanation_grammar)
            addParagraph(it)
        }
        // Null entries are dropped, and so are entries where both fields are blank; an entry with
        // only a word or only a meaning is kept.
        val words = explanation.words.orEmpty().filterNotNull()
            .filter { !it.word.isNullOrBlank() || !it.meaning.isNullOrBlank() }
        if (words.isNotEmpty()) {
            addHeading(R.string.listening_explanation_words)
            words.forEach { addEntry(it.word, it.meaning) }
        }
        val phrases = explanation.phrases.orEmpty().filterNotNull()
            .filter { !it.phrase.isNullOrBlank() || !it.meaning.isNullOrBlank() }
        if (phrases.isNotEmpty()) {
            addHeading(R.string.listening_explanation_phrases)
            phrases.forEach { addEntry(it.phrase, it.meaning) }
        }
        // If every section was skipped, nothing was added, so the empty message is shown instead
        // of a blank area.
        if (contentLayout.childCount == 0) {
            showMessage(context.getString(R.string.listening_explanation_empty))
        }
    }

    private fun addHeading(resId: Int) {
        contentLayout.addView(
            createText(context.getString(resId), 17, true),
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPx(24)
                bottomMargin = dpToPx(12)
            }
        )
    }

    private fun addParagraph(value: String) {
        contentLayout.addView(
            createText(value.trim(), 16).apply {
                setLineSpacing(dpToPx(6).toFloat(), 1f)
                setTextIsSelectable(true)
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Either part may be missing. A blank title or blank meaning adds no view, but the 18dp spacer
     * is always added, so entries stay evenly separated.
     */
    private fun addEntry(title: String?, meaning: String?) {
        if (!title.isNullOrBlank()) {
            contentLayout.addView(
                createText(title.trim(), 16, true).apply { setTextIsSelectable(true) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = dpToPx(5)
                }
            )
        }
        if (!meaning.isNullOrBlank()) addParagraph(meaning)
        // A 1px-wide empty view acts purely as vertical spacing between entries.
        contentLayout.addView(
            View(context),
            LinearLayout.LayoutParams(1, dpToPx(18))
        )
    }

    /**
     * Adds the message and, under it, a retry link that calls reload, which clears this error and
     * starts a fresh load.
     */
    private fun showError(message: String) {
        showMessage(message)
        contentLayout.addView(
            createText(context.getString(R.string.listening_explanation_retry), 16).apply {
                setTextColor(getViewColor(R.color.listening_player_blue))
                gravity = Gravity.CENTER
                minHeight = dpToPx(48)
                setSelectableClick { reload() }
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Appends rather than replaces, so callers clear contentLayout first when the message should
     * stand alone.
     */
    private fun showMessage(message: String) {
        contentLayout.addView(
            createText(message, 16).apply {
                gravity = Gravity.CENTER
                setPadding(0, dpToPx(24), 0, dpToPx(12))
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Headings use the heading colour and bold type, while body text uses the normal text colour.
     * Font padding is turned off so the line-spacing values set by callers control the gaps.
     */
    private fun createText(value: String, sizeSp: Int, heading: Boolean = false): TextView {
        return TextView(context).apply {
            text = value
            textSize = sizeSp.toFloat()
            setTextColor(if (heading) headingColor else textColor)
            if (heading) setTypeface(null, Typeface.BOLD)
            includeFontPadding = false
        }
    }

    /**
     * Reads a colour resource through ContextCompat, so the colour is resolved against the current
     * theme on every API level.
     */
    private fun Context.resolveColor(resId: Int): Int = ContextCompat.getColor(this, resId)
    private fun dpToPx(dp: Int): Int = context.dpToPx(dp)
}
