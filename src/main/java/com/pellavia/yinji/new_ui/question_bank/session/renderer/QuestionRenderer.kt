/*
 * Renders question bank HTML into TextViews and builds the answer controls for one question. Each
 * renderHtml call tags the TextView with a fresh RenderSession that holds its Glide image targets.
 * A later render, setPlainText or recycleView clears those targets, and any image result that
 * arrives for an older session is dropped. renderOptions empties a LinearLayout and fills it with
 * choice, judgement, matching or text input views for the entry's answer type. Every user change
 * is reported as a new DraftAnswer through the supplied callback.
 */
package com.pellavia.yinji.new_ui.question_bank.session.renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Html
import android.text.InputType
import android.text.Spannable
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.URLSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.pellavia.yinji.R
import com.pellavia.yinji.new_ui.question_bank.model.QuestionAnswerType
import com.pellavia.yinji.new_ui.question_bank.session.AnswerEntryList.Entry as AnswerEntry
import com.pellavia.yinji.new_ui.question_bank.session.DraftAnswer
import java.lang.ref.WeakReference

object QuestionHtmlRenderer {

    fun renderHtml(view: TextView, html: String?) {
        // Cancels image loads still pending from the previous render of this view, so their
        // bitmaps cannot land in the new text.
        clearImageTargets(view)
        val session = RenderSession()
        // The tag has to be set before fromHtml runs, because fromHtml calls the ImageGetter while
        // it parses and each loadImage captures this session for its later identity check.
        view.setTag(R.id.question_bank_html_render_session, session)
        val imageGetter = Html.ImageGetter { src ->
            loadImage(view, session, src)
        }
        val content = HtmlCompat.fromHtml(
            WebContentUtils.stripScriptsAndStyles(html),
            HtmlCompat.FROM_HTML_MODE_LEGACY,
            imageGetter,
            null
        )
        // A link whose url fails WebContentUtils.isSafeHttpsUrl loses its URLSpan, but its text
        // stays as plain characters.
        removeUnsafeUrlSpans(content)
        view.text = content
    }

    fun setHtml(contentView: QuestionHtmlContentView, html: String?) {
        contentView.setHtml(html)
    }

    fun setPlainText(view: TextView, text: CharSequence?) {
        // The view may still hold HTML with image loads in flight, so its session is cleared
        // before plain text replaces it.
        clearImageTargets(view)
        view.text = text
    }

    /**
     * Returns a drawable at once so fromHtml can finish parsing, and fills that drawable later
     * when Glide delivers the bitmap.
     */
    private fun loadImage(view: TextView, session: RenderSession, src: String): Drawable {
        if (!WebContentUtils.isSafeHttpsUrl(src)) {
            // Rejected sources get the shared EmptyDrawable, which draws nothing, and no request
            // is started for them.
            return EmptyDrawable
        }

        // The placeholder starts at 1x1 bounds, so the image takes almost no space in the text
        // until setBitmap resizes it.
        val placeholder = ImagePlaceholderDrawable(view)
        val maxWidth = measureContentWidth(view)
        // The requested width is the content width and the height is left original; with AT_MOST
        // downsampling, the decoded bitmap is held to roughly that width.
        val target = object : CustomTarget<Bitmap>(maxWidth, Target.SIZE_ORIGINAL) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Ignore results that arrive after the view was rendered again
                if (view.getTag(R.id.question_bank_html_render_session) !== session) {
                    // The tag check uses identity, so a re-render or a clearImageTargets call
                    // (which nulls the tag) makes any late result a no-op.
                    return
                }
                placeholder.setBitmap(resource)
            }

            override fun onLoadCleared(glidePlaceholder: android.graphics.drawable.Drawable?) {
                // Glide calls this when the target is cleared, and dropping the bitmap keeps the
                // placeholder from drawing a bitmap Glide may reuse.
                placeholder.clearBitmap()
            }
        }
        // Registering the target lets clearImageTargets cancel it later.
        session.targets.add(target)
        val glideUrl = GlideUrl(
            src,
            LazyHeaders.Builder()
                .addHeader("X-Yinji-Https-Only", "1")
                .build()
        )
        Glide.with(view)
            .asBitmap()
            .load(glideUrl)
            .downsample(DownsampleStrategy.AT_MOST)
            .into(target)
        return placeholder
    }

    /**
     * Undoes one render: it removes the session tag first and then clears every target that
     * session started.
     */
    private fun clearImageTargets(view: TextView) {
        // A view with no session tag, such as one never rendered through renderHtml, needs nothing
        // cleared.
        val session = view.getTag(R.id.question_bank_html_render_session) as? RenderSession ?: return
        view.setTag(R.id.question_bank_html_render_session, null)
        for (target in session.targets) {
            Glide.with(view).clear(target)
        }
        session.targets.clear()
    }

    /**
     * Walks a view tree and stops image loads before the views are discarded or reused. A
     * QuestionHtmlContentView does its own cleanup through clearContent, and its children are not
     * visited. Other views are cleared if they are TextViews and are then recursed into.
     */
    fun recycleView(view: View) {
        when (view) {
            is QuestionHtmlContentView -> {
                view.clearContent()
                return
            }
            is TextView -> {
                clearImageTargets(view)
            }
        }
        recycleChildren(view)
    }

    fun recycleChildren(view: View) {
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                recycleView(view.getChildAt(index))
            }
        }
    }

    private fun removeUnsafeUrlSpans(content: Spanned) {
        // Spans can only be removed from a Spannable, so any other Spanned is left unchanged.
        if (content !is Spannable) {
            return
        }
        val urlSpans = content.getSpans(0, content.length, URLSpan::class.java)
        for (span in urlSpans) {
            if (!WebContentUtils.isSafeHttpsUrl(span.url)) {
                content.removeSpan(span)
            }
        }
    }

    /**
     * Strips leading and trailing '\n' and '\r' only. For example, "\n\nA\n" gives start 2 and end
     * 3, which yields "A". Text with nothing to trim is returned as the same instance. Text made
     * only of line breaks ends with start equal to end, which yields an empty sequence.
     */
    fun trimLineBreaks(text: CharSequence): CharSequence {
        var start = 0
        var end = text.length
        while (start < end && isLineBreak(text[start])) {
            start++
        }
        while (end > start && isLineBreak(text[end - 1])) {
            end--
        }
        if (start == 0 && end == text.length) {
            return text
        }
        // Copying into a SpannedString keeps styling and image spans in the trimmed result.
        return if (text is Spanned) {
            SpannedString(text.subSequence(start, end))
        } else {
            text.subSequence(start, end)
        }
    }

    private fun isLineBreak(char: Char): Boolean {
        return char == '\n' || char == '\r'
    }

    fun renderOptions(
        context: Context,
        container: LinearLayout,
        entry: AnswerEntry,
        draft: DraftAnswer?,
        onDraftChanged: (DraftAnswer) -> Unit
    ) {
        // Old option views may still be loading images, so they are recycled before being removed.
        recycleView(container)
        container.removeAllViews()
        // A draft of a different subtype than the answer type casts to null, and the control then
        // starts with nothing selected or with empty text.
        when (entry.answer.type) {
            QuestionAnswerType.SINGLE_CHOICE -> {
                // Each choice's content is passed to addOptionGroup as an option label, and its
                // list position becomes the answer index.
                val indexes = entry.answer.choices.map { it.content }
                addOptionGroup(context, container, indexes, (draft as? DraftAnswer.SingleChoice)?.index) {
                    onDraftChanged(DraftAnswer.SingleChoice(it))
                }
            }

            QuestionAnswerType.MULTIPLE_CHOICE -> {
                addMultipleChoice(context, container, entry, draft as? DraftAnswer.MultipleChoice, onDraftChanged)
            }

            QuestionAnswerType.JUDGEMENT -> {
                addJudgementOptions(context, container, draft as? DraftAnswer.Judgement, onDraftChanged)
            }

            QuestionAnswerType.TEXT -> {
                addTextInput(context, container, (draft as? DraftAnswer.Text)?.value.orEmpty(), false) {
                    onDraftChanged(DraftAnswer.Text(it))
                }
            }

            QuestionAnswerType.SUBJECTIVE -> {
                addTextInput(context, container, (draft as? DraftAnswer.Subjective)?.value.orEmpty(), true) {
                    onDraftChanged(DraftAnswer.Subjective(it))
                }
            }

            QuestionAnswerType.OPTION -> {
                addMatchingOptions(context, container, entry, draft as? DraftAnswer.Option, onDraftChanged)
            }

            QuestionAnswerType.UNKNOWN -> {
                // Unknown answer types show a fixed hint and offer no input.
                container.addView(createHintView(context, "暂不支持该题型"))
            }
        }
    }

    /**
     * Builds a single-select list in which clicking any option checks it, unchecks every other
     * option, and reports its position.
     */
    private fun addOptionGroup(
        context: Context,
        container: LinearLayout,
        labels: List<String>,
        selectedIndex: Int?,
        onSelected: (Int) -> Unit
    ) {
        // The list is filled as the loop runs, and every click listener reads it after all options
        // have been added.
        val options = mutableListOf<QuestionOptionView>()
        labels.forEachIndexed { index, content ->
            val option = createOptionView(context, content, multiSelect = false)
            option.showIndexLabel(index)
            // A null selectedIndex matches no position, so nothing starts checked.
            option.isChecked = selectedIndex == index
            option.setOnClickListener {
                options.forEach { item -> item.isChecked = item === option }
                onSelected(index)
            }
            options.add(option)
            container.addView(option, createOptionParams(context))
        }
    }

    private fun addJudgementOptions(
        context: Context,
        container: LinearLayout,
        draft: DraftAnswer.Judgement?,
        onDraftChanged: (DraftAnswer) -> Unit
    ) {
        val options = mutableListOf<QuestionOptionView>()
        // Adds two fixed options, which map to true and false in that order.
        listOf(
            Triple("正确", true, R.drawable.ic_question_bank_check),
            Triple("错误", false, R.drawable.ic_question_bank_cross)
        ).forEach { (content, value, icon) ->
            val option = createOptionView(context, content, multiSelect = false)
            option.showIcon(icon)
            // A null draft compares unequal to both values, so neither option starts checked.
            option.isChecked = draft?.value == value
            option.setOnClickListener {
                options.forEach { item -> item.isChecked = item === option }
                onDraftChanged(DraftAnswer.Judgement(value))
            }
            options.add(option)
            container.addView(option, createOptionParams(context))
        }
    }

    private fun addMultipleChoice(
        context: Context,
        container: LinearLayout,
        entry: AnswerEntry,
        draft: DraftAnswer.MultipleChoice?,
        onDraftChanged: (DraftAnswer) -> Unit
    ) {
        // All click listeners in this render share this set, so it tracks the current selection
        // across clicks.
        val selected = draft?.indexes?.toMutableSet() ?: mutableSetOf()
        entry.answer.choices.forEachIndexed { index, choice ->
            val option = createOptionView(context, choice.content, multiSelect = true)
            option.showIndexLabel(index)
            option.isChecked = selected.contains(index)
            option.setOnClickListener {
                // The view is toggled first and its new checked state decides whether the index is
                // added or removed.
                option.toggle()
                if (option.isChecked) {
                    selected.add(index)
                } else {
                    selected.remove(index)
                }
                // Each change reports an immutable copy. For example, with a draft of {0, 2},
                // clicking option 2 reports {0}.
                onDraftChanged(DraftAnswer.MultipleChoice(selected.toSet()))
            }
            container.addView(option, createOptionParams(context))
        }
    }

    private fun addMatchingOptions(
        context: Context,
        container: LinearLayout,
        entry: AnswerEntry,
        draft: DraftAnswer.Option?,
        onDraftChanged: (DraftAnswer) -> Unit
    ) {
        // Matching options come from the question, not from the answer's choices, and are shown as
        // a single-select group.
        val options = entry.question.options
        if (options.isEmpty()) {
            container.addView(createHintView(context, context.getString(R.string.question_bank_matching_empty)))
            return
        }
        addOptionGroup(context, container, options.map { it.content }, draft?.index, {
            onDraftChanged(DraftAnswer.Option(it))
        })
    }

    private fun addTextInput(
        context: Context,
        container: LinearLayout,
        value: String,
        multiline: Boolean,
        onValueChanged: (String) -> Unit
    ) {
        // The multiline (subjective) field gets a different hint string than the single-line text
        // field.
        val hint = context.getString(
            if (multiline) R.string.question_bank_subjective_answer_hint
            else R.string.question_bank_text_answer_hint
        )
        val inputView = createEditText(context, value, multiline, hint, onValueChanged)
        container.addView(inputView, createFullWidthParams())
    }

    private fun resolveSelectableItemBackground(context: Context): Drawable? {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        // The finally block recycles the TypedArray even if loading the drawable throws.
        try {
            return ContextCompat.getDrawable(context, attributes.getResourceId(0, 0))
        } finally {
            attributes.recycle()
        }
    }

    private fun createOptionParams(context: Context) = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        // Each option gets a bottom margin of question_bank_option_gap pixels, which spaces the
        // options apart.
        bottomMargin = context.resources.getDimensionPixelSize(R.dimen.question_bank_option_gap)
    }

    private fun createFullWidthParams() = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    private fun createOptionView(context: Context, content: String, multiSelect: Boolean): QuestionOptionView {
        val option = QuestionOptionView(context)
        // Each option gets a fresh view id, so no two options built here share an id.
        option.id = View.generateViewId()
        option.setMultiSelect(multiSelect)
        renderHtml(option.content, content)
        // fromHtml output often ends in line breaks from block tags, and trimming them keeps
        // options from carrying blank lines.
        option.content.text = trimLineBreaks(option.content.text)
        return option
    }

    private fun createEditText(
        context: Context,
        value: String,
        multiline: Boolean,
        hint: String,
        onValueChanged: (String) -> Unit
    ): EditText {
        return EditText(context).apply {
            setBackground(ContextCompat.getDrawable(context, R.drawable.question_bank_answer_input_bg))
            setPadding(
                dpToPx(context, 14),
                dpToPx(context, 12),
                dpToPx(context, 14),
                dpToPx(context, 12)
            )
            setTextColor(ContextCompat.getColor(context, R.color.question_bank_text_primary))
            setHintTextColor(ContextCompat.getColor(context, R.color.question_bank_text_disabled))
            this.hint = hint
            textSize = 16f
            // Multiline inputs are at least 132dp tall, and single-line inputs are at least 52dp.
            minHeight = dpToPx(context, if (multiline) 132 else 52)
            gravity = if (multiline) Gravity.TOP or Gravity.START else Gravity.CENTER_VERTICAL
            inputType = InputType.TYPE_CLASS_TEXT or if (multiline) {
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            } else {
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            }
            // The text is set before the watcher is attached, so the initial draft value does not
            // trigger onValueChanged.
            setText(value)
            // Places the cursor at the end of the restored text.
            setSelection(text.length)
            // Keep scrolling parents from stealing touches while the input is being used
            setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    // While a touch is down on the input, ancestors are asked not to intercept it,
                    // which lets the field scroll its own text.
                    MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false lets the EditText handle the event as usual.
                false
            }
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Every edit reports the field's full current text, and a null Editable is
                    // reported as an empty string.
                    onValueChanged(s?.toString().orEmpty())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }
            addTextChangedListener(watcher)
            // The watcher is stored as the view's untyped tag.
            setTag(watcher)
        }
    }

    private fun createHintView(context: Context, message: String): TextView {
        return TextView(context).apply {
            text = message
            textSize = 14f
            setTextColor(ContextCompat.getColor(context, R.color.question_bank_text_secondary))
            setTypeface(typeface, Typeface.NORMAL)
            setPadding(0, dpToPx(context, 12), 0, dpToPx(context, 12))
        }
    }

    private fun dpToPx(context: Context, dp: Int): Int {
        // Truncates toward zero. For example, at density 2.75, 14dp is 38.5, which gives 38px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Uses the view's width minus horizontal padding once it is laid out. Before layout the width
     * is 0, so it falls back to the screen width minus 32dp, which is at least 1. For example, a
     * 1080px screen at density 3 gives 984.
     */
    private fun measureContentWidth(view: TextView): Int {
        val screenWidth = view.resources.displayMetrics.widthPixels - dpToPx(view.context, 32)
        val viewWidth = view.width - view.paddingStart - view.paddingEnd
        return viewWidth.takeIf { it > 0 } ?: screenWidth.coerceAtLeast(1)
    }

    /**
     * Each render's identity token, plus the image targets that render started.
     */
    private class RenderSession {
        val targets = mutableListOf<CustomTarget<Bitmap>>()
    }

    /**
     * Stands in for an HTML image inside the text, drawing nothing until a bitmap arrives and then
     * drawing it scaled to fit the content width.
     */
    private class ImagePlaceholderDrawable(view: TextView) : Drawable() {
        /**
         * The view is held weakly, so a collected view makes setBitmap a no-op.
         */
        private val viewRef = WeakReference(view)
        private var drawable: Drawable? = null

        init {
            setBounds(0, 0, 1, 1)
        }

        fun setBitmap(bitmap: Bitmap) {
            // The width is capped at the content width and the height keeps the aspect ratio. For
            // example, a 2000x1000 bitmap with a 984px limit becomes 984x492, while a 300x200
            // bitmap keeps its size.
            val view = viewRef.get() ?: return
            val maxWidth = measureContentWidth(view).coerceAtLeast(1)
            val width = bitmap.width.coerceAtMost(maxWidth)
            val height = (bitmap.height * (width.toDouble() / bitmap.width.coerceAtLeast(1))).toInt()
                .coerceAtLeast(1)
            drawable = android.graphics.drawable.BitmapDrawable(view.resources, bitmap).apply {
                setBounds(0, 0, width, height)
            }
            // The outer bounds must match the inner drawable, because the text layout measures the
            // image by the placeholder's bounds.
            setBounds(0, 0, width, height)
            // Assigning the text again makes the TextView rebuild its layout so the line grows to
            // the new image size.
            view.text = view.text
            view.requestLayout()
            invalidateSelf()
        }

        fun clearBitmap() {
            // Later draws paint nothing until another bitmap is set, while the bounds keep their
            // last size.
            drawable = null
            invalidateSelf()
        }

        override fun draw(canvas: android.graphics.Canvas) {
            // Drawing is delegated to the bitmap drawable, and nothing is drawn before it exists.
            drawable?.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            // Alpha and color filter only reach a bitmap that is already loaded, and they are not
            // reapplied to a later one.
            drawable?.alpha = alpha
        }

        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
            drawable?.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
    }

    /**
     * One shared drawable for rejected image sources, with default empty bounds, so it draws
     * nothing and takes no space.
     */
    private object EmptyDrawable : Drawable() {
        override fun draw(canvas: android.graphics.Canvas) = Unit
        override fun setAlpha(alpha: Int) = Unit
        override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) = Unit

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSPARENT
    }
}
