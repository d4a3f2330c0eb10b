/*
 * Downloads a paper material over HTTPS into a partial file, commits it through PaperFileStore and
 * opens it in the viewer that MaterialFormatter.getOpenMode picks. download() rejects non-HTTPS
 * URLs, sends external links to LinkActivity and reuses a final file that still passes validation.
 * Otherwise it starts a DownloadTask, and that task's listener callbacks finish the work. The
 * fields downloadingId, task and cancelled are shared by download(), cancel() and those callbacks.
 * renderDownload gets the material id with progress while a download runs, and (null, 0) when it
 * ends.
 */
package com.pellavia.yinji.new_ui.question_bank.material

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pellavia.yinji.R
import com.pellavia.yinji.home.activity.LinkActivity
import com.pellavia.yinji.new_ui.question_bank.model.QuestionPaperMaterial
import com.pellavia.yinji.update.download.DownloadListener
import com.pellavia.yinji.update.download.DownloadStorage
import com.pellavia.yinji.update.download.DownloadTask
import com.pellavia.yinji.utils.FileShareHelper
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.video.activity.MusicPlayerActivity
import com.pellavia.yinji.video.activity.PdfPlayerActivity
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient

/**
 * renderDownload takes the id of the material being downloaded, or null when none is, plus a
 * progress value that starts at 0.
 */
internal class MaterialDownloader(
    private val fragment: Fragment,
    private val renderDownload: (String?, Int) -> Unit
) {
    /**
     * Non-null while a download runs; it blocks new downloads and is cleared only in the success
     * and failure callbacks.
     */
    private var downloadingId: String? = null
    private var task: DownloadTask? = null
    /**
     * Set by cancel() and never reset here; while true, callbacks still clean up files but skip
     * progress updates, toasts and opening.
     */
    private var cancelled = false

    fun download(material: QuestionPaperMaterial) {
        if (!MaterialFormatter.isHttpsUrl(material.url)) {
            ToastUtil.showToast(fragment.getString(R.string.question_bank_material_invalid_url))
            return
        }
        if (MaterialFormatter.getOpenMode(material) == MaterialOpenMode.EXTERNAL_LINK) {
            fragment.startActivity(
                Intent(fragment.requireContext(), LinkActivity::class.java).putExtra("url", material.url)
            )
            return
        }
        // Only one download runs at a time: a request for any material during a running one is
        // ignored.
        if (downloadingId != null) return

        val target = File(DownloadStorage.directory(), MaterialFormatter.buildFileName(material))
        if (PaperFileStore.isFinalFileValid(target)) {
            openMaterial(material, target)
            return
        }
        // Removes a stale final file and its marker so the new download replaces them.
        PaperFileStore.discardFinalFile(target)
        val partialTarget = PaperFileStore.partialFileFor(target)
        // Set before the task starts so repeated taps return at the check above.
        downloadingId = material.id
        renderDownload(material.id, 0)
        val downloadTask = DownloadTask(object : DownloadListener {
            override fun onProgress(progress: Int) {
                if (!cancelled) renderDownload(material.id, progress)
            }

            override fun onConnectFailed() = onDownloadFailed(partialTarget)
            override fun onResponseFailed() = onDownloadFailed(partialTarget)
            override fun onWriteFailed() = onDownloadFailed(partialTarget)
            override fun onTimeout() = onDownloadFailed(partialTarget)

            override fun onSuccess() {
                task = null
                downloadingId = null
                // commitPartial fails on an empty or missing partial file, a failed rename or an
                // unwritten marker; both files are then removed so the next attempt starts clean.
                if (!PaperFileStore.commitPartial(partialTarget, target)) {
                    PaperFileStore.deletePartialFile(partialTarget)
                    PaperFileStore.discardFinalFile(target)
                    if (!cancelled && fragment.isAdded) {
                        renderDownload(null, 0)
                        ToastUtil.showToast(fragment.getString(R.string.question_bank_material_download_failed))
                    }
                    return
                }
                // The committed file stays on disk even when nothing is shown, so a later
                // download() opens it without a network request.
                if (cancelled || !fragment.isAdded) return
                renderDownload(null, 0)
                openMaterial(material, target)
            }
        }, httpClient)
        downloadTask.execute(material.url, partialTarget.parent.orEmpty(), partialTarget.name)
        // Stored so cancel() can stop it.
        task = downloadTask
    }

    fun cancel() {
        cancelled = true
        task?.cancel()
        task = null
    }

    /**
     * Shared by all four failure callbacks: frees the download slot and drops the partial file
     * before any UI update.
     */
    private fun onDownloadFailed(partialTarget: File) {
        task = null
        downloadingId = null
        PaperFileStore.deletePartialFile(partialTarget)
        if (!cancelled && fragment.isAdded) {
            renderDownload(null, 0)
            ToastUtil.showToast(fragment.getString(R.string.question_bank_material_download_failed))
        }
    }

    private fun openMaterial(material: QuestionPaperMaterial, target: File) {
        val bundle = Bundle().apply {
            putString(KEY_NAME, MaterialFormatter.getDisplayName(material))
            putString(KEY_PATH, target.absolutePath)
            putString(KEY_SIZE, material.fileSize)
        }
        when (MaterialFormatter.getOpenMode(material)) {
            MaterialOpenMode.PDF_PLAYER ->
                fragment.startActivity(Intent(fragment.requireContext(), PdfPlayerActivity::class.java).putExtras(bundle))
            MaterialOpenMode.MUSIC_PLAYER ->
                fragment.startActivity(Intent(fragment.requireContext(), MusicPlayerActivity::class.java).putExtras(bundle))
            MaterialOpenMode.SYSTEM_FILE ->
                FileShareHelper.getInstance().shareFile(fragment.requireContext(), target.absolutePath)
            // Not reached from download(), which handles external links before any file work.
            MaterialOpenMode.EXTERNAL_LINK -> Unit
        }
    }

    private companion object {
        const val KEY_NAME = "name"
        const val KEY_PATH = "path"
        const val KEY_SIZE = "size"

        // Rejects any request, including followed redirects, that is not HTTPS.
        val httpClient = OkHttpClient.Builder()
            .addNetworkInterceptor { chain ->
                val request = chain.request()
                if (!request.url().scheme().equals("https", ignoreCase = true)) {
                    throw IOException("Blocked non-HTTPS paper material redirect")
                }
                chain.proceed(request)
            }
            .build()
    }
}
