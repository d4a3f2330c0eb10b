package com.pellavia.yinji.new_ui.listening

import android.app.Notification
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.pm.ServiceInfo
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.pellavia.yinji.AppStartTest
import com.pellavia.yinji.http.ServerSession
import com.pellavia.yinji.new_ui.listening.ListeningSteps.apart
import com.pellavia.yinji.new_ui.listening.ListeningSteps.await
import com.pellavia.yinji.new_ui.listening.ListeningSteps.click
import com.pellavia.yinji.new_ui.listening.ListeningSteps.dialog
import com.pellavia.yinji.new_ui.listening.ListeningSteps.drawn
import com.pellavia.yinji.new_ui.listening.ListeningSteps.find
import com.pellavia.yinji.new_ui.listening.ListeningSteps.texts
import com.pellavia.yinji.new_ui.listening.ListeningSteps.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/**
 * The player opened from a collection's item: transcript and title at once, next and previous,
 * speed, repeat-one, sleep timer, playlist, single-sentence loops, and the foreground service
 * playing the item's audio fetched from this machine's server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.RealTabHost::class, AppStartTest.RealTabSpec::class, ListeningPlayerJobTest.SpeedKeepingMediaPlayer::class])
class ListeningPlayerJobTest {

    /** Robolectric's MediaPlayer keeps no playback parameters (the speed); this one keeps what is set. */
    @Implements(MediaPlayer::class)
    class SpeedKeepingMediaPlayer : ShadowMediaPlayer() {
        private var params = PlaybackParams()

        @Implementation
        protected fun getPlaybackParams(): PlaybackParams = params

        @Implementation
        protected fun setPlaybackParams(value: PlaybackParams) {
            params = value
        }
    }

    @Test
    fun itemShowsItsTranscriptAndTitleAtOnceAndMovesThroughTheList() {
        val player = ListeningSteps.openFirstItem()
        await(player, "Climate talks open in Bonn today.")
        await(player, "波恩气候谈判今天开幕。")
        await(player, "Climate talks open in Bonn")
        await(player, "每日英语新闻")

        touch(player, "下一篇")
        await(player, "The economy shows steady growth.")
        await(player, "Economy shows steady growth")
        assertFalse("Climate talks open in Bonn" in texts(player.window.decorView))

        touch(player, "上一篇")
        await(player, "Climate talks open in Bonn today.")
        await(player, "Climate talks open in Bonn")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun playbackRunsInAForegroundServiceAndPlaysTheServersAudio() {
        val store = ServerSession.server().store()
        val collection = ListeningSteps.openFirstCollection()
        val player = ListeningSteps.openFirstItem(collection)
        await(player, "暂停")
        // the decoder read the server's WAV: 7.2 s, the transcript's length
        await(player, "00:07")
        assertTrue(store.listeningAudioServed.contains("/listening/audio/r-li1.wav"))

        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).nextStartedService
        assertEquals(ListeningPlaybackService::class.java.name, started.component?.className)
        val service = Robolectric.buildService(ListeningPlaybackService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Climate talks open in Bonn", notification.extras.getString(Notification.EXTRA_TITLE))
        assertFalse(shadowOf(service).isForegroundStopped)
        assertFalse(shadowOf(service).isStoppedBySelf)
        val info = app.packageManager.getServiceInfo(ComponentName(app, ListeningPlaybackService::class.java), 0)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, info.foregroundServiceType)

        // back at the collection, its bar's button pauses, and shows playing and paused apart
        touch(player, "返回")
        val button = await(collection, "暂停")
        val playing = drawn(button)
        touch(collection, "暂停")
        ListeningSteps.until { button.contentDescription == "播放" }
        assertTrue(apart(playing, drawn(button)) >= 64)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun speedRepeatSleepTimerAndPlaylist() {
        val player = ListeningSteps.openFirstItem()
        // while it plays, the mode's mark and the pause button below it show apart
        val mode = (await(player, "顺序播放").parent as ViewGroup).getChildAt(0)
        assertTrue(apart(drawn(mode), drawn(await(player, "暂停"))) >= 64)
        touch(player, "倍速")
        click(await({ dialog() }, "1.6x"))
        await(player, "1.6x")

        touch(player, "顺序播放")
        await(player, "单曲循环")

        touch(player, "定时停止播放")
        click(await({ dialog() }, "15 分钟后"))
        assertEquals("将在 15 分钟后停止播放", ShadowToast.getTextOfLatestToast())
        await(player, "已设置定时停止播放")
        // repeat-one keeps the item playing until the timer stops it
        ListeningSteps.play(60_000)
        await(player, "暂停") // a restart may still be preparing its source (read over HTTP) when the clock stops
        ListeningSteps.play(15 * 60_000L)
        await(player, "播放")
        await(player, "Climate talks open in Bonn")

        touch(player, "播放列表")
        val sheet = texts(dialog())
        assertTrue(sheet.toString(), sheet.containsAll(listOf("每日英语新闻", "单曲循环", "Climate talks open in Bonn", "Economy shows steady growth", "A new library for the city")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun sentenceModeLoopsTheSentence() {
        val player = ListeningSteps.openFirstItem()
        await(player, "暂停")
        touch(player, "阅读模式")
        click(await({ dialog() }, "单句精听"))
        await(player, "1.0x | 无限循环 | 5秒")
        await(player, "第1句，共3句，选择句子")
        // the first sentence (2.4 s) ends, a pause of 5 s, and it plays again
        ListeningSteps.play(2_600)
        await(player, "5秒后继续")
        // 回退2秒 plays the sentence again at once; its word 2s reads on its mark
        val rollback = await(player, "回退2秒")
        val word = find(rollback, "2s") as TextView
        assertTrue(ColorUtils.calculateContrast(word.currentTextColor, drawn(rollback, -10)) >= 4.5)
        touch(player, "回退2秒")
        ListeningSteps.until { find(player.window.decorView, "5秒后继续") == null }
        ListeningSteps.play(5_200)
        await(player, "第1句，共3句，选择句子")
        // the sentence menu copies the sentence with its translation
        touch(player, "精听更多操作")
        click(await({ dialog() }, "复制"))
        val clipboard = player.getSystemService(ClipboardManager::class.java)
        assertEquals("Climate talks open in Bonn today.\n波恩气候谈判今天开幕。", clipboard.primaryClip!!.getItemAt(0).text.toString())
        touch(player, "返回阅读模式")
        await(player, "Climate talks open in Bonn today.")
    }

    @Test
    fun moreMenuClearsTheUnusedCache() {
        val player = ListeningSteps.openFirstItem()
        await(player, "暂停")
        touch(player, "更多")
        click(await({ dialog() }, "清理听力缓存"))
        ListeningSteps.until { ShadowToast.getTextOfLatestToast() == "已清理未使用的听力缓存，当前音频会保留" }
    }
}
