/*
 * Shows a bottom-sheet dialog that builds a course enrollment poster, previews it, and lets the
 * user share it to two social targets or save it to the gallery. On show, onCreate requests a
 * share link from the server. bindPoster then fills an off-screen artwork layout with the
 * nickname, the course name and a QR code of that link, and loads the avatar and course images
 * into it. When both images have settled, renderPreview draws the layout into posterBitmap, which
 * the share and save actions reuse. A request token and the dismissed flag make every async
 * callback drop its result once a newer request has started or the dialog has closed.
 */
package com.pellavia.yinji.new_ui.order.success

import android.app.Dialog
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.pellavia.yinji.R
import com.pellavia.yinji.global.BaseActivity
import com.pellavia.yinji.home.utils.XhsShareHelper
import com.pellavia.yinji.http.JsonRequestBodies
import com.pellavia.yinji.http.RetrofitClient
import com.pellavia.yinji.mine.moudle.ShareLinkEntity
import com.pellavia.yinji.new_utils.permission.PermissionManager
import com.pellavia.yinji.social.image.ShareImages
import com.pellavia.yinji.utils.ToastUtil
import com.pellavia.yinji.utils.UserInfoStore

import api.ApiService

import qrcode.RenderUrlUtils

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import share.ShareImage
import share.SocialPlatform

/**
 * The host activity supplies the resources, the content resolver and the lifecycleScope that runs
 * all coroutines. courseName and courseImageUrl may be null or blank, and then the poster falls
 * back to default text or the fallback view.
 */
class PurchasePosterDialog(
    private val host: BaseActivity,
    private val courseId: String,
    private val courseName: String?,
    private val courseImageUrl: String?
): Dialog(host) {
    /**
     * All the view fields below are set in initViews, so fetchShareLink and showError must only
     * run after onCreate has called it.
     */
    private lateinit var previewImage: ImageView
    private lateinit var posterView: View
    private lateinit var stateText: TextView
    private lateinit var actionsView: View
    private lateinit var errorView: View
    private lateinit var errorText: TextView

    /**
     * Stays null until renderPreview succeeds, and is reset to null on each retry; shareTo and
     * savePoster refuse to act while it is null.
     */
    private var posterBitmap: Bitmap? = null
    private var shareLink: String = ""
    // Number of poster images still loading before the preview is rendered.
    private var pendingSteps = 0
    // Bumped on every new request and on dismiss so that stale callbacks are ignored.
    private var requestToken = 0
    /**
     * Only the latest share-link request is kept here, so a retry or dismiss can cancel it.
     */
    private var fetchJob: Job? = null
    /**
     * Set once in dismiss and never cleared; the async paths check it before they touch views or
     * show toasts.
     */
    private var dismissed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.view_purchase_poster)
        initViews()
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The window is transparent with a 55% dim behind it, so only the layout's own
            // background shows.
            it.attributes = it.attributes.apply { dimAmount = 0.55f }
            it.setGravity(Gravity.BOTTOM)
            val metrics = host.resources.displayMetrics
            val maxWidth = (600 * metrics.density).toInt()
            // The width is capped at 600 dp, for example 1650 px at density 2.75, so a 1080 px
            // wide phone gets the full 1080 px. The height is 88% of the screen, for example 2112
            // px on a 2400 px screen.
            it.setLayout(minOf(metrics.widthPixels, maxWidth), (metrics.heightPixels * 0.88f).toInt())
            it.navigationBarColor = Color.WHITE
        }
        // This runs after initViews, because fetchShareLink immediately resets the views found
        // there.
        fetchShareLink()
    }

    private fun initViews() {
        // The artwork is inflated with no parent and is never attached to the dialog;
        // renderPreview measures and lays it out by hand before it is drawn.
        posterView = LayoutInflater.from(host).inflate(R.layout.view_purchase_poster_artwork, null, false)
        previewImage = findViewById(R.id.purchase_poster_preview)
        stateText = findViewById(R.id.purchase_poster_state)
        actionsView = findViewById(R.id.purchase_poster_actions)
        errorView = findViewById(R.id.purchase_poster_error)
        errorText = findViewById(R.id.purchase_poster_error_message)
        findViewById<View>(R.id.purchase_poster_close).setOnClickListener { dismiss() }
        // Retry reruns the whole flow, and the new token invalidates any callbacks still in
        // flight.
        findViewById<View>(R.id.purchase_poster_retry).setOnClickListener { fetchShareLink() }
        findViewById<View>(R.id.purchase_poster_wechat).setOnClickListener { shareTo(SocialPlatform.WECHAT) }
        findViewById<View>(R.id.purchase_poster_moments).setOnClickListener { shareTo(SocialPlatform.WECHAT_MOMENTS) }
        findViewById<View>(R.id.purchase_poster_save).setOnClickListener { savePoster() }
    }

    private fun shareTo(platform: SocialPlatform) {
        val poster = posterBitmap
        if (poster == null) {
            ToastUtil.showToast("海报仍在准备，请稍候")
            return
        }
        // The finished poster is passed as its own thumbnail. The share title uses courseName, or
        // a default phrase when it is null or blank.
        val image = ShareImage(host, poster).apply {
            setThumb(this)
        }
        XhsShareHelper.shareLink(
            host,
            "我已报名《${courseName?.takeIf { it.isNotBlank() } ?: "这门课程"}》",
            image,
            platform
        )
    }

    private fun savePoster() {
        val poster = posterBitmap
        if (poster == null) {
            ToastUtil.showToast("海报仍在准备，请稍候")
            return
        }
        // Android 10+ saves through MediaStore without a permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveBitmapOnIo(poster)
            return
        }
        // Below Android 10, writing to the public Pictures folder goes through a storage
        // permission request. The grant callback can arrive after the dialog is closed, hence the
        // dismissed check.
        PermissionManager.requestPermission(true, host, PermissionManager.storagePermissions) {
            if (!dismissed) saveBitmapOnIo(poster)
        }
    }

    private fun saveBitmapOnIo(poster: Bitmap) {
        // Encoding and disk writes run on IO; only the toast goes back to Main.
        host.lifecycleScope.launch(Dispatchers.IO) {
            if (dismissed) return@launch
            val saved = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveBitmapToMediaStore(poster)
            } else {
                saveBitmapToFile(poster)
            }
            withContext(Dispatchers.Main) {
                // The flag is checked again here because the dialog may have been dismissed while
                // the file was being written.
                if (dismissed) return@withContext
                ToastUtil.showToast(
                    if (saved) "海报已保存到相册"
                    else "保存失败，请稍后重试"
                )
            }
        }
    }

    // Saves through MediaStore; used on Android 10 and later.
    private fun saveBitmapToMediaStore(poster: Bitmap): Boolean {
        var uri: Uri? = null
        return try {
            val fileName = "报名海报_${System.currentTimeMillis()}.jpg"
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/示例应用")
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            // A null insert result means the row could not be created, which counts as a failure.
            // The row starts pending, so the gallery hides it until it is finalized below.
            uri = host.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            val savedUri = uri
            val compressed = host.contentResolver.openOutputStream(savedUri)?.use {
                poster.compress(Bitmap.CompressFormat.JPEG, 100, it)
            } == true
            check(compressed) { "图片编码失败" }
            val finalizeValues = ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }
            // Clearing the pending flag must update exactly one row; any other count is treated as
            // a failed write.
            check(host.contentResolver.update(savedUri, finalizeValues, null, null) == 1) { "相册写入未完成" }
            true
        } catch (e: Throwable) {
            // On any failure after the insert, the half-written row is deleted so no empty entry
            // stays in the gallery.
            uri?.let {
                runCatching { host.contentResolver.delete(it, null, null) }
            }
            false
        }
    }

    private fun saveBitmapToFile(poster: Bitmap): Boolean {
        return try {
            val folder = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "示例应用"
            )
            // This fails only when the folder is missing, cannot be created, and still is not a
            // directory, for example when another writer created it at the same moment.
            if (!folder.exists() && !folder.mkdirs() && !folder.isDirectory) return false
            val file = File(folder, "报名海报_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use {
                // Returning false inside use still closes the stream.
                if (!poster.compress(Bitmap.CompressFormat.JPEG, 100, it)) return false
            }
            // The media scan makes the new file visible in the gallery; no completion callback is
            // needed.
            MediaScannerConnection.scanFile(
                host,
                arrayOf(file.absolutePath),
                arrayOf("image/jpeg"),
                null
            )
            true
        } catch (e: Throwable) {
            false
        }
    }

    private fun fetchShareLink() {
        fetchJob?.cancel()
        // The token is captured before launching, so results from an earlier, cancelled request
        // cannot be applied to this one.
        val token = ++requestToken
        posterBitmap = null
        previewImage.setImageDrawable(null)
        previewImage.visibility = View.INVISIBLE
        stateText.text = "正在准备报名海报…"
        stateText.visibility = View.VISIBLE
        actionsView.visibility = View.INVISIBLE
        errorView.visibility = View.GONE

        // lifecycleScope runs on the main thread, so the code after withContext can update views
        // directly.
        fetchJob = host.lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitClient.getInstance().createService(ApiService::class.java)
                        .shareCourse(JsonRequestBodies.jsonBodyFromMap(hashMapOf("courseId" to courseId)))
                        .await()
                }
                // check throws IllegalStateException with the server message, which the generic
                // catch below shows as the error text.
                check(response.isSuccess) { response.message ?: "分享链接获取失败" }
                val data = response.getObjectData(ShareLinkEntity::class.java)
                val link = data?.link?.trim().orEmpty()
                // Only an absolute http or https link is accepted, because it is encoded into the
                // QR code. A blank or missing link fails here.
                check(link.startsWith("http://") || link.startsWith("https://")) {
                    "分享链接无效，请稍后重试"
                }
                shareLink = link
                bindPoster(data, token)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (!dismissed && token == requestToken) {
                    showError(e.message ?: "海报准备失败")
                }
            }
        }
    }

    private fun bindPoster(data: ShareLinkEntity?, token: Int) {
        if (dismissed || token != requestToken) return
        val poster = posterView
        val userName = UserInfoStore.getNickname()?.takeIf { it.isNotBlank() } ?: "我的昵称"
        // The course name comes from the constructor value if it is not blank, then the server
        // name, then a default.
        val resolvedCourseName = courseName?.takeIf { it.isNotBlank() }
            ?: data?.name.orEmpty().ifBlank { "我的课程" }
        poster.findViewById<TextView>(R.id.purchase_poster_user_name).text = userName
        poster.findViewById<TextView>(R.id.purchase_poster_course_name).text = resolvedCourseName
        // Both an exception and a null result from the QR generator end in the error view, and no
        // image loading is started.
        val qrCode = runCatching {
            RenderUrlUtils.generateQrCode(shareLink, 360, 360, null)
        }.getOrNull()
        if (qrCode == null) {
            showError("二维码生成失败，请稍后重试")
            return
        }
        poster.findViewById<ImageView>(R.id.purchase_poster_qr).setImageBitmap(qrCode)

        val avatarUrl = UserInfoStore.getAvatarUrl().orEmpty()
        val avatarView = poster.findViewById<ImageView>(R.id.purchase_poster_avatar)
        avatarView.background = createRoundedBackground("#F0E6DD")
        avatarView.clipToOutline = true
        val avatarFallback = poster.findViewById<TextView>(R.id.purchase_poster_avatar_fallback)
        avatarFallback.background = createRoundedBackground("#FF7C68")
        val courseView = poster.findViewById<ImageView>(R.id.purchase_poster_course_image)
        val courseFallback = poster.findViewById<TextView>(R.id.purchase_poster_course_image_fallback)
        // Exactly two image loads follow, and each completion calls onPartLoaded once. A blank URL
        // completes at once with false.
        pendingSteps = 2

        loadImage(avatarUrl, avatarView) { ok ->
            if (!dismissed && token == requestToken) {
                avatarFallback.visibility = if (ok) View.GONE else View.VISIBLE
                avatarView.visibility = if (ok) View.VISIBLE else View.GONE
                onPartLoaded(token)
            }
        }
        loadImage(courseImageUrl, courseView) { ok ->
            if (!dismissed && token == requestToken) {
                courseFallback.visibility = if (ok) View.GONE else View.VISIBLE
                courseView.visibility = if (ok) View.VISIBLE else View.GONE
                onPartLoaded(token)
            }
        }
    }

    private fun onPartLoaded(token: Int) {
        if (dismissed || token != requestToken) return
        // Example: a blank avatar URL drops the count from 2 to 1 immediately. When the course
        // image later loads, the count reaches 0 and the preview is rendered.
        pendingSteps--
        if (pendingSteps > 0) return
        stateText.text = "海报已准备好，选择分享方式"
        renderPreview(token)
    }

    private fun loadImage(url: String?, target: ImageView, done: (Boolean) -> Unit) {
        if (url.isNullOrBlank()) {
            done(false)
            return
        }
        // On success the bitmap goes into the artwork view before done runs, so it is present when
        // the layout is drawn. An error only reports false, and the caller then shows the fallback
        // view.
        ShareImages.share(host, ShareImage(host, url), false, object : ShareImages.ImageCallback {
            override fun onImageReady(image: Bitmap) {
                target.setImageBitmap(image)
                done(true)
            }

            override fun onError(error: Throwable) = done(false)
        })
    }

    private fun renderPreview(token: Int) {
        if (dismissed || token != requestToken) return
        try {
            // The artwork is laid out at a fixed 320 dp width with its height unconstrained, so
            // its content decides the height.
            val width = (320 * host.resources.displayMetrics.density).toInt()
            val poster = posterView
            poster.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            poster.layout(0, 0, poster.measuredWidth, poster.measuredHeight)
            posterBitmap = captureView(poster)
            previewImage.setImageBitmap(posterBitmap)
            previewImage.visibility = View.VISIBLE
            stateText.visibility = View.GONE
            actionsView.visibility = View.VISIBLE
        } catch (e: Exception) {
            showError("海报生成失败，请重试")
        }
    }

    private fun captureView(view: View): Bitmap {
        val targetWidth = 1080
        // The output is always 1080 px wide. For example, at density 3 the view is 960 px wide,
        // giving a scale of 1.125, so a 1200 px tall view becomes a 1350 px tall bitmap.
        val scale = targetWidth.toFloat() / view.width
        val bitmap = Bitmap.createBitmap(targetWidth, (view.height * scale).toInt(), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap).apply { this.scale(scale, scale) })
        return bitmap
    }

    private fun createRoundedBackground(color: String) = GradientDrawable().apply {
        // The shape is an oval; together with clipToOutline on the avatar view, this clips the
        // avatar into a circle.
        shape = GradientDrawable.OVAL
        setColor(Color.parseColor(color))
    }

    private fun showError(message: String) {
        stateText.visibility = View.GONE
        // Actions are hidden with INVISIBLE rather than GONE, which keeps their space in the
        // layout.
        actionsView.visibility = View.INVISIBLE
        errorText.text = message
        errorView.visibility = View.VISIBLE
    }

    override fun dismiss() {
        dismissed = true
        // Bumping the token makes every pending image and fetch callback see a mismatch and
        // return.
        requestToken++
        fetchJob?.cancel()
        fetchJob = null
        super.dismiss()
    }
}
