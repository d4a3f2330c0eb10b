package com.pellavia.yinji.new_ui.listening

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavia.yinji.MainActivity
import com.pellavia.yinji.http.ServerSession
import com.pellavia.yinji.new_ui.course_detail.SalesPageSteps
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

/**
 * Steps of the listening jobs in tests: the app starts at its launcher screen and the listening
 * tab is tapped; views are found by the text or description that a user sees; the next screen is
 * built from the Intent that a click started.
 */
object ListeningSteps {
    /** Starts the app and taps tab 2. */
    fun startAtListeningTab(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val main = startApp(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName))
        // the tab widget holds the tab views in order; click() turns the loop so the tab's fragment commit runs and the home's views leave
        click((main.window.decorView.findViewById<View>(android.R.id.tabs) as ViewGroup).getChildAt(2))
        return main
    }

    /** Starts the app's launcher screen with the Intent (a fresh process: no playback session of an earlier test). */
    fun startApp(intent: Intent): MainActivity {
        ServerSession.server()
        ReflectionHelpers.setStaticField(ListeningPlaybackSession::class.java, "instance", null)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** Turns the main loop (a frame at a time) until a shown view has the text or description. */
    fun await(activity: Activity, text: String): View = await({ activity.window.decorView }, text)

    fun await(root: () -> View, text: String): View {
        val end = System.currentTimeMillis() + 10_000
        find(root(), text)?.let { return it }
        while (true) {
            frame()
            find(root(), text)?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("nothing shows \"$text\"; shown: ${texts(root())}")
            scrollOn(root())
        }
    }

    /** Scrolls each list on down as a user looking for a row would, and back up from its end. */
    private fun scrollOn(root: View) {
        all(root, RecyclerView::class.java).filter { it.isShown }.forEach {
            if (it.canScrollVertically(1)) it.scrollBy(0, it.height / 2) else it.scrollToPosition(0)
        }
    }

    /** Turns the main loop until the condition holds. */
    fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            frame()
        }
    }

    /** Lets the clock run (and the players play) for the given time. */
    fun play(ms: Long) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 50)))
            left -= 50
        }
    }

    /**
     * The host's audio device (Robolectric's MediaPlayer decodes nothing): a source is read over
     * HTTP, through the app's cache proxy from this machine's server, and its length is taken from
     * the WAV header of what arrived.
     */
    fun hearAudioFromTheNetwork() {
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val url = ReflectionHelpers.getField<String>(source, "dataSource")
            val header = ByteBuffer.wrap(URL(url).openStream().use { it.readBytes() }).order(ByteOrder.LITTLE_ENDIAN)
            ShadowMediaPlayer.MediaInfo((header.getInt(40) * 1000L / header.getInt(28)).toInt(), 0)
        }
    }

    /** From the app's start to the first collection. */
    fun openFirstCollection(): ListeningCollectionActivity {
        hearAudioFromTheNetwork()
        val main = startAtListeningTab()
        click(main, "每日英语新闻")
        return next(ListeningCollectionActivity::class.java)
    }

    /** From the app's start (or the first collection) to the player of its first item. */
    fun openFirstItem(collection: ListeningCollectionActivity = openFirstCollection()): ListeningPlayerActivity {
        click(collection, "Climate talks open in Bonn")
        return next(ListeningPlayerActivity::class.java)
    }

    fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(5)
    }

    fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text || view.contentDescription?.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    inline fun <reified T : View> find(view: View): T = all(view, T::class.java).first { it.isShown }

    fun <T : View> all(view: View, type: Class<T>): List<T> {
        val own = if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), type) } else emptyList()
    }

    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    /** Clicks the view, or the nearest one around it that takes clicks. */
    fun click(view: View) {
        var target: View? = view
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        checkNotNull(target) { "nothing takes the click" }.performClick()
        frame()
    }

    fun click(activity: Activity, text: String) = click(await(activity, text))

    /** A finger's tap on the view showing the text or description (pressed and released at its middle). */
    fun touch(activity: Activity, text: String) {
        SalesPageSteps.touch(await(activity, text))
        frame()
    }

    /** The colour the view draws dx, dy dp from its middle, as the screen shows it (native graphics). */
    fun drawn(view: View, dx: Int = 0, dy: Int = 0): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val density = view.resources.displayMetrics.density
        return bitmap.getPixel((view.width / 2 + dx * density).toInt(), (view.height / 2 + dy * density).toInt())
    }

    /** How far apart two colours are: the largest difference of their red, green or blue. */
    fun apart(a: Int, b: Int) = maxOf(abs(Color.red(a) - Color.red(b)), abs(Color.green(a) - Color.green(b)), abs(Color.blue(a) - Color.blue(b)))

    /** The latest dialog's views. */
    fun dialog(): View = ShadowDialog.getLatestDialog()?.window?.decorView ?: View(RuntimeEnvironment.getApplication())

    /** Builds the screen that the last click started, with exactly that Intent. */
    fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("no screen was started")
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
