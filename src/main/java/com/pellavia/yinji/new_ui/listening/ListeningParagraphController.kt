package com.pellavia.yinji.new_ui.listening

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pellavia.yinji.R

/**
 * The reading-mode transcript: one body text per sentence (with its translation when shown) in
 * the panel's content. A tap on a word seeks to it, a long press on it opens the word, a
 * selection reports the selected word, and a long press on the sentence opens its explanation.
 * updateHighlight marks the sentence playing at a position.
 */
class ListeningParagraphController(
    private val views: ListeningPlayerPanel,
    private val onSeek: (Int) -> Unit,
    private val onWord: (ListeningWordToken) -> Unit,
    private val onSelection: (ListeningSelectableTextView, String?) -> Unit,
    private val onSentence: (ListeningSentence) -> Unit,
) {
    private var sentences: List<ListeningSentence> = emptyList()
    private val sentenceViews = mutableListOf<TextView>()
    private var highlighted = -1
    private val highlight = BackgroundColorSpan(
        ContextCompat.getColor(views.root.context, R.color.listening_explanation_tint)
    )

    fun setSentences(paragraphs: List<ListeningSentence>, translated: Boolean, fontSize: Int, isAudio: Boolean) {
        views.dismissDialog()
        views.contentLayout.removeAllViews()
        sentenceViews.clear()
        highlighted = -1
        sentences = paragraphs
        paragraphs.forEach { sentence ->
            val body = views.createBodyText(spannable(sentence), fontSize = fontSize)
            (body as? ListeningSelectableTextView)?.apply {
                sourceLength = sentence.text.orEmpty().length
                onWordSelection = { word -> onSelection(this, word) }
            }
            // Explanations exist only for audio resources.
            if (isAudio) body.setOnLongClickListener { onSentence(sentence); true }
            views.contentLayout.addView(body)
            sentenceViews.add(body)
            if (translated && !sentence.translation.isNullOrBlank()) {
                views.contentLayout.addView(views.createBodyText(sentence.translation, translation = true, fontSize = fontSize))
            }
        }
    }

    /** Marks the sentence at the position; the previous mark is removed. */
    fun updateHighlight(position: Int) {
        val index = SentenceUtils.findSentenceIndex(sentences, position)
        if (index == highlighted) return
        (sentenceViews.getOrNull(highlighted)?.text as? Spannable)?.removeSpan(highlight)
        highlighted = index
        val text = sentenceViews.getOrNull(index)?.text as? Spannable ?: return
        text.setSpan(highlight, 0, sentences[index].text.orEmpty().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun spannable(sentence: ListeningSentence): SpannableString {
        val spannable = SpannableString(sentence.text.orEmpty())
        ListeningSentenceUtils.locateTokens(sentence).forEach { (token, range) ->
            spannable.setSpan(
                ActionClickableSpan(
                    { ListeningSentenceUtils.getEffectiveStartTime(sentence, token)?.let(onSeek) },
                    { if (ListeningWordLookup.normalizeToken(token) != null) onWord(token) }
                ),
                range.first,
                range.last + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        ListeningSentenceUtils.getPhraseRanges(sentence).forEach { range ->
            spannable.setSpan(UnderlineSpan(), range.first, range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
