package com.pellavia.yinji.new_ui.listening

import android.text.Selection
import android.text.Spannable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.pellavia.yinji.R
import com.pellavia.yinji.AppStartTest
import com.pellavia.yinji.http.ServerSession
import com.pellavia.yinji.new_ui.listening.ListeningSteps.await
import com.pellavia.yinji.new_ui.listening.ListeningSteps.click
import com.pellavia.yinji.new_ui.listening.ListeningSteps.dialog
import com.pellavia.yinji.new_ui.listening.ListeningSteps.next
import com.pellavia.yinji.new_ui.listening.ListeningSteps.touch
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Words and sentences of the player's transcript: a selected word shows its short meaning, opens
 * its details (whose dictionary section folds) and is pronounced; a word the dictionary lacks is said so; a long press on a
 * sentence opens its explanation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.RealTabHost::class, AppStartTest.RealTabSpec::class])
class ListeningWordJobTest {

    /** What a long press on a word does (SelectionMovementMethod): selects it in the sentence's text. */
    private fun select(sentence: TextView, word: String) {
        val start = sentence.text.indexOf(word)
        Selection.setSelection(sentence.text as Spannable, start, start + word.length)
    }

    @Test
    fun selectedWordOpensItsDetailsAndIsPronounced() {
        val store = ServerSession.server().store()
        val player = ListeningSteps.openFirstItem()
        val sentence = await(player, "Climate talks open in Bonn today.") as TextView
        select(sentence, "Climate")
        await({ dialog() }, "n. 气候")
        click(await({ dialog() }, "查看详细释义"))
        val word = next(ListeningWordDetailActivity::class.java)
        await(word, "the usual weather of a place")
        await(word, "The climate is changing.")
        // the dictionary section's header reads on its strip and folds the section
        val heading = await(word, "词典释义") as TextView
        assertTrue(ColorUtils.calculateContrast(heading.currentTextColor, ContextCompat.getColor(word, R.color.listening_word_section)) >= 3.0)
        touch(word, "词典释义")
        assertNull(ListeningSteps.find(word.window.decorView, "the usual weather of a place"))
        touch(word, "词典释义")
        await(word, "the usual weather of a place")
        click(word, "播放英式发音")
        ListeningSteps.until { "/listening/tts/lw3-uk.wav" in store.listeningAudioServed }

        // a word the dictionary lacks
        select(sentence, "Bonn")
        await({ dialog() }, "释义加载失败")
        click(await({ dialog() }, "查看详细释义"))
        await(next(ListeningWordDetailActivity::class.java), "词库中暂无该单词")
    }

    @Test
    fun longPressOnASentenceOpensItsExplanation() {
        val player = ListeningSteps.openFirstItem()
        (await(player, "Climate talks open in Bonn today.")).performLongClick()
        await({ dialog() }, "本句主干是“Climate talks open in Bonn today”，注意连读和重音。")
        await({ dialog() }, "climate talks")
        await({ dialog() }, "n. 气候")
    }
}
