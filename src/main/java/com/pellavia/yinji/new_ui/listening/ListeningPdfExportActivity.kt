/*
 * Loads a listening article's transcript, lays it out as a PDF preview in one of several styles,
 * and lets the user save it through the system document picker or send it to a chat app. onCreate
 * restores saved state and builds the views, then loadArticle fetches the article and
 * renderDocument lays out a RenderedPdf off the main thread and shows its pages. export writes a
 * temporary PDF into the cache folder and then either opens the picker or a send intent. A picker
 * result comes back through onActivityResult, and copyPendingSave copies the file there. The
 * exporting flag, always changed through setLoading, blocks new work while a coroutine runs, and
 * checkAccountChanged runs after each suspension to abort and close the screen if the signed-in
 * account changes.
 */
package com.pellavia.yinji.new_ui.listening

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.R
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.new_utils.PlaybackErrorLogger
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.internal.CustomAdapt

class ListeningPdfExportActivity : AppCompatActivity(), CustomAdapt {
    private lateinit var rootLayout: LinearLayout
    private lateinit var previewView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var statusView: TextView
    /**
     * Stays null until loadArticle succeeds, and the style buttons stay disabled until then.
     */
    private var input: ListeningPdfArticle? = null
    /**
     * Holds the last layout that succeeded, and the share actions are enabled only while it is
     * non-null. A failed re-render keeps the previous value.
     */
    private var rendered: RenderedPdf? = null
    /**
     * The temporary file and the picker-chosen content Uri waiting for a copy. Both are written to
     * the saved state so a copy can resume after recreation.
     */
    private var pendingSave: File? = null
    private var pendingDestination: Uri? = null
    private var exporting = false
    /**
     * Button indexes match ListeningStyle.values() order, because buildLayout adds them in that
     * order and setLoading indexes back into values().
     */
    private val styleButtons = arrayListOf<TextView>()
    private val actionViews = arrayListOf<View>()
    private var style = ListeningStyle.MAGAZINE
    /**
     * The account scope captured when the screen first opened. While it is empty, onStart skips
     * its account check.
     */
    private var accountScope = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val itemId = intent.getStringExtra(EXTRA_ITEM_ID)
        if (itemId.isNullOrBlank()) {
            finish()
            return
        }
        // Restoring the saved scope makes a recreated screen compare against the account it was
        // opened for, not whichever account is current now.
        accountScope = savedInstanceState?.getString("accountScope") ?: AccountScope.currentScope(this)
        // A missing or unknown saved name falls back to MAGAZINE.
        style = ListeningStyle.values().firstOrNull { item ->
            item.name == savedInstanceState?.getString("style")
        } ?: ListeningStyle.MAGAZINE
        // A restored path is kept only if it still exists as a file directly inside
        // exportDirectory, and is otherwise dropped.
        pendingSave = savedInstanceState?.getString("pendingSave")
            ?.let(::File)
            ?.takeIf { it.parentFile == exportDirectory && it.isFile }
        // A destination is kept only if it is a content Uri and a pending file survived, so a
        // destination never waits without a file to copy.
        pendingDestination = savedInstanceState?.getString("pendingDestination")
            ?.let(Uri::parse)
            ?.takeIf { it.scheme == ContentResolver.SCHEME_CONTENT && pendingSave != null }
        window.statusBarColor = Color.WHITE
        window.navigationBarColor = Color.WHITE
        // Dark icons on the white bars. The light navigation bar flag exists only from API 26, so
        // older versions add 0.
        window.decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                } else {
                    0
                }
            )
        buildLayout()
        // A restored pending copy is not started here. renderDocument starts it after the first
        // successful layout.
        loadArticle(itemId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("style", style.name)
        outState.putString("pendingSave", pendingSave?.absolutePath)
        outState.putString("pendingDestination", pendingDestination?.toString())
        outState.putString("accountScope", accountScope)
    }

    override fun onStart() {
        super.onStart()
        // If the account changed while the screen was stopped, the loaded data is dropped and the
        // screen closes.
        if (accountScope.isNotEmpty() && accountScope != AccountScope.currentScope(this)) {
            input = null
            rendered = null
            previewView.adapter = null
            finish()
        }
    }

    @Deprecated("Uses the existing activity result lifecycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CREATE_DOCUMENT) return
        val uri = data?.data
        if (resultCode == Activity.RESULT_OK && uri != null) {
            pendingDestination = uri
            // While a load or render is running, renderDocument writes the destination once it
            // finishes.
            if (!exporting) copyPendingSave()
        } else {
            // A cancelled or empty picker result drops the pending reference. The file itself
            // stays in exportDirectory until a later export purges old files.
            pendingSave = null
        }
    }

    /**
     * The screen is scaled against a 375dp design width.
     */
    override fun getSizeInDp(): Float = 375f

    override fun isBaseOnWidth(): Boolean = true

    /**
     * Builds a vertical stack of toolbar, divider, weighted preview area, style selector and share
     * row. The closing setLoading(true) starts every control disabled.
     */
    private fun buildLayout() {
        rootLayout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        rootLayout.addView(LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(
                ListeningViews.createIconButton(
                    this@ListeningPdfExportActivity,
                    R.drawable.ic_listening_detail_back,
                    "返回",
                    rootLayout.getViewColor(R.color.listening_text)
                ) {
                    finish()
                },
                LinearLayout.LayoutParams(dpToPx(48), dpToPx(56))
            )
            addView(
                ListeningViews.createDetailText(this@ListeningPdfExportActivity, "导出文章", 20).apply {
                    gravity = Gravity.CENTER
                    setTypeface(typeface, Typeface.BOLD)
                },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            )
            // An empty 48dp spacer mirrors the back button so the title stays centred.
            addView(View(this@ListeningPdfExportActivity), LinearLayout.LayoutParams(dpToPx(48), 1))
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(56)))
        rootLayout.addView(ListeningViews.createDivider(this))

        rootLayout.addView(FrameLayout(this).apply {
            previewView = RecyclerView(this@ListeningPdfExportActivity).apply {
                layoutManager = LinearLayoutManager(this@ListeningPdfExportActivity)
                setBackgroundColor(rootLayout.getViewColor(R.color.listening_pdf_background))
                setPadding(dpToPx(8), dpToPx(12), dpToPx(8), dpToPx(12))
                clipToPadding = false
            }
            addView(previewView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            statusView = ListeningViews.createDetailText(this@ListeningPdfExportActivity, "正在准备预览…", 15).apply {
                gravity = Gravity.CENTER
                setPadding(dpToPx(24), dpToPx(48), dpToPx(24), 0)
                // The status text doubles as a retry button. It reloads the article if none is
                // loaded, otherwise it re-renders, and it ignores taps while busy.
                setSelectableClick {
                    if (!exporting) {
                        // onCreate already rejected a blank id, so orEmpty only satisfies the
                        // type.
                        if (input == null) loadArticle(intent.getStringExtra(EXTRA_ITEM_ID).orEmpty())
                        else renderDocument()
                    }
                }
            }
            addView(statusView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            progressBar = ProgressBar(this@ListeningPdfExportActivity)
            addView(progressBar, FrameLayout.LayoutParams(dpToPx(28), dpToPx(28), Gravity.CENTER))
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))

        rootLayout.addView(LinearLayout(this).apply {
            gravity = Gravity.CENTER
            background = ListeningViews.createRoundedBackground(
                this@ListeningPdfExportActivity,
                rootLayout.getViewColor(R.color.listening_pdf_selector),
                18
            ).let { InsetDrawable(it, 0, dpToPx(6), 0, dpToPx(6)) }
            setPadding(dpToPx(3), 0, dpToPx(3), 0)
            ListeningStyle.values().forEach { item ->
                addView(
                    ListeningViews.createDetailText(this@ListeningPdfExportActivity, item.label, 14).apply {
                        gravity = Gravity.CENTER
                        minimumHeight = dpToPx(48)
                        setSelectableClick {
                            // A tap on the style that is already selected does nothing, so no
                            // needless re-layout runs.
                            if (!exporting && style != item) {
                                style = item
                                renderDocument()
                            }
                        }
                        styleButtons += this
                    },
                    LinearLayout.LayoutParams(0, dpToPx(48), 1f)
                )
            }
        }, LinearLayout.LayoutParams(dpToPx(240), dpToPx(48)).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            setMargins(0, dpToPx(4), 0, dpToPx(4))
        })

        rootLayout.addView(LinearLayout(this).apply {
            gravity = Gravity.CENTER
            setBackgroundColor(rootLayout.getViewColor(R.color.listening_pdf_background))
            setPadding(dpToPx(20), dpToPx(12), dpToPx(20), dpToPx(14))
            // A null target means save through the picker. Otherwise the share intent is limited
            // to the given package.
            addShareOption("保存PDF", R.drawable.ic_listening_pdf_save) { export(null) }
            addShareOption("微信", R.mipmap.icon_share_weixin) { export("com.tencent.mm") }
            addShareOption("QQ", R.mipmap.icon_share_qq) { export("com.tencent.mobileqq") }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(rootLayout)
        setLoading(true)
    }

    /**
     * Adds an icon-over-label column and registers it in actionViews so setLoading can enable it.
     * The icon is hidden from accessibility and the label serves as contentDescription, so the
     * label is read only once.
     */
    private fun LinearLayout.addShareOption(label: String, iconRes: Int, onClick: () -> Unit) {
        addView(LinearLayout(this@ListeningPdfExportActivity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            minimumHeight = dpToPx(88)
            contentDescription = label
            setSelectableClick(onClick)
            addView(ImageView(this@ListeningPdfExportActivity).apply {
                setImageResource(iconRes)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12))
                background = ListeningViews.createRoundedBackground(context, Color.WHITE, 12)
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }, LinearLayout.LayoutParams(dpToPx(56), dpToPx(56)))
            addView(ListeningViews.createDetailText(this@ListeningPdfExportActivity, label, 14).apply {
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPx(8)
            })
            actionViews += this
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }

    /**
     * Sets the busy flag and recomputes every control from the current fields. It is called at
     * each state change, so it is the single place the enabled state and style highlights are
     * derived.
     */
    private fun setLoading(loading: Boolean) {
        exporting = loading
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        actionViews.forEach {
            it.isEnabled = !loading && rendered != null
            it.alpha = if (it.isEnabled) 1f else 0.4f
        }
        styleButtons.forEachIndexed { index, button ->
            button.isEnabled = !loading && input != null
            // This relies on styleButtons having the same order as values().
            val selected = ListeningStyle.values()[index] == style
            button.isSelected = selected
            button.setTextColor(if (selected) Color.WHITE else rootLayout.getViewColor(R.color.listening_pdf_inactive))
            button.background = if (selected) {
                // An 8dp inset on each side leaves a 32dp selected pill inside the 48dp button.
                ListeningViews.createRoundedBackground(this, rootLayout.getViewColor(R.color.listening_pdf_selected), 16)
                    .let { background -> InsetDrawable(background, 0, dpToPx(8), 0, dpToPx(8)) }
            } else null
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns without feedback when nothing is rendered or work is already running.
     */
    private fun export(targetPackage: String?) {
        val file = rendered ?: return
        if (exporting) return
        setLoading(true)
        lifecycleScope.launch {
            try {
                checkAccountChanged()
                val shareFile = withContext(Dispatchers.IO) {
                    val directory = exportDirectory
                    // check throws IllegalStateException if the folder cannot be created, and that
                    // surfaces as an export failure.
                    check(directory.isDirectory || directory.mkdirs())
                    // Drop cached exports older than three days
                    directory.listFiles()
                        ?.filter { it.isFile && it.lastModified() < System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000 }
                        ?.forEach(File::delete)
                    // For example, the name "T_L.pdf" gives the base "T_L", and createTempFile
                    // makes "T_L_<random>.pdf". The prefix always has at least three characters,
                    // as createTempFile requires.
                    val base = buildFileName(file.article.title, file.style).removeSuffix(".pdf")
                    val exportFile = File.createTempFile("${base}_", ".pdf", directory)
                    try {
                        file.exportPdf(exportFile)
                    } catch (error: Exception) {
                        // Deletes the partly written file so a failed export leaves nothing
                        // behind.
                        exportFile.delete()
                        throw error
                    }
                    exportFile
                }
                // Checked again because the IO step may span an account switch.
                checkAccountChanged()
                if (targetPackage == null) {
                    // Stored before the picker opens, because the result arrives later in
                    // onActivityResult, possibly after recreation.
                    pendingSave = shareFile
                    startActivityForResult(Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "application/pdf"
                        putExtra(Intent.EXTRA_TITLE, ListeningPdfExportActivity.buildFileName(file.article.title, file.style))
                    }, REQUEST_CREATE_DOCUMENT)
                } else {
                    startActivity(createShareIntent(this@ListeningPdfExportActivity, shareFile, targetPackage))
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: ActivityNotFoundException) {
                showToast(
                    if (targetPackage == null) {
                        "未找到文件保存应用"
                    } else {
                        "请先安装${if (targetPackage == "com.tencent.mm") "微信" else "QQ"}或更新到支持文件分享的版本"
                    }
                )
            } catch (error: Exception) {
                showToast("导出失败，请重试")
            } finally {
                setLoading(false)
            }
        }
    }

    /**
     * Needs both a file and a destination, and does nothing otherwise.
     */
    private fun copyPendingSave() {
        val file = pendingSave ?: return
        val destination = pendingDestination ?: return
        setLoading(true)
        lifecycleScope.launch {
            try {
                checkAccountChanged()
                withContext(Dispatchers.IO) {
                    // saveLock lives in the companion, so writes from all instances of this screen
                    // in the process run one at a time.
                    synchronized(saveLock) {
                        // Mode "wt" truncates the chosen document, so overwriting an existing file
                        // leaves no old trailing bytes.
                        contentResolver.openOutputStream(destination, "wt").use { output ->
                            checkNotNull(output)
                            file.inputStream().use { input -> input.copyTo(output) }
                        }
                    }
                }
                pendingSave = null
                pendingDestination = null
                showToast("PDF已保存")
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Only the destination is cleared on failure, and pendingSave keeps the temporary
                // file.
                pendingDestination = null
                showToast("保存失败，请重新选择位置")
            } finally {
                setLoading(false)
            }
        }
    }

    /**
     * Computed on each access. onCreate compares restored paths against this folder.
     */
    private val exportDirectory: File
        get() = File(cacheDir, "listening_pdf_exports")

    /**
     * Clears all state, closes the screen and throws CancellationException. Each caller's catch
     * rethrows it, so no further steps of that coroutine run.
     */
    private fun checkAccountChanged() {
        if (accountScope != AccountScope.currentScope(this)) {
            input = null
            rendered = null
            pendingSave = null
            pendingDestination = null
            previewView.adapter = null
            showToast("账号已变更，请重新导出")
            finish()
            throw CancellationException("Listening export account changed")
        }
    }

    /**
     * Reuses the playback session's detail when its current playlist entry is the requested id,
     * which avoids a fetch. Otherwise it asks a repository bound to this account's cache, using a
     * cached entry if there is one and refreshOrCached if not.
     */
    private fun loadArticle(itemId: String) {
        setLoading(true)
        statusView.text = "正在准备预览…"
        lifecycleScope.launch {
            try {
                checkAccountChanged()
                val repository = ListeningPlaybackSession.getInstance(this@ListeningPdfExportActivity)
                val current = repository.detail
                // getOrNull keeps an out-of-range currentIndex from throwing.
                val detail = if (current != null && repository.playlistIds.getOrNull(repository.currentIndex) == itemId) {
                    current
                } else {
                    ListeningResourceRepository(AccountScope.cacheFor(this@ListeningPdfExportActivity, accountScope)) {
                            id ->
                        val call = RetrofitClient.getInstance()
                            .createService(ListeningApi::class.java)
                            .getCollectionItem(id)
                        try {
                            call.await().requireData()
                        } finally {
                            // The call is cancelled whether await returns or throws.
                            call.cancel()
                        }
                    }.let { store ->
                        store.cached(itemId)?.detail ?: store.refreshOrCached(itemId).entry.detail
                    }
                }
                checkAccountChanged()
                val transcript = detail.transcript()
                // An empty transcript becomes a load failure with the retry text.
                if (transcript.isEmpty()) throw IllegalStateException("没有可导出的正文")
                // The title falls back from the launch extra to the detail name and then to a
                // fixed default.
                val title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
                    .ifBlank { detail.name.orEmpty() }
                    .ifBlank { "听力文章" }
                val collection = intent.getStringExtra(EXTRA_COLLECTION).orEmpty()
                // trimEnd leaves exactly one slash before the path, and Uri.encode escapes the id,
                // so "a b" becomes "a%20b".
                val base = "https://m.app-site.example".trimEnd('/')
                input = ListeningPdfArticle(
                    title = title,
                    collection = collection,
                    sentences = transcript,
                    wordCount = detail.wordCount,
                    link = "$base/listening/detail/${Uri.encode(itemId)}"
                )
                renderDocument()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                PlaybackErrorLogger.logError("listening PDF load article", error)
                // Clears the busy state before showing the retry text, so taps on the status view
                // are not ignored.
                setLoading(false)
                statusView.text = "正文暂不可用\n点击重试"
                statusView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Lays out on the Default dispatcher, then swaps in the new page adapter and scrolls to the
     * first page. After that it resumes a pending copy if a destination is already known.
     */
    private fun renderDocument() {
        val current = input ?: return
        setLoading(true)
        lifecycleScope.launch {
            try {
                val file = withContext(Dispatchers.Default) {
                    RenderedPdf(this@ListeningPdfExportActivity, current, style)
                }
                checkAccountChanged()
                rendered = file
                previewView.adapter = PdfPagesAdapter(file)
                previewView.scrollToPosition(0)
                statusView.visibility = View.GONE
                // This must run before copyPendingSave, which sets the busy state itself. In the
                // reverse order the copy would run with the controls re-enabled.
                setLoading(false)
                if (pendingDestination != null) copyPendingSave()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                PlaybackErrorLogger.logError("listening PDF layout", error)
                // Puts the selector back on the style of the last good preview. For example, if
                // MAGAZINE is shown and another style fails to lay out, style returns to MAGAZINE.
                rendered?.let { style = it.style }
                setLoading(false)
                // With no earlier preview the status view offers a retry. Otherwise the old
                // preview stays and a toast reports the failure.
                if (rendered == null) {
                    statusView.text = "预览生成失败\n点击重试"
                    statusView.visibility = View.VISIBLE
                } else {
                    showToast("排版失败，请重试")
                }
            }
        }
    }

    companion object {
        private const val EXTRA_ITEM_ID = "itemId"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_COLLECTION = "collection"
        /**
         * Lets onActivityResult tell the picker's result apart from other results.
         */
        private const val REQUEST_CREATE_DOCUMENT = 8101
        private val saveLock = Any()

        /**
         * The item id is required, and a blank one makes onCreate close the screen at once.
         */
        fun launch(context: Context, itemId: String, title: String, collection: String) {
            context.startActivity(Intent(context, ListeningPdfExportActivity::class.java)
                .putExtra(EXTRA_ITEM_ID, itemId)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_COLLECTION, collection))
        }

        /**
         * Replaces backslash, slash, colon, *, ?, quote, <, >, | and control characters with "_",
         * cuts to 60 characters and trims what remains. For example, "A/B: x" gives "A_B_
         * x_<label>.pdf", and an all-blank title uses the default name.
         */
        fun buildFileName(title: String, style: ListeningStyle): String {
            val safeTitle = title.replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_")
                .take(60)
                .trim()
                .ifBlank { "听力文章" }
            return "${safeTitle}_${style.label}.pdf"
        }

        fun createShareIntent(context: Context, file: File, targetPackage: String): Intent {
            // The authority is the package name plus ".fileprovider", and the file must lie under
            // a path that provider shares.
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            return Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                setPackage(targetPackage)
                putExtra(Intent.EXTRA_STREAM, uri)
                // The ClipData together with the read-grant flag lets the receiving app open the
                // content Uri.
                clipData = ClipData.newRawUri("听力PDF", uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
    }
}
