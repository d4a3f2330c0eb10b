/*
 * Lays out a listening article's title, each sentence's original text and translation, and its
 * important vocabulary onto fixed-size PDF pages, then writes them with Android's PdfDocument. All
 * layout happens during construction. buildSourcePages flows blocks down the left column, moving
 * or splitting them across pages. In magazine style, addMagazineVocabulary then fills a right-hand
 * sidebar and appends pages if the sidebar overflows. The mutable Page records are then frozen
 * into PdfPage objects, which hold positioned DrawBlocks and paint header, body, sidebar and
 * footer. exportPdf only replays those frozen pages, so the layout work runs once per instance.
 */
package com.pellavia.yinji.new_ui.listening

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import com.yzq.zxinglibrary.encode.CodeCreator
import com.pellavia.yinji.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The style decides column widths, paints and where vocabulary goes: the sidebar in magazine
 * style, the body in monochrome style. The page list is fixed once the constructor finishes.
 */
class RenderedPdf(context: Context, val article: ListeningPdfArticle, val style: ListeningStyle) {
    companion object {
        /**
         * Page size in PDF points, 595 by 842, which is A4.
         */
        const val PAGE_WIDTH = 595
        const val PAGE_HEIGHT = 842
        /**
         * The left margin plus PLAIN_TEXT_WIDTH ends at x 567, leaving a matching 28-point margin
         * on the right.
         */
        private const val MARGIN_LEFT = 28
        private const val CONTENT_TOP = 40
        /**
         * The first page's body starts 30 points lower than later pages (70 against 40), which
         * leaves room for the magazine header drawn between y 14 and 39.
         */
        private const val FIRST_PAGE_TOP = 70
        /**
         * Body text never extends past y 756, which leaves space for the footer rule at 764 and
         * the page number baseline at 792.
         */
        private const val BODY_BOTTOM = 756
        private const val FOOTER_LINE_Y = 764
        private const val PLAIN_TEXT_WIDTH = 539
        /**
         * The magazine body column spans x 28 to 431. The divider sits at 447 and the 104-wide
         * sidebar at 455 to 559.
         */
        private const val MAGAZINE_TEXT_WIDTH = 403
        private const val SIDEBAR_TOP = 70
        private const val SIDEBAR_PADDING = 16
        private const val APP_NAME_Y_OFFSET = 120
    }

    /**
     * If the bundled font cannot be loaded, the system serif face is used instead.
     */
    private val regularTypeface: Typeface =
        ResourcesCompat.getFont(context, R.font.listening_noto_serif_regular)
            ?: Typeface.create("serif", Typeface.NORMAL)
    private val boldTypeface: Typeface = Typeface.create(regularTypeface, Typeface.BOLD)

    // A failed QR render leaves the PDF without a code instead of failing the export
    private val qrCode: Bitmap? = article.link.trim().takeIf { it.isNotEmpty() }?.let {
        runCatching { CodeCreator.createQRCode(it, 256, 256, null) }.getOrNull()
    }

    /**
     * Assigned once in init, after the body and any sidebar have been laid out, so totalPages also
     * counts pages that only the sidebar added.
     */
    val pages: List<PdfPage>

    init {
        val sourcePages = buildSourcePages()
        if (style == ListeningStyle.MAGAZINE) {
            addMagazineVocabulary(sourcePages)
        }
        // Every PdfPage gets its own copy of its block lists, so later changes to the Page
        // builders cannot reach the frozen pages.
        pages = sourcePages.mapIndexed { index, page ->
            PdfPage(
                number = index + 1,
                totalPages = sourcePages.size,
                style = style,
                first = page.first,
                headerCollection = headerTitle(),
                headerWordCount = wordCountLabel(),
                body = page.bodyBlocks.toList(),
                sidebar = page.sidebarBlocks.toList(),
                qrCode = qrCode,
                appName = context.getString(R.string.app_name),
            )
        }
    }

    /**
     * Starts with a single first page and appends pages as flowing requires. currentPage is always
     * the last page, because body content never returns to an earlier page.
     */
    private fun buildSourcePages(): MutableList<Page> {
        val pages = mutableListOf(Page(first = true))
        var currentPage = pages.last()

        // A local helper so that every page break in this method updates both the list and
        // currentPage together.
        fun advancePage() {
            currentPage = Page(first = false)
            pages += currentPage
        }

        // sentenceTooTall: the whole sentence cannot fit on an empty page, so its blocks are split instead of moved
        fun flowLeftColumn(block: SourceBlock, sentenceTooTall: Boolean) {
            var pendingBlock: SourceBlock? = block
            var gap = block.gapBefore
            while (pendingBlock != null) {
                // The gap is counted against the space, so a block's gap before it is dropped once
                // it lands at the top of a new page.
                val availableHeight = BODY_BOTTOM - currentPage.bodyTop - gap
                if (availableHeight <= 0) {
                    advancePage()
                    gap = 0
                    continue
                }
                // Fits as it is, so it is placed at the current top, and the top moves down by the
                // gap plus the block height.
                if (pendingBlock.layout.height <= availableHeight) {
                    currentPage.bodyBlocks += DrawBlock(
                        text = pendingBlock.text,
                        layout = pendingBlock.layout,
                        x = MARGIN_LEFT,
                        y = currentPage.bodyTop + gap,
                        kind = pendingBlock.kind,
                    )
                    currentPage.bodyTop += gap + pendingBlock.layout.height
                    pendingBlock = null
                    gap = 0
                    continue
                }
                // A block that does not fit here is moved whole only when the page already has
                // content and the block would fit an empty later page (716 points). Otherwise it
                // is split, so an empty page never gets skipped.
                val shouldMoveWholeBlock =
                    currentPage.hasBody() &&
                        !sentenceTooTall &&
                        pendingBlock.layout.height <= BODY_BOTTOM - CONTENT_TOP
                if (shouldMoveWholeBlock) {
                    advancePage()
                    gap = 0
                    continue
                }

                // coerceAtLeast keeps the argument positive, although the check above has already
                // ruled out zero or less.
                val chunk = splitBlockToFit(pendingBlock, availableHeight.coerceAtLeast(1))
                // Null means not even the first line fits the space left, so the work moves to a
                // new page.
                if (chunk == null) {
                    advancePage()
                    gap = 0
                    continue
                }

                currentPage.bodyBlocks += DrawBlock(
                    text = chunk.block.text,
                    layout = chunk.block.layout,
                    x = MARGIN_LEFT,
                    y = currentPage.bodyTop + gap,
                    kind = chunk.block.kind,
                )
                currentPage.bodyTop += gap + chunk.block.layout.height
                gap = 0
                // consumed includes any line break that ends the chunk, so the remainder starts on
                // the next line. The remainder takes the default gap of 0 and builds a fresh
                // layout.
                pendingBlock =
                    if (chunk.consumed >= pendingBlock.text.length) {
                        null
                    } else {
                        SourceBlock(
                            text = pendingBlock.text.substring(chunk.consumed),
                            width = pendingBlock.width,
                            paint = pendingBlock.paint,
                            kind = pendingBlock.kind,
                        )
                    }
            }
        }

        // The title always comes first on page one. A blank title is replaced by a fixed fallback
        // string.
        flowLeftColumn(
            SourceBlock(article.title.ifBlank { "听力文章" }, if (style == ListeningStyle.MAGAZINE) 403 else PLAIN_TEXT_WIDTH, titlePaint(), BlockKind.TITLE),
            sentenceTooTall = false,
        )
        // Sentences blank in both the original and the translation are skipped. A sentence with
        // only one of them produces a single block.
        article.sentences
            .filter { !it.text.isNullOrBlank() || !it.translation.isNullOrBlank() }
            .forEach { sentence ->
                val blocks = mutableListOf<SourceBlock>()
                sentence.text?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    blocks += SourceBlock(it, if (style == ListeningStyle.MAGAZINE) 403 else PLAIN_TEXT_WIDTH, originalPaint(), BlockKind.ORIGINAL, gapBefore = 10)
                }
                sentence.translation?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    blocks += SourceBlock(it, if (style == ListeningStyle.MAGAZINE) 403 else PLAIN_TEXT_WIDTH, translationPaint(), BlockKind.TRANSLATION, gapBefore = if (style == ListeningStyle.MAGAZINE) 4 else 4)
                }
                if (blocks.isEmpty()) return@forEach
                // Adds up each block's height and gap so the sentence can be kept together as a
                // unit.
                val estimatedHeight = blocks.sumOf { it.layout.height + it.gapBefore }
                // Example: bodyTop 600 and an estimate of 200. 200 is more than the 156 points
                // left and no more than 716, so the whole sentence starts on a new page rather
                // than being broken across pages.
                if (
                    currentPage.hasBody() &&
                    estimatedHeight > BODY_BOTTOM - currentPage.bodyTop &&
                    estimatedHeight <= BODY_BOTTOM - CONTENT_TOP
                ) {
                    advancePage()
                }
                // When the sentence cannot fit even an empty page, its blocks are split in place
                // instead of being pushed forward one at a time.
                val sentenceTooTall = estimatedHeight > BODY_BOTTOM - CONTENT_TOP
                blocks.forEach { flowLeftColumn(it, sentenceTooTall = sentenceTooTall) }
            }

        // In monochrome style the vocabulary flows after the sentences in the same body column, so
        // it starts wherever the text ended.
        if (style == ListeningStyle.MONOCHROME) {
            val vocab = collectVocabulary()
            if (vocab.isNotEmpty()) {
                flowLeftColumn(
                    SourceBlock(
                        text = "重点词汇",
                        width = PLAIN_TEXT_WIDTH,
                        paint = monochromeHeadingPaint(),
                        kind = BlockKind.SUBHEADING,
                        gapBefore = 18,
                    ),
                    sentenceTooTall = false,
                )
                vocab.forEach { (word, meaning) ->
                    flowLeftColumn(
                        SourceBlock(
                            text = "$word\n$meaning",
                            width = PLAIN_TEXT_WIDTH,
                            paint = monochromeVocabularyPaint(),
                            kind = BlockKind.VOCABULARY,
                            gapBefore = 6,
                        ),
                        sentenceTooTall = false,
                    )
                }
            }
        }

        return pages
    }

    /**
     * Flows the vocabulary into the sidebar, starting on page one and walking forward through
     * pages that already exist. Pages appended here carry only sidebar blocks and an empty body.
     */
    private fun addMagazineVocabulary(pages: MutableList<Page>) {
        val sidebarBlocks = mutableListOf<SourceBlock>()
        val vocab = collectVocabulary()
        if (vocab.isNotEmpty()) {
            // Both the heading and the entries use the 104-point sidebar width.
            sidebarBlocks += SourceBlock("重点词汇", 104, subheadingPaint(), BlockKind.SUBHEADING, gapBefore = 14)
            vocab.forEach { (word, meaning) ->
                sidebarBlocks += SourceBlock("$word\n$meaning", 104, vocabularyPaint(), BlockKind.VOCABULARY, gapBefore = 6)
            }
        }
        val sidebarPageIndex = intArrayOf(0)
        // On the first page the sidebar starts below the QR box when a code exists. Each page's
        // sidebarTop is reset when the sidebar first reaches that page.
        var currentSidebarPage = pages[0].apply { sidebarTop = startYOfPage(this) }
        sidebarBlocks.forEach { block ->
            var pending: SourceBlock? = block
            var gap = block.gapBefore
            while (pending != null) {
                // Uses the same move, split or advance steps as flowLeftColumn, but works on
                // sidebar positions and an index into the page list.
                val available = BODY_BOTTOM - currentSidebarPage.sidebarTop - gap
                if (available <= 0) {
                    sidebarPageIndex[0]++
                    if (sidebarPageIndex[0] >= pages.size) pages += Page(first = false)
                    currentSidebarPage = pages[sidebarPageIndex[0]].apply { sidebarTop = startYOfPage(this) }
                    gap = 0
                    continue
                }
                if (pending.layout.height <= available) {
                    currentSidebarPage.sidebarBlocks += DrawBlock(pending.text, pending.layout, MARGIN_LEFT + 427, currentSidebarPage.sidebarTop + gap, pending.kind)
                    currentSidebarPage.sidebarTop += gap + pending.layout.height
                    pending = null
                    gap = 0
                    continue
                }
                // A block that fits on a fresh sidebar is moved there whole instead of being split
                if (currentSidebarPage.hasSidebar() && pending.layout.height <= BODY_BOTTOM - (CONTENT_TOP + 2)) {
                    sidebarPageIndex[0]++
                    if (sidebarPageIndex[0] >= pages.size) pages += Page(first = false)
                    currentSidebarPage = pages[sidebarPageIndex[0]].apply { sidebarTop = startYOfPage(this) }
                    gap = 0
                    continue
                }
                // Reached only when the page's sidebar is still empty or the block is taller than
                // a whole sidebar column, so splitting here avoids an endless run of page
                // advances.
                val chunk = splitBlockToFit(pending, available.coerceAtLeast(1))
                if (chunk == null) {
                    sidebarPageIndex[0]++
                    if (sidebarPageIndex[0] >= pages.size) pages += Page(first = false)
                    currentSidebarPage = pages[sidebarPageIndex[0]].apply { sidebarTop = startYOfPage(this) }
                    gap = 0
                    continue
                }
                currentSidebarPage.sidebarBlocks += DrawBlock(chunk.block.text, chunk.block.layout, MARGIN_LEFT + 427, currentSidebarPage.sidebarTop + gap, chunk.block.kind)
                currentSidebarPage.sidebarTop += gap + chunk.block.layout.height
                gap = 0
                // Each entry holds the word and its meaning on separate lines, so a split usually
                // falls between the two lines.
                pending = if (chunk.consumed >= pending.text.length) null else SourceBlock(pending.text.substring(chunk.consumed), pending.width, pending.paint, pending.kind)
            }
        }
    }

    // Takes as many whole lines as fit into maxHeight; trailing line breaks are dropped from the layout if it is still too tall
    private fun splitBlockToFit(source: SourceBlock, maxHeight: Int): Chunk? {
        // Finds the last line whose bottom is within maxHeight. Example: line bottoms 30, 60 and
        // 90 with maxHeight 70 give the end offset of the second line.
        if (maxHeight <= 0) return null
        var consumed = -1
        for (line in 0 until source.layout.lineCount) {
            if (source.layout.getLineBottom(line) <= maxHeight) consumed = source.layout.getLineEnd(line)
            else break
        }
        // consumed stays at -1 when the first line is already too tall. Null tells the caller to
        // move to the next page.
        if (consumed <= 0) return null
        val text = source.text.substring(0, consumed)
        var layoutText = text
        var layout = layoutBuilder.create(layoutText, source.paint, source.width)
        // A chunk ending in a line break can produce an extra empty line in a new layout. Trimming
        // the break from the layout text only keeps the height within maxHeight, while consumed
        // still counts the break.
        while (layout.height > maxHeight && layoutText.endsWith('\n')) {
            layoutText = layoutText.dropLast(1)
            layout = layoutBuilder.create(layoutText, source.paint, source.width)
        }
        // A null result here is handled by the caller as a page break, the same as a first line
        // that does not fit.
        if (layout.height > maxHeight) return null
        return Chunk(
            block = SourceBlock(
                text = text,
                width = source.width,
                paint = source.paint,
                kind = source.kind,
                layout = layout,
            ),
            consumed = consumed,
        )
    }

    /**
     * Mutable layout state for one page while it is being built. bodyTop and sidebarTop are the
     * next free y positions in each column.
     */
    private class Page(val first: Boolean) {
        var bodyTop: Int = if (first) FIRST_PAGE_TOP else CONTENT_TOP
        /**
         * Later pages start the sidebar at 42, which matches the divider's top in drawSidebar.
         */
        var sidebarTop: Int = if (first) SIDEBAR_TOP else CONTENT_TOP + 2
        val bodyBlocks = mutableListOf<DrawBlock>()
        val sidebarBlocks = mutableListOf<DrawBlock>()

        fun hasBody(): Boolean = bodyBlocks.isNotEmpty()
        fun hasSidebar(): Boolean = sidebarBlocks.isNotEmpty()
    }

    /**
     * A laid-out block with its top-left page position. The layout is drawn at that point without
     * being measured again.
     */
    data class DrawBlock(
        val text: String,
        val layout: StaticLayout,
        val x: Int,
        val y: Int,
        val kind: BlockKind,
    )

    /**
     * consumed is the number of characters of the source text that the chunk covers.
     */
    private data class Chunk(val block: SourceBlock, val consumed: Int)

    /**
     * The layout is built when the block is constructed, with the same builder that
     * splitBlockToFit uses, so the measured heights match what gets drawn.
     */
    private data class SourceBlock(
        val text: String,
        val width: Int,
        val paint: TextPaint,
        val kind: BlockKind,
        val gapBefore: Int = 0,
        val layout: StaticLayout = layoutBuilder.create(text, paint, width),
    )

    /**
     * Records the role of each block. The drawing code shown here does not depend on it.
     */
    enum class BlockKind {
        TITLE,
        ORIGINAL,
        TRANSLATION,
        SUBHEADING,
        VOCABULARY,
    }

    /**
     * An immutable page that is ready to draw. number is one-based and is also used as the PDF
     * page number.
     */
    class PdfPage(
        val number: Int,
        private val totalPages: Int,
        private val style: ListeningStyle,
        private val first: Boolean,
        private val headerCollection: String,
        private val headerWordCount: String?,
        val body: List<DrawBlock>,
        val sidebar: List<DrawBlock>,
        private val qrCode: Bitmap?,
        private val appName: String,
    ) {
        /**
         * The plain text of the page in body-then-sidebar order. On the magazine first page with a
         * QR code it also includes the caption and the app name drawn in the QR box.
         */
        val contentText: String =
            (body + sidebar).joinToString("\n") { it.text } +
                if (style == ListeningStyle.MAGAZINE && first && qrCode != null) "\n扫码APP内查看\n$appName" else ""

        // Lowest edge reached by any block on the page, 0 when the page is empty
        val contentBottom: Int = (body + sidebar).maxOfOrNull { it.y + it.layout.height } ?: 0

        /**
         * Draw order matters: the white background first, then the header, body text, sidebar and
         * footer on top.
         */
        fun draw(canvas: Canvas) {
            canvas.drawColor(Color.WHITE)
            if (style == ListeningStyle.MAGAZINE && first) drawHeader(canvas)
            body.forEach { drawBlock(canvas, it) }
            if (style == ListeningStyle.MAGAZINE) drawSidebar(canvas)
            drawFooter(canvas)
        }

        /**
         * Moves the canvas to the block's position, because StaticLayout always draws from its own
         * origin.
         */
        private fun drawBlock(canvas: Canvas, block: DrawBlock) {
            canvas.save()
            canvas.translate(block.x.toFloat(), block.y.toFloat())
            block.layout.draw(canvas)
            canvas.restore()
        }

        /**
         * Draws a green tab holding the collection name on the left and the green word count on
         * the right, with a thin rule running between them.
         */
        private fun drawHeader(canvas: Canvas) {
            val green = Color.rgb(47, 107, 80)
            val countPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 15f; typeface = Typeface.DEFAULT_BOLD }
            val countWidth = headerWordCount?.let { countPaint.measureText(it) } ?: 0f
            // Example: a word count 50 wide gives 539 minus 50 minus 40, which is 449, capped at
            // 210. The width never drops below 80, however wide the count.
            val titleWidth = minOf(210f, (PLAIN_TEXT_WIDTH - countWidth - 40f).coerceAtLeast(80f))
            val headerTitle = TextUtils.ellipsize(headerCollection, countPaint, titleWidth, TextUtils.TruncateAt.END).toString()
            val titleWidthUsed = countPaint.measureText(headerTitle)
            // The right edge of the green tab: the text starts 10 in from the margin and has 10 of
            // padding after it.
            val titleRect = MARGIN_LEFT + titleWidthUsed + 20
            canvas.drawRect(MARGIN_LEFT.toFloat(), 14f, titleRect, 39f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = green })
            canvas.drawLine((titleRect + 10).toFloat(), 38f, (MARGIN_LEFT + PLAIN_TEXT_WIDTH).toFloat(), 38f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(192, 213, 198); strokeWidth = 1f })
            canvas.drawText(headerTitle, MARGIN_LEFT + 10f, 33f, countPaint)
            // Ends the count exactly at the right margin, x 567, with its baseline at 28.
            headerWordCount?.let { canvas.drawText(it, MARGIN_LEFT + PLAIN_TEXT_WIDTH - countWidth, 28f, TextPaint(countPaint).apply { color = green }) }
        }

        /**
         * The divider at x 447 runs from the sidebar top down to the body bottom on every magazine
         * page, including pages with an empty sidebar.
         */
        private fun drawSidebar(canvas: Canvas) {
            val top = if (first) SIDEBAR_TOP else CONTENT_TOP + 2
            canvas.drawLine((MARGIN_LEFT + 419).toFloat(), top.toFloat(), (MARGIN_LEFT + 419).toFloat(), BODY_BOTTOM.toFloat(), Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(188, 205, 193); strokeWidth = 1f })
            if (first && qrCode != null) drawQrCode(canvas, qrCode)
            sidebar.forEach { drawBlock(canvas, it) }
        }

        private fun drawQrCode(canvas: Canvas, bitmap: Bitmap) {
            val qrBox = 104f
            // A light box from x 455 to 559 and y 70 to 202. startYOfPage places the first
            // vocabulary block at 206, just below it.
            canvas.drawRoundRect(MARGIN_LEFT + 427f, SIDEBAR_TOP.toFloat(), MARGIN_LEFT + 427f + qrBox, SIDEBAR_TOP + qrBox + 28, 6f, 6f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(247, 247, 247) })
            // The code is scaled into an 80-by-80 square at x 467 and y 80, whatever the size of
            // the bitmap.
            canvas.drawBitmap(bitmap, null, RectF(MARGIN_LEFT + 439f, SIDEBAR_TOP + 10f, MARGIN_LEFT + 427f + qrBox - 12f, SIDEBAR_TOP + qrBox - 14f), null)
            val qrCenter = MARGIN_LEFT + 427f + (qrBox / 2f)
            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(110, 110, 110); textSize = 9f; typeface = Typeface.DEFAULT; textAlign = Paint.Align.CENTER }
            // The caption baseline is y 174 and the app name baseline is 190, both centred at x
            // 507. The name is ellipsized to 88 points.
            canvas.drawText("扫码APP内查看", qrCenter, SIDEBAR_TOP + qrBox, textPaint)
            textPaint.color = Color.rgb(45, 45, 45)
            textPaint.textSize = 10f
            canvas.drawText(TextUtils.ellipsize(appName, textPaint, qrBox - 16f, TextUtils.TruncateAt.END).toString(), qrCenter, (SIDEBAR_TOP + APP_NAME_Y_OFFSET).toFloat(), textPaint)
        }

        /**
         * Every page gets a rule at y 764 and a "number / total" label.
         */
        private fun drawFooter(canvas: Canvas) {
            canvas.drawLine(MARGIN_LEFT.toFloat(), FOOTER_LINE_Y.toFloat(), (MARGIN_LEFT + PLAIN_TEXT_WIDTH).toFloat(), FOOTER_LINE_Y.toFloat(), Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(210, 210, 210); strokeWidth = 1f })
            canvas.drawText("$number / $totalPages", MARGIN_LEFT.toFloat(), 792f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(105, 105, 105); textSize = 10f; typeface = Typeface.DEFAULT })
            // In monochrome style the QR code is drawn as a 40-point square in the bottom-right
            // corner of every page, not only the first.
            if (qrCode != null && style == ListeningStyle.MONOCHROME) canvas.drawBitmap(qrCode, null, Rect((MARGIN_LEFT + PLAIN_TEXT_WIDTH - 40), 770, (MARGIN_LEFT + PLAIN_TEXT_WIDTH), 810), null)
        }
    }

    /**
     * Creates any missing parent directories, then starts, draws and finishes one PDF page per
     * PdfPage in order.
     */
    @Throws(IOException::class)
    fun exportPdf(file: File) {
        val path = file
        path.parentFile?.mkdirs()
        val document = PdfDocument()
        try {
            pages.forEach { page ->
                val pageInfo = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, page.number).create()
                val pdfPage = document.startPage(pageInfo)
                page.draw(pdfPage.canvas)
                document.finishPage(pdfPage)
            }
            // The document is closed in the finally block even when writing fails. The IOException
            // still reaches the caller.
            FileOutputStream(path).use { document.writeTo(it) }
        } finally {
            document.close()
        }
    }

    /**
     * Falls back to the same fixed string used for a blank title.
     */
    private fun headerTitle(): String = article.collection.trim().ifBlank { "听力文章" }
    /**
     * Null when the article has no word count, in which case the header leaves out the right-hand
     * label.
     */
    private fun wordCountLabel(): String? = article.wordCount?.let { "${it.toLong()}词" }
    /**
     * Gives the sidebar's starting y: 206 on page one when a QR code exists, 70 on page one
     * without one, and 42 on every later page.
     */
    private fun startYOfPage(page: Page): Int = if (page.first && qrCode != null) CONTENT_TOP + 166 else if (page.first) FIRST_PAGE_TOP else CONTENT_TOP + 2
    /**
     * Collects the tokens marked as important words whose trimmed text and meaning are both
     * non-empty. distinct keeps the first occurrence in article order, and the same word with a
     * different meaning is kept as a separate entry.
     */
    private fun collectVocabulary(): List<Pair<String, String>> =
        article.sentences
            .asSequence()
            .flatMap { sentence -> (sentence.tokens ?: emptyList()).asSequence() }
            .filter { token -> token.type == "word" && token.important == true }
            .mapNotNull { token ->
                val word = token.text?.trim().orEmpty()
                val meaning = token.meaning?.trim().orEmpty()
                if (word.isEmpty() || meaning.isEmpty()) null else word to meaning
            }
            .distinct()
            .toList()

    /**
     * Monochrome uses larger sizes and the loaded serif face for the original text. Magazine uses
     * the default face, which matches its narrower 403-point column.
     */
    private fun originalPaint(): TextPaint = makePaint(if (style == ListeningStyle.MONOCHROME) 26f else 23f, if (style == ListeningStyle.MONOCHROME) regularTypeface else Typeface.DEFAULT, Color.rgb(35, 35, 35))
    private fun translationPaint(): TextPaint = makePaint(if (style == ListeningStyle.MONOCHROME) 23f else 20f, Typeface.DEFAULT, Color.rgb(110, 110, 110))
    private fun titlePaint(): TextPaint = makePaint(36f, if (style == ListeningStyle.MONOCHROME) boldTypeface else Typeface.DEFAULT_BOLD, Color.rgb(22, 22, 22))
    private fun subheadingPaint(): TextPaint = makePaint(18f, Typeface.DEFAULT_BOLD, Color.rgb(47, 107, 80))
    private fun vocabularyPaint(): TextPaint = makePaint(15f, regularTypeface, Color.rgb(47, 62, 51))
    private fun monochromeHeadingPaint(): TextPaint = makePaint(19f, Typeface.DEFAULT_BOLD, Color.rgb(35, 35, 35))
    private fun monochromeVocabularyPaint(): TextPaint = makePaint(17f, regularTypeface, Color.rgb(45, 45, 45))

    /**
     * Each call returns a new paint, so blocks never share a paint object.
     */
    private fun makePaint(size: Float, face: Typeface, color: Int): TextPaint =
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = size; typeface = face; this.color = color; isSubpixelText = true }

    /**
     * The single place where layouts are built. A 1.08 line-spacing multiplier and no extra font
     * padding keep the line bottoms used for splitting equal to the drawn height.
     */
    private object layoutBuilder {
        fun create(text: String, paint: TextPaint, width: Int): StaticLayout =
            StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .setLineSpacing(0f, 1.08f)
                .build()
    }
}
