/*
 * Builds and refreshes a word-lookup panel: a fixed header row with a back button and title, above
 * a scrolling column that showLoading, showError or showDetails rebuild from scratch. Each of
 * those three first resets the section navigator, drops the tracked phonetic rows, clears wordKey
 * and empties contentLayout, so nothing from an earlier word survives. showDetails then sets
 * wordKey before any phonetic row is built. It lays out the word header, an optional summary, and
 * collapsible dictionary and word-form sections, then hands their anchors to
 * ListeningWordNavigator. Taps go out through the constructor callbacks, and updatePlayback pushes
 * player state into every phonetic row built since the last rebuild.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.pellavia.yinji.R

/**
 * onBack is used only by the header button built in init, while onWord, onRetry and onSpeak stay
 * referenced by rows built later. onSpeak defaults to a no-op, so pronunciation taps do nothing
 * unless a handler is passed.
 */
class ListeningWordPanel(
    private val context: Context,
    onBack: () -> Unit,
    private val onWord: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val onSpeak: (String, String) -> Unit = { _, _ -> },
) {
    // Outermost view for callers to attach: the header row, then the navigator frame, which takes
    // all remaining height through its weight of 1.
    val rootLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    // Colours are resolved once at construction through ContextCompat and reused by every row
    // built later.
    private val headingColor = color(R.color.listening_explanation_heading)
    private val secondaryColor = color(R.color.listening_word_secondary)
    private val accentColor = color(R.color.listening_player_blue)

    // Fills the viewport so short content still stretches to full height; it is handed to the
    // navigator rather than added to rootLayout here.
    val scrollView = ScrollView(context).apply {
        isFillViewport = true
        isVerticalScrollBarEnabled = false
    }
    // Single column that every show call clears and refills; the 32dp bottom padding keeps the
    // last row clear of the scroll end.
    private val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(0, 0, 0, dip(32))
    }
    // Built from the same scroll view and column. Each show method calls reset() before
    // rebuilding, and showDetails calls attachAnchors only once its sections exist.
    private val sectionNavigator = ListeningWordNavigator(context, scrollView, contentLayout)

    // Every phonetic row added since the last rebuild, including rows nested inside sections, so
    // updatePlayback can reach them without walking the view tree.
    private val phoneticPlayers = mutableListOf<ListeningWordPhonetics>()
    // Key passed to onSpeak; it is null while loading or after an error, so rows built then are
    // marked unplayable.
    private var wordKey: String? = null

    // Assembles the static chrome once: a 48x56dp back button, a title taking the remaining width,
    // then the navigator frame weighted to fill the rest of the column.
    init {
        val header = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = dip(56)
        }
        header.addView(
            ListeningViews.createIconButton(
                context,
                R.drawable.ic_listening_detail_back,
                context.getString(R.string.listening_word_back),
                headingColor,
                onBack,
            ),
            lp(48, 56),
        )
        header.addView(
            header.headingText(context.getString(R.string.listening_word_title), 18, true).apply {
                setPadding(0, dip(12), dip(16), dip(12))
            },
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
        )
        rootLayout.addView(header, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The column lives inside the scroll view, and init adds only the navigator frame to
        // rootLayout, never the bare scroll view.
        scrollView.addView(contentLayout)
        rootLayout.addView(sectionNavigator.frame, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
            1f,
        ))
    }

    // addWordHeader gets null details, so the phonetic row receives no pronunciations and
    // hasDetails false, and wordKey stays null.
    fun showLoading(word: String) {
        sectionNavigator.reset()
        phoneticPlayers.clear()
        wordKey = null
        contentLayout.removeAllViews()
        addWordHeader(word, null)
        contentLayout.addView(ProgressBar(context), lp(28, 28).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = dp(32)
        })
        addMessageView(context.getString(R.string.listening_word_loading))
    }

    // Does the same reset as showLoading, then shows the message and a 48dp-tall retry link that
    // calls onRetry.
    fun showError(word: String, message: String) {
        sectionNavigator.reset()
        phoneticPlayers.clear()
        wordKey = null
        contentLayout.removeAllViews()
        addWordHeader(word, null)
        addMessageView(message)
        contentLayout.addView(
            text(context.getString(R.string.listening_word_retry), 16f, accentColor, false).apply {
                gravity = Gravity.CENTER
                minHeight = dip(48)
                setSelectableClick(onRetry)
            },
            lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
    }

    // Rebuilds the column in a fixed order: header with summary, dictionary, forms, then the empty
    // message. With null details every section is skipped, leaving only the header and the empty
    // message.
    fun showDetails(word: String, details: ListeningWordDetails?) {
        sectionNavigator.reset()
        phoneticPlayers.clear()
        wordKey = null
        contentLayout.removeAllViews()
        // wordKey is set here, before addWordHeader, because addPhoneticRow reads it to decide
        // whether pronunciation is playable. Setting it after the header is built would leave the
        // top phonetic row unplayable.
        wordKey = details?.encryptedWord

        // Falls back to the requested word when details are missing or carry a blank word;
        // examples later bold this same display form.
        val displayWord = details?.word?.takeIf { it.isNotBlank() } ?: word
        val header = addWordHeader(displayWord, details)
        // Summary lines go inside the header container rather than straight into contentLayout, so
        // the summary anchor targets the header itself and needs no expand action.
        val summaryLines = ListeningWordLookup.formatMeanings(details?.coreMeaningDefinitions)
        val navigatorAnchors = mutableListOf<ListeningWordNavigator.Anchor>()
        if (summaryLines.isNotEmpty()) {
            summaryLines.forEach { line ->
                addTextRow(header, line, 16f, headingColor, false)
            }
            navigatorAnchors += ListeningWordNavigator.Anchor(
                R.string.listening_word_nav_summary,
                R.string.listening_word_summary,
                header,
            )
        }

        // Recorded before any section is added. With the header container as the only child so
        // far, this is 1, and the navigator is told sections start there.
        val dictionaryStartIndex = contentLayout.childCount
        val definitionEntries = details?.definitions.orEmpty().filterNotNull()
        // Keeps only definitions with at least one sense that has text or an example. A definition
        // whose senses are all empty leaves the dictionary but still contributes its forms below.
        val dictionaryDefinitions = definitionEntries
            .filter { it.senses.orEmpty().filterNotNull().any { sense -> sense.hasDictionaryContent() } }
        if (dictionaryDefinitions.isNotEmpty()) {
            val section = addCollapsibleSection(R.string.listening_word_dictionary) { content ->
                var senseNumber = 0
                // Part of speech prefers the trimmed pos. When pos is null or blank, the non-blank
                // posTypes are joined, so ["n.", null, " ", "v."] becomes "n. / v."; a missing
                // list gives an empty string.
                dictionaryDefinitions.forEach { definition ->
                    val partOfSpeech = definition.pos?.trim()
                        ?.takeIf { !it.isNullOrEmpty() }
                        ?: definition.posTypes
                            .orEmpty()
                            .filterNotNull()
                            .filter { it.isNotBlank() }
                            .joinToString(" / ")
                    // A definition's own pronunciations appear only where they differ from the
                    // word-level ones already shown in the header. Equal values become null, and a
                    // row is added only if one side is still non-blank.
                    val definitionUk = definition.phoneticUk?.takeIf { it != details?.phoneticUk }
                    val definitionUs = definition.phoneticUs?.takeIf { it != details?.phoneticUs }
                    if (!definitionUk.isNullOrBlank() || !definitionUs.isNullOrBlank()) {
                        addPhoneticRow(content, definitionUk, definitionUs)
                    }
                    // Senses are numbered across all definitions, so numbering continues: two
                    // definitions with 2 and 3 printable senses give 01–02, then 03–05. A divider
                    // comes before every sense except the first in the section.
                    definition.senses
                        .orEmpty()
                        .filterNotNull()
                        .filter { it.hasDictionaryContent() }
                        .forEach { sense ->
                            if (senseNumber > 0) {
                                content.addView(
                                    ListeningViews.createDivider(context),
                                    lp(ViewGroup.LayoutParams.MATCH_PARENT, 1).apply {
                                        topMargin = dp(8)
                                        bottomMargin = dp(24)
                                    },
                                )
                            }
                            senseNumber += 1
                            addSenseViews(content, sense, partOfSpeech, senseNumber, displayWord)
                        }
                }
            }
            // Unlike the summary anchor, this one carries the section's expand action along with
            // its header.
            navigatorAnchors += ListeningWordNavigator.Anchor(
                R.string.listening_word_nav_dictionary,
                R.string.listening_word_dictionary,
                section.header,
                section.expand,
            )
        }

        // Pools forms from every definition, not only the dictionary ones. Blank words are dropped
        // and duplicates removed by (type, word), so one word under two types appears twice.
        val forms = definitionEntries.flatMap { it.forms.orEmpty().filterNotNull() }
            .filter { !it.word.isNullOrBlank() }
            .distinctBy { it.type to it.word }
        if (forms.isNotEmpty()) {
            val section = addCollapsibleSection(R.string.listening_word_forms) { content ->
                content.setPadding(dp(20), dp(4), dp(20), dp(4))
                // Forms get 4dp vertical padding instead of the section default of 20dp top and
                // 8dp bottom, with a divider between consecutive rows.
                forms.forEachIndexed { index, form ->
                    if (index > 0) content.addView(ListeningViews.createDivider(context))
                    addForm(content, form)
                }
            }
            navigatorAnchors += ListeningWordNavigator.Anchor(
                R.string.listening_word_nav_forms,
                R.string.listening_word_forms,
                section.header,
                section.expand,
            )
        }

        // Shown only when all three sections were skipped, for example with null details.
        if (summaryLines.isEmpty() && dictionaryDefinitions.isEmpty() && forms.isEmpty()) {
            addMessageView(context.getString(R.string.listening_word_empty))
        }
        // Anchors are attached last, after every section view exists; the list may be empty.
        sectionNavigator.attachAnchors(navigatorAnchors, dictionaryStartIndex, enabled = true)
    }

    // Rows dropped from phoneticPlayers by the last rebuild receive nothing; every current row
    // gets the same key and state.
    fun updatePlayback(activeKey: String?, state: PlayerState) {
        phoneticPlayers.forEach { it.setPlaybackState(activeKey, state) }
    }

    // Builds the tinted top block: a selectable 30sp title, a phonetic row and an optional
    // related-word link. It returns the block so showDetails can append summary lines into it.
    private fun addWordHeader(word: String, details: ListeningWordDetails?): LinearLayout {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dip(20), dip(8), dip(20), dip(8))
        }
        // Vertical gradient from the tint colour at the top to white at the bottom.
        container.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(container.colorOf(R.color.listening_explanation_tint), Color.WHITE),
        )
        container.addView(
            container.headingText(word, 30, true).apply {
                setTextIsSelectable(true)
                setPadding(0, 0, 0, dip(4))
                ViewCompat.setAccessibilityHeading(this, true)
            },
            lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
        addPhoneticRow(
            container,
            details?.phoneticUk,
            details?.phoneticUs,
            hasDetails = details != null,
        )
        // The link appears only for a non-empty linkWord that differs from the shown word,
        // ignoring case. A tap passes the linked word to onWord.
        details?.linkWord?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals(word, ignoreCase = true) }
            ?.let { linked ->
                container.addView(
                    text(context.getString(R.string.listening_word_link, linked), 16f, accentColor, false).apply {
                        minHeight = dip(48)
                        gravity = Gravity.CENTER_VERTICAL
                        setSelectableClick { onWord(linked) }
                    },
                    lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                )
            }
        contentLayout.addView(container, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return container
    }

    // Each call adds a ListeningWordPhonetics to phoneticPlayers. Playability is fixed from
    // wordKey when the row is built, and on each tap the callback reads wordKey again and skips
    // onSpeak if it is null or blank. hasDetails is true only for the showDetails header row.
    private fun addPhoneticRow(
        parent: LinearLayout,
        uk: String?,
        us: String?,
        hasDetails: Boolean = false,
    ) {
        val phonetics = ListeningWordPhonetics(
            context,
            uk,
            us,
            !wordKey.isNullOrBlank(),
            hasDetails,
            true,
        ) { variant ->
            wordKey?.takeIf { it.isNotBlank() }?.let { onSpeak(it, variant) }
        }
        phoneticPlayers += phonetics
        parent.addView(phonetics, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    // Builds a header and body pair at the end of contentLayout. addContent fills the body before
    // anything is attached, the body starts visible, and the header toggles it.
    private fun addCollapsibleSection(
        titleRes: Int,
        addContent: (LinearLayout) -> Unit,
    ): Section {
        val title = context.getString(titleRes)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dip(20), dip(20), dip(20), dip(8))
        }
        addContent(content)
        val chevron = ImageView(context).apply {
            setImageResource(R.drawable.ic_listening_player_chevron)
            // -90 degrees marks the expanded state and 90 the collapsed one, matching
            // applyExpanded.
            rotation = -90f
            setColorFilter(secondaryColor)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        val header = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = dip(52)
            setPadding(dip(20), dip(12), dip(20), dip(12))
            setBackgroundColor(colorOf(R.color.listening_word_section))
            addView(
                headingText(title, 17, true),
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
            )
            addView(chevron, lp(20, 20))
        }
        ViewCompat.setAccessibilityHeading(header, true)

        // Describes the action a tap on the header performs in the current state.
        fun updateDescription() {
            header.contentDescription = context.getString(
                if (content.visibility == View.VISIBLE) R.string.listening_word_collapse else R.string.listening_word_expand,
                title,
            )
        }

        fun applyExpanded(value: Boolean) {
            content.visibility = if (value) View.VISIBLE else View.GONE
            chevron.rotation = if (value) -90f else 90f
            updateDescription()
        }
        // The initial description offers the collapse action, because the body starts visible.
        updateDescription()
        header.setSelectableClick {
            applyExpanded(content.visibility != View.VISIBLE)
        }
        // The ripple over the section colour replaces the plain background set above and adds
        // touch feedback.
        header.background = RippleDrawable(
            ColorStateList.valueOf(color(R.color.listening_word_ripple)),
            ColorDrawable(color(R.color.listening_word_section)),
            null,
        )
        contentLayout.addView(header, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        contentLayout.addView(content, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // expand only opens the body; it never collapses a section that is already open.
        return Section(header) {
            applyExpanded(true)
        }
    }

    // Lays out one sense: a heading row with the number padded to two digits (1 becomes "01", 12
    // stays "12", 100 stays "100") and the metadata. Then come the translation in bold, the
    // definition, a usage note in smaller grey text, and the examples.
    private fun addSenseViews(
        container: LinearLayout,
        sense: ListeningWordSense,
        partOfSpeech: String,
        number: Int,
        originalWord: String,
    ) {
        // Part of speech "verb" with grammar "[T]" gives "verb · [T]"; when both are blank, the
        // metadata text view is left out.
        val metadata = listOf(partOfSpeech.takeIf { it.isNotBlank() }, sense.grammar?.trim()?.takeIf { it.isNotEmpty() })
            .filterNotNull()
            .joinToString(" · ")
        val metaRow = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(
                text(number.toString().padStart(2, '0'), 14f, accentColor, true),
                lp(32, ViewGroup.LayoutParams.WRAP_CONTENT),
            )
            if (metadata.isNotEmpty()) {
                addView(
                    text(metadata, 14f, secondaryColor, false).apply {
                        setTextIsSelectable(true)
                        setLineSpacing(dip(6).toFloat(), 1f)
                    },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
                )
            }
        }
        ViewCompat.setAccessibilityHeading(metaRow, true)
        container.addView(metaRow, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = dp(8)
        })
        sense.translation?.trim()?.takeIf { it.isNotEmpty() }?.let { addTextRow(container, it, 16f, headingColor, true) }
        sense.def?.trim()?.takeIf { it.isNotEmpty() }?.let { addTextRow(container, it, 16f, headingColor, false) }
        sense.use?.trim()?.takeIf { it.isNotEmpty() }?.let { addTextRow(container, it, 14f, secondaryColor, false) }
        // Counts only examples with a sentence or a translation, the same test
        // hasDictionaryContent applies.
        val examples = sense.sentences.orEmpty().filterNotNull()
            .filter { !it.content.isNullOrBlank() || !it.translation.isNullOrBlank() }
        if (examples.isNotEmpty()) addExamples(container, examples, originalWord)
    }

    // Draws the examples beside a 2dp vertical rule. The first example is always visible, and the
    // rest sit in a hidden block behind a toggle.
    private fun addExamples(container: LinearLayout, examples: List<ListeningWordExample>, originalWord: String) {
        val examplesLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val titleText = context.getString(R.string.listening_word_examples, examples.size)
        // Splits the title at its first space: everything up to and including the space is bold,
        // the rest grey. With no space, indexOf gives -1, suffixStart becomes 0 and the whole
        // title turns grey.
        val suffixStart = titleText.indexOf(' ') + 1
        val spannableTitle = android.text.SpannableStringBuilder(titleText).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, suffixStart, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(secondaryColor),
                suffixStart,
                length,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        val title = text(spannableTitle, 14f, headingColor, false).apply {
            ViewCompat.setAccessibilityHeading(this, true)
        }
        examplesLayout.addView(title, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The first example sits 12dp below the title; the hidden ones use 16dp spacing.
        addExample(examplesLayout, examples.first(), originalWord, 12)
        if (examples.size > 1) {
            val more = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                visibility = View.GONE
            }
            examples.drop(1).forEach { addExample(more, it, originalWord, 16) }
            examplesLayout.addView(more, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val toggle = text(
                context.getString(R.string.listening_word_examples_more, examples.size - 1),
                14f,
                accentColor,
                false,
            ).apply {
                minHeight = dip(48)
                gravity = Gravity.CENTER_VERTICAL
                // Each tap flips the hidden block and swaps the label between the less and more
                // texts. The label is copied into contentDescription so screen readers announce
                // the current action.
                setSelectableClick {
                    val expanded = more.visibility != View.VISIBLE
                    more.visibility = if (expanded) View.VISIBLE else View.GONE
                    text = if (expanded) {
                        context.getString(R.string.listening_word_examples_less)
                    } else {
                        context.getString(R.string.listening_word_examples_more, examples.size - 1)
                    }
                    contentDescription = text
                }
            }
            examplesLayout.addView(toggle, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val border = View(context).apply {
            setBackgroundColor(colorOf(R.color.listening_word_example_rule))
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        container.addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(border, lp(2, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(examplesLayout, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = dip(12)
            })
        }, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(4)
            bottomMargin = dp(16)
        })
    }

    // Builds one example block: the sentence with the looked-up word bolded, then its translation,
    // both selectable; either part is omitted when blank.
    private fun addExample(parent: LinearLayout, example: ListeningWordExample, originalWord: String, topDp: Int) {
        val block = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        example.content?.trim()?.takeIf { it.isNotEmpty() }?.let { content ->
            val spannable = android.text.SpannableStringBuilder(content)
            // Bolds whole-word occurrences of the looked-up word, ignoring case.
            val pattern = "(?<![\\p{L}\\p{N}_])" + Regex.escape(originalWord) + "(?![\\p{L}\\p{N}_])"
            // The lookarounds reject a match that touches a letter, digit or underscore, and
            // Regex.escape makes the word literal. For "run" in "Run, running", only the first
            // three characters are bolded. range.last is inclusive, hence +1 for the exclusive
            // span end.
            for (match in Regex(pattern, RegexOption.IGNORE_CASE).findAll(content)) {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    match.range.first,
                    match.range.last + 1,
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            block.addView(text(spannable, 16f, headingColor, false).apply {
                setTextIsSelectable(true)
                setLineSpacing(dip(6).toFloat(), 1f)
            }, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        example.translation?.trim()?.takeIf { it.isNotEmpty() }?.let { translation ->
            block.addView(text(translation, 15f, secondaryColor, false).apply {
                setTextIsSelectable(true)
                setLineSpacing(dip(6).toFloat(), 1f)
            }, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The 6dp gap above the translation is added only when a sentence sits above it.
                if (!example.content.isNullOrBlank()) topMargin = block.dip(6)
            })
        }
        parent.addView(block, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = dp(topDp)
        })
    }

    // form.word must be non-null; showDetails passes only forms with non-blank words. The row acts
    // as one accessible, tappable item: children are hidden from accessibility, the description
    // joins the link text and type with a full-width comma, and a tap calls onWord.
    private fun addForm(parent: LinearLayout, form: ListeningWordForm) {
        val value = form.word!!.trim()
        // A blank type is dropped, and a non-blank one goes through localizeFormType.
        val type = form.type?.trim()?.takeIf { it.isNotEmpty() }?.let(::localizeFormType)
        parent.addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = dip(56)
            setPadding(0, dip(12), 0, dip(12))
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            contentDescription = listOfNotNull(context.getString(R.string.listening_word_link, value), type).joinToString("，")
            if (type != null) {
                addView(
                    text(type, 14f, secondaryColor, false).apply {
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        setPadding(0, 0, dip(12), 0)
                    },
                    lp(104, ViewGroup.LayoutParams.WRAP_CONTENT),
                )
            }
            addView(
                text(value, 16f, accentColor, false).apply {
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f),
            )
            addView(ImageView(context).apply {
                setImageResource(R.drawable.ic_listening_player_chevron)
                setColorFilter(secondaryColor)
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }, lp(20, 20).apply { marginStart = dip(12) })
            setSelectableClick { onWord(value) }
        }, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    // Trims the text and adds it as a selectable row with 6dp extra line spacing and a 12dp gap
    // below.
    private fun addTextRow(
        parent: LinearLayout,
        value: CharSequence,
        sizeSp: Float,
        color: Int,
        bold: Boolean,
    ) {
        parent.addView(
            text(value.trim(), sizeSp, color, bold).apply {
                setTextIsSelectable(true)
                setLineSpacing(dip(6).toFloat(), 1f)
            },
            lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = dp(12)
            },
        )
    }

    // Centred grey message appended to the end of contentLayout.
    private fun addMessageView(message: String) {
        contentLayout.addView(text(message, 16f, secondaryColor, false).apply {
            gravity = Gravity.CENTER
            setPadding(dip(20), dip(32), dip(20), dip(16))
        }, lp(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    // A sense counts if any of its four text fields is non-blank, or if any example has a sentence
    // or a translation.
    private fun ListeningWordSense.hasDictionaryContent(): Boolean =
        listOf(def, translation, grammar, use).any { !it.isNullOrBlank() } ||
            sentences.orEmpty().filterNotNull().any { !it.content.isNullOrBlank() || !it.translation.isNullOrBlank() }

    // Maps the known form keys to localized labels; any other key, such as "gerund", is shown as
    // given.
    private fun localizeFormType(type: String): String {
        val resourceId = when (type) {
            "superlative" -> R.string.listening_word_form_superlative
            "thirdps" -> R.string.listening_word_form_thirdps
            "prespart" -> R.string.listening_word_form_prespart
            "plurals" -> R.string.listening_word_form_plurals
            "comparative" -> R.string.listening_word_form_comparative
            "past" -> R.string.listening_word_form_past
            "root" -> R.string.listening_word_form_root
            "pastpart" -> R.string.listening_word_form_pastpart
            else -> null
        }
        return resourceId?.let(context::getString) ?: type
    }

    private fun color(id: Int) = ContextCompat.getColor(context, id)

    private fun dp(value: Int) = context.dpToPx(value)

    // Shared text factory: textSize is in sp, and font padding is off so stacked rows sit tightly.
    private fun text(value: CharSequence, sizeSp: Float, color: Int, bold: Boolean) = TextView(context).apply {
        text = value
        textSize = sizeSp
        setTextColor(color)
        includeFontPadding = false
        if (bold) setTypeface(null, Typeface.BOLD)
    }

    // Negative sizes are MATCH_PARENT / WRAP_CONTENT and pass through unscaled.
    private fun lp(width: Int, height: Int) = LinearLayout.LayoutParams(
        if (width < 0) width else dp(width),
        if (height < 0) height else dp(height),
    )

    // Returned by addCollapsibleSection: the header to scroll to, and an action that opens the
    // body.
    private data class Section(val header: View, val expand: () -> Unit)
}
